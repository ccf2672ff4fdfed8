/*
 * Tests the truck dispatch screen in two entry modes. Type 2 is the desk, where the line, orders,
 * branch, driver, plate and photo are all chosen by hand. Type 1 arrives from an order, and the
 * line id and order number come in the intent. The tests follow the order the screen needs: a line
 * before orders, then the branch sheet, driver fields and photos, and finally the departure call.
 * The departure's parameters are read back from the server's call log. The last test checks that
 * choosing another line clears what the first one set.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OR6 load orders on a truck and dispatch it (ShipmentsActivity, SelectOrderActivity, the line and branch sheets, photos). */
public class ShipmentsActivityTest extends OrderTest {

    /**
     * The path of the departure call. It is used both to read the call's parameters and to make
     * the server refuse it once.
     */
    private static final String DEPART = "/logistics/order/confirm_departure";

    /**
     * Sets the text directly, with no key events, so the screen sees only the final value.
     */
    private void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    private ShipmentsActivity open(Intent intent) {
        loggedIn();
        SharedPreferencesUtils.saveString(app, "company_name", "广州顺达物流有限公司");
        return start(intent);
    }

    /**
     * Picks the branch from its sheet by its shown text and asserts the label, so a failure here
     * points at the branch step.
     */
    private void branch(ShipmentsActivity ship) {
        tap(ship, R.id.tv_branch);
        tapText(ship.getWindow().getDecorView(), "长沙岳麓网点");
        assertEquals("长沙岳麓网点", text(ship, R.id.tv_branch));
    }

    @Test
    public void or6DeskChoosesLineOrdersBranchAndPhotoThenDeparts() throws Exception {
        ShipmentsActivity ship = open(new Intent(app, ShipmentsActivity.class).putExtra("type", 2));
        tap(ship, R.id.tv_order);
        // Orders cannot be picked before a line is chosen.
        assertEquals("请先选择专线", toast());

        tap(ship, R.id.tv_specially_line);
        Dialog lines = ShadowDialog.getLatestDialog();
        RecyclerView lineList = lines.findViewById(R.id.rv_list);
        // The line sheet fills from the server. The test waits for both lines before tapping one
        // by its text.
        waitFor("the lines", () -> lineList.getAdapter().getItemCount() == 2);
        tapText(lines.getWindow().getDecorView(), "广州市-长沙市(共2单)");
        // Tapping a line loads its manager and its label from the server, so both are awaited.
        waitFor("line info", () -> text(ship, R.id.tv_line_manager).equals("专线经理：张经理"));
        waitFor("line label", () -> text(ship, R.id.tv_specially_line).equals("广州—长沙(共2单)"));

        tap(ship, R.id.tv_order);
        Intent pick = nextStarted();
        // Robolectric only records the started intent. The test launches SelectOrderActivity
        // itself from that intent.
        SelectOrderActivity select = start(pick);
        RecyclerView orders = select.findViewById(R.id.rv_list);
        waitFor("the line's stored orders", () -> orders.getAdapter().getItemCount() == 2);
        select.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing ticked is refused and the screen stays open.
        assertEquals("请选择一个订单", toast());
        row(orders, 0).findViewById(R.id.cb_select).performClick();
        assertEquals("已选1单", text(select, R.id.tv_selected));
        select.findViewById(R.id.btn_submit).performClick();
        assertTrue(select.isFinishing());
        // The select screen's own result intent is fed back to the dispatch screen with result
        // code 3.
        shadowOf(ship).receiveResult(pick, 3, shadowOf(select).getResultIntent());
        assertEquals("已选1单", text(ship, R.id.tv_order));

        branch(ship);
        type(ship, R.id.et_driver, "李师傅");
        type(ship, R.id.et_driver_phone_number, "1390000");
        type(ship, R.id.et_license_plate_number, "粤A8888");
        // The button is enabled once the fields are filled, but the values are only checked on
        // tap.
        assertTrue(ship.findViewById(R.id.btn_submit).isEnabled());
        tap(ship, R.id.btn_submit);
        // The plate is checked before the phone: "粤A8888" has 7 characters and is refused, while
        // "粤A88888" with 8 passes. Only then is the 7-digit phone refused.
        assertEquals("请输入正确的车牌号", toast());
        type(ship, R.id.et_license_plate_number, "粤A88888");
        tap(ship, R.id.btn_submit);
        assertEquals("请输入正确的手机号", toast());
        // An 11-digit phone passes.
        type(ship, R.id.et_driver_phone_number, "13900001111");
        // The photo goes through the picker callback and is uploaded at once. The test waits for
        // that one upload before submitting.
        pick(ship.findViewById(R.id.rv_picture), picture("truck"));
        uploaded(1);
        tap(ship, R.id.btn_submit);
        waitFor("dispatched", ship::isFinishing);

        assertEquals("发车成功", toast());
        StandInServer.Call depart = server.lastCall(DEPART);
        // The departure carries the order chosen in SelectOrderActivity, the id of the tapped
        // branch (21) and the uploaded image URL.
        assertEquals("SS20240501000006", depart.p("deliver_sn"));
        assertEquals("21", depart.p("outlets_id"));
        assertTrue(depart.p("images").startsWith(server.httpUrl() + "/upload/"));
    }

