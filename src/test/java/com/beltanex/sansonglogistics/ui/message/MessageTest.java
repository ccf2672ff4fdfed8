/*
 * Exercises the message tab of the main screen and the screens reached from it, reading what is
 * shown through the Shown helpers. fragment finds a fragment by type, page picks the n-th fragment
 * holding a given list, row returns a list item, and texts joins all TextView texts under a view
 * with '|' after each. messageTab logs in, opens MainActivity and taps the message navigation
 * item, and the later fragment lookups depend on that. Server refusals are forced with failNext
 * and checked through the toast.
 */
package com.beltanex.sansonglogistics.ui.message;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.enterprise.LocationSelectionActivity;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.ui.home.MessageFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static com.beltanex.sansonglogistics.ui.message.Shown.fragment;
import static com.beltanex.sansonglogistics.ui.message.Shown.page;
import static com.beltanex.sansonglogistics.ui.message.Shown.row;
import static com.beltanex.sansonglogistics.ui.message.Shown.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MS1 message centre, MS2 visitor log, MS3 the circle, MS4 compose a circle post. */
public class MessageTest extends AppTest {

    private MainActivity messageTab() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.navigation_message);
        return main;
    }

    @Test
    public void ms1MessageCentreRowsOpenTheVisitorLogAndTheCategoryLists() {
        MainActivity main = messageTab();
        RecyclerView rows = fragment(main, MessageCenterFragment.class).getView().findViewById(R.id.rv_system_messages);
        // texts puts '|' after every text, so the four row titles in order read as one string
        // ending in '|'.
        assertEquals("访客记录|物流信息|红包福利|服务通知|", texts(rows));

        // An id of 0 makes row return the whole item view; the first row opens the visitor log.
        row(rows, 0, 0).performClick();
        assertEquals(VisitorLogActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The third row's intent is launched to check that its list is titled 红包福利 and holds no
        // data.
        row(rows, 2, 0).performClick();
        SystemMessagesActivity list = start(nextStarted());
        assertEquals("红包福利", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_list))
                .getAdapter()).getData().size());
    }

    @Test
    public void ms2VisitorLogListsViewersAndCallers() {
        loggedIn();
        VisitorLogActivity a = start(VisitorLogActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals("访客记录", tabs.getTabAt(0).getText());
        assertEquals("联系我的", tabs.getTabAt(1).getText());
        // page counts only fragments whose view contains rv_list, so 0 and 1 are the two tab pages
        // in fragment-manager order.
        RecyclerView viewers = page(a, 0, R.id.rv_list), callers = page(a, 1, R.id.rv_list);
        waitFor("viewers", () -> texts(viewers).contains("货主王女士"));
        // Each viewer row gives a name followed by a time in yyyy-MM-dd HH:mm form, and the
        // pattern also fixes which viewer comes first; on failure the message prints the actual
        // texts.
        assertTrue(texts(viewers), texts(viewers).matches("货主陈先生\\|\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|货主王女士\\|.*"));
        waitFor("callers", () -> texts(callers).contains("货主李先生"));
        // The caller page lists only callers, and the last visitor request asked for call_mobile,
        // the second page's type.
        assertFalse(texts(callers).contains("货主陈先生"));
        assertEquals("call_mobile", server.lastCall("/logistics/user/get_visitor_record").p("visitor_type"));
    }

    @Test
    public void ms2RefusalShowsTheServersMessage() {
        loggedIn();
        server.failNext("/logistics/user/get_visitor_record", "暂无权限");
        start(VisitorLogActivity.class);
        waitFor("refusal", () -> "暂无权限".equals(toast()));
    }

    @Test
    public void ms3CircleTabShowsTheFeedAndItsIssueButton() {
        MainActivity main = messageTab();
        MessageFragment messages = fragment(main, MessageFragment.class);
        TabLayout tabs = messages.getView().findViewById(R.id.tabLayout);
        assertEquals("圈子", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        // settle lets the pager move to the selected tab before its current item is read.
        settle(100);
        assertEquals(1, ((ViewPager2) messages.getView().findViewById(R.id.view_page)).getCurrentItem());
        // The clear-unread action is hidden while the circle tab is selected.
        assertEquals(View.GONE, messages.getView().findViewById(R.id.tv_clear_unread).getVisibility());

        CircleFriendsFragment circle = fragment(main, CircleFriendsFragment.class);
        assertEquals(10, ((RecyclerView) circle.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
        circle.getView().findViewById(R.id.iv_issue).performClick();
        assertEquals(IssueCircleFriendsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Each circle screen must open from a bare intent without finishing itself at once.
        for (Class<?> screen : new Class<?>[]{CircleFriendsActivity.class, CircleDetailActivity.class,
                CirclePersonageActivity.class, CircleFriendsMessageActivity.class}) {
            assertFalse(screen.getSimpleName(), start(new Intent(app, screen)).isFinishing());
        }
    }

    @Test
    public void ms4ComposeAsksForLocationPermissionThenPicksAPlace() {
        loggedIn();
        IssueCircleFriendsActivity a = start(IssueCircleFriendsActivity.class);
        ((TextView) a.findViewById(R.id.et_content)).setText("广州到长沙专线今日发车");
        tap(a, R.id.ll_location);
        // Without the location permission, tapping location requests ACCESS_FINE_LOCATION and the
        // system prompt is started instead of the picker.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("the system's prompt, not the picker", "android.content.pm.action.REQUEST_PERMISSIONS",
                nextStarted().getAction());

        // Once both permissions are granted, the same tap opens the place picker.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        tap(a, R.id.ll_location);
        Intent pick = nextStarted();
        assertEquals(LocationSelectionActivity.class.getName(), pick.getComponent().getClassName());
        // A result with request code 3 and an address extra fills the location, and the typed
        // content must survive the round trip.
        shadowOf(a).receiveResult(pick, 3, new Intent().putExtra("address", "广州市白云区太和镇"));
        settle(50);
        assertEquals("广州市白云区太和镇", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("广州到长沙专线今日发车", ((TextView) a.findViewById(R.id.et_content)).getText().toString());
    }
}
