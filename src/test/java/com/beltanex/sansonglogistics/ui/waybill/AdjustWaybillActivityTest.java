/*
 * Robolectric tests for adjusting a dispatched waybill. Once the screen is filled in from the
 * server, the first test changes the plate, adds an order through the order picker, removes the
 * existing one, chooses the arrival branch and checks the recorded adjust request. The second test
 * drives the checks on plate, phone and at least one order, and a server refusal. Helpers open the
 * screen only after the plate is filled in, and cast the fields and the order list.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.dialog.BottomSelectArriveAddressDialog;
import com.beltanex.sansonglogistics.ui.order.SelectOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WB5 adjusting a dispatched waybill: truck, orders, arrival branch. */
public class AdjustWaybillActivityTest extends WaybillScreenTest {

    private AdjustWaybillActivity open() {
        loggedIn();
        AdjustWaybillActivity screen = start(new Intent(app, AdjustWaybillActivity.class).putExtra("waybill_sn", server.waybillSn()));
        // The plate is filled in from the waybill's details, so waiting on it keeps later reads of
        // the other fields from seeing empty text.
        waitFor("prefill", () -> "粤A12345".equals(field(screen, R.id.et_license_plate_number).getText().toString()));
        return screen;
    }

    private EditText field(AdjustWaybillActivity screen, int id) {
        return (EditText) view(screen, id);
    }

    private RecyclerView orders(AdjustWaybillActivity screen) {
        return (RecyclerView) view(screen, R.id.rv_list);
    }

    @Test
    public void wb5ChangesTruckOrdersAndBranch() {
        AdjustWaybillActivity screen = open();
        assertEquals("王师傅", field(screen, R.id.et_driver).getText().toString());
        field(screen, R.id.et_license_plate_number).setText("粤A88888");

        tap(screen, R.id.btn_add_order);
        // The picker is started for a result with the waybill's line id; the test starts it,
        // confirms one order and passes its result code and intent back to the adjust screen.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(server.lineId(), picker.intent.getIntExtra("line_id", 0));
        SelectOrderActivity select = start(picker.intent);
        RecyclerView pick = (RecyclerView) view(select, R.id.rv_list);
        waitFor("orders to add", () -> pick.getAdapter().getItemCount() == 2);
        row(pick, 0).findViewById(R.id.cb_select).performClick();
        tap(select, R.id.btn_submit);
        shadowOf(screen).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle(50);
        assertEquals(2, orders(screen).getAdapter().getItemCount());
        // The added order's number is taken from the row text with a regex for SS followed by
        // digits.
        String added = text(row(orders(screen), 1), R.id.tv_content).replaceAll(".*(SS\\d+).*", "$1");

        // Removing row 0, the order that was already there, leaves only the added one.
        row(orders(screen), 0).findViewById(R.id.iv_delete).performClick();
        settle(50);
        assertEquals(1, orders(screen).getAdapter().getItemCount());

        tap(screen, R.id.tv_branch);
        BottomSelectArriveAddressDialog branches = popup(screen, BottomSelectArriveAddressDialog.class);
        row(branches.findViewById(R.id.rv_list), 0).performClick();
        settle(50);
        assertEquals("长沙岳麓网点", ((TextView) view(screen, R.id.tv_branch)).getText().toString());

        tap(screen, R.id.btn_submit);
        waitFor("adjusted", () -> "调整成功".equals(toast()));
        StandInServer.Call call = server.lastCall("/logistics/waybill/adjust_waybill");
        // With one order added and the original removed, deliver_sn and add_deliver_sn both carry
        // the added number and del_deliver_sn the removed one.
        assertEquals(added, call.p("deliver_sn"));
        assertEquals(added, call.p("add_deliver_sn"));
        assertEquals(server.orderSn(9), call.p("del_deliver_sn"));
        assertEquals("粤A88888", call.p("license_plate"));
        // The branch chosen in the popup is sent as its outlet id in decimal.
        assertEquals(String.valueOf(server.outletId()), call.p("outlets_id"));
        // No image is picked in this test, yet images must not be empty.
        assertFalse(call.p("images").isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wb5ChecksPlatePhoneOrdersAndShowsServerRefusal() {
        AdjustWaybillActivity screen = open();
        // The plate and phone checks show their toasts at once without a request, so they are
        // asserted with no wait.
        field(screen, R.id.et_license_plate_number).setText("12345");
        tap(screen, R.id.btn_submit);
        assertEquals("请输入正确的车牌号", toast());
        field(screen, R.id.et_license_plate_number).setText("粤A12345");
        field(screen, R.id.et_driver_phone).setText("123");
        tap(screen, R.id.btn_submit);
        assertEquals("请输入正确的手机号", toast());
        field(screen, R.id.et_driver_phone).setText("13987654321");

        server.failNext("/logistics/waybill/adjust_waybill", "运单已到达，不能调整");
        tap(screen, R.id.btn_submit);
        waitFor("refused", () -> "运单已到达，不能调整".equals(toast()));
        // A refused adjustment keeps the screen open.
        assertFalse(screen.isFinishing());

        // Deleting the only order makes submit refuse with a prompt instead of sending a request.
        row(orders(screen), 0).findViewById(R.id.iv_delete).performClick();
        tap(screen, R.id.btn_submit);
        assertEquals("必须有一个订单", toast());
    }
}
