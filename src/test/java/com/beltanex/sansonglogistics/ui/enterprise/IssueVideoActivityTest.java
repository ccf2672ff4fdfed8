/*
 * Tests the company video screen, whose grid adapter holds the picked videos and an add tile.
 * Picking uploads a video, a later pick replaces it, and deleting at the limit brings the add tile
 * back. A refused or cut upload must close the loading popup. The submit button sends no request.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.PictureBean;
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
        // Row 0 is the add tile; tapping it opens the picker that pick then answers.
        tapInRow(list, 0, 0);
        pick("clip.mp4");
        // The wait ends after one upload, once no entry of getImages is the text null.
        waitFor("upload", () -> uploads() == 1 && !videos.getImages().contains("null"));
        assertEquals("the video and the add tile", 2, videos.getItemCount());
        // The recorded call count is taken so any request made by submit would show up as a
        // difference.
        int calls = server.calls().size();
        tap(s, R.id.btn_submit);
        settle(200);
        assertEquals("submit sends nothing", calls, server.calls().size());
    }

    @Test
    public void en14AnUncheckedVideoLeavesTheGridAndDeletingTheOnlyOneBringsBackTheAddTile() throws Exception {
        session();
        IssueVideoActivity s = start(IssueVideoActivity.class);
        RecyclerView list = (RecyclerView) view(s, R.id.rv_list);
        VideoSelectAdapter videos = (VideoSelectAdapter) list.getAdapter();
        tapInRow(list, 0, 0);
        pick("a.mp4");
        waitFor("upload", () -> uploads() == 1 && !videos.getImages().contains("null"));
        settle(600);
        // After one video the add tile sits at row 1.
        tapInRow(list, 1, 0);
        pick("b.mp4");
        waitFor("upload", () -> uploads() == 2 && !videos.getImages().contains("null"));
        // The second pick replaces the first video rather than adding to it, so there are still
        // two items.
        assertEquals("b.mp4 and the add tile", 2, videos.getItemCount());
        assertTrue(videos.getData().get(0).getPath().endsWith("b.mp4"));

        // With the limit at 1, a single video fills the grid and the add tile is not shown.
        videos.setMaxSelectNum(1);
        tapInRow(list, 0, R.id.iv_delete);
        settle(600);
        tapInRow(list, 0, 0);
        pick("c.mp4");
        waitFor("upload", () -> uploads() == 3 && !videos.getImages().contains("null"));
        assertEquals("at the limit: no add tile", 1, videos.getItemCount());
        tapInRow(list, 0, R.id.iv_delete);
        // Deleting the only video leaves one item again, now the add tile.
        assertEquals("the add tile is back", 1, videos.getItemCount());
        assertEquals(PictureBean.add, videos.getData().get(0).getItemType());
    }

    @Test
    public void en14AFailedUploadClosesTheLoadingPopup() throws Exception {
        session();
        IssueVideoActivity s = start(IssueVideoActivity.class);
        RecyclerView list = (RecyclerView) view(s, R.id.rv_list);
        // The refusal message of the failed upload is expected back as a toast.
        server.failNext("/api/upload/index", "文件过大");
        tapInRow(list, 0, 0);
        pick("clip.mp4");
        waitFor("refusal", () -> "文件过大".equals(toast()));
        // loading() looks at the last child of the content view, where the popup would sit.
        assertFalse(loading(s));
        // The second attempt is cut rather than refused and must end with a network error toast.
        server.cutNext("/api/upload/index");
        settle(600);
        tapInRow(list, 1, 0);
        pick("clip.mp4");
        waitFor("network error", () -> "网络错误".equals(toast()));
        assertFalse(loading(s));
    }
}
