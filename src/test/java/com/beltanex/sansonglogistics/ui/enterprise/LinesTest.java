/*
 * Tests the dedicated-line screens: the paged list with unlist, delete, edit and range actions;
 * the two-step add or edit flow; and the range screen listing a destination's counties. Step one
 * gathers the destination, manager and branch rows and may post new branches; step two takes
 * times, prices and fees. The helpers add lines through the server, fill the first branch row,
 * pick a destination by search and start step two from the intent step one sent. Tests check
 * toasts, enabled states and the parameters of the last request to a path.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** EN8 the dedicated lines, EN9 adding or editing one in two steps, EN10 a line's transport range. */
public class LinesTest extends EnterpriseTest {

    /** More lines of the seeded company (to 佛山, outlet 21), saved as step 2 saves them. */
    private void addLines(int n) throws Exception {
        // The end city is URL-encoded because it is placed raw in the query string, and each added
        // line uses outlet 21.
        String query = "line_contact=Z&line_mobile=13800000000&start_city=G&end_city=" + URLEncoder.encode("佛山市", "UTF-8")
                + "&outlets_ids=21";
        for (int i = 0; i < n; i++) {
            post("/logistics/specialline/add_special_line?" + query);
        }
    }

    @Test
    public void en8PagesOnUnlistsDeletesAndOpensEditAndRange() throws Exception {
        session();
        // Ten added lines plus two seeded ones make twelve, so the list spans two pages of ten.
        addLines(10);
        DedicatedLineManagementActivity s = start(DedicatedLineManagementActivity.class);
        RecyclerView list = (RecyclerView) view(s, R.id.rv_list);
        waitFor("first page", () -> count(list) == 10);
        // The next list request is cut. Binding row 9, the last of page one, then asking again
        // after a refresh, checks that page two is requested once more.
        server.cutNext("/logistics/specialline/get_special_line_list");
        row(list, 9);
        settle(300);
        list.getAdapter().notifyDataSetChanged();
        row(list, 9);
        waitFor("second page, asked again after a failed load", () -> count(list) == 12);

        assertEquals("广州市—长沙市", text(row(list, 0), R.id.tv_line_name));
        tapInRow(list, 0, R.id.btn_sold_out);
        // Unlisting needs a confirmation popup, answered through its button text.
        tapText(s, "确定");
        waitFor("unlisted", () -> "下架成功".equals(toast()));
        // Unlisting sends status 0, and the row then shows its unlisted label.
        assertEquals("0", last("/logistics/specialline/edit_special_line_status").p("status"));
        assertEquals("已下架", text(row(list, 0), R.id.tv_status));

        // The line in row 1 still has open orders, so the server refuses to delete it. Row 2 is
        // deleted, and the list drops to eleven.
        tapInRow(list, 1, R.id.btn_delete);
        tapText(s, "确定");
        waitFor("refused", () -> "该专线还有未完成的订单，不能删除".equals(toast()));
        tapInRow(list, 2, R.id.btn_delete);
        tapText(s, "确定");
        waitFor("deleted", () -> "删除成功".equals(toast()) && count(list) == 11);

        tapInRow(list, 0, R.id.btn_edit);
        // The edit screen receives the line's id, 11, as the line_id extra.
        assertEquals(11, nextStarted().getIntExtra("line_id", 0));
        tapInRow(list, 0, R.id.btn_range_transport);
        // The range screen receives the line's destination counties, comma-separated, as
        // end_county.
        assertEquals("岳麓区,天心区", nextStarted().getStringExtra("end_county"));
    }

    /**
     * Only the first branch row is filled.
     */
    private void branch(RecyclerView rows, int id, String value) {
        ((EditText) row(rows, 0).findViewById(id)).setText(value);
    }

    /** The destination picker (counties): the city a search finds, with its first county. */
    private void destination(AddLineActivity s, String search) {
        // The city dialog is searched only after its counties have loaded, and confirming takes
        // the found city with its first county.
        tap(s, R.id.et_destination);
        Dialog cities = ShadowDialog.getLatestDialog();
        waitFor("cities", () -> ((RecyclerView) cities.findViewById(R.id.rv_county)).getAdapter().getItemCount() > 0);
        ((EditText) cities.findViewById(R.id.et_search)).setText(search);
        cities.findViewById(R.id.tv_confirm).performClick();
    }

    private AddLine2Activity stepTwo() {
        // The intent is stored from inside the waitFor lambda through an array, then started as
        // step two.
        Intent[] next = new Intent[1];
        waitFor("step two", () -> (next[0] = nextStarted()) != null);
        return start(next[0]);
    }

