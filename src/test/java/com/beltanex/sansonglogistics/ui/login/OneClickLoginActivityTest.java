package com.beltanex.sansonglogistics.ui.login;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** LS3 one-click login (reached from the splash through OneClickLoginUtils.pullPage(), see SplashActivityTest). */
public class OneClickLoginActivityTest extends AppTest {

    @Test
    public void ls3OneClickLoginStoresSessionOpensMainAndClosesSplash() {
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        SplashActivity splash = start(SplashActivity.class);
        OneClickLoginActivity login = start(OneClickLoginActivity.class);
        tap(login, R.id.btn_one_click_login);
        waitFor("login reply", login::isFinishing);
        assertTrue("no login screen left", splash.isFinishing());
        assertFalse(SharedPreferencesUtils.getString(app, "uid").isEmpty());

        assertEquals("1", server.lastCall("/api/applogin/login_post").p("login_type"));
        assertEquals(server.seededMobile(), server.lastCall("/api/applogin/login_post").p("mobile"));
        assertFalse(SharedPreferencesUtils.getString(app, "token").isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ls3SwitchOpensPhoneLogin() {
        OneClickLoginActivity login = start(OneClickLoginActivity.class);
        tap(login, R.id.btn_changing_over);
        assertEquals(PhoneNumberLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
