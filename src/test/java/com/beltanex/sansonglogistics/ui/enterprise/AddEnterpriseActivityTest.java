package com.beltanex.sansonglogistics.ui.enterprise;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** EN13 finding a company and inviting it to collaborate. */
public class AddEnterpriseActivityTest extends EnterpriseTest {

    private RecyclerView search(AddEnterpriseActivity screen, String key) {
        EditText box = (EditText) view(screen, R.id.et_search);
        box.setText(key);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_list);
        waitFor("companies", () -> key.equals(server.lastCall("/logistics/collaborate/get_logistics_company_list") == null ? null
                : server.lastCall("/logistics/collaborate/get_logistics_company_list").p("search_key"))
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        return list;
    }

    /** 立即添加, then the line sheet: row 0 is 暂不绑定, row 1 our first line (ticked). */
    private void invite(AddEnterpriseActivity screen, RecyclerView list, int lineRow) {
        tapInRow(list, 0, R.id.tv_consent);
        Dialog lines = ShadowDialog.getLatestDialog();
        RecyclerView rows = lines.findViewById(R.id.rv_list);
        waitFor("lines", () -> rows.getAdapter().getItemCount() == 3);
        tapInRow(rows, lineRow, 0);
        lines.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void en13FindsCallsAndInvitesACompany() {
        session();
        AddEnterpriseActivity screen = start(AddEnterpriseActivity.class);
        RecyclerView list = search(screen, "长沙");
        assertEquals("长沙速通物流有限公司", ((TextView) row(list, 0).findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("立即添加", ((TextView) row(list, 0).findViewById(R.id.tv_consent)).getText().toString());

        tapInRow(list, 0, R.id.ll_contact);
        assertEquals("13700000000", text(screen, R.id.tv_principal));
        assertEquals(View.GONE, view(screen, R.id.ll_shipment_tracking).getVisibility());
        tap(screen, R.id.ll_principal);
        assertEquals("tel:13700000000", nextStarted().getData().toString());

        invite(screen, list, 0);
        waitFor("invited", screen::isFinishing);
        assertEquals("申请已发送，等待对方同意", toast());
        StandInServer.Call call = server.lastCall("/logistics/collaborate/apply_collaborate");
        assertEquals("1003", call.p("to_logistics_id"));
        assertEquals("", call.p("line_id"));
        assertEquals("0", call.p("is_show_address"));
    }

    @Test
    public void en13AnExistingPartnerIsRefused() {
        session();
        AddEnterpriseActivity screen = start(AddEnterpriseActivity.class);
        RecyclerView list = search(screen, "深圳");
        invite(screen, list, 1);
        waitFor("refused", () -> "已是协作企业".equals(toast()));
        assertEquals("11", server.lastCall("/logistics/collaborate/apply_collaborate").p("line_id"));
        assertFalse(screen.isFinishing());
        assertTrue(list.getAdapter().getItemCount() == 1);
    }
}
