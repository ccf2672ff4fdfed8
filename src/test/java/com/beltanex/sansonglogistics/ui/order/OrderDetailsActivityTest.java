package com.beltanex.sansonglogistics.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.waybill.WaybillDetailsActivity;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** OR4 order details with DL5 calls, the status actions OR5, OR6 (entry), OR9, OR10, and OR11, OR12. */
public class OrderDetailsActivityTest extends OrderTest {

    private OrderDetailsActivity open(String sn) {
        loggedIn();
        OrderDetailsActivity details = start(new Intent(app, OrderDetailsActivity.class)
                .putExtra("deliver_sn", sn).putExtra("module", 1));
        waitFor("the order", () -> sn.equals(text(details, R.id.tv_order_number)));
        return details;
    }

    private static String text(OrderDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static boolean visible(OrderDetailsActivity details, int id) {
        return details.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void reloaded(String toast) {
        waitFor(toast, () -> toast.equals(toast()));
        waitFor("reload", () -> server.lastCall("/logistics/order/get_order_detail") == server.calls().get(server.calls().size() - 1));
        settle(200);
    }

    @Test
    public void or4ShowsPartiesCargoFeesAndTruckAndCallsAParty() {
        OrderDetailsActivity details = open(server.orderSn(9));
        assertEquals("货物运输中", text(details, R.id.tv_hint));
        assertEquals("粤A12345", text(details, R.id.tv_license_plate_number));
        assertTrue(text(details, R.id.tv_arrival_information).contains("长沙岳麓网点"));
        assertEquals("长沙市", text(details, R.id.tv_delivery_address).split("-")[1]);
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rv_picture)).getAdapter().getItemCount());
        assertTrue(visible(details, R.id.btn_waybill));

        tap(details, R.id.ll_order_info);
        assertTrue(visible(details, R.id.ev_order_info));
        assertEquals("收起", text(details, R.id.tv_status));
        tap(details, R.id.tv_copy);
        assertEquals(server.orderSn(9), clipboard());
        tap(details, R.id.btn_waybill);
        assertEquals(server.waybillSn(), nextStarted().getStringExtra("waybill_sn"));

        tap(details, R.id.iv_call);
        assertTrue(shows(details, "下单人(尾号5678)"));
        assertTrue(shows(details, "地址：麓山南路932号"));
        tap(details, R.id.tv_call_order_placer);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13312345678", dial.getDataString());
    }

    @Test
    public void or4SignedOrderShowsSignAndReceiptPhotos() {
        OrderDetailsActivity details = open(server.orderSn(15));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_signer)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rv_receipt)).getAdapter().getItemCount());
        assertEquals(View.GONE, details.findViewById(R.id.btn_incremental_expenses).getVisibility());
    }

    @Test
    public void or5ConfirmPickupThenOr6LoadOpensShipments() {
        OrderDetailsActivity details = open(server.orderSn(5));
        tap(details, R.id.btn_confirm_receipt);
        confirm(details, "您确定揽收吗？");
        reloaded("揽收成功");
        assertTrue(visible(details, R.id.btn_confirm_departure));
        assertEquals(View.GONE, details.findViewById(R.id.btn_confirm_receipt).getVisibility());

        tap(details, R.id.btn_confirm_departure);
        Intent ship = nextStarted();
        assertEquals(ShipmentsActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals(server.orderSn(5), ship.getStringExtra("deliver_sn"));
        assertEquals(server.lineId(), ship.getIntExtra("line_id", 0));
    }

    @Test
    public void or9CashCollectedOnMainOrOtherFee() {
        OrderDetailsActivity details = open("SS20240501000015");
        server.failNext("/logistics/order/confirm_pay_main", "网络繁忙，请稍后再试");
        tap(details, R.id.btn_cash_register);
        confirm(details, "确定已经现金收款吗");
        waitFor("the failure's msg", () -> "网络繁忙，请稍后再试".equals(toast()));
        assertTrue(visible(details, R.id.btn_cash_register));
        tap(details, R.id.btn_cash_register);
        confirm(details, "确定已经现金收款吗");
        reloaded("收款成功");
        assertEquals("SS20240501000015", server.lastCall("/logistics/order/confirm_pay_main").p("deliver_sn"));
        assertEquals(View.GONE, details.findViewById(R.id.btn_cash_register).getVisibility());

        OrderDetailsActivity other = open(server.cancelRequestedSn());
        tap(other, R.id.btn_cash_register);
        confirm(other, "确定已经现金收款吗");
        reloaded("收款成功");
        assertTrue(server.lastCall("/logistics/order/confirm_pay_other").p("fee_id").length() > 0);
    }

    @Test
    public void or10AcceptCancellationFromTheMoreBubble() {
        OrderDetailsActivity details = open(server.cancelRequestedSn());
        assertEquals("货主申请取消订单(货物暂不发了)", text(details, R.id.tv_hint));
        assertEquals(View.GONE, details.findViewById(R.id.btn_confirm_cancellation).getVisibility());
        tap(details, R.id.tv_more);
        PopupWindow bubble = shadowOf(app).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        bubble.getContentView().findViewById(R.id.tv_confirm_cancellation).performClick();
        confirm(details, "取消确认");
        reloaded("订单已取消");
        assertEquals(server.cancelRequestedSn(), server.lastCall("/logistics/order/confirm_cancel_apply").p("deliver_sn"));
        assertEquals(View.GONE, details.findViewById(R.id.btn_cash_register).getVisibility());
    }

    @Test
    public void or11TrackListsTheOrderEvents() {
        OrderDetailsActivity details = open(server.orderSn(5));
        tap(details, R.id.ll_Logistics_track);
        Dialog track = ShadowDialog.getLatestDialog();
        RecyclerView list = track.findViewById(R.id.rv_list);
        waitFor("the events", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单号：" + server.orderSn(5), ((TextView) track.findViewById(R.id.tv_waybill_number)).getText().toString());
        assertEquals("货主已下单", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        track.findViewById(R.id.tv_copy2).performClick();
        assertEquals(server.orderSn(5), clipboard());
        assertEquals("复制成功", toast());
    }

    @Test
    public void or12FeeBreakdownSumsUnpaidAndPaid() {
        OrderDetailsActivity details = open(server.cancelRequestedSn());
        tap(details, R.id.tv_cost_breakdown);
        Intent costIntent = nextStarted();
        ObviousCostActivity cost = start(costIntent);
        assertEquals("650.50", ((TextView) cost.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("650.50", ((TextView) cost.findViewById(R.id.tv_unpaid)).getText().toString());
        assertEquals("指派单", ((TextView) cost.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals(View.GONE, cost.findViewById(R.id.ll_have_paid).getVisibility());
        assertEquals("650.50元", ((TextView) row(cost.findViewById(R.id.rv_unpaid), 0).findViewById(R.id.tv_money)).getText().toString());
    }
}
