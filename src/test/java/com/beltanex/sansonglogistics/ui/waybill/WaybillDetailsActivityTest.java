/*
 * Opens WaybillDetailsActivity with waybill_sn and type extras and checks the header fields, the
 * order list and the operation log. It also checks copying the number, opening an order, and
 * opening AdjustWaybillActivity. It checks which action buttons show for upstream (type 2) and
 * arrived waybills, and arrival confirmation on both its success and its refused paths.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WB3 waybill details and WB4 confirming its arrival. */
public class WaybillDetailsActivityTest extends WaybillScreenTest {

    /**
     * Logs in on every call, so a test may open several screens. It waits until the header shows
     * this number, which proves the details response has been bound before anything is asserted.
     */
    private WaybillDetailsActivity open(String waybillSn, int type) {
        loggedIn();
        WaybillDetailsActivity screen = start(new Intent(app, WaybillDetailsActivity.class)
                .putExtra("waybill_sn", waybillSn).putExtra("type", type));
        waitFor("details", () -> text(screen.getWindow().getDecorView(), R.id.tv_waybill_number).equals("运单号：" + waybillSn));
        return screen;
    }

    @Test
    public void wb3ShowsTheWaybillItsOrdersAndLog() {
        WaybillDetailsActivity screen = open(server.waybillSn(), 0);
        View all = screen.getWindow().getDecorView();
        assertEquals("运输中", text(all, R.id.tv_status));
        assertEquals("专线经理：张经理", text(all, R.id.tv_line_manager));
        assertEquals("车牌号：粤A12345", text(all, R.id.tv_license_plate_number));
        assertEquals("到站公司：长沙岳麓网点", text(all, R.id.tv_arrive_company));
        assertEquals("订单：1单", text(all, R.id.tv_order_number));
        assertTrue(((RecyclerView) view(screen, R.id.rv_operating_record)).getAdapter().getItemCount() > 0);
        // The in-transit waybill carries one order, the server's order number 9, and its row hides
        // the delete icon.
        View order = row((RecyclerView) view(screen, R.id.rv_list), 0);
        assertTrue(text(order, R.id.tv_content).contains(server.orderSn(9)));
        assertEquals(View.GONE, order.findViewById(R.id.iv_delete).getVisibility());

        tap(screen, R.id.tv_waybill_number);
        assertEquals("复制成功", toast());
        order.performClick();
        // An order row passes its number as deliver_sn to the screen it starts.
        assertEquals(server.orderSn(9), nextStarted().getStringExtra("deliver_sn"));
        tap(screen, R.id.btn_btn_adjust_waybills);
        Intent adjust = nextStarted();
        assertEquals(AdjustWaybillActivity.class.getName(), adjust.getComponent().getClassName());
        assertEquals(server.waybillSn(), adjust.getStringExtra("waybill_sn"));
    }

    @Test
    public void wb3HidesActionsForUpstreamAndArrivedWaybillsAndShowsFailures() {
        // An upstream waybill hides the adjust button but can still be confirmed as arrived.
        WaybillDetailsActivity upstream = open(server.upstreamWaybillSn(), 2);
        assertEquals(View.GONE, view(upstream, R.id.btn_btn_adjust_waybills).getVisibility());
        assertEquals(View.VISIBLE, view(upstream, R.id.btn_confirm_arrival).getVisibility());

        // An arrived waybill hides both the adjust and the confirm button.
        WaybillDetailsActivity arrived = open(server.arrivedWaybillSn(), 0);
        assertEquals("已到达", ((TextView) view(arrived, R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, view(arrived, R.id.btn_btn_adjust_waybills).getVisibility());
        assertEquals(View.GONE, view(arrived, R.id.btn_confirm_arrival).getVisibility());

        server.failNext("/logistics/waybill/get_waybill_detail", "运单不存在");
        // This is started directly rather than through open(), because the details never load here
        // and open() would wait for a header that never appears.
        start(new Intent(app, WaybillDetailsActivity.class).putExtra("waybill_sn", "YD0"));
        waitFor("failure", () -> "运单不存在".equals(toast()));
    }

    @Test
    public void wb4ConfirmsArrival() {
        WaybillDetailsActivity screen = open(server.waybillSn(), 0);
        tap(screen, R.id.btn_confirm_arrival);
        assertTrue(shows(screen, "确认到达吗？"));
        tapText(screen, "确定");
        waitFor("arrival", () -> "确认到达成功".equals(toast()));
        assertEquals(server.waybillSn(), server.lastCall("/logistics/upwaybill/waybil_confirm_arrival").p("waybill_sn"));
        // After a successful confirmation both the confirm and the adjust button are hidden.
        assertEquals(View.GONE, view(screen, R.id.btn_confirm_arrival).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.btn_btn_adjust_waybills).getVisibility());

        // failNext makes only the next confirm request fail; open() does not send one, so the
        // refusal reaches the later tap, and the button stays visible.
        server.failNext("/logistics/upwaybill/waybil_confirm_arrival", "运单已到达");
        WaybillDetailsActivity again = open(server.upstreamWaybillSn(), 2);
        tap(again, R.id.btn_confirm_arrival);
        tapText(again, "确定");
        waitFor("refused", () -> "运单已到达".equals(toast()));
        assertEquals(View.VISIBLE, view(again, R.id.btn_confirm_arrival).getVisibility());
    }
}
