/*
 * Tests the phone change and account closing reached from the account-security screen, against the
 * test server. open logs in, stores the seeded mobile as the phone preference and checks that it
 * is shown masked, which every test relies on. The phone change runs in two stages on one
 * ChangePhoneActivity. First a code sent to the old number is verified; then the submit label
 * turns to 确认 and the same fields are reused for the new number and its code.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.widget.TextView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MN3 changing the bound phone (from 账号安全); MN4 closing the account. */
public class AccountSecurityActivityTest extends AppTest {

    private static final String NEW = "13811112222";

    private AccountSecurityActivity open() {
        loggedIn();
        SharedPreferencesUtils.saveString(app, "phone", server.seededMobile());
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        // The number shows with its middle four digits replaced by asterisks.
        assertEquals("138****0000", text(security, R.id.tv_phone));
        return security;
    }

    private String text(android.app.Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private void type(android.app.Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    @Test
    public void mn3VerifiesTheOldNumberThenBindsTheNewOne() {
        tap(open(), R.id.ll_change_phone);
        ChangePhoneActivity change = start(nextStarted());
        assertEquals("138****0000", text(change, R.id.tv_phone));
        assertFalse(view(change, R.id.btn_submit).isEnabled());

        tap(change, R.id.tv_getCode);
        waitFor("code sent", () -> server.lastVerifyCode(server.seededMobile()) != null);
        // This code differs from the one the server sent, so submit yields the error toast; the
        // real code is entered next.
        type(change, R.id.tv_code, "000000");
        tap(change, R.id.btn_submit);
        waitFor("wrong code", () -> "验证码错误".equals(toast()));
        type(change, R.id.tv_code, server.lastVerifyCode(server.seededMobile()));
        tap(change, R.id.btn_submit);
        // Stage two is detected by the submit label changing to 确认.
        waitFor("stage two", () -> text(change, R.id.btn_submit).equals("确认"));
        assertEquals(server.seededMobile(), server.lastCall("/logistics/user/check_old_mobile").p("mobile"));

        type(change, R.id.tv_phone, NEW);
        tap(change, R.id.tv_getCode);
        waitFor("code for the new number", () -> server.lastVerifyCode(NEW) != null);
        type(change, R.id.tv_code, server.lastVerifyCode(NEW));
        // A seven-digit number is rejected locally with a toast before any bind request.
        type(change, R.id.tv_phone, "1381111");
        tap(change, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", toast());
        type(change, R.id.tv_phone, NEW);
        tap(change, R.id.btn_submit);
        waitFor("bound", change::isFinishing);
        assertEquals(NEW, server.lastCall("/logistics/user/bind_new_mobile").p("mobile"));
        // After binding, the new number is stored in preferences, and a new security screen masks
        // it as 138****2222.
        assertEquals(NEW, SharedPreferencesUtils.getString(app, "phone"));
        assertEquals("138****2222", text(start(AccountSecurityActivity.class), R.id.tv_phone));
    }

    @Test
    public void mn3VerifiesWithACodeAskedOnAnEarlierVisit() {
        tap(open(), R.id.ll_change_phone);
        tap(start(nextStarted()), R.id.tv_getCode);
        waitFor("code sent", () -> server.lastVerifyCode(server.seededMobile()) != null);
        // A fresh ChangePhoneActivity must accept the code requested on the previous instance.
        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        type(change, R.id.tv_code, server.lastVerifyCode(server.seededMobile()));
        tap(change, R.id.btn_submit);
        waitFor("stage two", () -> text(change, R.id.btn_submit).equals("确认"));
        settle(100);
        // No BaseActivity log line starting "onResponse failed" may appear, so the verification
        // response was handled without error.
        assertTrue(ShadowLog.getLogsForTag("BaseActivity").stream().noneMatch(l -> l.msg.startsWith("onResponse failed")));
    }

    @Test
    public void mn3RefusedCodeRequestShowsItsMsg() {
        tap(open(), R.id.ll_change_phone);
        ChangePhoneActivity change = start(nextStarted());
        server.failNext("/api/applogin/get_verify_code", "发送过于频繁");
        tap(change, R.id.tv_getCode);
        waitFor("toast", () -> "发送过于频繁".equals(toast()));
        // After a refused code request the button keeps its 获取验证码 label, so no countdown replaced
        // it.
        assertEquals("获取验证码", text(change, R.id.tv_getCode));
    }

    @Test
    public void mn4ClosesTheAccount() {
        tap(open(), R.id.ll_close_account);
        CloseAccountActivity close = start(nextStarted());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) view(close, R.id.rv_list)).getAdapter().getItemCount());
        // Only the first logoff is refused; the second tap succeeds and finishes the screen.
        server.failNext("/api/applogin/logoff", "账户余额未清零");
        tap(close, R.id.btn_submit);
        waitFor("refused", () -> "账户余额未清零".equals(toast()));
        assertFalse(close.isFinishing());

        tap(close, R.id.btn_submit);
        waitFor("closed", close::isFinishing);
        assertEquals("账号已注销", toast());
        // After closing, the session is gone, so a new attempt is answered with 请先登录.
        CloseAccountActivity again = start(CloseAccountActivity.class);
        tap(again, R.id.btn_submit);
        waitFor("session gone", () -> "请先登录".equals(toast()));
    }
}
