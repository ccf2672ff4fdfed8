/*
 * Checks the dedicated-line picker opened from the shipments screen in its loading mode. The test
 * waits for the line list, then checks the request's page size, a row's label with its order
 * count, and that the confirm button is hidden. Tapping a row closes the dialog and makes the app
 * ask for that line's info, whose line_id the test reads back from the server's recorded calls.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.order.ShipmentsActivity;
import com.beltanex.sansonglogistics.ui.waybill.WaybillScreenTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** DL3 picking a dedicated line, type 1 (loading, with order counts); type 2 (暂不绑定 + confirm) is taken by CollaborationTest en12/en13. */
public class BottomSelectiveLineDialogTest extends WaybillScreenTest {

    /**
     * The list fills from an asynchronous reply, so this waits until the adapter holds exactly
     * count lines; any other count keeps waiting until the timeout.
     */
    private RecyclerView lines(Dialog dialog, int count) {
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        waitFor("lines", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return list;
    }

    @Test
    public void dl3Type1PicksALineForLoading() {
        loggedIn();
        ShipmentsActivity screen = start(new Intent(app, ShipmentsActivity.class).putExtra("type", 2));
        tap(screen, R.id.tv_specially_line);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = lines(dialog, 2);
        assertEquals("10", server.lastCall("/logistics/waybill/get_special_line_list").p("limit"));
        assertEquals("广州市-长沙市(共2单)", text(row(list, 0), R.id.tv_refuse));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_confirm).getVisibility());

        // A single tap on a row is the whole choice in this mode, since there is no confirm button
        // to press.
        row(list, 1).performClick();
        assertFalse(dialog.isShowing());
        waitFor("line info", () -> server.lastCall("/logistics/specialline/get_special_line_info") != null);
        assertEquals("12", server.lastCall("/logistics/specialline/get_special_line_info").p("line_id"));
    }
}
