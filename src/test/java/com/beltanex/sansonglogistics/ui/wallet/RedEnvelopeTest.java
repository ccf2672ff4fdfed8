/*
 * Robolectric tests for the red envelope: the balance screen with its clearing date, rules and
 * task buttons, the paged record list, and moving the envelope to the balance. Tests log in, start
 * a screen and wait for the server's data to be bound. They then read text from views and
 * RecyclerView rows and check the intents started and the parameters the server recorded. The
 * record tests also rebind one row with swapped data to check month headers, and let a page
 * request fail twice to check that it is asked again.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.BillBean;
import com.beltanex.sansonglogistics.ui.adapter.BillAdapter;
import com.beltanex.sansonglogistics.ui.enterprise.AddLineActivity;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCollaborationActivity;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WL9 red-envelope balance and tasks, WL10 red-envelope records, WL11 red envelope to balance. */
public class RedEnvelopeTest extends AppTest {

    /**
     * The records endpoint; the wallet_type and page sent to it are checked below.
     */
    private static final String LOG = "/logistics/companywallet/get_wallet_log";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The position must exist in the adapter, otherwise the wait for its holder never ends.
     */
    private String row(RecyclerView list, int position, int id) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The clearing-date text is set from the rules; the extra 200 ms lets the balance and task
     * buttons finish binding before tests read them.
     */
    private MyRedEnvelopeActivity envelope() {
        MyRedEnvelopeActivity envelope = start(MyRedEnvelopeActivity.class);
        waitFor("rules", () -> text(envelope, R.id.tv_clearing_time).startsWith("清零时间"));
        settle(200);
        return envelope;
    }

