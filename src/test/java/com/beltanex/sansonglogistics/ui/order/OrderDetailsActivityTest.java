/*
 * Opens order details for orders in different states, using the server's order numbers. It checks
 * parties, photos, fee buttons, the map helper and the status actions. `open` passes deliver_sn
 * with module 1 and waits until the order number is shown, so later assertions read loaded data.
 * Each status action passes a confirmation dialog and then calls `reloaded`. That waits for the
 * success toast and for the detail request to be the newest server call, then settles, so views
 * are checked against the refreshed order.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.SourceGoodsDetailsBean;
import com.beltanex.sansonglogistics.dialog.BottomSelectPhoneDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OR4 order details with DL5 calls, the status actions OR5, OR6 (entry), OR9, OR10, and OR11, OR12. */
public class OrderDetailsActivityTest extends OrderTest {

    private OrderDetailsActivity open(String sn) {
        loggedIn();
        OrderDetailsActivity details = start(new Intent(app, OrderDetailsActivity.class)
                .putExtra("deliver_sn", sn).putExtra("module", 1));
        waitFor("the order", () -> sn.equals(text(details, R.id.tv_order_number)));
        return details;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean visible(OrderDetailsActivity details, int id) {
        return details.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void reloaded(String toast) {
        waitFor(toast, () -> toast.equals(toast()));
        // Comparing by identity with the newest recorded call proves the detail was fetched again
        // after the action, not only when the page opened. settle(200) then gives that response
        // time to reach the views.
        waitFor("reload", () -> server.lastCall("/logistics/order/get_order_detail") == server.calls().get(server.calls().size() - 1));
        settle(200);
    }

    @Test
    public void or4ShowsPartiesCargoFeesAndTruckAndCallsAParty() {
        OrderDetailsActivity details = open(server.orderSn(9));
        assertEquals("货物运输中", text(details, R.id.tv_hint));
        assertEquals("粤A12345", text(details, R.id.tv_license_plate_number));
        assertTrue(text(details, R.id.tv_arrival_information).contains("长沙岳麓网点"));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rv_picture)).getAdapter().getItemCount());
        assertTrue(visible(details, R.id.btn_waybill));

        tap(details, R.id.ll_order_info);
        assertTrue(visible(details, R.id.ev_order_info));
        assertEquals("收起", text(details, R.id.tv_status));
        tap(details, R.id.tv_copy);
        assertEquals(server.orderSn(9), clipboard());
        tap(details, R.id.btn_waybill);
        assertEquals(server.waybillSn(), nextStarted().getStringExtra("waybill_sn"));

        // The phone sheet labels each party with the tail of its number, such as "5678" for the
        // order placer, and tapping a party dials its full number.
        tap(details, R.id.iv_call);
        assertTrue(shows(details, "下单人(尾号5678)"));
        assertTrue(shows(details, "地址：麓山南路932号"));
        tap(details, R.id.tv_call_order_placer);
        assertEquals("tel:13312345678", nextStarted().getDataString());

