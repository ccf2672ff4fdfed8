/*
 * Drives LoadingRecordActivity against the test server and checks both what the screen shows and
 * the requests it records. The tests cover the list and its search, copying a waybill number to
 * the clipboard, opening waybill details, a failure toast, rebinding a row with no line info,
 * confirming arrival from a row, and paging with a cut response followed by a reload on resume.
 * Each test logs in and starts the screen, then waits for the adapter to hold a fixed row count,
 * because the list fills asynchronously.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.adapter.WaybillAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WB1 loading records (装车记录) and WB4 arrival from a row. */
public class LoadingRecordActivityTest extends WaybillScreenTest {

    private static final String LIST = "/logistics/waybill/get_waybill_list";

    /**
     * Returns every recorded call to the list path, in the order sent, so a test can index the
     * first call made after taking a count.
     */
    private List<StandInServer.Call> lists() {
        return server.calls().stream().filter(c -> c.path.equals(LIST)).collect(Collectors.toList());
    }

    @Test
    public void wb1ListsSearchesCopiesAndOpensWaybills() {
        loggedIn();
        LoadingRecordActivity screen = start(LoadingRecordActivity.class);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_waybill);
        WaybillAdapter adapter = (WaybillAdapter) list.getAdapter();
        waitFor("waybills", () -> adapter.getData().size() == 2);
        // The seeded arrived waybill binds at row 0, and its operation block stays hidden.
        View arrived = row(list, 0);
        assertEquals("运单号：" + server.arrivedWaybillSn(), text(arrived, R.id.tv_waybill_number));
        assertEquals(View.GONE, arrived.findViewById(R.id.ll_operation).getVisibility());

        // Searching a plate sends it as search_key, and only the in-transit waybill matches, so
        // the list drops to one row whose operations are visible.
        search(screen, R.id.et_search, "粤A12345");
        waitFor("search", () -> adapter.getData().size() == 1);
        assertEquals("粤A12345", server.lastCall(LIST).p("search_key"));
        View inTransit = row(list, 0);
        assertEquals("车牌号：粤A12345", text(inTransit, R.id.tv_license_plate_number));
        assertEquals(View.VISIBLE, inTransit.findViewById(R.id.ll_operation).getVisibility());

        // Tapping the number puts the waybill number itself on the clipboard, without its label,
        // and shows the copy toast.
        inTransit.findViewById(R.id.tv_waybill_number).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.waybillSn(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        inTransit.performClick();
        Intent details = nextStarted();
        assertEquals(WaybillDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(server.waybillSn(), details.getStringExtra("waybill_sn"));

        // failNext makes only the next list request fail, so the following search must surface the
        // server's message as a toast.
        server.failNext(LIST, "登录已过期");
        search(screen, R.id.et_search, "x");
        waitFor("failure", () -> "登录已过期".equals(toast()));
    }

    @Test
    public void wb1ARowWithoutLineInfoShowsNoOtherWaybillsCompany() {
        loggedIn();
        LoadingRecordActivity screen = start(LoadingRecordActivity.class);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_waybill);
        WaybillAdapter adapter = (WaybillAdapter) list.getAdapter();
        waitFor("waybills", () -> adapter.getData().size() == 2);
        // At first the company text is longer than its bare label, so the label has content after
        // it.
        assertTrue(text(row(list, 0), R.id.tv_shipping_company).length() > "发站公司：".length());
        // Clearing start_line_info and rebinding with a payload forces row 0 to bind again; it
        // must then show the labels alone for company and address instead of failing.
        adapter.getData().get(0).setStart_line_info(null);
        adapter.notifyItemChanged(0, "rebind");
        assertEquals("发站公司：", text(row(list, 0), R.id.tv_shipping_company));
        assertEquals("发站地址：", text(row(list, 0), R.id.tv_ship_address));
    }

    @Test
    public void wb4ConfirmsArrivalFromARow() {
        loggedIn();
        LoadingRecordActivity screen = start(LoadingRecordActivity.class);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_waybill);
        WaybillAdapter adapter = (WaybillAdapter) list.getAdapter();
        waitFor("waybills", () -> adapter.getData().size() == 2);
        // Row 1 is the in-transit waybill; row 0, the arrived one, has no operation block to tap.
        row(list, 1).findViewById(R.id.btn_immediate_offer).performClick();
        settle(50);
        assertTrue(shows(screen, "确认到达吗？"));
        // tapText picks the last shown match, so it lands on the popup's confirm button.
        tapText(screen, "确定");
        waitFor("arrival", () -> "确认到达成功".equals(toast()));
        assertEquals(server.waybillSn(), server.lastCall("/logistics/upwaybill/waybil_confirm_arrival").p("waybill_sn"));
        // A successful confirmation reloads the list, so the test waits until row 1 reports status
        // 1.
        waitFor("reload", () -> adapter.getData().get(1).getStatus() == 1);
    }

    @Test
    public void wb1MorePagesKeepTheSearchRetryAfterAFailureAndAReturnStartsOver() {
        loggedIn();
        // Per the counts waited on below, eleven copies join the one matching waybill: 12 search
        // hits, which means 10 on page 1 and 2 on page 2.
        server.copyWaybill(server.waybillSn(), 11);
        // The controller is kept so that pause and resume can be driven at the end.
        ActivityController<LoadingRecordActivity> screen = Robolectric.buildActivity(LoadingRecordActivity.class).setup();
        RecyclerView list = (RecyclerView) view(screen.get(), R.id.rv_waybill);
        WaybillAdapter adapter = (WaybillAdapter) list.getAdapter();
        waitFor("the first page", () -> adapter.getData().size() == 10);
        search(screen.get(), R.id.et_search, "粤A12345");
        waitFor("the first page found", () -> "粤A12345".equals(server.lastCall(LIST).p("search_key")) && adapter.getData().size() == 10);
        // Cutting the next list request makes the page-2 load that starts when row 9 scrolls into
        // view fail.
        server.cutNext(LIST);
        row(list, 9);
        waitFor("the cut load", () -> "2".equals(server.lastCall(LIST).p("page")));
        settle(200);
        // Binding the last row again retries the failed page, and the result is 10 + 2 = 12 rows,
        // still for the searched plate.
        list.getAdapter().notifyItemChanged(9); // the last row shown again, as a scroll back down does
        waitFor("the second page found", () -> adapter.getData().size() == 12);
        assertEquals("粤A12345", server.lastCall(LIST).p("search_key"));

        // The call count is taken before pause and resume so that the first list call after it can
        // be checked for page 1.
        int sent = lists().size();
        screen.pause().resume();
        waitFor("the reload", () -> lists().size() > sent);
        assertEquals("1", lists().get(sent).p("page"));
    }
}
