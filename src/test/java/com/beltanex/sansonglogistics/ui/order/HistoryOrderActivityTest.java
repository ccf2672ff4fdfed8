/*
 * Checks the history of quoted pool orders. The test quotes an order itself through NetApi and
 * calls execute, so the quote is stored before the history page asks for its list. The row then
 * shows the quote read-only and passes it on when opened. The second test has the server refuse
 * the list request and expects the message as a toast.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.net.NetApi;
import com.beltanex.sansonglogistics.net.RetrofitUtils;
import com.beltanex.sansonglogistics.ui.home.HomeScreens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** SG8 the history of pool orders the company quoted on. */
public class HistoryOrderActivityTest extends HomeScreens {

    @Test
    public void sg8QuotedOrdersListedWithTheirQuote() throws Exception {
        loggedIn();
        String sn = server.quotePoolSn();
        // The quote is sent as "350" and comes back as "350.00" in both the field and the extra,
        // showing the two-decimal formatting.
        RetrofitUtils.getInstance().getRetrofit().create(NetApi.class).quotation(sn, "350").execute();
        HistoryOrderActivity history = start(HistoryOrderActivity.class);
        View list = view(history, R.id.rv_list);
        waitFor("the quoted order", () -> rows(list).size() == 1);
        View row = row(list, sn);
        assertEquals("查看报价", text(row, R.id.btn_immediate_offer));
        // The row's button reveals the quoted price in a disabled field, so it can be viewed but
        // not changed.
        tapIn(row, R.id.btn_immediate_offer);
        EditText quote = history.findViewById(R.id.tv_quoted_price);
        assertEquals("350.00", quote.getText().toString());
        assertFalse(quote.isEnabled());
        row.performClick();
        Intent details = nextStarted();
        assertEquals(SourceGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("350.00", details.getStringExtra("quoted_price"));
    }

    @Test
    public void sg8ServerRefusalShowsItsMessage() {
        loggedIn();
        // Armed before start, so the page's first list request is the one refused.
        server.failNext("/logistics/order/get_quoted_price_list", "系统繁忙");
        start(HistoryOrderActivity.class);
        waitFor("the refusal", () -> "系统繁忙".equals(toast()));
    }
}