    @Test
    public void en9AddsALineWithANewBranch() {
        session();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The stored address is province, city and county separated by commas, and step one shows
        // its city as the departure.
        SharedPreferencesUtils.saveString(app, "addressDispose", "广东省,广州市,白云区");
        AddLineActivity one = start(AddLineActivity.class);
        assertEquals("广州市", text(one, R.id.et_point_departure));
        destination(one, "长沙");
        set(one, R.id.et_manager, "王经理");
        set(one, R.id.et_phone, "13711112222");
        RecyclerView rows = (RecyclerView) view(one, R.id.rv_list);
        branch(rows, R.id.et_company, "长沙天心网点");
        branch(rows, R.id.et_manager, "刘站长");
        branch(rows, R.id.et_phone, "13722223333");
        // Submit stays disabled until the branch address has been picked.
        assertFalse(view(one, R.id.btn_submit).isEnabled());
        tapInRow(rows, 0, R.id.iv_location);
        Intent picker = nextStarted();
        // The branch picker is opened for the destination city chosen above.
        assertEquals("长沙市", picker.getStringExtra("city"));
        // The location result returns under request code 3 with the branch address and its county.
        shadowOf(one).receiveResult(picker, 3, new Intent().putExtra("address", "天心区书院路9号").putExtra("county", "天心区"));
        tap(one, R.id.btn_submit);

        AddLine2Activity two = stepTwo();
        // The new branch is posted before step two opens, with the county from the picker.
        assertEquals("天心区", last("/logistics/specialline/add_outlets").p("outlets_county"));
        int[] fields = {R.id.et_general_slow_day, R.id.et_general_quick_day, R.id.et_express_slow_day, R.id.et_express_quick_day,
                R.id.et_general_1to1, R.id.et_general_1to3, R.id.et_general_1to6, R.id.et_general_1to10,
                R.id.et_express_1to1, R.id.et_express_1to3, R.id.et_express_1to6, R.id.et_express_1to10};
        // All twelve day and price fields are set to 2 first.
        for (int id : fields) set(two, id, "2");
        set(two, R.id.et_general_1to10, "1.255");
        // A price with three decimals is rejected, and the field is left empty.
        assertEquals("money takes two decimals at most", "", text(two, R.id.et_general_1to10));
        set(two, R.id.et_general_1to10, "1.25");
        ((CheckBox) view(two, R.id.cb_pick_goods)).setChecked(true);
        // A ticked pick-up fee blocks submit until its price is filled.
        assertFalse("a ticked fee needs its price", view(two, R.id.btn_submit).isEnabled());
        set(two, R.id.et_pick_goods_money, "30");
        // The first save is refused; the second tap must save again and finish.
        server.failNext("/logistics/specialline/add_special_line", "请填写出发地");
        tap(two, R.id.btn_submit);
        waitFor("refusal", () -> "请填写出发地".equals(toast()));
        tap(two, R.id.btn_submit);
        waitFor("saved", two::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(DedicatedLineManagementActivity.class.getName(), next());
        var call = last("/logistics/specialline/add_special_line");
        // end_county is the destination's first county from the city dialog, not the branch's
        // county.
        assertEquals("岳麓区", call.p("end_county"));
        assertEquals("1", call.p("dispatch_status"));
        // The 1to10 price is sent under key P10, keeping its two decimals.
        assertTrue(call.p("general_price_json").contains("\"P10\":\"1.25\""));
    }

    @Test
    public void en9EditsALineKeepingItsBranch() {
        session();
        AddLineActivity one = start(new Intent(app, AddLineActivity.class).putExtra("line_id", server.lineId()));
        waitFor("line", () -> text(one, R.id.et_manager).equals("张经理"));
        set(one, R.id.et_phone, "13800000009");
        tap(one, R.id.btn_submit);
        AddLine2Activity two = stepTwo();
        // Editing without changing the branch makes no add_outlets request.
        assertNull("an unchanged branch is not sent again", last("/logistics/specialline/add_outlets"));
        // Loaded prices appear with two decimals before one of them is edited.
        waitFor("prices", () -> text(two, R.id.et_general_1to1).equals("1.20"));
        set(two, R.id.et_general_1to1, "1.10");
        tap(two, R.id.btn_submit);
        waitFor("saved", () -> "修改成功".equals(toast()));
        var call = last("/logistics/specialline/edit_special_line");
        assertEquals("11", call.p("line_id"));
        // The loaded branch 21 is kept in outlets_ids.
        assertEquals("21", call.p("outlets_ids"));
        assertTrue(call.p("general_price_json").contains("\"P1\":\"1.10\""));
    }

    @Test
    public void en9EditingAddsABranchAfterTheLoadedOne() {
        session();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        AddLineActivity one = start(new Intent(app, AddLineActivity.class).putExtra("line_id", server.lineId()));
        waitFor("line", () -> text(one, R.id.et_manager).equals("张经理"));
        // This tap adds a second, empty branch row after the loaded one.
        tap(one, R.id.tv_add_arrival_information);
        RecyclerView rows = (RecyclerView) view(one, R.id.rv_list);
        ((EditText) row(rows, 1).findViewById(R.id.et_company)).setText("长沙天心网点");
        ((EditText) row(rows, 1).findViewById(R.id.et_manager)).setText("刘站长");
        ((EditText) row(rows, 1).findViewById(R.id.et_phone)).setText("13722223333");
        tapInRow(rows, 1, R.id.iv_location);
        shadowOf(one).receiveResult(nextStarted(), 3, new Intent().putExtra("address", "天心区书院路9号").putExtra("county", "天心区"));
        // The first branch post is refused: the loading popup must close, and a second tap
        // retries.
        server.failNext("/logistics/specialline/add_outlets", "网点添加失败");
        tap(one, R.id.btn_submit);
        waitFor("refusal", () -> "网点添加失败".equals(toast()));
        assertFalse("the loading popup is closed", loading(one));
        tap(one, R.id.btn_submit);
        AddLine2Activity two = stepTwo();
        assertEquals("长沙天心网点", last("/logistics/specialline/add_outlets").p("outlets_name"));
        waitFor("prices", () -> text(two, R.id.et_general_1to1).equals("1.20"));
        tap(two, R.id.btn_submit);
        waitFor("saved", () -> "修改成功".equals(toast()));
        // outlets_ids keeps 21 and appends the id of the new branch.
        assertTrue(last("/logistics/specialline/edit_special_line").p("outlets_ids").matches("21,[1-9][0-9]*"));
    }

    @Test
    public void en9ALineThatFailsToLoadStillHasABranchToCheck() {
        session();
        // The line info load is refused, yet a tap must still check a branch, which yields the
        // manager phone toast.
        server.failNext("/logistics/specialline/get_special_line_info", "专线不存在");
        AddLineActivity refused = start(new Intent(app, AddLineActivity.class).putExtra("line_id", server.lineId()));
        waitFor("refusal", () -> "专线不存在".equals(toast()));
        tap(refused, R.id.tv_add_arrival_information);
        assertEquals("请输入正确的经理手机号", toast());
        // With the load cut instead, the screen still ends up with one empty branch row to check.
        server.cutNext("/logistics/specialline/get_special_line_info");
        AddLineActivity cut = start(new Intent(app, AddLineActivity.class).putExtra("line_id", server.lineId()));
        waitFor("an empty branch", () -> ((RecyclerView) view(cut, R.id.rv_list)).getAdapter().getItemCount() == 1);
        tap(cut, R.id.tv_add_arrival_information);
    }

    @Test
    public void en9StepOneChecks() {
        session();
        AddLineActivity one = start(AddLineActivity.class);
        RecyclerView rows = (RecyclerView) view(one, R.id.rv_list);
        // The checks report in this order. Each pass fills the field that failed before, so the
        // next toast comes up.
        String[] toasts = {"请输入正确的经理手机号", "请填写目的地", "请填写到站公司", "请填写专线经理", "请填到站电话", "请选择到站地址"};
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) set(one, R.id.et_phone, "13711112222");
            if (i == 2) destination(one, "南宁");
            // From the fourth pass on, the company, manager and phone fields of the first branch
            // are filled one by one.
            if (i > 2) branch(rows, new int[]{R.id.et_company, R.id.et_manager, R.id.et_phone}[i - 3], "南宁网点");
            tap(one, R.id.tv_add_arrival_information);
            assertEquals(toasts[i], toast());
        }
    }

    @Test
    public void en10ShowsTheLinesDestinationCounties() {
        session();
        RangeTransportActivity s = start(new Intent(app, RangeTransportActivity.class).putExtra("end_city", "长沙市")
                .putExtra("end_county", "岳麓区,天心区").putExtra("end_province", "湖南省"));
        // The line name is built from the end_city extra.
        assertEquals("线路名称：长沙市专线", text(s, R.id.tv_line_name));
        RecyclerView cities = (RecyclerView) view(s, R.id.rv_city), counties = (RecyclerView) view(s, R.id.rv_county);
        // Three counties are listed, and only the two named in end_county show a tick.
        waitFor("range", () -> count(counties) == 3);
        assertEquals("长沙市", text(row(cities, 0), R.id.tv_city));
        for (int i = 0; i < 3; i++) {
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, row(counties, i).findViewById(R.id.iv_check).getVisibility());
        }

        // With only a province given, the range shows one city.
        RangeTransportActivity province = start(new Intent(app, RangeTransportActivity.class).putExtra("end_province", "湖南省"));
        waitFor("province's range", () -> count((RecyclerView) view(province, R.id.rv_county)) > 0);
        assertEquals("only the province's cities", 1, count((RecyclerView) view(province, R.id.rv_city)));
        // An empty end_county still lists the city's three counties, each once.
        RangeTransportActivity city = start(new Intent(app, RangeTransportActivity.class).putExtra("end_city", "长沙市")
                .putExtra("end_county", "").putExtra("end_province", "湖南省"));
        waitFor("city's range", () -> count((RecyclerView) view(city, R.id.rv_county)) > 0);
        assertEquals("the city's counties once", 3, count((RecyclerView) view(city, R.id.rv_county)));
    }
}
