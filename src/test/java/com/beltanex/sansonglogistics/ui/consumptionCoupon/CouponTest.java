/*
 * Exercises the coupon management, issuing and detail screens against the server's seeded coupon.
 * management logs in, stores urlType "2" so that calls go to Config.testUrl, and opens the
 * management screen through the enterprise hub's tile. Rows and pages come from Shown, and texts
 * gives a list's visible text for contains checks. The tests cover list rows and tabs, the extras
 * passed to the detail screen, and the calls sent when ending or issuing a coupon. They also check
 * that server refusals appear as toasts while the lists stay as they were.
 */
package com.beltanex.sansonglogistics.ui.consumptionCoupon;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.adapter.CouponAdapter;
import com.beltanex.sansonglogistics.ui.enterprise.BusinessAdministrationActivity;
import com.beltanex.sansonglogistics.ui.message.Shown;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.beltanex.sansonglogistics.ui.message.Shown.row;
import static com.beltanex.sansonglogistics.ui.message.Shown.tapText;
import static com.beltanex.sansonglogistics.ui.message.Shown.texts;

/** CP1 manage coupons, CP2 issue a coupon, CP3 a coupon's claimed / used / expired detail. */
public class CouponTest extends AppTest {

    /**
     * Page n of the screen's pager, found by its rv_list.
     */
    private static RecyclerView page(FragmentActivity a, int n) {
        return Shown.page(a, n, R.id.rv_list);
    }

    private CouponManagementActivity management() {
        loggedIn();
        SharedPreferencesUtils.saveString(app, "urlType", "2");
        BusinessAdministrationActivity hub = start(BusinessAdministrationActivity.class);
        tap(hub, R.id.rl_coupon_management);
        // The hub only asks for the next screen, so the test starts it from the intent it
        // recorded.
        return start(nextStarted());
    }

    @Test
    public void cp1ListsActiveCouponsOpensDetailAndEndsOne() {
        CouponManagementActivity a = management();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals("活动中", tabs.getTabAt(0).getText());
        assertEquals("已结束", tabs.getTabAt(1).getText());
        RecyclerView active = page(a, 0);
        waitFor("active coupons", () -> texts(active).contains("满100减10"));
        // The figures on a row are joined with |: a 500 total over 50 coupons, 12 claimed, 5 used,
        // and 50 − 12 = 38 unclaimed.
        assertTrue(texts(active), texts(active).contains("发券总金额500元|发券数量50个|已领取12张|已使用5张|未领取38张"));

        row(active, 0, R.id.tv_specification).performClick();
        // The detail screen receives the coupon id and the claimed and used counts as extras.
        Intent detail = nextStarted();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.couponId(), detail.getIntExtra("couponId", 0));
        assertEquals(12, detail.getIntExtra("takeNum", 0));
        assertEquals(5, detail.getIntExtra("usedNum", 0));

