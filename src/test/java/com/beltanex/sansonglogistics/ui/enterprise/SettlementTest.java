/*
 * Robolectric tests for the enterprise screens: the management hub, settling into a park, company
 * and staff photos, the transport policy grid and the attachment viewer. Each test logs in through
 * EnterpriseTest, drives the screen with taps, typed text and picked files, then checks toasts,
 * popups, started activities and the parameters of the last server call. server.failNext makes
 * only the next call to a path answer with a refusal message. server.cutNext makes it fail so that
 * the app reports a network error.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.ui.consumptionCoupon.CouponManagementActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.lxj.xpopup.core.ImageViewerPopupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** EN1 the management hub, EN2 settling into a park, EN3 company photos, EN4 the policy, EN5 an attachment. */
public class SettlementTest extends EnterpriseTest {

    @Test
    public void en1HubShowsSettlementAndLinesAndOpensEntries() {
        session();
        BusinessAdministrationActivity hub = start(BusinessAdministrationActivity.class);
        // The index info loads asynchronously, so the test waits for the line count before it
        // reads the status. Checking earlier would see the layout defaults.
        waitFor("index info", () -> text(hub, R.id.tv_line).equals("2条"));
        assertEquals("已入驻", text(hub, R.id.tv_enter_status));
        // For a stored, settled session the coupon row is GONE, so it takes no space and cannot be
        // tapped.
        assertEquals(View.GONE, view(hub, R.id.rl_coupon_management).getVisibility());
        tap(hub, R.id.rl_dedicated_line_management);
        assertEquals(DedicatedLineManagementActivity.class.getName(), next());
    }

    @Test
    public void en1UnsettledHidesDetailsTestEnvShowsCouponsFailureShowsMsg() {
        // A new account is unsettled. The company details are INVISIBLE, so they keep their space
        // but are not shown.
        newSession("13612345678");
        // urlType "2" is saved before the hub starts, so the coupon row is shown and tappable
        // here.
        SharedPreferencesUtils.saveString(app, "urlType", "2");
        BusinessAdministrationActivity hub = start(BusinessAdministrationActivity.class);
        waitFor("index info", () -> text(hub, R.id.tv_enter_status).equals("未入驻"));
        assertEquals(View.INVISIBLE, view(hub, R.id.rl_company_details).getVisibility());
        tap(hub, R.id.rl_coupon_management);
        assertEquals(CouponManagementActivity.class.getName(), next());
        // The refusal applies only to the next fetch, so the screen is started a second time and
        // that start gets the message as a toast.
        server.failNext("/logistics/company/get_index_info", "企业信息获取失败");
        start(BusinessAdministrationActivity.class);
        waitFor("toast", () -> "企业信息获取失败".equals(toast()));
    }

    /**
     * Opens the settlement form and waits until the company info fills the contact with "张经理". It
     * then ticks the agreement box, which every submit below relies on.
     */
    private EnterpriseSettlementActivity settlement() {
        session();
        EnterpriseSettlementActivity s = start(EnterpriseSettlementActivity.class);
        waitFor("company info", () -> text(s, R.id.et_principal).equals("张经理"));
        ((CheckBox) view(s, R.id.cb_agreement)).setChecked(true);
        return s;
    }

    @Test
    public void en2SettlesIntoAnotherParkAtAPickedAddress() {
        // Permissions are granted before settlement() starts the activity, so the form sees them
        // from its first use.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        EnterpriseSettlementActivity s = settlement();
        assertEquals("广州顺达物流有限公司", text(s, R.id.tv_company_name));
        assertEquals("1/4", text(s, R.id.tv_indexes));
        tap(s, R.id.tv_suoshuyuanqu);
        Dialog parks = ShadowDialog.getLatestDialog();
        RecyclerView list = parks.findViewById(R.id.rv_list);
        // The park list in the dialog loads asynchronously. Its two rows must exist before row 1
        // can be tapped.
        waitFor("parks", () -> count(list) == 2);
        // Row 1 is "黄埔物流园". Its id is what the submit call sends later as park_id "4".
        tapInRow(list, 1, 0);
        assertEquals("黄埔物流园", text(s, R.id.tv_suoshuyuanqu));
        tap(s, R.id.fl_location);
        // Plays the role of the location picker finishing with code 3 and the same extras it
        // returns, so the form takes this address and these coordinates.
        shadowOf(s).receiveResult(nextStarted(), 3, new Intent().putExtra("address", "黄埔区港湾路90号")
                .putExtra("latitude", 23.1).putExtra("longitude", 113.45));
        tap(s, R.id.btn_submit);
        waitFor("confirm popup", () -> shows(s, "入驻信息提交成功"));
        var call = last("/logistics/company/company_settled");
        // The chosen park, the address and the latitude all go out as strings; the double 23.1 is
        // sent as "23.1".
        assertEquals("4", call.p("park_id"));
        assertEquals("黄埔区港湾路90号", call.p("address"));
        assertEquals("23.1", call.p("latitude"));
        // Confirming the success popup closes the form.
        tapText(s, "确定");
        assertTrue(s.isFinishing());
    }

