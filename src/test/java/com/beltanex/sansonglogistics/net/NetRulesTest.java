/*
 * Tests the network layer under the screens: Config.getUrl's choice of base URL from the stored
 * urlType, the login token sent with calls and masked in the log, and how networkRequest hands a
 * reply or a failure to a NetCallBack together with the caller's code. Callbacks are recorded as
 * "status:msg" strings so that each test can wait for them and compare them.
 */
package com.beltanex.sansonglogistics.net;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.ui.other.ConfigActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules every server call rests on: the base URL, the login token, and how replies are delivered. */
public class NetRulesTest extends AppTest {

    /**
     * Callbacks in the order they arrive; a failure is written as "status:failure".
     */
    private final List<String> delivered = new ArrayList<>();

    private final NetCallBack recorder = new NetCallBack() {
        @Override
        public void onResponse(int status, String msg, Response<ResponseBody> response) {
            delivered.add(status + ":" + msg);
        }

        @Override
        public void onFailure(int status) {
            delivered.add(status + ":failure");
        }
    };

    @Test
    public void getUrlPicksBaseUrlForEmptyOrOneAndTestUrlOtherwise() {
        // testUrl is set to a value that differs from baseUrl. With no urlType stored, or "1",
        // getUrl gives baseUrl, and "2" gives testUrl.
        Config.testUrl = "http://127.0.0.1:9";
        assertEquals(Config.baseUrl, Config.getUrl());
        SharedPreferencesUtils.saveString(app, "urlType", "1");
        assertEquals(Config.baseUrl, Config.getUrl());
        SharedPreferencesUtils.saveString(app, "urlType", "2");
        assertEquals(Config.testUrl, Config.getUrl());
    }

    @Test
    public void tokenGoesToTheServerAndIsRedactedInTheLog() {
        SharedPreferencesUtils.saveString(app, "token", "secret-token");
        ConfigActivity screen = start(ConfigActivity.class);
        // The call is made directly on the screen's netApi, so the token comes from the stored
        // preference, not from a login.
        screen.networkRequest(screen.netApi.get_user_info(), recorder, 7);
        waitFor("reply", () -> !delivered.isEmpty());
        assertEquals("secret-token", server.lastCall("/logistics/user/get_user_info").token);
        String log = ShadowLog.getLogs().toString();
        // The logged request shows login_token=*** where the token's value would be.
        assertTrue(log.contains("login_token=***"));
        assertFalse(log.contains("secret-token"));
    }

    @Test
    public void networkRequestHandsOnTheBodyAndCodeOrTheFailure() {
        loggedIn();
        ConfigActivity screen = start(ConfigActivity.class);
        // Without a code argument the callback receives 0, so a reply arrives as "0:" followed by
        // the raw body.
        screen.networkRequest(screen.netApi.get_user_info(), recorder);
        waitFor("reply", () -> !delivered.isEmpty());
        assertTrue(delivered.get(0), delivered.get(0).startsWith("0:{") && delivered.get(0).contains("\"status\""));

        // A fresh NetApi built after baseUrl changes sends the call to an address where the test
        // expects the connection to fail, and the code 5 comes back with the failure.
        Config.baseUrl = "http://127.0.0.1:9";
        screen.networkRequest(RetrofitUtils.getInstance().getRetrofit().create(NetApi.class).get_user_info(), recorder, 5);
        waitFor("failure", () -> delivered.size() == 2);
        assertEquals("5:failure", delivered.get(1));
    }
}