    @Test
    public void wl9ShowsTheRedEnvelopeAndDoneTasks() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.navigation_mine);
        MyRedEnvelopeActivity envelope = envelope();
        assertEquals("36.80", text(envelope, R.id.tv_money));
        // The clearing date is January 1 of the year after the host clock's year, so the expected
        // text is built from Calendar as well.
        assertEquals("清零时间：" + (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-01", text(envelope, R.id.tv_clearing_time));
        assertTrue(text(envelope, R.id.tv_rule).contains("红包每年1月1日清零"));
        assertEquals("已完成 已完成", text(envelope, R.id.btn_settled_enterprise) + " " + text(envelope, R.id.btn_line));
        tap(envelope, R.id.btn_settled_enterprise);
        tap(envelope, R.id.btn_line);
        // Both tasks are already done for this account, so tapping them starts nothing.
        assertNull("done tasks open nothing", nextStarted());
        Spanned rules = (Spanned) ((TextView) envelope.findViewById(R.id.tv_agreement)).getText();
        // The agreement link is a ClickableSpan inside the text, so the first span's onClick is
        // called directly with the TextView as the clicked view.
        rules.getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(envelope.findViewById(R.id.tv_agreement));
        assertTrue(nextStarted().getStringExtra("url").endsWith("/adminsite/#/agreement/logistics"));
        tap(envelope, R.id.tv_record);
        assertEquals(RedEnvelopeRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(envelope, R.id.tv_transfer_balance);
        // The balance is passed on as a string extra in the same two-decimal form that is shown.
        assertEquals("36.80", nextStarted().getStringExtra("balance"));
        tap(envelope, R.id.btn_order_receiving);
        // Taking orders closes the envelope screen and returns to MainActivity, whose pager must
        // be on page 0.
        assertTrue(envelope.isFinishing());
        assertEquals("back on the order pool", 0, ((ViewPager2) main.findViewById(R.id.view_page)).getCurrentItem());
    }

    @Test
    public void wl9OpenTasksLeadToTheirScreens() {
        // Logs in as another number by setting only the privacy flag and token, giving an account
        // with a zero balance and open tasks.
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        SharedPreferencesUtils.saveString(app, "token", server.tokenFor("13600000000"));
        MyRedEnvelopeActivity envelope = envelope();
        assertEquals("0.00", text(envelope, R.id.tv_money));
        tap(envelope, R.id.btn_settled_enterprise);
        assertEquals(EnterpriseCollaborationActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(envelope, R.id.btn_line);
        assertEquals(AddLineActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wl10ARecycledRowShowsTheHeaderOfANewMonth() {
        loggedIn();
        RecyclerView list = start(RedEnvelopeRecordActivity.class).findViewById(R.id.rv_list);
        waitFor("records", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        BillAdapter bills = (BillAdapter) list.getAdapter();
        BillBean older = bills.getData().get(1);
        // Giving row 1 the bean of row 0 puts both rows in one month, so row 1 must hide its date
        // header; the older bean is then put back.
        bills.getData().set(1, bills.getData().get(0));
        // The payload makes RecyclerView rebind the existing holder, so header visibility must be
        // set on every bind, not only when a holder is created.
        bills.notifyItemChanged(1, "rebind");
        waitFor("same month, no header", () -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_date).getVisibility() == View.GONE);
        bills.getData().set(1, older);
        bills.notifyItemChanged(1, "rebind");
        settle(50);
        assertEquals("40 days earlier: a month of its own", View.VISIBLE,
                list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_date).getVisibility());
    }

    @Test
    public void wl10ListsRedEnvelopeRecords() {
        loggedIn();
        RedEnvelopeRecordActivity records = start(RedEnvelopeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_list);
        waitFor("records", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("接单红包 +16.80", row(list, 0, R.id.tv_bill) + " " + row(list, 0, R.id.tv_money));
        assertEquals("新企业入驻红包 +20.00", row(list, 1, R.id.tv_bill) + " " + row(list, 1, R.id.tv_money));
        // The first load asks for wallet_type money02 and page 1.
        assertEquals("money02 1", server.lastCall(LOG).p("wallet_type") + " "
                + server.lastCall(LOG).p("page"));

        server.failNext(LOG, "请先登录");
        start(RedEnvelopeRecordActivity.class);
        waitFor("refusal", () -> "请先登录".equals(toast()));
    }

    @Test
    public void wl10PagesOnAndAsksAFailedPageAgain() {
        loggedIn();
        server.addRedEnvelopeLogs(19); // 21 records: pages of 10, 10 and 1
        RedEnvelopeRecordActivity records = start(RedEnvelopeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_list);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // The page-2 request fails twice, and the list must ask for the same page again each time.
        secondPageFailsTwice(list, LOG);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 20);
        scrollDown(list);
        waitFor("all records", () -> list.getAdapter().getItemCount() == 21);
        // Page 2 appears three times (two failures and one success), then page 3 brings the last
        // single record.
        assertEquals("[1, 2, 2, 2, 3]", pagesAsked(LOG).toString());
    }


    @Test
    public void wl11MovesTheRedEnvelopeToTheBalance() {
        loggedIn();
        RedEnvelopeTransferBalanceActivity transfer = start(new Intent(app, RedEnvelopeTransferBalanceActivity.class).putExtra("balance", "36.80"));
        RecyclerView list = transfer.findViewById(R.id.rv_list);
        waitFor("rules", () -> transfer.findViewById(R.id.btn_submit).isEnabled());
        // Each rule row shows current against required: 36.80 of a 10.00 minimum and 3 of 3
        // finished orders.
        assertEquals("满足金额 36.80/10.00", row(list, 0, R.id.tv_name) + " " + row(list, 0, R.id.tv_status));
        assertEquals("完结订单 3/3", row(list, 1, R.id.tv_name) + " " + row(list, 1, R.id.tv_status));
        tap(transfer, R.id.btn_submit);
        waitFor("transfer", transfer::isFinishing);
        assertEquals("提交成功", toast());
        // The full balance from the extra is sent as number.
        assertEquals("36.80", server.lastCall("/logistics/Companywallet/apply_zhuanyuee").p("number"));
        // On success a confirmation screen is started; its button only closes it.
        SuccessfullyAddedActivity done = start(nextStarted());
        assertEquals("提交审核成功", text(done, R.id.tv_title));
        tap(done, R.id.btn_submit);
        assertTrue(done.isFinishing());
    }

    @Test
    public void wl11ConditionsNotMetAndRefusal() {
        loggedIn();
        RedEnvelopeTransferBalanceActivity small = start(new Intent(app, RedEnvelopeTransferBalanceActivity.class).putExtra("balance", "5.00"));
        // At 5.00, below the 10.00 minimum, submit never becomes enabled, so the test waits for
        // the rules request and settles before checking that it stays disabled.
        waitFor("rules", () -> server.lastCall("/api/applogin/get_redpack_config") != null);
        settle(300);
        assertFalse(small.findViewById(R.id.btn_submit).isEnabled());

        // The server's refusal must appear as a toast, and the screen must stay open for another
        // try.
        server.failNext("/logistics/Companywallet/apply_zhuanyuee", "红包余额不足10.00元");
        RedEnvelopeTransferBalanceActivity transfer = start(new Intent(app, RedEnvelopeTransferBalanceActivity.class).putExtra("balance", "36.80"));
        waitFor("rules", () -> transfer.findViewById(R.id.btn_submit).isEnabled());
        tap(transfer, R.id.btn_submit);
        waitFor("refusal", () -> "红包余额不足10.00元".equals(toast()));
        assertFalse(transfer.isFinishing());
    }
}
