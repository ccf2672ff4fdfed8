package com.beltanex.sansonglogistics.ui.enterprise;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** EN12 collaboration partners and requests. */
public class EnterpriseCollaborationActivityTest extends EnterpriseTest {

    /** The list of tab 1 (企业列表) or 2 (协作通知), once it has loaded. */
    private RecyclerView list(EnterpriseCollaborationActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollaborationFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        return null;
    }

    private int rows(EnterpriseCollaborationActivity screen, int type) {
        RecyclerView list = list(screen, type);
        return list == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private EnterpriseCollaborationActivity open() {
        session();
        EnterpriseCollaborationActivity screen = start(EnterpriseCollaborationActivity.class);
        waitFor("partners", () -> rows(screen, 1) == 1);
        return screen;
    }

    private void notices(EnterpriseCollaborationActivity screen) {
        ((ViewPager2) view(screen, R.id.view_page)).setCurrentItem(1, false);
        waitFor("notices", () -> rows(screen, 2) == 2);
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void en12AcceptsARequestBindingALine() {
        EnterpriseCollaborationActivity screen = open();
        assertEquals("深圳安达物流有限公司", rowText(list(screen, 1), 0, R.id.tv_company_name));
        assertEquals("解除协作", rowText(list(screen, 1), 0, R.id.tv_refuse));
        notices(screen);
        RecyclerView notices = list(screen, 2);
        assertEquals("长沙速通物流有限公司", rowText(notices, 0, R.id.tv_company_name));
        assertEquals(View.VISIBLE, row(notices, 0).findViewById(R.id.tv_consent).getVisibility());
        assertEquals(View.GONE, row(notices, 1).findViewById(R.id.tv_consent).getVisibility());

        tapInRow(notices, 0, R.id.tv_consent);
        Dialog lines = ShadowDialog.getLatestDialog();
        waitFor("lines", () -> ((RecyclerView) lines.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 3);
        lines.findViewById(R.id.btn_confirm).performClick();
        waitFor("accepted", () -> "已同意协作".equals(toast()));
        StandInServer.Call call = server.lastCall("/logistics/collaborate/audit_collaborate");
        assertEquals("81", call.p("notice_id"));
        assertEquals("1", call.p("audit_status"));
        assertEquals("11", call.p("to_line_id"));
        assertEquals("1", call.p("to_is_show_address"));
        waitFor("reloaded", () -> row(list(screen, 2), 0).findViewById(R.id.tv_consent).getVisibility() == View.GONE);

        ((ViewPager2) view(screen, R.id.view_page)).setCurrentItem(0, false);
        waitFor("two partners", () -> rows(screen, 1) == 2);
    }

    @Test
    public void en12RejectsARequestAndDissolvesAPartnership() {
        EnterpriseCollaborationActivity screen = open();
        tapInRow(list(screen, 1), 0, R.id.tv_refuse);
        waitFor("dissolved", () -> "已解除协作".equals(toast()) && rows(screen, 1) == 0);
        assertEquals("71", server.lastCall("/logistics/collaborate/delete_collaborate").p("collaborate_id"));

        notices(screen);
        tapInRow(list(screen, 2), 0, R.id.tv_refuse);
        waitFor("rejected", () -> "已拒绝".equals(toast()));
        assertEquals("2", server.lastCall("/logistics/collaborate/audit_collaborate").p("audit_status"));
    }
}