        row(active, 0, R.id.tv_over).performClick();
        settle(50);
        // Ending a coupon asks for confirmation first, and 确定 accepts it.
        tapText(a, "确定");
        waitFor("ended", () -> "已结束发放".equals(toast()));
        assertEquals(String.valueOf(server.couponId()), server.lastCall("/logistics/coupon/endCoupon").p("coupon_id"));
        waitFor("gone from the active list", () -> !texts(active).contains("满100减10"));
    }

    @Test
    public void cp1ACouponWithCentsShowsItsTotal() {
        CouponManagementActivity a = management();
        RecyclerView active = page(a, 0);
        waitFor("active coupons", () -> texts(active).contains("满100减10"));
        CouponAdapter coupons = (CouponAdapter) active.getAdapter();
        // Setting the price to 2.50 and rebinding row 0 changes its total to 2.5 × 50 = 125, shown
        // without decimals.
        coupons.getData().get(0).setCoupon_price("2.50");
        coupons.notifyItemChanged(0, "rebind");
        waitFor("2.5 yuan × 50", () -> texts(active).contains("发券总金额125元"));
    }

    @Test
    public void cp1RefusalsShowTheServersMessage() {
        CouponManagementActivity a = management();
        RecyclerView active = page(a, 0);
        waitFor("active coupons", () -> texts(active).contains("满100减10"));
        // The next endCoupon call is refused with this message; after a longer settle the coupon
        // is still listed.
        server.failNext("/logistics/coupon/endCoupon", "消费券已结束");
        row(active, 0, R.id.tv_over).performClick();
        settle(50);
        tapText(a, "确定");
        waitFor("refusal", () -> "消费券已结束".equals(toast()));
        settle(200);
        assertTrue(texts(active).contains("满100减10"));

        // A refused list call also shows its message; starting a new management screen makes that
        // call.
        server.failNext("/logistics/coupon/list", "查询失败");
        start(CouponManagementActivity.class);
        waitFor("list refusal", () -> "查询失败".equals(toast()));
    }

    @Test
    public void cp2IssuesACouponAndTheActiveListReloads() {
        CouponManagementActivity list = management();
        RecyclerView active = page(list, 0);
        waitFor("active coupons", () -> texts(active).contains("满100减10"));

        IssueCouponsActivity a = start(IssueCouponsActivity.class);
        ((TextView) a.findViewById(R.id.et_satisfy_money)).setText("200");
        ((TextView) a.findViewById(R.id.et_subtract_money)).setText("20");
        ((TextView) a.findViewById(R.id.et_number)).setText("5");
        // The issue amount is worked out as the fields change: 20 × 5 = 100, before any submit.
        assertEquals("发券金额:100元", ((TextView) a.findViewById(R.id.tv_issue_amount)).getText().toString());
        // Submit stays disabled until an end date is picked.
        assertFalse("no date yet", a.findViewById(R.id.btn_submit).isEnabled());
        tap(a, R.id.ll_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle(50);
        String today = ((TextView) a.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(today, today.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(a.findViewById(R.id.btn_submit).isEnabled());

        tap(a, R.id.btn_submit);
        // Success finishes the screen, and the picked date is sent as date_end.
        waitFor("issued", a::isFinishing);
        assertEquals("发券成功", toast());
        assertEquals("200", server.lastCall("/logistics/coupon/distribute").p("coupon_min_price"));
        assertEquals(today, server.lastCall("/logistics/coupon/distribute").p("date_end"));
        // The management list, still open from before, reloads and shows the new coupon.
        waitFor("the active list shows the new coupon", () -> texts(active).contains("满200减20"));
    }

    @Test
    public void cp2ChecksTheDiscountAndShowsRefusals() {
        loggedIn();
        IssueCouponsActivity a = start(IssueCouponsActivity.class);
        ((TextView) a.findViewById(R.id.et_satisfy_money)).setText("10");
        ((TextView) a.findViewById(R.id.et_subtract_money)).setText("20");
        ((TextView) a.findViewById(R.id.et_number)).setText("5");
        tap(a, R.id.ll_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        tap(a, R.id.btn_submit);
        // A discount of 20 above the minimum of 10 is refused on the device, before any distribute
        // call is made.
        assertEquals("优惠金额不能大于满足金额", toast());
        assertNull(server.lastCall("/logistics/coupon/distribute"));

        ((TextView) a.findViewById(R.id.et_satisfy_money)).setText("30");
        // With a minimum of 30 the check passes and the call is sent; the server's refusal shows
        // its message and the screen stays open.
        server.failNext("/logistics/coupon/distribute", "发券额度不足");
        tap(a, R.id.btn_submit);
        waitFor("refusal", () -> "发券额度不足".equals(toast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void cp3ShowsClaimedUsedAndExpiredRecords() {
        loggedIn();
        CouponDetailActivity a = start(new Intent(app, CouponDetailActivity.class).putExtra("couponId", server.couponId())
                .putExtra("takeNum", 12).putExtra("usedNum", 5).putExtra("passedNum", 0));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The tab titles carry the counts taken from the extras.
        assertEquals("已领取(12)", tabs.getTabAt(0).getText());
        assertEquals("已使用(5)", tabs.getTabAt(1).getText());
        assertEquals("已过期(0)", tabs.getTabAt(2).getText());
        RecyclerView claimed = page(a, 0), used = page(a, 1);
        waitFor("claimed records", () -> texts(claimed).contains("货主2|13312345671|"));
        // A claimed record reads as name, mobile and a yyyy-MM-dd date, joined with |.
        assertTrue(texts(claimed), texts(claimed).matches(".*货主2\\|13312345671\\|\\d{4}-\\d{2}-\\d{2}\\|.*"));
        waitFor("used records", () -> texts(used).contains("货主1|13312345670|"));
        assertEquals(String.valueOf(server.couponId()), server.lastCall("/logistics/coupon/detailList").p("coupon_id"));
    }

    @Test
    public void cp3RefusalShowsTheServersMessage() {
        loggedIn();
        // The detail screen's first list call is refused, and its message shows as a toast.
        server.failNext("/logistics/coupon/detailList", "消费券不存在");
        start(new Intent(app, CouponDetailActivity.class).putExtra("couponId", 999));
        waitFor("refusal", () -> "消费券不存在".equals(toast()));
    }
}
