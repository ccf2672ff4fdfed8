/*
 * Searches orders by keyword and status filter against the server. Results come from the waybill
 * list, and the history comes from the "HistorySearch" preference. `search` types into the box and
 * fires the IME search action as the keyboard would, then settles briefly. `screen` keeps the last
 * list call, applies a status in the filter sheet, waits for a newer call and returns it, so each
 * filter's request parameters can be checked. The `search` field holds the activity under test for
 * all helpers.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

/** OR3 order search by keyword, with the search history. */
public class OrderSearchActivityTest extends OrderTest {

    private OrderSearchActivity search;

    private void search(String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A short settle lets the search action's request and list update run before the caller's
        // waits.
        settle(50);
    }

    private int results() {
        return ((RecyclerView) search.findViewById(R.id.rv_waybill)).getAdapter().getItemCount();
    }

    private String history() {
        // The null default lets a cleared history read as null, distinct from an empty string.
        return SharedPreferencesUtils.getString(app, "HistorySearch", null);
    }

    private StandInServer.Call screen(String status) {
        StandInServer.Call before = server.lastCall("/logistics/order/get_order_list");
        tap(search, R.id.tv_dressing_screening);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapText(sheet.getWindow().getDecorView(), status);
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitFor("the filtered list", () -> server.lastCall("/logistics/order/get_order_list") != before);
        return server.lastCall("/logistics/order/get_order_list");
    }

    private int historyPanel() {
        return search.findViewById(R.id.cl_history_search).getVisibility();
    }

    @Test
    public void or3SearchKeepsHistoryAndOpensAnOrder() {
        loggedIn();
        search = start(OrderSearchActivity.class);
        search("长沙");
        waitFor("orders to 长沙", () -> results() == 7);
        // With seven results the history panel is hidden. A search with no result shows it again.
        assertEquals(View.GONE, historyPanel());
        assertEquals("长沙", history());
        search("无此订单");
        waitFor("no result", () -> historyPanel() == View.VISIBLE);
        // History is one comma-joined string with the newest keyword first.
        assertEquals("无此订单,长沙", history());

        // Tapping a history entry repeats that search, bringing back the same seven orders. The
        // first row opens details with its deliver_sn.
        tapText(search.findViewById(R.id.rv_history_search), "长沙");
        waitFor("history chip searched again", () -> results() == 7);
        row(search.findViewById(R.id.rv_waybill), 0).performClick();
        Intent details = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("SS20240501000017", details.getStringExtra("deliver_sn"));

        // Clearing removes the preference, so it reads null rather than an empty string.
        tap(search, R.id.tv_clear);
        assertEquals(null, history());
        search(server.orderSn(9));
        waitFor("one order", () -> results() == 1);
        // After clearing, the history holds only the new keyword.
        assertEquals(server.orderSn(9), history());

        server.failNext("/logistics/order/get_order_list", "请先登录");
        search("长沙");
        waitFor("the failure's msg", () -> "请先登录".equals(toast()));
    }

    @Test
    public void or3AnotherStatusFilterDropsTheEarlierOne() {
        loggedIn();
        search = start(OrderSearchActivity.class);
        // The pending-payment filter sends pay_status "0". Choosing the pickup status next sends
        // status "5" with an empty pay_status, so the earlier choice is dropped rather than
        // combined.
        assertEquals("0", screen("待付款").p("pay_status"));
        StandInServer.Call loadable = screen("待揽收");
        assertEquals("", loadable.p("pay_status"));
        assertEquals("5", loadable.p("status"));
    }
}
