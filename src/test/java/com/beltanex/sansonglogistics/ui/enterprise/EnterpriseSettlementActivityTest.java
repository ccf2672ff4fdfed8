package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EN2 settling the company into a logistics park (and the screens it opens). */
public class EnterpriseSettlementActivityTest extends EnterpriseTest {

    private EnterpriseSettlementActivity open() {
        session();
        EnterpriseSettlementActivity screen = start(EnterpriseSettlementActivity.class);
        waitFor("company info", () -> text(screen, R.id.et_principal).equals("张经理"));
        return screen;
    }

    private void set(EnterpriseSettlementActivity screen, int id, String value) {
        ((TextView) view(screen, id)).setText(value);
    }

    private void check(EnterpriseSettlementActivity screen, int id, boolean on) {
        ((CheckBox) view(screen, id)).setChecked(on);
    }

    @Test
    public void en2SettleIntoAnotherParkAtAPickedAddress() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        EnterpriseSettlementActivity screen = open();
        assertEquals("广州顺达物流有限公司", text(screen, R.id.tv_company_name));
        assertEquals(View.GONE, view(screen, R.id.et_company_name).getVisibility());
        assertEquals("1/4", text(screen, R.id.tv_indexes));
        assertFalse("agreement not ticked", view(screen, R.id.btn_submit).isEnabled());

        tap(screen, R.id.tv_suoshuyuanqu);
        Dialog parks = ShadowDialog.getLatestDialog();
        RecyclerView list = parks.findViewById(R.id.rv_list);
        waitFor("parks", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("广州市", server.lastCall("/api/appgobal/get_logistics_park_list").p("park_city"));
        tapInRow(list, 1, 0);
        assertEquals("黄埔物流园", text(screen, R.id.tv_suoshuyuanqu));

        tap(screen, R.id.fl_location);
        Intent picker = nextStarted();
        assertEquals(LocationSelectionActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker, 3, new Intent().putExtra("address", "黄埔区港湾路90号")
                .putExtra("latitude", 23.1).putExtra("longitude", 113.45));
        assertEquals("黄埔区港湾路90号", text(screen, R.id.et_company_address));

        check(screen, R.id.cb_agreement, true);
        assertTrue(view(screen, R.id.btn_submit).isEnabled());
        tap(screen, R.id.btn_submit);
        waitFor("confirm popup", () -> withText(screen, "入驻信息提交成功") != null);
        StandInServer.Call call = server.lastCall("/logistics/company/company_settled");
        assertEquals("4", call.p("park_id"));
        assertEquals("黄埔区港湾路90号", call.p("address"));
        assertEquals("23.1", call.p("latitude"));
        assertEquals("1", call.p("fapiao_electron_status"));
        tapText(screen, "确定");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void en2OpensPhotosPolicyAndLicence() {
        EnterpriseSettlementActivity screen = open();
        tap(screen, R.id.ll_business_license);
        assertEquals(CompanyPhotoUploadingActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(screen, R.id.tv_transport_policy);
        Intent policy = nextStarted();
        assertEquals(TransportPolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(1, policy.getStringArrayListExtra("attachment").size());
        tap(screen, R.id.tv_business_license);
        Intent licence = nextStarted();
        assertEquals("营业执照", licence.getStringExtra("title"));
        assertTrue(licence.getStringExtra("attachment").endsWith("/static/license_1.png"));
    }

    @Test
    public void en2ChecksInvoicePhonesContactAndShowsRefusal() {
        EnterpriseSettlementActivity screen = open();
        check(screen, R.id.cb_agreement, true);
        check(screen, R.id.cb_electronic_invoice, false);
        tap(screen, R.id.btn_submit);
        assertEquals("请选择发票形式", toast());

        check(screen, R.id.cb_paper_invoice, true);
        set(screen, R.id.et_tax_rate, "0");
        tap(screen, R.id.btn_submit);
        assertEquals("税点需要大于0", toast());

        set(screen, R.id.et_tax_rate, "3");
        set(screen, R.id.et_phone, "1380000");
        tap(screen, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", toast());

        set(screen, R.id.et_phone, "13800000000");
        set(screen, R.id.et_query_phone, "12345");
        tap(screen, R.id.btn_submit);
        assertEquals("请输入正确的查货号码", toast());

        set(screen, R.id.et_query_phone, "");
        set(screen, R.id.et_principal, "Zhang");
        assertEquals("contact takes Chinese only", "", text(screen, R.id.et_principal));
        assertFalse(view(screen, R.id.btn_submit).isEnabled());
        set(screen, R.id.et_principal, "李经理");

        server.failNext("/logistics/company/company_settled", "请选择所属园区");
        tap(screen, R.id.btn_submit);
        waitFor("refusal popup", () -> withText(screen, "请选择所属园区") != null);
        tapText(screen, "确定");
        assertFalse(screen.isFinishing());
    }
}
