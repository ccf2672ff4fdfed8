package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EN7 certifying the enterprise: licence photo (no OCR service here, so the user types its fields). */
public class EnterpriseCertificationActivityTest extends EnterpriseTest {

    private EnterpriseCertificationActivity open(String mobile) {
        newSession(mobile);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        EnterpriseCertificationActivity screen = start(EnterpriseCertificationActivity.class);
        waitFor("approval info", () -> server.lastCall("/logistics/company/get_company_approve_info") != null);
        settle(100);
        return screen;
    }

    private void set(EnterpriseCertificationActivity screen, int id, String value) {
        ((TextView) view(screen, id)).setText(value);
    }

    /** Licence photo from the album, city from the picker, address from the map, the rest typed. */
    private void fill(EnterpriseCertificationActivity screen) {
        tap(screen, R.id.ll_business_license);
        tapText(screen, "从相册选择");
        pick("licence.png");
        waitFor("recognition answered", () -> "图片识别失败，请重新上传".equals(toast()));
        assertEquals(View.GONE, view(screen, R.id.ll_business_license).getVisibility());
        set(screen, R.id.et_corporate_name, "广州新达物流有限公司");
        set(screen, R.id.et_legal_person, "李四");
        set(screen, R.id.et_person_charge, "李经理");
        set(screen, R.id.et_telephone, "13612340001");

        tap(screen, R.id.tv_city);
        Dialog cities = ShadowDialog.getLatestDialog();
        waitFor("cities", () -> ((RecyclerView) cities.findViewById(R.id.rv_county)).getAdapter().getItemCount() > 0);
        cities.findViewById(R.id.tv_confirm).performClick();
        assertEquals("广州市", text(screen, R.id.tv_city));

        tap(screen, R.id.fl_location);
        shadowOf(screen).receiveResult(nextStarted(), 3, new Intent().putExtra("address", "天河区体育西路2号")
                .putExtra("latitude", 23.13).putExtra("longitude", 113.32).putExtra("city", "广州市"));
    }

    @Test
    public void en7SubmitsTypedLicenceThenShowsPending() {
        EnterpriseCertificationActivity screen = open("13612340001");
        assertEquals("提交认证", text(screen, R.id.btn_submit));
        assertFalse(view(screen, R.id.btn_submit).isEnabled());
        fill(screen);
        set(screen, R.id.et_business_license_number, "91440106MA5XYZ1234");
        assertTrue(view(screen, R.id.btn_submit).isEnabled());
        tap(screen, R.id.btn_submit);
        waitFor("confirm popup", () -> withText(screen, "提交成功，请等待审核") != null);
        StandInServer.Call call = server.lastCall("/logistics/company/apply_company_approve");
        assertEquals("91440106MA5XYZ1234", call.p("license_no"));
        assertEquals("李四", call.p("legal_truename"));
        assertEquals("天河区", call.p("county"));
        assertEquals("23.13", call.p("latitude"));
        assertTrue(call.p("license_pic").contains("/upload/"));
        tapText(screen, "确定");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        EnterpriseCertificationActivity again = start(EnterpriseCertificationActivity.class);
        waitFor("pending", () -> text(again, R.id.btn_submit).equals("返回"));
        assertEquals("审核认证中", text(again, R.id.tv_hint));
        assertEquals(View.GONE, view(again, R.id.sv_info).getVisibility());
        tap(again, R.id.btn_submit);
        assertTrue(again.isFinishing());
    }

    @Test
    public void en7WithoutLicenceNumberTheServerRefuses() {
        EnterpriseCertificationActivity screen = open("13612340002");
        fill(screen);
        tap(screen, R.id.btn_submit);
        waitFor("refusal popup", () -> withText(screen, "未获取正常的营业执照，请重新上传照片") != null);
        tapText(screen, "确定");
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void en7CertifiedCompanyShowsSuccess() {
        session();
        EnterpriseCertificationActivity screen = start(new Intent(app, EnterpriseCertificationActivity.class).putExtra("type", 1));
        waitFor("passed", () -> text(screen, R.id.btn_submit).equals("认证成功"));
        assertEquals("广州顺达物流有限公司", text(screen, R.id.et_corporate_name));
    }
}
