/*
 * Tests certifying an enterprise. filled opens a new user's session, grants location and
 * phone-state permissions, picks a licence image from the album and sees recognition fail. It then
 * types the licence fields, confirms a city in a dialog and feeds a map result back, expecting
 * submit to be enabled. One test adds the licence number, submits, checks the request and sees the
 * pending state on reopening. The other omits the number and expects the refusal popup and no
 * navigation.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** EN7 certifying the enterprise: no OCR service here, so the licence's fields are typed. */
public class EnterpriseCertificationActivityTest extends EnterpriseTest {

    /** A new company's form: licence photo from the album, city and map address picked, the rest typed. */
    private EnterpriseCertificationActivity filled(String mobile) throws Exception {
        newSession(mobile);
        // The permissions are granted up front so the screen does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        EnterpriseCertificationActivity s = start(EnterpriseCertificationActivity.class);
        // The button label is checked only after the approval info request has been made.
        waitFor("approval info", () -> last("/logistics/company/get_company_approve_info") != null);
        assertEquals("提交认证", text(s, R.id.btn_submit));
        tap(s, R.id.ll_business_license);
        tapText(s, "从相册选择");
        pick("licence.png");
        // Recognition fails here, so the licence fields are typed by hand below; the licence
        // picker is hidden afterwards.
        waitFor("recognition answered", () -> "图片识别失败，请重新上传".equals(toast()));
        assertEquals(View.GONE, view(s, R.id.ll_business_license).getVisibility());
        set(s, R.id.et_corporate_name, "广州新达物流有限公司");
        set(s, R.id.et_legal_person, "李四");
        set(s, R.id.et_person_charge, "李经理");
        set(s, R.id.et_telephone, mobile);
        tap(s, R.id.tv_city);
        Dialog cities = ShadowDialog.getLatestDialog();
        // The confirm button is pressed only once the county list has items, taking the dialog's
        // default choice.
        waitFor("cities", () -> ((RecyclerView) cities.findViewById(R.id.rv_county)).getAdapter().getItemCount() > 0);
        cities.findViewById(R.id.tv_confirm).performClick();
        tap(s, R.id.fl_location);
        // The map screen's result goes back with request code 3, carrying the address, coordinates
        // and city the form reads.
        shadowOf(s).receiveResult(nextStarted(), 3, new Intent().putExtra("address", "天河区体育西路2号")
                .putExtra("latitude", 23.13).putExtra("longitude", 113.32).putExtra("city", "广州市"));
        assertTrue(view(s, R.id.btn_submit).isEnabled());
        return s;
    }

    @Test
    public void en7SubmitsTheTypedLicenceThenShowsPending() throws Exception {
        // Each test uses its own mobile, so each gets a separate new company.
        EnterpriseCertificationActivity s = filled("13612340001");
        set(s, R.id.et_business_license_number, "91440106MA5XYZ1234");
        tap(s, R.id.btn_submit);
        waitFor("confirm popup", () -> shows(s, "提交成功，请等待审核"));
        var call = last("/logistics/company/apply_company_approve");
        assertEquals("91440106MA5XYZ1234", call.p("license_no"));
        assertEquals("李四", call.p("legal_truename"));
        assertEquals("广州市", call.p("city"));
        // license_pic holds the uploaded image's path, not the local file.
        assertTrue(call.p("license_pic").contains("/upload/"));
        tapText(s, "确定");
        assertEquals(MainActivity.class.getName(), next());

        // Reopening after submission shows the pending hint, and the button now just closes the
        // screen.
        EnterpriseCertificationActivity again = start(EnterpriseCertificationActivity.class);
        waitFor("pending", () -> text(again, R.id.btn_submit).equals("返回"));
        assertEquals("审核认证中", text(again, R.id.tv_hint));
        tap(again, R.id.btn_submit);
        assertTrue(again.isFinishing());
    }

    @Test
    public void en7WithoutALicenceNumberTheServerRefuses() throws Exception {
        // The licence number is left empty, and the refusal comes from the server.
        EnterpriseCertificationActivity s = filled("13612340002");
        tap(s, R.id.btn_submit);
        waitFor("refusal popup", () -> shows(s, "未获取正常的营业执照，请重新上传照片"));
        tapText(s, "确定");
        assertNull(nextStarted());
    }
}
