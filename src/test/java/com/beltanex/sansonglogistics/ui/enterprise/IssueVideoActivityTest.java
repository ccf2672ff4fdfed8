package com.beltanex.sansonglogistics.ui.enterprise;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.adapter.VideoSelectAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** EN14 a company video: picked and uploaded (the screen's submit button has no action). */
public class IssueVideoActivityTest extends EnterpriseTest {

    @Test
    public void en14PicksAndUploadsAVideo() {
        session();
        IssueVideoActivity screen = start(IssueVideoActivity.class);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_list);
        VideoSelectAdapter videos = (VideoSelectAdapter) list.getAdapter();
        assertEquals("only the add tile", 1, videos.getItemCount());
        tapInRow(list, 0, 0);
        pick("clip.mp4");
        waitFor("upload", () -> uploads() == 1 && !videos.getImages().contains("null"));
        assertEquals("the video and the add tile", 2, videos.getItemCount());
        assertTrue(videos.getImages().contains("/upload/"));

        int calls = server.calls().size();
        tap(screen, R.id.btn_submit);
        settle(200);
        assertEquals("submit sends nothing", calls, server.calls().size());
    }
}
