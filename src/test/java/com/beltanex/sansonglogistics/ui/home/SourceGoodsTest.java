/*
 * Covers the source-goods tab of MainActivity. It tests the listening and sound switches, the fast
 * pool (pool 0) and the assigned pool (pool 1), and what happens when a pool order is grabbed,
 * accepted, quoted or refused. It also tests the prompts shown to a company still missing
 * certification. Each test logs in or seeds a token, starts MainActivity through main, reaches a
 * pool through pool, then acts with tapIn and tapText. Checks read toasts, dialog text and the
 * requests the server recorded at LIST and the action paths. pull forces a pull-to-refresh, and
 * grabDialog finds the grab dialog among all shown dialogs by its tv_preempt_status view.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.enterprise.AddLineActivity;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCertificationActivity;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseSettlementActivity;
import com.beltanex.sansonglogistics.ui.mine.OrderInformActivity;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SG1–SG6 and SG9: the 货源 tab, its two order pools and what the company does with a pool order. */
public class SourceGoodsTest extends HomeScreens {
    /**
     * List path shared by both pools; sg2 checks search_type 2 for pool 0 and 1 for pool 1.
     */
    private static final String LIST = "/logistics/supplyhall/get_order_list";

    /**
     * Scrolls to the top, then sets refreshing and calls the SwipeRefreshLayout's private
     * mListener by reflection, since setRefreshing alone does not notify the listener; if the
     * field is renamed, getDeclaredField throws NoSuchFieldException.
     */
    private void pull(View page) throws Exception {
        ((RecyclerView) page.findViewById(R.id.rv_list)).scrollToPosition(0);
        settle(60);
        SwipeRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle(50);
    }

    /**
     * Reads the next started intent; a null sn skips the deliver_sn check for screens opened
     * without one.
     */
    private void assertOpened(Class<?> screen, String sn) {
        Intent opened = nextStarted();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        if (sn != null) {
            assertEquals(sn, opened.getStringExtra("deliver_sn"));
        }
    }

