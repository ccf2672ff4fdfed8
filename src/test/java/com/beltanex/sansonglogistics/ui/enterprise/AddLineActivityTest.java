package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EN9 adding or editing a dedicated line in two steps (AddLineActivity, AddLine2Activity). */
public class AddLineActivityTest extends EnterpriseTest {

    private void set(Activity screen, int id, String value) {
        ((TextView) view(screen, id)).setText(value);
    }

    private void setInRow(RecyclerView rows, int id, String value) {
        ((EditText) row(rows, 0).findViewById(id)).setText(value);
    }

    /** Step 2 as step 1 opens it. */
    private AddLine2Activity stepTwo() {
        Intent[] next = new Intent[1];
        waitFor("step two", () -> (next[0] = nextStarted()) != null);
        assertEquals(AddLine2Activity.class.getName(), next[0].getComponent().getClassName());
        return start(next[0]);
    }

    /** The destination picker (multiple counties): the city found by a search, then its first county. */
    private void destination(AddLineActivity screen, String search) {
        tap(screen, R.id.et_destination);
        Dialog cities = ShadowDialog.getLatestDialog();
        RecyclerView counties = cities.findViewById(R.id.rv_county);
        waitFor("cities", () -> counties.getAdapter().getItemCount() > 0);
        ((EditText) cities.findViewById(R.id.et_search)).setText(search);
        cities.findViewById(R.id.tv_confirm).performClick();
        settle(50);
    }

    @Test
    public void en9AddsALineWithANewBranch() {
        session();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SharedPreferencesUtils.saveString(app, "addressDispose", "广东省,广州市,白云区");
        AddLineActivity one = start(AddLineActivity.class);
        assertEquals("广州市", text(one, R.id.et_point_departure));
        destination(one, "长沙");
        assertEquals("长沙市", text(one, R.id.et_destination));
        set(one, R.id.et_manager, "王经理");
        set(one, R.id.et_phone, "13711112222");
        RecyclerView branches = (RecyclerView) view(one, R.id.rv_list);
        setInRow(branches, R.id.et_company, "长沙天心网点");
        setInRow(branches, R.id.et_manager, "刘站长");
        setInRow(branches, R.id.et_phone, "13722223333");
        assertFalse(view(one, R.id.btn_submit).isEnabled());
        tapInRow(branches, 0, R.id.iv_location);
        Intent picker = nextStarted();
        assertEquals("长沙市", picker.getStringExtra("city"));
        shadowOf(one).receiveResult(picker, 3, new Intent().putExtra("address", "天心区书院路9号")
                .putExtra("county", "天心区").putExtra("latitude", 28.19).putExtra("longitude", 112.97));
        assertTrue(view(one, R.id.btn_submit).isEnabled());
        tap(one, R.id.btn_submit);

        AddLine2Activity two = stepTwo();
        StandInServer.Call outlet = server.lastCall("/logistics/specialline/add_outlets");
        assertEquals("长沙市", outlet.p("outlets_city"));
        assertEquals("天心区", outlet.p("outlets_county"));
        int[] days = {R.id.et_general_slow_day, R.id.et_general_quick_day, R.id.et_express_slow_day, R.id.et_express_quick_day};
        for (int i = 0; i < days.length; i++) {
            set(two, days[i], String.valueOf(i + 1));
        }
        set(two, R.id.et_general_1to1, "12.345");
        assertEquals("money takes two decimals at most", "", text(two, R.id.et_general_1to1));
        int[] prices = {R.id.et_general_1to1, R.id.et_general_1to3, R.id.et_general_1to6, R.id.et_general_1to10,
                R.id.et_express_1to1, R.id.et_express_1to3, R.id.et_express_1to6, R.id.et_express_1to10};
        for (int id : prices) {
            set(two, id, "1.25");
        }
        ((CheckBox) view(two, R.id.cb_pick_goods)).setChecked(true);
        assertFalse("a ticked fee needs its price", view(two, R.id.btn_submit).isEnabled());
        set(two, R.id.et_pick_goods_money, "30");
        assertTrue(view(two, R.id.btn_submit).isEnabled());

        server.failNext("/logistics/specialline/add_special_line", "请填写出发地");
        tap(two, R.id.btn_submit);
        waitFor("refusal", () -> "请填写出发地".equals(toast()));
        assertFalse(two.isFinishing());
        tap(two, R.id.btn_submit);
        waitFor("saved", two::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(DedicatedLineManagementActivity.class.getName(), nextStarted().getComponent().getClassName());
        StandInServer.Call line = server.lastCall("/logistics/specialline/add_special_line");
        assertFalse(line.p("outlets_ids").isEmpty());
        assertEquals("岳麓区", line.p("end_county"));
        assertEquals("白云区", line.p("start_county"));
        assertEquals("1", line.p("dispatch_status"));
        assertTrue(line.p("general_price_json").contains("\"P10\":\"1.25\""));
    }

    @Test
    public void en9EditsALineKeepingItsBranch() {
        session();
        AddLineActivity one = start(new Intent(app, AddLineActivity.class).putExtra("line_id", server.lineId()));
        waitFor("line", () -> text(one, R.id.et_manager).equals("张经理"));
        assertEquals("长沙市", text(one, R.id.et_destination));
        set(one, R.id.et_phone, "13800000009");
        tap(one, R.id.btn_submit);
        AddLine2Activity two = stepTwo();
        assertNull("an unchanged branch is not uploaded again", server.lastCall("/logistics/specialline/add_outlets"));
        waitFor("prices", () -> text(two, R.id.et_general_1to1).equals("1.20"));
        set(two, R.id.et_general_1to1, "1.10");
        tap(two, R.id.btn_submit);
        waitFor("saved", two::isFinishing);
        assertEquals("修改成功", toast());
        StandInServer.Call line = server.lastCall("/logistics/specialline/edit_special_line");
        assertEquals("11", line.p("line_id"));
        assertEquals("21", line.p("outlets_ids"));
        assertEquals("13800000009", line.p("line_mobile"));
        assertTrue(line.p("general_price_json").contains("\"P1\":\"1.10\""));
    }

    @Test
    public void en9StepOneChecks() {
        session();
        AddLineActivity one = start(AddLineActivity.class);
        RecyclerView branches = (RecyclerView) view(one, R.id.rv_list);
        tap(one, R.id.tv_add_arrival_information);
        assertEquals("请输入正确的经理手机号", toast());
        set(one, R.id.et_phone, "13711112222");
        tap(one, R.id.tv_add_arrival_information);
        assertEquals("请填写目的地", toast());
        destination(one, "南宁");
        tap(one, R.id.tv_add_arrival_information);
        assertEquals("请填写到站公司", toast());
        setInRow(branches, R.id.et_company, "南宁网点");
        tap(one, R.id.tv_add_arrival_information);
        assertEquals("请填写专线经理", toast());
        setInRow(branches, R.id.et_manager, "黄站长");
        tap(one, R.id.tv_add_arrival_information);
        assertEquals("请填到站电话", toast());
        setInRow(branches, R.id.et_phone, "13422223333");
        tap(one, R.id.tv_add_arrival_information);
        assertEquals("请选择到站地址", toast());
        assertEquals(1, branches.getAdapter().getItemCount());
    }
}
