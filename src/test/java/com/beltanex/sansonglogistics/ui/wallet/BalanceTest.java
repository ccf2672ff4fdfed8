/*
 * Tests the wallet screens. The balance screen shows the server's balance and links to withdrawal,
 * top-up and bill. A WeChat top-up without WeChat installed, and a cancelled pay callback, both
 * credit nothing. Withdrawals go to a bank card or to WeChat, with server refusals and a failed
 * card load. The withdrawal records page by 10 and retry a failed page. The progress screen shows
 * one withdrawal. Request parameters are read back from the server's call log, and extra records
 * are seeded with post() before the screens open.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.mine.MyBillActivity;
import com.beltanex.sansonglogistics.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WL1 balance, WL2 top-up with WeChat Pay, WL3 withdrawal, WL4 withdrawal records, WL5 a withdrawal's progress. */
public class BalanceTest extends AppTest {

    private String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not yet laid out, so callers wait for
     * the row before reading it.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list in the latest dialog, once the dialog has laid it out. */
    private void tapDialogRow(int position) {
        // The latest dialog is the one just opened by the previous tap, which lets the same helper
        // serve both the method sheet and the card sheet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // The dialog's rows appear only after layout, and for the card sheet only after the card
        // list has loaded.
        waitFor("dialog rows", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(50);
    }

    /**
     * Opens the withdrawal screen with a balance of 1280.50. It waits until the bank list has been
     * requested, then pauses so the response is applied before any tap.
     */
    private WithdrawDepositActivity withdraw() {
        loggedIn();
        WithdrawDepositActivity withdraw = start(new Intent(app, WithdrawDepositActivity.class).putExtra("balance", "1280.50"));
        waitFor("bank cards", () -> server.lastCall("/logistics/userbank/get_bank_list") != null);
        settle(200);
        return withdraw;
    }

    @Test
    public void wl1ShowsTheBalanceAndItsLinks() {
        loggedIn();
        // Started with 0.00 but expected to show 1280.50, so the shown balance comes from the
        // server, not from the extra.
        BalanceActivity balance = start(new Intent(app, BalanceActivity.class).putExtra("balance", "0.00"));
        waitFor("balance", () -> text(balance, R.id.tv_balance).equals("￥1280.50"));
        tap(balance, R.id.tv_withdraw_deposit);
        // The withdrawal link passes on the loaded balance, not the 0.00 it was started with.
        assertEquals("1280.50", nextStarted().getStringExtra("balance"));
        tap(balance, R.id.tv_voucher);
        assertEquals(TopUpActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(balance, R.id.tv_bill);
        assertEquals(MyBillActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the statement screen only holds its views
        assertTrue(view(start(BalanceStatementActivity.class), R.id.rv_list) instanceof RecyclerView);
    }

    @Test
    public void wl2TopUpWithoutWeChatPaysNothing() {
        loggedIn();
        TopUpActivity topUp = start(TopUpActivity.class);
        // Submit stays disabled until an amount is typed.
        assertFalse(view(topUp, R.id.btn_submit).isEnabled());
        ((TextView) view(topUp, R.id.et_money)).setText("100");
        tap(topUp, R.id.btn_submit);
        // Without WeChat the payment fails only at the end, after both the recharge request for
        // 100 and go_pay have been sent. go_pay's pay_type is 4, its requet_type is app and its
        // platform is logistics.
        waitFor("WeChat Pay", () -> "支付失败：请先安装微信".equals(toast()));
        assertEquals("100", server.lastCall("/logistics/companywallet/apply_recharge").p("number"));
        StandInServer.Call pay = server.lastCall("/logistics/pay/go_pay");
        assertEquals("4 app logistics", pay.p("pay_type") + " " + pay.p("requet_type") + " " + pay.p("platform"));
        BalanceActivity balance = start(new Intent(app, BalanceActivity.class).putExtra("balance", "1280.50"));
        waitFor("balance", () -> server.lastCall("/logistics/user/get_user_info") != null);
        settle(200);
        // A fresh balance screen still shows 1280.50 once user info has loaded, so the failed
        // top-up credited nothing.
        assertEquals("nothing credited", "￥1280.50", text(balance, R.id.tv_balance));
    }

    @Test
    public void wl2WeChatCallbackCancelledClosesTheEntry() {
        // Builds a cancelled pay response the way the WeChat SDK delivers it. The PayResp is
        // written into a bundle, and MMessageActV2.send then starts WXPayEntryActivity with it.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        Intent fromWeChat = nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXPayEntryActivity entry = start(fromWeChat);
        // A cancel shows 支付已取消, finishes the entry and opens no balance screen.
        assertEquals("支付已取消", toast());
        assertTrue(entry.isFinishing());
        assertNull("balance not opened", nextStarted());
    }

    @Test
    public void wl3WithdrawsToABankCard() {
        WithdrawDepositActivity withdraw = withdraw();
        assertEquals("可提现金额为1280.50元", text(withdraw, R.id.tv_may_withdraw_deposit));
        // The full-withdrawal link fills in the whole available balance.
        tap(withdraw, R.id.tv_may_full_withdrawal);
        assertEquals("1280.50", text(withdraw, R.id.et_money));
        ((TextView) view(withdraw, R.id.et_money)).setText("200");
        tap(withdraw, R.id.ll_withdraw_deposit_bank_card);
        // The method sheet comes first and its second row is the bank card. The card sheet
        // follows, and its first row is the seeded card.
        tapDialogRow(1); // 银行卡
        tapDialogRow(0); // the seeded card
        assertEquals("中国工商银行(3445)", text(withdraw, R.id.tv_bank_card));
        tap(withdraw, R.id.btn_submit);
        waitFor("withdrawal", withdraw::isFinishing);
        assertEquals("提现申请已提交", toast());
        StandInServer.Call call = server.lastCall("/logistics/companywallet/apply_withdraw");
        // The request sends 200, the wallet type money01 and, as the method, 31, the seeded card's
        // id.
        assertEquals("200 money01 31", call.p("number") + " " + call.p("wallet_type") + " " + call.p("shoukuan_method"));
        Intent next = nextStarted();
        assertEquals(WithdrawalProcessActivity.class.getName(), next.getComponent().getClassName());
        // Success opens the progress screen for the new withdrawal, whose id is positive.
        assertTrue(next.getIntExtra("withdraw_id", 0) > 0);
        tap(withdraw, R.id.tv_bill);
        assertEquals(WithdrawalRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wl3WeChatNeedsTheWeChatAppAndTheServerRefusals() {
        WithdrawDepositActivity withdraw = withdraw();
        ((TextView) view(withdraw, R.id.et_money)).setText("100");
        tap(withdraw, R.id.ll_withdraw_deposit_bank_card);
        // Choosing WeChat needs the WeChat app to sign in. Without it the label stays at its
        // prompt and no openid update is sent.
        tapDialogRow(0); // 微信: the WeChat sign-in cannot start without the WeChat app
        assertEquals("请选择提现方式", text(withdraw, R.id.tv_bank_card));
        assertNull(server.lastCall("/logistics/user/update_user_info"));
        tap(withdraw, R.id.btn_submit);
        waitFor("refusal", () -> "请选择提现方式".equals(toast()));
        // With no method chosen, the withdrawal is still sent, with shoukuan_method "null", and
        // the server's refusal is shown.
        assertEquals("null", server.lastCall("/logistics/companywallet/apply_withdraw").p("shoukuan_method"));
        ((TextView) view(withdraw, R.id.et_money)).setText("5000");
        tap(withdraw, R.id.ll_withdraw_deposit_bank_card);
        tapDialogRow(1);
        tapDialogRow(0);
        tap(withdraw, R.id.btn_submit);
        waitFor("refusal", () -> "可提现余额不足".equals(toast()));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void wl3BankCardsNotLoadedOfferNoneToPick() {
        loggedIn();
        // Only the first card list call breaks. The broken call is still logged, so withdraw()
        // returns.
        server.cutNext("/logistics/userbank/get_bank_list");
        WithdrawDepositActivity withdraw = withdraw();
        tap(withdraw, R.id.ll_withdraw_deposit_bank_card);
        tapDialogRow(1); // 银行卡
        // With no cards loaded, choosing bank card offers nothing to pick, and the label keeps its
        // prompt.
        assertEquals("请选择提现方式", text(withdraw, R.id.tv_bank_card));
    }

    @Test
    public void wl4PagesOnAndAsksAFailedPageAgain() throws Exception {
        loggedIn();
        // 19 bank withdrawals, then an openid and one WeChat withdrawal, make 21 records. The
        // WeChat one is the newest and is expected in row 0.
        for (int i = 0; i < 19; i++) {
            post("/logistics/companywallet/apply_withdraw?number=1&wallet_type=money01&shoukuan_method=" + server.bankId());
        }
        post("/logistics/user/update_user_info?update_type=openid&value=wx-openid");
        post("/logistics/companywallet/apply_withdraw?number=1&wallet_type=money01&shoukuan_method=1"); // 21 records
        RecyclerView list = (RecyclerView) view(start(WithdrawalRecordActivity.class), R.id.rv_list);
        // Pages hold 10 records, so the first load shows 10.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("提现到微信 微信", row(list, 0, R.id.tv_type_withdrawal) + " " + row(list, 0, R.id.tv_bank_card));
        secondPageFailsTwice(list, LOG);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 20);
        scrollDown(list);
        waitFor("all records", () -> list.getAdapter().getItemCount() == 21);
        // Page 2 is asked for three times, two failures then a success, before page 3 brings the
        // 21st record.
        assertEquals("[1, 2, 2, 2, 3]", pagesAsked(LOG).toString());
    }

    private static final String LOG = "/logistics/companywallet/get_withdraw_log";

    @Test
    public void wl4ListsWithdrawalsAndOpensOne() {
        loggedIn();
        WithdrawalRecordActivity records = start(WithdrawalRecordActivity.class);
        RecyclerView list = (RecyclerView) view(records, R.id.rv_list);
        // Waits until the seeded record's row is bound, which shows as an amount starting with ￥.
        waitFor("records", () -> list.findViewHolderForAdapterPosition(0) != null && row(list, 0, R.id.tv_money).startsWith("￥"));
        assertEquals("￥200.00 提现成功 提现到银行卡 中国工商银行(3445)", row(list, 0, R.id.tv_money) + " "
                + row(list, 0, R.id.tv_status) + " " + row(list, 0, R.id.tv_type_withdrawal) + " " + row(list, 0, R.id.tv_bank_card));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a record opens its progress with the record's id, 41 for the seeded one.
        assertEquals(41, nextStarted().getIntExtra("withdraw_id", 0));

        // A refused first page shows the server's message as a toast.
        server.failNext(LOG, "请先登录");
        start(WithdrawalRecordActivity.class);
        waitFor("refusal", () -> "请先登录".equals(toast()));
    }

    @Test
    public void wl5ShowsTheProgressOfAWithdrawal() {
        loggedIn();
        WithdrawalProcessActivity process = start(new Intent(app, WithdrawalProcessActivity.class).putExtra("withdraw_id", 41));
        waitFor("progress", () -> text(process, R.id.tv_money).equals("￥200.00"));
        assertEquals("提现成功 提现到银行卡 中国工商银行(3445)", text(process, R.id.tv_status) + " "
                + text(process, R.id.tv_type_withdrawal) + " " + text(process, R.id.tv_bank_card));
        RecyclerView steps = (RecyclerView) view(process, R.id.rv_flow_path);
        // The seeded withdrawal has four progress steps, and the newest, 提现完成, is listed first.
        assertEquals(4, steps.getAdapter().getItemCount());
        waitFor("steps", () -> steps.findViewHolderForAdapterPosition(0) != null);
        assertEquals("提现完成", row(steps, 0, R.id.tv_status));
        // The done button finishes the screen.
        tap(process, R.id.tv_accomplish);
        assertTrue(process.isFinishing());

        // Asking for an unknown id shows the server's refusal.
        start(new Intent(app, WithdrawalProcessActivity.class).putExtra("withdraw_id", 999));
        waitFor("refusal", () -> "提现记录不存在".equals(toast()));
    }

    @Test
    public void wl5ShowsTheProgressOfAWeChatWithdrawal() throws Exception {
        loggedIn();
        // Seeds one WeChat withdrawal of 1 so it is the newest record, then opens it from the
        // list.
        post("/logistics/user/update_user_info?update_type=openid&value=wx-openid");
        post("/logistics/companywallet/apply_withdraw?number=1&wallet_type=money01&shoukuan_method=1");
        RecyclerView list = (RecyclerView) view(start(WithdrawalRecordActivity.class), R.id.rv_list);
        waitFor("records", () -> list.findViewHolderForAdapterPosition(0) != null && row(list, 0, R.id.tv_money).startsWith("￥"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WithdrawalProcessActivity process = start(nextStarted());
        waitFor("progress", () -> text(process, R.id.tv_money).equals("￥1.00"));
        // A WeChat withdrawal shows 微信 as both its type and its account.
        assertEquals("提现到微信 微信", text(process, R.id.tv_type_withdrawal) + " " + text(process, R.id.tv_bank_card));
    }
}
