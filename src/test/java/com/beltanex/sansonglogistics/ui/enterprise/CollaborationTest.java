/*
 * Exercises, under Robolectric, the collaboration screens: the partner and notice lists shown as
 * two tabs of one activity, accepting or rejecting a request with a line chosen in a dialog,
 * dissolving a partnership, paging the notices, and searching for and inviting a company. The
 * helper tab moves the ViewPager2 and then finds the fragment whose type argument matches.
 * chooseLine drives the most recent dialog, and search types a key and sends Enter. Each test
 * opens a session first, then checks rows, toasts and the parameters of the last recorded call to
 * a path.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CollaborationInform;
import com.beltanex.sansonglogistics.ui.adapter.CollaborationAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;

/** EN12 collaboration partners and requests, EN13 finding and inviting a company. */
public class CollaborationTest extends EnterpriseTest {

    /** The list of tab 1 (企业列表) or 2 (协作通知) once it has loaded this many rows. */
    private RecyclerView tab(EnterpriseCollaborationActivity s, int type, int rows) {
        ((ViewPager2) view(s, R.id.view_page)).setCurrentItem(type - 1, false);
        // A one-element array lets the lambda given to waitFor hand the found list back, since a
        // lambda may only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("tab " + type, () -> {
            for (Fragment f : s.getSupportFragmentManager().getFragments()) {
                // Both tabs use CollaborationFragment, so only the type argument tells them apart;
                // a fragment whose view is not yet created is skipped.
                if (f instanceof CollaborationFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            // The condition holds only when a list was found and its adapter data has exactly the
            // asked number of rows, so asking for 0 rows means waiting until the list empties.
            return list[0] != null && count(list[0]) == rows;
        });
        return list[0];
    }

