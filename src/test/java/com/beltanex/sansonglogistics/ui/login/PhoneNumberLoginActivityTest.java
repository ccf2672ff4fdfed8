/*
 * Checks SMS-code login on PhoneNumberLoginActivity. logIn runs the full flow. It types the
 * mobile, requests a code, waits for the countdown label and types the code the server last issued
 * for that mobile. It then ticks the agreement, logs in, waits for a token in shared preferences
 * and returns the screen that was started. The tests check the requests sent, where a known and a
 * new user are routed, the countdown reset, and each refusal before and after the server is asked.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LS4 phone number + SMS code login, and where MyUtils.login routes after it. */
public class PhoneNumberLoginActivityTest extends AppTest {

    private void type(PhoneNumberLoginActivity login, int id, String text) {
        ((EditText) view(login, id)).setText(text);
    }

    private String getCodeText(PhoneNumberLoginActivity login) {
        return ((TextView) view(login, R.id.tv_getCode)).getText().toString();
    }

    /** Asks for a code for this mobile, types it, ticks the agreement and logs in; returns the next screen. */
    private Intent logIn(PhoneNumberLoginActivity login, String mobile) {
        type(login, R.id.et_phone, mobile);
        tap(login, R.id.tv_getCode);
        // A label ending in s后重新获取 means the code request was accepted and the countdown started.
        waitFor("countdown", () -> getCodeText(login).endsWith("s后重新获取"));
        type(login, R.id.et_code, server.lastVerifyCode(mobile));
        tap(login, R.id.ll_agreement);
        tap(login, R.id.btn_login);
        // A non-empty token marks a successful login; the settle then lets the next screen start.
        waitFor("login", () -> !SharedPreferencesUtils.getString(app, "token").isEmpty());
        settle(100);
        return nextStarted();
    }

    @Test
    public void ls4LogsInWithSmsCode() {
        PhoneNumberLoginActivity login = start(PhoneNumberLoginActivity.class);
        Intent next = logIn(login, server.seededMobile());

        // The code request sends type 1 and the SMS login sends login_type 2.
        assertEquals("1", server.lastCall("/api/applogin/get_verify_code").p("type"));
        assertEquals("2", server.lastCall("/api/applogin/login_post").p("login_type"));
        // Searches the netWork log tag for a login_post URL whose query contains verify_code.
        assertTrue("mobile and code not in the URL", ShadowLog.getLogsForTag("netWork").stream()
                .noneMatch(l -> l.msg.contains("login_post?") && l.msg.contains("verify_code")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.seededMobile(), SharedPreferencesUtils.getString(app, "phone"));
        // The logistics id from the reply is stored as an int, read here with 0 as the default.
        assertEquals(server.logisticsId(), SharedPreferencesUtils.getInt(app, "logistics_id", 0));
        assertTrue(login.isFinishing());

        // Idling the main looper for 61 s runs past the countdown, after which the label must read
        // 获取验证码 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCodeText(login));
    }

    @Test
    public void ls4NewUserIsSentToTheRealNameCheck() {
        // A mobile the server has not seeded goes to RealNameAuthenticationActivity with type
        // true, though a uid is already stored.
        Intent next = logIn(start(PhoneNumberLoginActivity.class), "13612345678");
        assertEquals(RealNameAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("type", false));
        assertFalse(SharedPreferencesUtils.getString(app, "uid").isEmpty());
    }

    @Test
    public void ls4ChecksAndServerMessages() {
        PhoneNumberLoginActivity login = start(PhoneNumberLoginActivity.class);
        // An empty mobile is rejected with a toast.
        tap(login, R.id.tv_getCode);
        assertEquals("请填写手机号", toast());

        // A short number is refused and the countdown never starts.
        type(login, R.id.et_phone, "1380000");
        tap(login, R.id.tv_getCode);
        waitFor("refusal", () -> "请输入正确的手机号码".equals(toast()));
        assertEquals("获取验证码", getCodeText(login));

        type(login, R.id.et_phone, server.seededMobile());
        // The login button is enabled only once a code is typed.
        assertFalse("no code typed", view(login, R.id.btn_login).isEnabled());
        type(login, R.id.et_code, "000000");
        assertTrue(view(login, R.id.btn_login).isEnabled());
        // Without the agreement ticked, login only toasts and sends no login_post.
        tap(login, R.id.btn_login);
        assertEquals("请先同意隐私政策协议", toast());
        assertNull(server.lastCall("/api/applogin/login_post"));

        tap(login, R.id.ll_agreement);
        tap(login, R.id.btn_login);
        // A wrong code leaves no token and keeps the screen open.
        waitFor("wrong code", () -> "验证码错误".equals(toast()));
        assertTrue(SharedPreferencesUtils.getString(app, "token").isEmpty());
        assertFalse(login.isFinishing());

        // A cut request toasts the network error and must close the loading popup.
        server.cutNext("/api/applogin/login_post");
        tap(login, R.id.btn_login);
        waitFor("network failure", () -> "网络错误".equals(toast()));
        ViewGroup content = login.findViewById(android.R.id.content);
        assertFalse("loading closed", content.getChildAt(content.getChildCount() - 1) instanceof LoadingPopupView);
    }
}