    @Test
    public void en2ChecksInvoicePhonesContactAndShowsRefusal() {
        EnterpriseSettlementActivity s = settlement();
        ((CheckBox) view(s, R.id.cb_electronic_invoice)).setChecked(false);
        // Each row gives the field made valid in that step and the toast expected next. The checks
        // fire in this order, so every step fixes the previous failure and exposes the next one.
        // For example, the "tax" step sets the rate to 3, which leaves the 7-digit phone "1380000"
        // as the first fault.
        String[][] steps = {{"", "请选择发票形式"}, {"paper", "税点需要大于0"}, {"tax", "请输入正确的手机号码"},
                {"phone", "请输入正确的查货号码"}};
        for (String[] step : steps) {
            // The paper box is ticked once and stays ticked through the later steps, because
            // nothing unticks it.
            if (step[0].equals("paper")) ((CheckBox) view(s, R.id.cb_paper_invoice)).setChecked(true);
            set(s, R.id.et_tax_rate, step[0].equals("paper") ? "0" : "3");
            set(s, R.id.et_phone, step[0].equals("phone") ? "13800000000" : "1380000");
            set(s, R.id.et_query_phone, step[0].equals("phone") ? "12345" : "");
            tap(s, R.id.btn_submit);
            // toast() reads the latest toast, so every tap has to produce exactly the expected
            // message.
            assertEquals(step[1], toast());
        }
        set(s, R.id.et_tax_rate, ".");
        tap(s, R.id.btn_submit);
        // A rate of "." alone is also rejected with the tax message.
        assertEquals("a lone point is no tax rate", "税点需要大于0", toast());
        set(s, R.id.et_tax_rate, "3");
        set(s, R.id.et_query_phone, "");
        set(s, R.id.et_principal, "Zhang");
        // Latin text typed into the contact is dropped, so the field reads empty.
        assertEquals("contact takes Chinese only", "", text(s, R.id.et_principal));
        // With the contact empty, the submit button is disabled.
        assertFalse(view(s, R.id.btn_submit).isEnabled());
        set(s, R.id.et_principal, "李经理");
        // The server refuses with this message, and the form shows it in a popup. Unlike the
        // success popup, confirming it leaves the form open.
        server.failNext("/logistics/company/company_settled", "请选择所属园区");
        tap(s, R.id.btn_submit);
        waitFor("refusal popup", () -> shows(s, "请选择所属园区"));
        tapText(s, "确定");
        assertFalse(s.isFinishing());
    }

    @Test
    public void en2LicenceAndPolicyWaitForTheCompanyInfo() {
        session();
        // The company info never arrives for this first form.
        server.cutNext("/logistics/company/get_company_info");
        EnterpriseSettlementActivity s = start(EnterpriseSettlementActivity.class);
        settle(200);
        tap(s, R.id.tv_business_license);
        tap(s, R.id.tv_transport_policy);
        // Without company info, neither the licence tap nor the policy tap starts an activity.
        assertNull(nextStarted());
        newSession("13612340005");
        EnterpriseSettlementActivity n = start(EnterpriseSettlementActivity.class);
        // The second account's phone shows once its company info has arrived.
        waitFor("company info", () -> text(n, R.id.et_phone).equals("13612340005"));
        // Earlier toasts are cleared so that toast() cannot return an older message.
        ShadowToast.reset();
        tap(n, R.id.tv_business_license);
        assertEquals("还没上传", toast());
    }