        // a party with a short number or none still gets its row
        OrderGoodsBean partial = new OrderGoodsBean();
        partial.setCargo_mobile("110");
        new XPopup.Builder(details).asCustom(new BottomSelectPhoneDialog(details, partial)).show();
        assertTrue(shows(details, "下单人(尾号110)"));
        assertTrue(shows(details, "收货人(尾号)"));
    }

    @Test
    public void or4SignedOrderShowsSignAndReceiptPhotos() {
        OrderDetailsActivity details = open(server.orderSn(15));
        // Order 15 is signed: two signer photos, one receipt photo, and the extra-fee button is
        // hidden.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_signer)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rv_receipt)).getAdapter().getItemCount());
        assertEquals(View.GONE, details.findViewById(R.id.btn_incremental_expenses).getVisibility());
    }

    @Test
    public void or4SignerPhotosShowOnReturnFromSigning() throws Exception {
        loggedIn();
        // Built with ActivityController instead of start so the same activity can be paused and
        // resumed, as when coming back from signing.
        ActivityController<OrderDetailsActivity> screen = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(app, OrderDetailsActivity.class).putExtra("deliver_sn", server.orderSn(11)).putExtra("module", 1)).setup();
        waitFor("the order", () -> server.orderSn(11).equals(text(screen.get(), R.id.tv_order_number)));
        assertFalse(visible(screen.get(), R.id.ll_signer));
        // Signing goes through the activity's own netApi and execute, so it is stored before the
        // pause.
        screen.get().netApi.confirmSing(server.orderSn(11), server.httpUrl() + "/static/sign_2.png",
                server.httpUrl() + "/static/signature_2.png").execute();
        screen.pause().resume();
        waitFor("the signer photos", () -> visible(screen.get(), R.id.ll_signer));
    }

    @Test
    public void or4MapOfAStoredOrderHasNoStartMarkerAndAFailedRouteDrawsNothing() {
        MapView map = new MapView(app);
        MapNavigation navigation = new MapNavigation(app);
        navigation.initView(map);
        // The company coordinates are set just for setToLocation and reset to 0 right after, so no
        // other test sees them.
        Location.companyLat = 23.1291;
        Location.companyLon = 113.2644;
        // Only the order status 7 is given. Every marker then placed must have a position, so no
        // start marker is built from missing data.
        navigation.setToLocation(new Gson().fromJson("{\"order_info\":{\"status\":7}}", SourceGoodsDetailsBean.DataDTO.class));
        Location.companyLat = Location.companyLon = 0;
        assertTrue(map.getMap().getMapScreenMarkers().stream().allMatch(m -> m.getPosition() != null));
        // A null result with a network error code must simply return; the test fails only if this
        // throws.
        navigation.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
    }

    @Test
    public void or5ConfirmPickupThenOr6LoadOpensShipments() {
        OrderDetailsActivity details = open(server.orderSn(5));
        tap(details, R.id.btn_confirm_receipt);
        // After confirming pickup, the reloaded order must offer the departure button. That button
        // opens shipments with the order number and the int line_id, whose 0 default makes a
        // missing extra fail.
        confirm(details, "您确定揽收吗？");
        reloaded("揽收成功");
        waitFor("the reloaded order's action", () -> visible(details, R.id.btn_confirm_departure));

        tap(details, R.id.btn_confirm_departure);
        Intent ship = nextStarted();
        assertEquals(ShipmentsActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals(server.orderSn(5), ship.getStringExtra("deliver_sn"));
        assertEquals(server.lineId(), ship.getIntExtra("line_id", 0));
    }

    @Test
    public void or9CashCollectedOnMainOrOtherFee() {
        OrderDetailsActivity details = open("SS20240501000015");
        // The first attempt fails on confirm_pay_main, so the cash button must stay visible for a
        // retry. The second attempt succeeds, and the reload hides the button.
        server.failNext("/logistics/order/confirm_pay_main", "网络繁忙，请稍后再试");
        tap(details, R.id.btn_cash_register);
        confirm(details, "确定已经现金收款吗");
        waitFor("the failure's msg", () -> "网络繁忙，请稍后再试".equals(toast()));
        assertTrue(visible(details, R.id.btn_cash_register));
        tap(details, R.id.btn_cash_register);
        confirm(details, "确定已经现金收款吗");
        reloaded("收款成功");
        assertEquals(View.GONE, details.findViewById(R.id.btn_cash_register).getVisibility());

        // For the cancellation-requested order the same button posts confirm_pay_other instead.
        OrderDetailsActivity other = open(server.cancelRequestedSn());
        tap(other, R.id.btn_cash_register);
        confirm(other, "确定已经现金收款吗");
        reloaded("收款成功");
        assertEquals(server.cancelRequestedSn(), server.lastCall("/logistics/order/confirm_pay_other").p("deliver_sn"));
    }

    @Test
    public void or10AcceptCancellationFromTheMoreBubble() {
        OrderDetailsActivity details = open(server.cancelRequestedSn());
        assertEquals("货主申请取消订单(货物暂不发了)", text(details, R.id.tv_hint));
        // The accept-cancellation button stays hidden on the page. The action is reached through
        // the popup window shown by tv_more, found with shadowOf(app).getLatestPopupWindow.
        assertEquals(View.GONE, details.findViewById(R.id.btn_confirm_cancellation).getVisibility());
        tap(details, R.id.tv_more);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm_cancellation).performClick();
        confirm(details, "取消确认");
        reloaded("订单已取消");
        assertEquals(View.GONE, details.findViewById(R.id.btn_cash_register).getVisibility());
    }

    @Test
    public void or11TrackListsTheOrderEvents() {
        OrderDetailsActivity details = open(server.orderSn(5));
        tap(details, R.id.ll_Logistics_track);
        Dialog track = ShadowDialog.getLatestDialog();
        RecyclerView list = track.findViewById(R.id.rv_list);
        // The track dialog lists one event for order 5 and titles itself with the order number.
        // Its copy control puts that number on the clipboard.
        waitFor("the events", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("订单号：" + server.orderSn(5), text(track, R.id.tv_waybill_number));
        assertEquals("货主已下单", text(row(list, 0), R.id.tv_content));
        track.findViewById(R.id.tv_copy2).performClick();
        assertEquals(server.orderSn(5), clipboard());
    }

    @Test
    public void or12FeeBreakdownSumsTheFees() {
        OrderDetailsActivity details = open(server.cancelRequestedSn());
        tap(details, R.id.tv_cost_breakdown2);
        ObviousCostActivity cost = start(nextStarted());
        // Nothing has been paid, so the total and unpaid amount are both 650.50 and the paid
        // section is hidden. The single unpaid row adds the "元" suffix.
        assertEquals("650.50", text(cost, R.id.tv_money));
        assertEquals("650.50", text(cost, R.id.tv_unpaid));
        assertEquals("指派单", text(cost, R.id.tv_order_type));
        assertEquals(View.GONE, cost.findViewById(R.id.ll_have_paid).getVisibility());
        assertEquals("650.50元", text(row(cost.findViewById(R.id.rv_unpaid), 0), R.id.tv_money));
    }
}
