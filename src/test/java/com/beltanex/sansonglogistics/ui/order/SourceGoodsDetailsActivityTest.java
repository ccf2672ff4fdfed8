/*
 * Tests a pool order's details screen, opened with the extras the pool row passes. It covers an
 * express order grabbed with type 2, an assigned order accepted with type 1, a quote order priced
 * and sent, and an unknown order refused. It also covers the grab screen PreemptActivity when
 * another carrier took the order first or the grab call breaks. Each details screen is awaited
 * until its order number shows, and only then is it used.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.HomeScreens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SG7 a pool order's details before taking it, opened with the extras the pool row passes. */
public class SourceGoodsDetailsActivityTest extends HomeScreens {

    /**
     * Passes subscribe false, an empty quoted price and a zero quote time, the same as a pool row.
     * It waits until the order number label reads 订单号： plus the sn, which shows the details have
     * loaded.
     */
    private SourceGoodsDetailsActivity details(String sn, int type) {
        SourceGoodsDetailsActivity details = start(new Intent(app, SourceGoodsDetailsActivity.class)
                .putExtra("deliver_sn", sn).putExtra("type", type).putExtra("subscribe", false)
                .putExtra("quoted_price", "").putExtra("quoted_create_time", 0));
        waitFor("the details", () -> text(details.getWindow().getDecorView(), R.id.tv_order_number).equals("订单号：" + sn));
        return details;
    }

    @Test
    public void sg7ExpressOrderDetailsThenGrab() {
        loggedIn();
        SourceGoodsDetailsActivity details = details(server.fastPoolSn(), 2);
        View screen = details.getWindow().getDecorView();
        assertEquals("广州市", text(screen, R.id.tv_place_departure));
        // An express order offers 抢单 and hides the refuse button.
        assertEquals("抢单", text(screen, R.id.btn_preempt));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_refuse).getVisibility());
        tap(details, R.id.btn_preempt);
        // The grab asks for confirmation first. Only 确定 sends fast_rob_order, and then the screen
        // finishes.
        tapText(details, "确定");
        waitFor("the grab sent", () -> "抢单成功".equals(toast()));
        assertEquals(server.fastPoolSn(), server.lastCall("/logistics/supplyhall/fast_rob_order").p("deliver_sn"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void sg7AssignedAndQuoteOrdersAndAMissingOne() {
        loggedIn();
        SourceGoodsDetailsActivity assigned = details(server.assignedPoolSn(), 1);
        // An assigned order shows the refuse button next to accept.
        assertEquals(View.VISIBLE, view(assigned, R.id.btn_refuse).getVisibility());
        tap(assigned, R.id.btn_preempt);
        tapText(assigned, "确定");
        waitFor("the order taken", () -> "接单成功".equals(toast()));
        // Accepting opens OrderDetailsActivity for the same order number.
        Intent order = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(server.assignedPoolSn(), order.getStringExtra("deliver_sn"));

        SourceGoodsDetailsActivity quote = details(server.quotePoolSn(), 2);
        tap(quote, R.id.btn_immediate_offer);
        ((EditText) quote.findViewById(R.id.tv_quoted_price)).setText("320");
        // The price typed into the offer sheet is sent with 提交报价. After success the offer button
        // turns into 查看报价.
        tapText(quote, "提交报价");
        waitFor("the quote taken", () -> "报价成功".equals(toast()));
        assertEquals("查看报价", text(quote.getWindow().getDecorView(), R.id.btn_immediate_offer));

        // SS0 does not exist on the server and is opened without the pool row's other extras. The
        // screen still shows the server's refusal.
        start(new Intent(app, SourceGoodsDetailsActivity.class).putExtra("deliver_sn", "SS0").putExtra("type", 2));
        waitFor("the refusal", () -> "订单不存在".equals(toast()));
    }

    @Test
    public void sg7GrabScreenShowsARefusedOrBrokenGrab() {
        loggedIn();
        // robByOther marks the order as already taken, so the grab screen's call is refused.
        server.robByOther(server.fastPoolSn());
        PreemptActivity taken = start(new Intent(app, PreemptActivity.class).putExtra("deliver_sn", server.fastPoolSn()));
        waitFor("the refusal", () -> "手慢了，订单已被抢走".equals(toast()));
        assertEquals("抢单失败", text(taken.getWindow().getDecorView(), R.id.tv_preempt_status));
        // cutNext breaks the next grab call. A broken call shows 网络错误 in the status label, while a
        // refused one shows the server's message as a toast.
        server.cutNext("/logistics/supplyhall/fast_rob_order");
        PreemptActivity cut = start(new Intent(app, PreemptActivity.class).putExtra("deliver_sn", server.fastPoolSn()));
        waitFor("the network error", () -> "网络错误".equals(text(cut.getWindow().getDecorView(), R.id.tv_preempt_status)));
    }
}