    /** The address the image viewer opened last shows. */
    private String shown(Activity s) {
        // The viewer popup is added as the last child of the content view, so the last child is
        // the viewer opened most recently.
        ViewGroup content = s.findViewById(android.R.id.content);
        ImageViewerPopupView viewer = (ImageViewerPopupView) content.getChildAt(content.getChildCount() - 1);
        // The url list and the position are private to the viewer and are read through reflection.
        // The url at the current position is the picture being shown.
        List<?> urls = ReflectionHelpers.getField(viewer, "urls");
        return String.valueOf(urls.get(ReflectionHelpers.<Integer>getField(viewer, "position")));
    }

    @Test
    public void en3TheViewerShowsTheTappedCompanyPhoto() throws Exception {
        session();
        CompanyPhotoUploadingActivity s = start(CompanyPhotoUploadingActivity.class);
        RecyclerView company = (RecyclerView) view(s, R.id.rv_company_picture);
        waitFor("photos", () -> count(company) == 3);
        // Tapping the third tile opens the file picker.
        tapInRow(company, 2, 0);
        pick("company_3.png");
        // Waits for one upload and for the adapter's image string to lose every "null" entry
        // before the new tile is tapped.
        waitFor("upload", () -> uploads() == 1 && !((PictureSelectAdapter) company.getAdapter()).getImages().contains("null"));
        tapInRow(company, 2, 0);
        assertTrue(shown(s).endsWith("company_3.png"));
        // Deleting row 0 shifts the later photos up, so row 0 then shows company_2.
        tapInRow(company, 0, R.id.iv_delete);
        tapInRow(company, 0, 0);
        assertTrue(shown(s).contains("/static/company_2.png"));
    }

    @Test
    public void en3AddsStaffPhotosDropsACompanyPhotoAndSaves() throws Exception {
        session();
        CompanyPhotoUploadingActivity s = start(CompanyPhotoUploadingActivity.class);
        RecyclerView company = (RecyclerView) view(s, R.id.rv_company_picture), staff = (RecyclerView) view(s, R.id.rv_staff_presence);
        waitFor("photos", () -> count(company) == 3);
        tapInRow(staff, 1, 0);
        pick("staff_2.png", "staff_3.png");
        // The two picked staff photos upload separately, so the count must reach 2.
        waitFor("uploads", () -> uploads() == 2 && !((PictureSelectAdapter) staff.getAdapter()).getImages().contains("null"));
        tapInRow(company, 0, R.id.iv_delete);
        // Only the first save is refused. The second tap saves, and the screen finishes.
        server.failNext("/logistics/company/upload_company_img", "保存失败");
        tap(s, R.id.btn_submit);
        waitFor("refused", () -> "保存失败".equals(toast()));
        tap(s, R.id.btn_submit);
        waitFor("saved", s::isFinishing);
        assertEquals("保存成功", toast());
        var call = last("/logistics/company/upload_company_img");
        // split takes a regex, so the "||" separator is escaped. Three staff entries are expected
        // after the two uploads.
        assertEquals(3, call.p("staff_pics").split("\\|\\|").length);
        assertTrue(call.p("staff_pics").contains("/upload/"));
        // company_pics ends with company_2 because row 0 was deleted before saving.
        assertTrue(call.p("company_pics").endsWith("/static/company_2.png"));
    }

    @Test
    public void en4AddsAPolicyPhotoAndUploadsButNotNone() throws Exception {
        session();
        ArrayList<String> onFile = new ArrayList<>();
        onFile.add(server.httpUrl() + "/static/insurance_1.png");
        TransportPolicyActivity s = start(new Intent(app, TransportPolicyActivity.class).putStringArrayListExtra("attachment", onFile));
        RecyclerView grid = (RecyclerView) view(s, R.id.rv_Transport_Policy);
        // Removing the only photo passed in leaves nothing to save, so the submit only toasts
        // "请选择照片".
        tapInRow(grid, 0, R.id.iv_delete);
        tap(s, R.id.btn_submit);
        assertEquals("请选择照片", toast());
        // With the grid empty, row 0 is the tile that opens the picker.
        tapInRow(grid, 0, 0);
        pick("policy_2.png");
        waitFor("upload", () -> uploads() == 1 && !((PictureSelectAdapter) grid.getAdapter()).getImages().contains("null"));
        tap(s, R.id.btn_submit);
        waitFor("saved", s::isFinishing);
        assertEquals("上传成功", toast());
        assertTrue(last("/logistics/company/upload_insurance_img").p("insurance_pics").contains("/upload/"));
    }

