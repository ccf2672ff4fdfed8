/*
 * Exercises UpstreamShipmentActivity, whose waybill lists sit in UpstreamShipmentListFragment
 * instances keyed by their "type" argument. The tests reach the status "0" list through list() and
 * rows(). They cover the first load and the line and order lookups sent with it, keyword search,
 * the filter panel with a line pick, a date pick and reset, opening details with type 2, arrival
 * confirmation, a failure toast, and a failed page that arrives on retry before a resume starts
 * over at page 1.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** WB6 上游来货: incoming waybills by status, search, line/date filter, arrival. */
public class UpstreamShipmentActivityTest extends WaybillScreenTest {

    /**
     * Scans the activity's fragments for the list whose type argument matches. When none matches
     * it throws AssertionError rather than returning null, and it relies on that fragment's view
     * already existing.
     */
    private RecyclerView list(UpstreamShipmentActivity screen, String status) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpstreamShipmentListFragment && status.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.rv_waybill);
            }
        }
        throw new AssertionError("no list " + status);
    }

    /**
     * Counts the adapter's data, not the laid-out views, so rows off screen are counted too.
     */
    private int rows(UpstreamShipmentActivity screen, String status) {
        return ((BaseQuickAdapter<?, ?>) list(screen, status).getAdapter()).getData().size();
    }

    /**
     * Returns the latest upstream list request, whichever status or page it was for.
     */
    private StandInServer.Call lastList() {
        return server.lastCall("/logistics/upwaybill/get_up_waybill_list");
    }

    @Test
    public void wb6ListsSearchesAndFiltersIncomingWaybills() {
        loggedIn();
        UpstreamShipmentActivity screen = start(UpstreamShipmentActivity.class);
        waitFor("incoming", () -> rows(screen, "0") == 1);
        assertEquals("0", server.lastCall("/logistics/upwaybill/get_up_waybill_line_list").p("status"));
        assertNotNull(server.lastCall("/logistics/upwaybill/get_up_waybill_order_list"));
        View incoming = row(list(screen, "0"), 0);
        assertEquals("运单号：" + server.upstreamWaybillSn(), text(incoming, R.id.tv_waybill_number));

        search(screen, R.id.et_search, "粤B67890");
        waitFor("search", () -> "粤B67890".equals(lastList().p("search_key")));

        tap(screen, R.id.tv_screen);
        assertEquals(View.VISIBLE, view(screen, R.id.fl_screen).getVisibility());
        // The filter panel's first line shows this city pair, and picking it sends line_id 13 once
        // the filter is confirmed.
        View line = row(view(screen, R.id.fl_screen).findViewById(R.id.rv_list), 0);
        assertEquals("深圳市-广州市", text(line, R.id.tv_name));
        line.performClick();
        tap(screen, R.id.ll_time);
        // The date dialog is reached through Robolectric's latest dialog; DatePicker months count
        // from zero, so (2024, 0, 2) sets 2024-01-02.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = first(picker.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(2024, 0, 2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(50);
        assertEquals("2024-01-02", text(view(screen, R.id.fl_screen), R.id.tv_time));
        // Confirming closes the panel and reloads with the line and the same start and end date.
        // No waybill falls on that day, so the list empties.
        tap(screen, R.id.tv_confirm);
        assertEquals(View.GONE, view(screen, R.id.fl_screen).getVisibility());
        waitFor("nothing that day", () -> rows(screen, "0") == 0);
        assertEquals("13", lastList().p("line_id"));
        assertEquals("2024-01-02", lastList().p("start_time"));
        assertEquals("2024-01-02", lastList().p("end_time"));
        // The filtered request carries an empty search_key even though a plate was searched before
        // it.
        assertEquals("", lastList().p("search_key"));

        tap(screen, R.id.tv_screen);
        // Reset and then confirm sends an empty line_id, and the single row returns.
        tap(screen, R.id.tv_reset);
        tap(screen, R.id.tv_confirm);
        waitFor("unfiltered", () -> rows(screen, "0") == 1);
        assertEquals("", lastList().p("line_id"));
        row(list(screen, "0"), 0).performClick();
        Intent details = nextStarted();
        assertEquals(server.upstreamWaybillSn(), details.getStringExtra("waybill_sn"));
        // Upstream rows open details with type 2, which WaybillDetailsActivity uses to choose its
        // buttons.
        assertEquals(2, details.getIntExtra("type", 0));
    }

    @Test
    public void wb6ConfirmsArrivalOfAnIncomingWaybill() {
        loggedIn();
        UpstreamShipmentActivity screen = start(UpstreamShipmentActivity.class);
        waitFor("incoming", () -> rows(screen, "0") == 1);
        row(list(screen, "0"), 0).findViewById(R.id.btn_immediate_offer).performClick();
        settle(50);
        tapText(screen, "确定");
        waitFor("arrival", () -> "确认到达成功".equals(toast()));
        assertEquals(server.upstreamWaybillSn(), server.lastCall("/logistics/upwaybill/waybil_confirm_arrival").p("waybill_sn"));
        // Once arrival is confirmed the waybill no longer belongs to the status-0 list, so it
        // falls to zero rows.
        waitFor("gone from 待接收", () -> rows(screen, "0") == 0);

        server.failNext("/logistics/upwaybill/get_up_waybill_list", "加载失败");
        search(screen, R.id.et_search, "x");
        waitFor("failure", () -> "加载失败".equals(toast()));
    }

    @Test
    public void wb6AFailedPageComesOnRetryAndAReturnStartsOver() {
        loggedIn();
        String path = "/logistics/upwaybill/get_up_waybill_list";
        // One upstream waybill plus 11 copies makes 12: page 1 loads 10, page 2 is cut, and its
        // retry adds the last 2.
        server.copyWaybill(server.upstreamWaybillSn(), 11);
        ActivityController<UpstreamShipmentActivity> screen = Robolectric.buildActivity(UpstreamShipmentActivity.class).setup();
        waitFor("the first page", () -> rows(screen.get(), "0") == 10);
        server.cutNext(path);
        row(list(screen.get(), "0"), 9);
        waitFor("the cut load", () -> "2".equals(lastList().p("page")));
        settle(200);
        // Binding the last row again is what retries the cut page 2.
        list(screen.get(), "0").getAdapter().notifyItemChanged(9); // the last row shown again, as a scroll back down does
        settle(50);
        waitFor("the second page", () -> rows(screen.get(), "0") == 12);
        assertEquals("2", lastList().p("page"));

        // Only calls after this count are searched, so the page-1 check applies to the reload that
        // resume sends.
        int sent = server.calls().size();
        screen.pause().resume();
        waitFor("the reload", () -> server.calls().stream().skip(sent).anyMatch(c -> c.path.equals(path)));
        assertEquals("1", server.calls().stream().skip(sent).filter(c -> c.path.equals(path)).findFirst().get().p("page"));
    }
}
