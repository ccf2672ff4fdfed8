/*
 * Drives the Mine tab of MainActivity against the test server and checks three things: the profile
 * figures it shows, the screen each tap asks for, and the invitation QR code. openMine must run
 * first in each test. It logs in, starts MainActivity, taps the Mine tab and keeps the
 * MineFragment's root view in mine, which text, tapped and opens then read. tapped returns the
 * screen the app asked for after the click, so the tests compare its component class and extras
 * with what they expect.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.order.ScanCodeDeliveryActivity;
import com.beltanex.sansonglogistics.ui.order.ScanCodeDeliveryActivityTest;
import com.beltanex.sansonglogistics.ui.wallet.BalanceActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MN1 the Mine page and the screens it opens; MN8 my invitation QR code. */
public class MineFragmentTest extends AppTest {

    /**
     * Set by openMine; if no MineFragment is found it stays null and every lookup helper then
     * throws a NullPointerException.
     */
    private View mine;

    private void openMine() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.navigation_mine);
        // Scans all fragments instead of relying on an index; if several matched, the last one
        // would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
    }

    /**
     * Assumes the view with this id is a TextView; a ClassCastException here means the layout
     * changed.
     */
    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** Taps the view (or the menu row with this name) and returns the screen the app asked for. */
    private Intent tapped(int id, String menu) {
        // Each call lets 600 ms pass before clicking, so the taps made in the loops below are
        // spaced at least that far apart.
        settle(600);
        View v = mine.findViewById(id);
        // With a menu name, id must be a RecyclerView and the row whose tv_name equals the name is
        // clicked; only laid-out children are searched, and if none matches the RecyclerView
        // itself is clicked.
        if (menu != null) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(menu)) v = row;
            }
        }
        v.performClick();
        settle(50);
        // Can be null when nothing was started, which mn1RefusedUserInfoShowsItsMsg relies on.
        return nextStarted();
    }

    private String opens(int id, String menu) {
        // Keeps only the simple class name, e.g. a component ending in .SettingActivity gives
        // SettingActivity; throws a NullPointerException if the tap started nothing.
        String name = tapped(id, menu).getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void mn1ShowsProfileAndFiguresAndOpensItsScreens() {
        openMine();
        // The nickname appearing shows the user-info reply has been bound, so the figures below
        // can be read at once.
        waitFor("user info", () -> text(R.id.tv_nick_name).equals("张经理"));
        assertEquals("13800000000", text(R.id.tv_phone));
        assertEquals("1280.50", text(R.id.tv_remaining_sum));
        assertEquals("36.80", text(R.id.tv_envelope));
        assertEquals("1", text(R.id.tv_bank_card));
        assertEquals("4.8", text(R.id.tv_score));
        assertEquals("120", text(R.id.tv_behavior));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_authority).getVisibility());
        // The face picture URL is also saved to shared preferences under face.
        assertTrue(SharedPreferencesUtils.getString(app, "face").endsWith("/face_1.png"));
        waitFor("ads", () -> ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.vp_carousel)).getAdapter() != null);
        // The carousel's ads must come from a request with ad_sign AppLogisticsPersonal.
        assertTrue(server.calls().stream().anyMatch(c -> "AppLogisticsPersonal".equals(c.p("ad_sign"))));

        Intent balance = tapped(R.id.ll_balance, null);
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        // BalanceActivity receives the balance as the same text the page shows.
        assertEquals("1280.50", balance.getStringExtra("balance"));
        int[] taps = {R.id.iv_set, R.id.cl_personal_information, R.id.ll_bank_card, R.id.ll_cash_transit, R.id.ll_envelope, R.id.ll_behavior};
        String[] screens = {"SettingActivity", "PersonalInformationActivity", "BankCardActivity", "CashTransitActivity",
                "MyRedEnvelopeActivity", "BehaviorActivity"};
        // taps and screens are parallel arrays: index i of one pairs with index i of the other.
        for (int i = 0; i < taps.length; i++) assertEquals(screens[i], opens(taps[i], null));
        String[] menus = {"我的营收", "我的账单", "发票管理", "员工管理", "常见问题", "联系客服", "意见反馈"};
        String[] menuScreens = {"MyRevenueActivity", "MyBillActivity", "InvoiceManagementActivity", "StaffManagementActivity",
                "CommonProblemActivity", "CustomerServiceActivity", "FeedbackActivity"};
        for (int i = 0; i < menus.length; i++) {
            // The first four menu names sit in rv_function and the other three in rv_feedback; the
            // menu name is the failure message, so a failure names its row.
            assertEquals(menus[i], menuScreens[i], opens(i < 4 ? R.id.rv_function : R.id.rv_feedback, menus[i]));
        }
    }

    @Test
    public void mn1RefusedUserInfoShowsItsMsg() {
        // The user-info request is refused with a message, which the page must show as a toast.
        server.failNext("/logistics/user/get_user_info", "登录已过期");
        openMine();
        waitFor("toast", () -> "登录已过期".equals(toast()));
        // With no user info there is no invitation code, so tapping the scan-code icon must start
        // nothing.
        assertNull("no invitation code to show", tapped(R.id.iv_scan_code, null));
    }

    @Test
    public void mn8InvitationQrCode() throws Exception {
        openMine();
        waitFor("user info", () -> text(R.id.tv_nick_name).equals("张经理"));
        Intent intent = tapped(R.id.iv_scan_code, null);
        assertEquals(ScanCodeDeliveryActivity.class.getName(), intent.getComponent().getClassName());
        // type 2 asks ScanCodeDeliveryActivity for its invitation mode, and the url extra must
        // carry the code.
        assertEquals(2, intent.getIntExtra("type", 0));
        assertTrue(intent.getStringExtra("url").contains("876588"));

        // Starting the very intent the tap produced checks that the screen reads the code and the
        // link from its extras.
        ScanCodeDeliveryActivity code = start(intent);
        assertEquals("邀请码：876588", ((TextView) view(code, R.id.tv_hint)).getText().toString());
        assertTrue(((TextView) view(code, R.id.tv_company_name)).getText().toString().contains("领取红包"));
        // The QR image must encode exactly the url extra.
        assertEquals("the invitation link", intent.getStringExtra("url"), ScanCodeDeliveryActivityTest.qrText(code));
    }
}
