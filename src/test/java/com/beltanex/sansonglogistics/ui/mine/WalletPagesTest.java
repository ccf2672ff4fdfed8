/*
 * Checks the wallet figure on the mine tab and the bill, revenue and invoice pages. `row` waits
 * until the RecyclerView has a view holder bound at the position, then reads a TextView from it.
 * The bill test reads two ledger rows and checks the wallet_type the request carried. It then has
 * the server refuse the next ledger request and expects that message as a toast.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** WL12 cash in transit, WL13 bills, revenue and invoices (the wallet pages of 我的). */
public class WalletPagesTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String row(RecyclerView list, int position, int id) {
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        // The holder is looked up again after the wait because the waited-on condition does not
        // keep it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void wl12CashInTransit() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.navigation_mine);
        // The null check comes first because the tab's views may not exist yet. The figure must
        // then be digits with exactly two decimals, such as "1480.50".
        waitFor("figures", () -> view(main, R.id.tv_cash_transit) != null && text(main, R.id.tv_cash_transit).matches("\\d+\\.\\d\\d"));
        assertEquals("在途资金", text(start(CashTransitActivity.class), R.id.tv_title));
    }

    @Test
    public void wl13BillsRevenueAndInvoices() {
        loggedIn();
        MyBillActivity bill = start(MyBillActivity.class);
        RecyclerView list = bill.findViewById(R.id.rv_list);
        waitFor("bill", () -> list.getAdapter().getItemCount() == 2);
        // Label and amount are joined with a space so one assertion checks both, including the
        // minus or plus sign on the amount.
        assertEquals("提现 -200.00", row(list, 0, R.id.tv_bill) + " " + row(list, 0, R.id.tv_money));
        assertEquals("订单收入 +1480.50", row(list, 1, R.id.tv_bill) + " " + row(list, 1, R.id.tv_money));
        assertEquals("money01", server.lastCall("/logistics/companywallet/get_wallet_log").p("wallet_type"));
        assertEquals("我的营收", text(start(MyRevenueActivity.class), R.id.tv_title));
        assertEquals("发票管理", text(start(InvoiceManagementActivity.class), R.id.tv_title));

        // The refusal is armed before the second start, so the page's own first load is the
        // request that fails.
        server.failNext("/logistics/companywallet/get_wallet_log", "请先登录");
        start(MyBillActivity.class);
        waitFor("refusal", () -> "请先登录".equals(toast()));
    }
}