    @Test
    public void or6FromAnOrderKeepsItsLineAndShowsServerRefusal() {
        // Type 1 takes the line id and order number from the extras, so one order is already
        // selected and the line label loads by itself.
        ShipmentsActivity ship = open(new Intent(app, ShipmentsActivity.class).putExtra("type", 1)
                .putExtra("line_id", server.lineId()).putExtra("deliver_sn", "SS20240501000014"));
        assertEquals("已选1单", text(ship, R.id.tv_order));
        waitFor("line label", () -> text(ship, R.id.tv_specially_line).equals("广州—长沙(共2单)"));
        // Submit stays disabled until the branch and driver fields are filled.
        assertFalse(ship.findViewById(R.id.btn_submit).isEnabled());
        branch(ship);
        type(ship, R.id.et_driver, "李师傅");
        type(ship, R.id.et_driver_phone_number, "13900001111");
        type(ship, R.id.et_license_plate_number, "粤A88888");
        // failNext makes only the next departure call fail with this message. The screen must stay
        // open so the user can retry, and the second tap then succeeds.
        server.failNext(DEPART, "订单状态已变更，请刷新");
        tap(ship, R.id.btn_submit);
        waitFor("refusal", () -> "订单状态已变更，请刷新".equals(toast()));
        assertFalse(ship.isFinishing());
        tap(ship, R.id.btn_submit);
        waitFor("dispatched", ship::isFinishing);
        assertEquals("SS20240501000014", server.lastCall(DEPART).p("deliver_sn"));
    }

    @Test
    public void or6AnotherLineDropsTheBranchAndOrdersOfTheFirst() {
        ShipmentsActivity ship = open(new Intent(app, ShipmentsActivity.class).putExtra("type", 2));
        tap(ship, R.id.tv_specially_line);
        Dialog lines = ShadowDialog.getLatestDialog();
        waitFor("the lines", () -> ((RecyclerView) lines.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);
        tapText(lines.getWindow().getDecorView(), "广州市-长沙市(共2单)");
        waitFor("line info", () -> text(ship, R.id.tv_line_manager).equals("专线经理：张经理"));
        branch(ship);
        tap(ship, R.id.tv_order);
        // The select screen is skipped: the result intent is built with the orders extra directly.
        shadowOf(ship).receiveResult(nextStarted(), 3, new Intent().putExtra("orders", server.orderSn(7)));
        assertEquals("已选1单", text(ship, R.id.tv_order));

        tap(ship, R.id.tv_specially_line);
        // The earlier dialog reference still works after the sheet is reopened, so the screen
        // shows the same dialog again.
        tapText(lines.getWindow().getDecorView(), "广州市-南宁市(共1单)");
        // Changing the line empties the branch and the order count, which disables submit again.
        assertEquals("", text(ship, R.id.tv_branch));
        assertEquals("", text(ship, R.id.tv_order));
        assertFalse(ship.findViewById(R.id.btn_submit).isEnabled());
    }
}
