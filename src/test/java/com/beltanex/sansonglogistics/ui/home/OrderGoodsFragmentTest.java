/*
 * Drives the orders tab of MainActivity: the paged list behind each status tab, the row buttons
 * that run order actions, the filter sheet, and the rebuilt page. ordersTab logs in and opens the
 * tab, and it must run first because page, list, rows, filter and selectTab all search main's
 * fragments. Each status tab is an OrderGoodsListFragment whose type argument names the statuses
 * it lists, with an empty string for all orders. page finds a tab by that argument, and the other
 * helpers read its rv_list and the OrderGoodsAdapter data behind it. Requests are checked through
 * the server's recorded calls to LIST.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.ui.adapter.OrderGoodsAdapter;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.ui.order.OrderTest;
import com.beltanex.sansonglogistics.ui.order.ShipmentsActivity;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** OR1 my orders by status (and the row actions of OrderOperation), OR2 the filter sheet. */
public class OrderGoodsFragmentTest extends OrderTest {

    /**
     * Order-list path whose page, line_id and end_time parameters the tests inspect.
     */
    private static final String LIST = "/logistics/order/get_order_list";
    /**
     * Set by ordersTab and read by every page lookup.
     */
    private MainActivity main;

    private void ordersTab() {
        loggedIn();
        main = start(MainActivity.class);
        tap(main, R.id.navigation_order_goods);
    }

