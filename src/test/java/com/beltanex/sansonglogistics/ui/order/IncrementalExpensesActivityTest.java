/*
 * Adds an extra charge to order 5 through the fee form and checks its validation in order: the fee
 * type first, then the text the last type needs, then the amount. The fee type dialog is found
 * through ShadowDialog, and its rows are tapped before confirming. Once an amount is typed and a
 * photo is picked and uploaded, the submit must post the order number, type label, amount and the
 * uploaded picture's URL.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** OR13 add an extra charge with a proof photo. */
public class IncrementalExpensesActivityTest extends OrderTest {

    @Test
    public void or13AddExtraChargeWithTypeAmountAndProof() throws Exception {
        loggedIn();
        OrderDetailsActivity details = start(new Intent(app, OrderDetailsActivity.class).putExtra("deliver_sn", server.orderSn(5)));
        waitFor("the order", () -> server.orderSn(5).equals(text(details, R.id.tv_order_number)));
        tap(details, R.id.btn_incremental_expenses);
        IncrementalExpensesActivity fee = start(nextStarted());

        tap(fee, R.id.btn_submit);
        assertEquals("请选择费用类型", toast());
        tap(fee, R.id.tv_fee_type);
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView list = types.findViewById(R.id.rv_list);
        // Confirming row 5 with nothing typed gives a toast asking for the other fee, so that row
        // needs extra input. Row 0 needs none and sets the "搬运费" label.
        row(list, 5).performClick();
        types.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入其他费用", toast());
        tap(fee, R.id.tv_fee_type);
        row(list, 0).performClick();
        types.findViewById(R.id.btn_confirm).performClick();
        assertEquals("搬运费", text(fee, R.id.tv_fee_type));
        tap(fee, R.id.btn_submit);
        assertEquals("请输入费用金额", toast());

        ((TextView) fee.findViewById(R.id.et_cost)).setText("50");
        // The picture is picked into the form's photo grid. uploaded(1) runs before submit, so
        // fee_pic holds an address under the server's /upload/ path.
        pick(fee.findViewById(R.id.rv_list), picture("fee"));
        uploaded(1);
        tap(fee, R.id.btn_submit);
        waitFor("added", fee::isFinishing);
        assertEquals("添加成功", toast());
        StandInServer.Call call = server.lastCall("/logistics/order/add_order_fee");
        assertEquals(server.orderSn(5), call.p("deliver_sn"));
        assertEquals("搬运费", call.p("fee_notice"));
        // The amount is sent as typed, "50", not reformatted to two decimals.
        assertEquals("50", call.p("money"));
        assertTrue(call.p("fee_pic").startsWith(server.httpUrl() + "/upload/"));
    }
}
