package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.ui.enterprise.CollaborationFragment;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCollaborationActivity;
import com.beltanex.sansonglogistics.ui.order.ShipmentsActivity;
import com.beltanex.sansonglogistics.ui.waybill.WaybillScreenTest;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DL3 picking a dedicated line: type 1 (loading, with order counts) and type 2 (collaboration, "暂不绑定"). */
public class BottomSelectiveLineDialogTest extends WaybillScreenTest {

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

        row(list, 1).performClick();
        assertFalse(dialog.isShowing());
        waitFor("line info", () -> server.lastCall("/logistics/specialline/get_special_line_info") != null);
        assertEquals("12", server.lastCall("/logistics/specialline/get_special_line_info").p("line_id"));
    }

    @Test
    public void dl3Type2BindsALineOrNone() {
        loggedIn();
        // the app keeps logistics_id as an int (MyUtils.login); AppTest.loggedIn() stores a string
        SharedPreferencesUtils.saveInt(app, "logistics_id", server.logisticsId());
        EnterpriseCollaborationActivity screen = start(EnterpriseCollaborationActivity.class);
        ((TabLayout) view(screen, R.id.tabLayout)).getTabAt(1).select();
        settle(100);
        RecyclerView notices = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollaborationFragment && f.getArguments().getInt("type") == 2) notices = f.getView().findViewById(R.id.rv_list);
        }
        RecyclerView requests = notices;
        waitFor("requests", () -> !((BaseQuickAdapter<?, ?>) requests.getAdapter()).getData().isEmpty());
        row(requests, 0).findViewById(R.id.tv_consent).performClick();
        settle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = lines(dialog, 3);
        assertEquals("暂不绑定", text(row(list, 0), R.id.tv_refuse));
        assertEquals("广州市-长沙市", text(row(list, 1), R.id.tv_refuse));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_confirm).getVisibility());

        assertTrue(((DedicatedLineBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).isChecked());

        row(list, 0).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        waitFor("answered", () -> server.lastCall("/logistics/collaborate/audit_collaborate") != null);
        StandInServer.Call call = server.lastCall("/logistics/collaborate/audit_collaborate");
        assertEquals("", call.p("to_line_id"));
        assertEquals("0", call.p("to_is_show_address"));
        assertEquals("1", call.p("audit_status"));
    }
}