    /** The grab dialog (the update dialog may be shown too). */
    private Dialog grabDialog() {
        // Returns the first shown dialog holding tv_preempt_status, or null when none is shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_preempt_status) != null) {
                return dialog;
            }
        }
        return null;
    }

    private String status(Dialog dialog) {
        return text(dialog.getWindow().getDecorView(), R.id.tv_preempt_status);
    }

    @Test
    public void sg1ListeningAndVoiceSwitches() {
        loggedIn();
        MainActivity main = main(false);
        View goods = fragment(main, SourceGoodsFragment.class, -1).requireView();
        // Listening starts off, so opening the fast pool toasts that and sends no list request.
        View fast = pool(main, 0);
        assertEquals("未开启听单", toast());
        assertNull(server.lastCall(LIST));

        // Turning listening on stores true under isOpenListening and loads the fast pool's 2 rows.
        tapIn(goods, R.id.ll_listen);
        assertEquals("已开启听单", toast());
        assertEquals("听单中", text(goods, R.id.tv_status));
        assertTrue(SharedPreferencesUtils.getBoolean(app, "isOpenListening", false));
        waitForRows(fast, 2);

        // After muting, a pushed order adds a row but the new-order sound is not played.
        tapIn(goods, R.id.iv_listen);
        assertEquals("关闭声音", toast());
        server.pushNewOrder(2);
        waitForRows(fast, 3);
        assertFalse("muted", played(R.raw.new_order));

        // Turning listening off empties the pool, shows the empty view, hides the sound toggle and
        // stores false.
        tapIn(goods, R.id.ll_listen);
        assertEquals("已关闭听单", toast());
        assertEquals(0, rows(fast).size());
        assertEquals(View.VISIBLE, fast.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, goods.findViewById(R.id.iv_listen).getVisibility());
        assertFalse(SharedPreferencesUtils.getBoolean(app, "isOpenListening", true));
    }

    @Test
    public void sg2BothPoolsPageAndRefresh() throws Exception {
        loggedIn();
        // 20 extra orders fill a whole first page so paging can be tested.
        for (int i = 0; i < 20; i++) {
            server.pushNewOrder(2);
        }
        MainActivity main = main(true);
        View fast = pool(main, 0);
        waitForRows(fast, 20);
        assertEquals("2", server.lastCall(LIST).p("search_type"));
        // The page-2 request is cut off; binding row 19, the last one, triggers it.
        server.cutNext(LIST);
        row(fast, rows(fast).get(19).getDeliver_sn());
        waitFor("the failed second page", () -> "2".equals(server.lastCall(LIST).p("page")));
        settle(200);
        ((RecyclerView) fast.findViewById(R.id.rv_list)).setItemViewCacheSize(0);  // no rows kept aside: scrolled back to, the last row is bound again
        // A logged-in company sees no decertification prompt, and its fast-pool rows read 抢单.
        assertEquals(View.GONE, fast.findViewById(R.id.ll_decertification).getVisibility());
        assertEquals("抢单", text(row(fast, rows(fast).get(0).getDeliver_sn()), R.id.btn_preempt));
        // Binding row 19 again retries page 2, giving 20 + 2 = 22 rows.
        row(fast, rows(fast).get(19).getDeliver_sn());
        waitForRows(fast, 22);
        assertEquals("2", server.lastCall(LIST).p("page"));
        // Refresh asks for page 1 again and replaces the list with 20 rows.
        pull(fast);
        waitForRows(fast, 20);
        assertEquals("1", server.lastCall(LIST).p("page"));
        // A failed refresh shows the server's message as a toast.
        server.failNext(LIST, "系统繁忙");
        pull(fast);
        waitFor("the error", () -> "系统繁忙".equals(toast()));

        View assigned = pool(main, 1);
        waitForRows(assigned, 2);
        assertEquals("1", server.lastCall(LIST).p("search_type"));
        // Assigned-pool rows read 接单 and show a refuse button.
        View row = row(assigned, server.assignedPoolSn());
        assertEquals("接单", text(row, R.id.btn_preempt));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_refuse).getVisibility());
    }

    @Test
    public void sg3GrabTimesOutFailsThenSucceeds() {
        loggedIn();
        MainActivity main = main(true);
        View fast = pool(main, 0);
        waitForRows(fast, 2);
        String sn = server.fastPoolSn();

        // With the grab request failing, the dialog keeps its in-progress text until 32 s of clock
        // pass, then shows the network error and closes on confirm.
        server.failNext("/logistics/supplyhall/fast_rob_order", "系统繁忙");
        tapIn(row(fast, sn), R.id.btn_preempt);
        tapText(main, "确定");
        Dialog grab = grabDialog();
        assertEquals("抢单中...", status(grab));
        clock(32_000);
        assertEquals("网络错误", status(grab));
        tapText(grab.getWindow().getDecorView(), "确认");
        assertFalse(grab.isShowing());

        // After robByOther the grab ends in the failure text, and once confirmed the row is gone,
        // 2 rows down to 1.
        server.robByOther(sn);
        tapIn(row(fast, sn), R.id.btn_preempt);
        tapText(main, "确定");
        waitFor("the lost race", () -> status(grab).equals("抢单失败"));
        tapText(grab.getWindow().getDecorView(), "确认");
        waitForRows(fast, 1);

        // the row left is a quote order: it is grabbed like the others
        String quote = server.quotePoolSn();
        tapIn(row(fast, quote), R.id.btn_preempt);
        tapText(main, "确定");
        // Winning shows the quote-success text, sends that sn to fast_rob_order and plays the
        // receiving sound; 查看订单 opens its details and the pool ends empty.
        waitFor("the won race", () -> status(grab).equals("报价接单成功"));
        assertEquals(quote, server.lastCall("/logistics/supplyhall/fast_rob_order").p("deliver_sn"));
        assertTrue(played(R.raw.order_receiving));
        tapText(grab.getWindow().getDecorView(), "查看订单");
        assertOpened(OrderDetailsActivity.class, quote);
        waitForRows(fast, 0);
    }

    @Test
    public void sg4AcceptAnAssignedOrder() {
        loggedIn();
        MainActivity main = main(false);
        View assigned = pool(main, 1);
        waitForRows(assigned, 2);
        String sn = server.assignedPoolSn();
        // The first accept is refused with a toast; the second succeeds, pops a success view with
        // a 查看订单 button, and the row leaves the pool.
        server.failNext("/logistics/order/confirm_receving", "订单已处理");
        tapIn(row(assigned, sn), R.id.btn_preempt);
        tapText(main, "确定");
        waitFor("the refusal", () -> "订单已处理".equals(toast()));

        tapIn(row(assigned, sn), R.id.btn_preempt);
        tapText(main, "确定");
        waitFor("the success popup", () -> withText(main.getWindow().getDecorView(), "接单成功") != null);
        assertTrue(played(R.raw.order_receiving));
        tapText(main, "查看订单");
        assertOpened(OrderDetailsActivity.class, sn);
        waitForRows(assigned, 1);
    }

    @Test
    public void sg5QuoteAboveTheBidThenTheShipperAccepts() {
        loggedIn();
        MainActivity main = main(true);
        View fast = pool(main, 0);
        waitForRows(fast, 2);
        String sn = server.quotePoolSn();
        // The offer dialog shows the shipper's bid of 300.00元; an empty price, 300 (not above the
        // bid) and a lone dot are each rejected with a toast.
        tapIn(row(fast, sn), R.id.btn_immediate_offer);
        assertEquals("300.00元", text(main.getWindow().getDecorView(), R.id.tv_bid));
        tapText(main, "提交报价");
        assertEquals("请输入您的报价金额", toast());
        EditText price = main.findViewById(R.id.tv_quoted_price);
        price.setText("300");
        tapText(main, "提交报价");
        assertEquals("您的报价金额必须大于货主出价", toast());
        price.setText(".");
        tapText(main, "提交报价");
        assertEquals("请输入您的报价金额", toast());
        // The first valid quote of 350 is refused by the server; the retry goes through, sends
        // quoted_price 350, and the row's button then reads 查看报价.
        server.failNext("/logistics/order/fast_quoted_price", "报价已截止");
        price.setText("350");
        tapText(main, "提交报价");
        waitFor("the refusal", () -> "报价已截止".equals(toast()));
        tapText(main, "提交报价");
        waitFor("the quote taken", () -> "报价成功".equals(toast()));
        assertEquals("350", server.lastCall("/logistics/order/fast_quoted_price").p("quoted_price"));
        waitFor("the row relabelled", () -> text(row(fast, sn), R.id.btn_immediate_offer).equals("查看报价"));

        // When the shipper accepts, the grab dialog appears by itself with the quote-success text
        // and the sound plays.
        server.acceptQuote(sn);
        waitFor("the quote accepted", () -> grabDialog() != null && grabDialog().isShowing()
                && status(grabDialog()).equals("报价接单成功"));
        assertTrue(played(R.raw.order_receiving));
    }

    @Test
    public void sg6RefuseWithAReason() {
        loggedIn();
        MainActivity main = main(false);
        View assigned = pool(main, 1);
        waitForRows(assigned, 2);
        String sn = server.assignedPoolSn();
        // A reason is required: picking none, then 其他 with empty text, are each rejected; the
        // typed text is sent as refuse_notice and the row leaves the pool.
        tapIn(row(assigned, sn), R.id.btn_refuse);
        tapText(main, "确定");
        assertEquals("请选择拒单原因", toast());
        tapText(main, "其他");
        tapText(main, "确定");
        assertEquals("请输入拒单原因", toast());
        ((EditText) main.findViewById(R.id.et_reason)).setText("车辆已满");
        tapText(main, "确定");
        waitFor("the refusal sent", () -> "已拒绝该订单".equals(toast()));
        assertEquals("车辆已满", server.lastCall("/logistics/order/refuse_receving").p("refuse_notice"));
        waitForRows(assigned, 1);
    }

    @Test
    public void sg9PromptsForANewCompany() {
        // Seeds privacy consent and a token for a different mobile instead of calling loggedIn;
        // for it the page must show the certification, line and settlement prompts.
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        SharedPreferencesUtils.saveString(app, "token", server.tokenFor("15000000000"));
        MainActivity main = main(true);
        View goods = fragment(main, SourceGoodsFragment.class, -1).requireView();
        View fast = pool(main, 0);
        waitFor("the prompts", () -> fast.findViewById(R.id.ll_decertification).getVisibility() == View.VISIBLE
                && fast.findViewById(R.id.ll_line).getVisibility() == View.VISIBLE
                && goods.findViewById(R.id.fl_enterprise_settlement).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fast.findViewById(R.id.ll_go_to_check).getVisibility());
        waitForRows(fast, 2);
        // Grabbing is blocked with a toast until certification is done.
        tapIn(row(fast, server.fastPoolSn()), R.id.btn_preempt);
        assertEquals("请先完成认证", toast());

        // Each prompt opens its own screen, with no deliver_sn checked.
        tapIn(goods, R.id.btn_confirm);
        assertOpened(EnterpriseSettlementActivity.class, null);
        tapIn(fast, R.id.tv_decertification);
        assertOpened(EnterpriseCertificationActivity.class, null);
        tapIn(fast, R.id.tv_add);
        assertOpened(AddLineActivity.class, null);
        tapIn(fast, R.id.tv_GotoCheck);
        assertOpened(OrderInformActivity.class, null);
    }
}
