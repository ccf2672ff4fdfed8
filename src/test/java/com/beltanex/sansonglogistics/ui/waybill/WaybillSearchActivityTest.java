/*
 * Drives WaybillSearchActivity. Search history is seeded under the "HistorySearch" preference
 * before the screen starts, then listed, replayed and cleared. A waybill-number search fills
 * rv_waybill with a WaybillBean, and an order-number search fills it with an OrderGoodsBean that
 * opens OrderDetailsActivity. A failing order lookup must show the server's message.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.WaybillBean;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** WB2 运单查询: waybills by keyword, orders when the keyword holds "SS", search history. */
public class WaybillSearchActivityTest extends WaybillScreenTest {

    /**
     * The adapter is read as holding Object because its rows are either WaybillBean or
     * OrderGoodsBean, depending on the search.
     */
    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<Object, ?> results(WaybillSearchActivity screen) {
        return (BaseQuickAdapter<Object, ?>) ((RecyclerView) view(screen, R.id.rv_waybill)).getAdapter();
    }

    @Test
    public void wb2SearchesWaybillsAndOrdersAndKeepsHistory() {
        loggedIn();
        // History is saved before start so that the screen lists it as it opens.
        SharedPreferencesUtils.saveString(app, "HistorySearch", "粤B");
        WaybillSearchActivity screen = start(WaybillSearchActivity.class);
        RecyclerView history = (RecyclerView) view(screen, R.id.rv_history_search);
        assertEquals("粤B", text(row(history, 0), R.id.tv_content));

        // Replaying "粤B" sends it as a waybill-list search_key; with no match a toast appears and
        // the history panel stays visible.
        row(history, 0).performClick();
        waitFor("history replayed", () -> "未搜索到记录".equals(toast()));
        assertEquals("粤B", server.lastCall("/logistics/waybill/get_waybill_list").p("search_key"));
        assertEquals(View.VISIBLE, view(screen, R.id.cl_history_search).getVisibility());
        // Clearing removes the preference key, so it reads back as null, and empties the history
        // list.
        tap(screen, R.id.tv_clear);
        assertNull(SharedPreferencesUtils.getString(app, "HistorySearch", null));
        assertEquals(0, history.getAdapter().getItemCount());

        // A found waybill hides the history panel and stores the searched keyword as the history
        // value.
        search(screen, R.id.et_search, server.waybillSn());
        waitFor("waybill", () -> results(screen).getData().size() == 1);
        assertEquals(server.waybillSn(), ((WaybillBean) results(screen).getData().get(0)).getWaybill_sn());
        assertEquals(View.GONE, view(screen, R.id.cl_history_search).getVisibility());
        assertEquals(server.waybillSn(), SharedPreferencesUtils.getString(app, "HistorySearch", null));

        // An order number is routed to get_order_list with from_page set to "waybill_search"
        // instead of the waybill list.
        search(screen, R.id.et_search, server.orderSn(9));
        waitFor("order", () -> results(screen).getData().size() == 1 && results(screen).getData().get(0) instanceof OrderGoodsBean);
        assertEquals("waybill_search", server.lastCall("/logistics/waybill/get_order_list").p("from_page"));
        row((RecyclerView) view(screen, R.id.rv_waybill), 0).performClick();
        Intent details = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(server.orderSn(9), details.getStringExtra("deliver_sn"));
    }

    @Test
    public void wb2ShowsTheServerMessageOnFailure() {
        loggedIn();
        WaybillSearchActivity screen = start(WaybillSearchActivity.class);
        // failNext comes after start, so only the order request sent by the "SS1" search fails.
        server.failNext("/logistics/waybill/get_order_list", "查询失败");
        search(screen, R.id.et_search, "SS1");
        waitFor("failure", () -> "查询失败".equals(toast()));
    }
}