    /**
     * Starts the policy screen with onFile copies of the same stored url passed in the
     * "attachment" extra.
     */
    private TransportPolicyActivity policy(int onFile) {
        session();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < onFile; i++) urls.add(server.httpUrl() + "/static/insurance_1.png");
        return start(new Intent(app, TransportPolicyActivity.class).putStringArrayListExtra("attachment", urls));
    }

    @Test
    public void en4AnUncheckedPhotoLeavesTheGridAndDeletingTheOnlyOneBringsBackTheAddTile() throws Exception {
        RecyclerView grid = (RecyclerView) view(policy(0), R.id.rv_Transport_Policy);
        PictureSelectAdapter photos = (PictureSelectAdapter) grid.getAdapter();
        tapInRow(grid, 0, 0);
        pick("policy_a.png", "policy_b.png");
        waitFor("uploads", () -> uploads() == 2 && !photos.getImages().contains("null"));
        settle(600);
        // After two photos, row 2 opens the picker again. Picking only policy_b drops policy_a,
        // leaving policy_b and the add tile: two tiles in all.
        tapInRow(grid, 2, 0);
        pick("policy_b.png");
        assertEquals("policy_b and the add tile", 2, count(grid));
        // No "||" in the image string means only one photo is left.
        assertTrue(photos.getImages(), photos.getImages().endsWith("policy_b.png") && !photos.getImages().contains("||"));

        grid = (RecyclerView) view(policy(8), R.id.rv_Transport_Policy);
        for (int i = 0; i < 8; i++) tapInRow(grid, 0, R.id.iv_delete);
        settle(600);
        tapInRow(grid, 0, 0);
        pick("policy_c.png");
        PictureSelectAdapter last = (PictureSelectAdapter) grid.getAdapter();
        // uploads() counts across the whole test: two from the first grid plus this one makes 3.
        waitFor("upload", () -> uploads() == 3 && !last.getImages().contains("null"));
        // After this pick the grid holds only the new photo and no add tile.
        assertEquals("one slot left: no add tile", 1, count(grid));
        tapInRow(grid, 0, R.id.iv_delete);
        // Deleting that photo leaves one tile again, now the add tile.
        assertEquals("the add tile is back", 1, count(grid));
    }

    @Test
    public void en4AFailedUploadClosesTheLoadingPopup() throws Exception {
        TransportPolicyActivity s = policy(0);
        RecyclerView grid = (RecyclerView) view(s, R.id.rv_Transport_Policy);
        // Only the next upload is refused, and the refusal comes back as a toast.
        server.failNext("/api/upload/index", "图片过大");
        tapInRow(grid, 0, 0);
        pick("policy_a.png", "policy_b.png");
        waitFor("refusal", () -> "图片过大".equals(toast()));
        // The loading popup must be closed after the refusal as well.
        assertFalse(loading(s));
        // This time the upload fails as a network error, shown as "网络错误".
        server.cutNext("/api/upload/index");
        settle(600);
        tapInRow(grid, 2, 0);
        pick("policy_a.png", "policy_b.png");
        waitFor("network error", () -> "网络错误".equals(toast()));
        assertFalse(loading(s));
    }

    @Test
    public void en5ShowsTheAttachmentUnderItsTitle() {
        session();
        CheckAttachmentActivity s = start(new Intent(app, CheckAttachmentActivity.class)
                .putExtra("attachment", server.httpUrl() + "/static/license_1.png").putExtra("title", "营业执照"));
        assertEquals("营业执照", text(s, R.id.tv_title));
        // The picture loads from the server url asynchronously, so the test waits until the
        // ImageView has a drawable.
        waitFor("picture", () -> ((ImageView) view(s, R.id.iv_attachment)).getDrawable() != null);
    }
}
