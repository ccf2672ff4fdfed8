/*
 * Checks one-click login on OneClickLoginActivity. Success must store uid and token, send
 * login_type 1 with the seeded mobile, open MainActivity, and finish both this screen and the
 * splash. A cut or refused request must close the loading popup, toast the reason and leave the
 * screen open. The switch button opens phone-number login.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.view.ViewGroup;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** LS3 one-click login (reached from the splash through OneClickLoginUtils.pullPage(), see SplashActivityTest). */
public class OneClickLoginActivityTest extends AppTest {

    @Test
    public void ls3OneClickLoginStoresSessionOpensMainAndClosesSplash() {
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        // The splash is started first so the test can check that a successful login finishes it
        // too.
        SplashActivity splash = start(SplashActivity.class);
        OneClickLoginActivity login = start(OneClickLoginActivity.class);
        tap(login, R.id.btn_one_click_login);
        // The login screen finishing marks the reply as handled.
        waitFor("login reply", login::isFinishing);
        assertTrue("no login screen left", splash.isFinishing());
        assertFalse(SharedPreferencesUtils.getString(app, "uid").isEmpty());

        assertEquals("1", server.lastCall("/api/applogin/login_post").p("login_type"));
        assertEquals(server.seededMobile(), server.lastCall("/api/applogin/login_post").p("mobile"));
        assertFalse(SharedPreferencesUtils.getString(app, "token").isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ls3FailedLoginClosesTheLoadingAndSaysWhy() {
        OneClickLoginActivity login = start(OneClickLoginActivity.class);
        server.cutNext("/api/applogin/login_post");
        tap(login, R.id.btn_one_click_login);
        waitFor("network failure", () -> "网络错误".equals(toast()));
        // The topmost child of the content view must no longer be the LoadingPopupView.
        ViewGroup content = login.findViewById(android.R.id.content);
        assertFalse("loading closed", content.getChildAt(content.getChildCount() - 1) instanceof LoadingPopupView);
        server.failNext("/api/applogin/login_post", "账号已停用");
        tap(login, R.id.btn_one_click_login);
        waitFor("the refusal", () -> "账号已停用".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void ls3SwitchOpensPhoneLogin() {
        OneClickLoginActivity login = start(OneClickLoginActivity.class);
        tap(login, R.id.btn_changing_over);
        assertEquals(PhoneNumberLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
