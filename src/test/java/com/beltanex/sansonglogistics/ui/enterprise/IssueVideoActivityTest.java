package com.beltanex.sansonglogistics.ui.enterprise;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.adapter.VideoSelectAdapter;

import org.junit.Test;

import static org.junit.Assert.*;

/** EN14 a company video: picked and uploaded (the screen's submit button has no action). */
public class IssueVideoActivityTest extends EnterpriseTest {

    @Test
    public void en14PicksAndUploadsAVideo() throws Exception {
        session();
        IssueVideoActivity s = start(IssueVideoActivity.class);
        RecyclerView list = (RecyclerView) view(s, R.id.rv_list);
        VideoSelectAdapter videos = (VideoSelectAdapter) list.getAdapter();
        tapInRow(list, 0, 0);
        pick("clip.mp4");
        waitFor("upload", () -> uploads() == 1 && !videos.getImages().contains("null"));
        assertEquals("the video and the add tile", 2, videos.getItemCount());
        int calls = server.calls().size();
        tap(s, R.id.btn_submit);
        settle(200);
        assertEquals("submit sends nothing", calls, server.calls().size());
    }
}