    /** The line sheet: row 0 暂不绑定, row 1 our first line (ticked first); confirm. */
    private void chooseLine(int row) {
        // The sheet is whatever dialog was shown last, so this must run right after the tap that
        // opens it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView lines = sheet.findViewById(R.id.rv_list);
        // The sheet is used only once its list holds three entries.
        waitFor("lines", () -> count(lines) == 3);
        // Id 0 makes tapInRow tap the row itself rather than a child view.
        tapInRow(lines, row, 0);
        sheet.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Tab 1 starts with one partner and tab 2 with two notices. Accepting the first notice with
     * line row 1 sends audit_status 1, and the partner list then grows to two.
     */
    @Test
    public void en12AcceptsARequestBindingALine() {
        session();
        EnterpriseCollaborationActivity s = start(EnterpriseCollaborationActivity.class);
        assertEquals("深圳安达物流有限公司", text(row(tab(s, 1, 1), 0), R.id.tv_company_name));
        RecyclerView notices = tab(s, 2, 2);
        assertEquals("长沙速通物流有限公司", text(row(notices, 0), R.id.tv_company_name));
        // The second notice shows no consent button, so only the first can be accepted.
        assertEquals(View.GONE, row(notices, 1).findViewById(R.id.tv_consent).getVisibility());
        tapInRow(notices, 0, R.id.tv_consent);
        chooseLine(1);
        waitFor("accepted", () -> "已同意协作".equals(toast()));
        var call = last("/logistics/collaborate/audit_collaborate");
        assertEquals("81", call.p("notice_id"));
        assertEquals("1", call.p("audit_status"));
        assertEquals("11", call.p("to_line_id"));
        // After acceptance the notices reload, and the first one no longer offers consent.
        waitFor("reloaded", () -> row(notices, 0).findViewById(R.id.tv_consent).getVisibility() == View.GONE);
        tab(s, 1, 2);
    }

    @Test
    public void en12ARowWithoutALineOrStartCityShowsNoRoute() {
        session();
        RecyclerView partners = tab(start(EnterpriseCollaborationActivity.class), 1, 1);
        assertEquals("广州", text(row(partners, 0), R.id.tv_start_city));
        CollaborationAdapter adapter = (CollaborationAdapter) partners.getAdapter();
        // The bean is turned into a JSON tree so a field can be dropped, then rebuilt with
        // fromJson so that field is absent from the bound item.
        JsonObject item = new Gson().toJsonTree(adapter.getData().get(0)).getAsJsonObject();
        JsonObject line = item.remove("line_info").getAsJsonObject();
        adapter.getData().set(0, new Gson().fromJson(item, CollaborationInform.DataDTO.ListDTO.class));
        // Binding happens on the next row() call, which measures and lays the list out again.
        adapter.notifyItemChanged(0, "rebind");
        // Without line_info the start city is empty, and the line block is INVISIBLE rather than
        // GONE.
        assertEquals("", text(row(partners, 0), R.id.tv_start_city));
        assertEquals(View.INVISIBLE, row(partners, 0).findViewById(R.id.rl_line).getVisibility());
        // The second case keeps line_info but removes its start_city; the end city must then be
        // empty too.
        line.remove("start_city");
        item.add("line_info", line);
        adapter.getData().set(0, new Gson().fromJson(item, CollaborationInform.DataDTO.ListDTO.class));
        adapter.notifyItemChanged(0, "rebind");
        assertEquals("", text(row(partners, 0), R.id.tv_end_city));
    }

    @Test
    public void en12DissolvesAPartnershipAndRejectsARequest() {
        session();
        EnterpriseCollaborationActivity s = start(EnterpriseCollaborationActivity.class);
        tapInRow(tab(s, 1, 1), 0, R.id.tv_refuse);
        waitFor("dissolved", () -> "已解除协作".equals(toast()));
        // Asking for 0 rows waits until the dissolved partner has left tab 1.
        tab(s, 1, 0);
        tapInRow(tab(s, 2, 2), 0, R.id.tv_refuse);
        waitFor("rejected", () -> "已拒绝".equals(toast()));
        // A rejection sends audit_status 2, where an acceptance sends 1.
        assertEquals("2", last("/logistics/collaborate/audit_collaborate").p("audit_status"));
    }

    /** Ten more notices: requests of the seeded company to 长沙速通物流 (1003), each rejected by it. */
    private void rejectedRequests() throws Exception {
        // Two tokens are used: the seeded company's, to apply, and company 1003's, to answer.
        String ours = server.tokenFor(server.seededMobile()), theirs = server.tokenFor("13700000000");
        for (int i = 0; i < 10; i++) {
            post("/logistics/collaborate/apply_collaborate?to_logistics_id=1003&is_show_address=0", ours);
            // The first entry of page 1 on company 1003's side is taken as the request just made.
            String newest = JsonParser.parseString(post("/logistics/collaborate/get_collaborate_notice_list?page=1", theirs))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("notice_id").getAsString();
            // Each request is rejected at once, so the seeded side gains ten answered notices that
            // come before its two seeded ones.
            post("/logistics/collaborate/audit_collaborate?audit_status=2&notice_id=" + newest, theirs);
        }
    }

    /**
     * With twelve notices the first page holds ten. A cut page request must be retried, and
     * consenting on row 10 must not add a duplicate row.
     */
    @Test
    public void en12PagesOnWithoutAConsentAndAConsentDoublesNoRow() throws Exception {
        session();
        rejectedRequests();
        EnterpriseCollaborationActivity s = start(EnterpriseCollaborationActivity.class);
        RecyclerView notices = tab(s, 2, 10);
        // The next notice-list request is cut, so the first attempt at page two yields nothing.
        server.cutNext("/logistics/collaborate/get_collaborate_notice_list");
        row(notices, 9);
        settle(300);
        // Refreshing and binding row 9 again, the last of page one, makes the list ask for page
        // two a second time.
        notices.getAdapter().notifyDataSetChanged();
        row(notices, 9);
        waitFor("second page, asked again after a failed load", () -> count(notices) == 12);
        notices.scrollToPosition(10);
        // Row 10 is the first row of page two and holds seeded notice 81.
        tapInRow(notices, 10, R.id.tv_consent);
        settle(300);
        List<?> rows = ((BaseQuickAdapter<?, ?>) notices.getAdapter()).getData();
        // Every notice_id appears once: the distinct count must equal the row count.
        assertEquals("no row twice", rows.size(), rows.stream().map(r -> ((CollaborationInform.DataDTO.ListDTO) r).getNotice_id()).distinct().count());
        chooseLine(1);
        waitFor("accepted", () -> "已同意协作".equals(toast()));
        assertEquals("81", last("/logistics/collaborate/audit_collaborate").p("notice_id"));
    }

    private RecyclerView search(AddEnterpriseActivity s, String key, String company) {
        set(s, R.id.et_search, key);
        // Only ACTION_DOWN is dispatched, so the screen has to start the search on key down.
        view(s, R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = (RecyclerView) view(s, R.id.rv_list);
        // The wait ends only when exactly one company is listed and it has the expected name.
        waitFor(key, () -> count(list) == 1 && text(row(list, 0), R.id.tv_company_name).equals(company));
        return list;
    }

    @Test
    public void en13InvitesAFoundCompanyButNotAPartner() {
        session();
        AddEnterpriseActivity s = start(AddEnterpriseActivity.class);
        // Inviting a company that is already a partner still sends the chosen line, line_id 11,
        // and draws a refusal toast.
        tapInRow(search(s, "深圳", "深圳安达物流有限公司"), 0, R.id.tv_consent);
        chooseLine(1);
        waitFor("refused", () -> "已是协作企业".equals(toast()));
        assertEquals("11", last("/logistics/collaborate/apply_collaborate").p("line_id"));

        RecyclerView list = search(s, "长沙", "长沙速通物流有限公司");
        // Tapping the contact area fills the principal field and hides shipment tracking.
        tapInRow(list, 0, R.id.ll_contact);
        assertEquals("13700000000", text(s, R.id.tv_principal));
        assertEquals(View.GONE, view(s, R.id.ll_shipment_tracking).getVisibility());
        tap(s, R.id.ll_principal);
        // For a dial intent next() returns the data string, because the intent has no component.
        assertEquals("tel:13700000000", next());
        tapInRow(list, 0, R.id.tv_consent);
        // Row 0 means no line is bound. The sent request then carries is_show_address 0, and the
        // screen finishes.
        chooseLine(0);
        waitFor("invited", s::isFinishing);
        assertEquals("申请已发送，等待对方同意", toast());
        var call = last("/logistics/collaborate/apply_collaborate");
        assertEquals("1003", call.p("to_logistics_id"));
        assertEquals("0", call.p("is_show_address"));
    }
}