    /** The list page of this tab type, or the orders page itself for null. */
    private View page(String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // With null, the outer OrderGoodsFragment matches; otherwise only a list fragment
            // whose type argument equals type, e.g. "15,20".
            if (type == null ? f instanceof OrderGoodsFragment : f instanceof OrderGoodsListFragment
                    && type.equals(f.getArguments().getString("type"))) return f.getView();
        }
        // Fails the test at once instead of returning null.
        throw new AssertionError("no page " + type);
    }

    private RecyclerView list(String type) {
        return page(type).findViewById(R.id.rv_list);
    }

    private List<OrderGoodsBean> rows(String type) {
        // Reads the adapter's data, not the laid-out children, so rows off screen are counted too.
        return ((OrderGoodsAdapter) list(type).getAdapter()).getData();
    }

    private void filter() {
        // Opens the filter sheet from the outer page; the sheet is then the latest dialog.
        page(null).findViewById(R.id.tv_dressing_screening).performClick();
        settle(50);
    }

    private void selectTab(int position) {
        ((TabLayout) page(null).findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle(50);
    }

    @Test
    public void or1TabsListTheirOrdersPageByPageAndRowOpensDetails() {
        ordersTab();
        waitFor("first page of all orders", () -> rows("").size() == 10);
        // No list request may ask for page 0.
        assertTrue("paging starts at page 1", server.calls().stream().noneMatch(c -> c.path.equals(LIST) && c.p("page").equals("0")));
        // The next list request is cut off, so the first attempt at page 2 fails.
        server.cutNext(LIST);
        // Binding index 9, the last row of the first page, triggers the page-2 load.
        row(list(""), 9);
        waitFor("the failed second page", () -> "2".equals(server.lastCall(LIST).p("page")));
        settle(200);
        list("").setItemViewCacheSize(0);  // no rows kept aside: scrolled back to, the last row is bound again
        // Scrolling to row 0 and back to row 9 binds the last row again, which must retry page 2;
        // the retry adds 2 rows, 10 + 2 = 12.
        row(list(""), 0);
        row(list(""), 9);
        waitFor("second page", () -> rows("").size() == 12);
        assertEquals("2", server.lastCall(LIST).p("page"));
        // Each tab loads its own list: type 5 gets 2 rows and type 15,20 gets 3.
        waitFor("待揽收 tab", () -> rows("5").size() == 2);
        waitFor("已完成 tab", () -> rows("15,20").size() == 3);

        row(list("5"), 1).performClick();
        Intent details = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Details open by deliver_sn, here the sn the server gave its status-5 order.
        assertEquals(server.orderSn(5), details.getStringExtra("deliver_sn"));

        // A failed load on switching to tab 2 must surface the server's message as a toast.
        server.failNext(LIST, "系统繁忙");
        selectTab(2);
        waitFor("the failure's msg", () -> "系统繁忙".equals(toast()));
    }

    @Test
    public void or1RebuiltPageKeepsItsNineTabs() {
        ordersTab();
        // Detaching and attaching rebuilds the page's view; the tab layout must come back with
        // exactly 9 tabs.
        Fragment orders = FragmentManager.findFragment(page(null));
        main.getSupportFragmentManager().beginTransaction().detach(orders).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(orders).commitNow();
        assertEquals(9, ((TabLayout) orders.requireView().findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void or1RowButtonsRunTheOrderActions() {
        ordersTab();
        waitFor("待揽收 rows", () -> rows("5").size() == 2);
        // Confirming receipt on the second status-5 row sends its sn to confirm_revenue and
        // reloads the list down to 1 row.
        row(list("5"), 1).findViewById(R.id.btn_confirm_receipt).performClick();
        confirm(main, "您确定揽收吗？");
        waitFor("揽收 done, list reloaded", () -> rows("5").size() == 1);
        assertEquals(server.orderSn(5), server.lastCall("/logistics/order/confirm_revenue").p("deliver_sn"));

        // The server refuses the remaining row, and its cancel-pending message is shown.
        row(list("5"), 0).findViewById(R.id.btn_confirm_receipt).performClick();
        confirm(main, "您确定揽收吗？");
        waitFor("refused: cancel pending", () -> "货主已申请取消订单，请先处理".equals(toast()));

        // Captured before the tap so the intent's deliver_sn can be matched with the row's own
        // bean.
        OrderGoodsBean loaded = rows("7").get(0);
        row(list("7"), 0).findViewById(R.id.btn_confirm_departure).performClick();
        Intent ship = nextStarted();
        assertEquals(ShipmentsActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals(loaded.getDeliver_sn(), ship.getStringExtra("deliver_sn"));
        waitFor("有回单 rows", () -> rows("101").size() == 2);
        row(list("101"), 1).findViewById(R.id.btn_receipt_pending).performClick();
        // Receipt-pending on a type-101 row opens a screen with type 2.
        assertEquals(2, nextStarted().getIntExtra("type", 0));
    }

    @Test
    public void or2FilterByLineTypeStatusAndDate() {
        ordersTab();
        waitFor("all orders", () -> rows("").size() == 10);
        filter();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The lines come from the server and appear as chips once the adapter holds 2 items.
        RecyclerView lines = sheet.findViewById(R.id.rv_line);
        waitFor("the lines as chips", () -> lines.getAdapter().getItemCount() == 2);
        tapText(sheet.getWindow().getDecorView(), "广州-长沙");
        tapText(sheet.getWindow().getDecorView(), "指派");
        tapText(sheet.getWindow().getDecorView(), "待揽收");
        sheet.findViewById(R.id.tv_end_time).performClick();
        // The end-time tap opens a date picker; confirming it unchanged picks today, which must be
        // sent as end_time in DateUtils.getYearMonthDay form.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(50);
        String today = DateUtils.getYearMonthDay(System.currentTimeMillis());
        sheet.findViewById(R.id.tv_confirm).performClick();

        // The filtered list has 2 rows, the second with status 5, and the request carries line_id
        // 11 for the chosen line.
        waitFor("filtered list", () -> rows("").size() == 2);
        assertEquals(5, rows("").get(1).getStatus());
        assertEquals("11", server.lastCall(LIST).p("line_id"));
        assertEquals(today, server.lastCall(LIST).p("end_time"));

        // a later screening drops the earlier one's status filter
        filter();
        // The same sheet object is reused, so the test relies on filter reshowing the dialog it
        // first opened.
        tapText(sheet.getWindow().getDecorView(), "待付款");
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitFor("unpaid", () -> rows("").size() == 1);
        filter();
        tapText(sheet.getWindow().getDecorView(), "待揽收");
        sheet.findViewById(R.id.tv_confirm).performClick();
        // Picking 待揽收 again gives 2 rows, not the 1 left by the unpaid filter, so the earlier
        // status choice is not combined with it.
        waitFor("待揽收 again, paid or not", () -> rows("").size() == 2);

        // On tab 2 a status outside the tab cannot be picked: it toasts 不可选 and the sheet stays
        // open.
        selectTab(2);
        filter();
        tapText(sheet.getWindow().getDecorView(), "已入库");
        assertEquals("不可选", toast());
        assertTrue(sheet.isShowing());
    }

    @Test
    public void or10RowShowsCancelReasonAndAcceptsARequest() {
        ordersTab();
        // The type-99 tab's row shows the cancel reason when its button is tapped.
        waitFor("已取消 row", () -> rows("99").size() == 1);
        row(list("99"), 0).findViewById(R.id.btn_view_cancel).performClick();
        assertTrue(shows(main, "取消原因：计划有变，暂不发货"));

        waitFor("待揽收 rows", () -> rows("5").size() == 2);
        // Only the first status-5 row has a pending cancel request, so the second hides the
        // accept-cancel button.
        assertEquals(View.GONE, row(list("5"), 1).findViewById(R.id.btn_confirm_cancel).getVisibility());
        row(list("5"), 0).findViewById(R.id.btn_confirm_cancel).performClick();
        confirm(main, "取消确认");
        // Accepting the cancel reloads the list to 1 row and toasts.
        waitFor("accepted, list reloaded", () -> rows("5").size() == 1);
        assertEquals("订单已取消", toast());
    }
}
