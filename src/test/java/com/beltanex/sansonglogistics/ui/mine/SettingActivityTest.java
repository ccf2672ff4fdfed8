/*
 * Drives the settings screen and the pages it opens, checking each result through the next started
 * intent, the shared preferences and the server's recorded calls. `open` calls loggedIn before
 * starting SettingActivity. `next` takes the most recently started intent, checks that it targets
 * the expected activity and then starts it. Each page a test reaches is therefore the screen its
 * tap actually launched, with that intent's extras. The logout test binds the websocket service
 * first and keeps the bound instance in `push`. That lets the socket be seen open before the
 * logout tap and closed after it.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.serve.JWebSocketClientService;
import com.beltanex.sansonglogistics.ui.login.OneClickLoginActivity;
import com.beltanex.sansonglogistics.ui.other.WebViewActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MN5 log out, MN6 about us, MN11 order notification and message settings (all from 设置). */
public class SettingActivityTest extends AppTest {

    /**
     * Set only by the service connection callback in the logout test. It stays null until binding
     * completes, so the wait checks it for null before touching its client.
     */
    private JWebSocketClientService push;

    /**
     * Runs the logged-in setup before the activity is created, so the screen is built against that
     * state.
     */
    private SettingActivity open() {
        loggedIn();
        return start(SettingActivity.class);
    }

    /**
     * Consumes the next started intent and fails unless its component class equals the name of
     * `type`. It then starts an activity from that same intent, so any extras the tapping screen
     * added reach the page under test.
     */
    private <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    @Test
    public void mn5LogOutClosesThePushSocketAndClearsTheSession() {
        // BIND_AUTO_CREATE creates the service if it isn't running. Casting the binder to
        // JWebSocketClientBinder gives the service instance whose client the test watches.
        app.bindService(new Intent(app, JWebSocketClientService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                push = ((JWebSocketClientService.JWebSocketClientBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Waits for binding and for the client to report open. The later closed check then shows
        // that logout closed the socket, not that it never opened.
        waitFor("push socket open", () -> push != null && push.client.isOpen());
        // Setting the flag first means the later assertFalse shows that logout reset it, rather
        // than that it was never set.
        SharedPreferencesUtils.saveBoolean(app, "SuccessfulAuthentication", true);
        SettingActivity setting = open();
        assertEquals("V1.0.8", ((TextView) view(setting, R.id.tv_version)).getText().toString());

        // Every effect is read after this tap: the activity finishing, the login screen as next
        // intent, an empty token and a false flag. The socket close is polled with waitFor instead
        // of being asserted at once.
        tap(setting, R.id.btn_log_out);
        assertTrue(setting.isFinishing());
        assertEquals(OneClickLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getString(app, "token"));
        assertFalse(SharedPreferencesUtils.getBoolean(app, "SuccessfulAuthentication", false));
        waitFor("push socket closed", () -> push.client.isClosed());
    }

    @Test
    public void mn6AboutUsAgreementsHotlineAndUpdateCheck() {
        tap(open(), R.id.ll_about_Us);
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("V1.0.8", ((TextView) view(about, R.id.tv_versions)).getText().toString());

        // The update check is verified only by the server having recorded a request to the
        // global-data endpoint; its response is not inspected.
        tap(about, R.id.ll_new_version);
        waitFor("update check", () -> server.lastCall("/logistics/app/get_global_data") != null);

        // The hotline row starts an ACTION_DIAL intent, which opens the dialer without placing a
        // call. So only the action and the tel: URI are checked.
        tap(about, R.id.ll_service);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        tap(about, R.id.ll_agreement);
        // SecondaryPageActivity serves both pages. Opened from the agreement row it hides the
        // business licence row. Opened from the certification row it hides the user agreement row
        // and shows the licence.
        SecondaryPageActivity agreements = next(SecondaryPageActivity.class);
        assertEquals(View.GONE, view(agreements, R.id.ll_business_license).getVisibility());
        tap(agreements, R.id.ll_user_agreement);
        // Each agreement row opens WebViewActivity with its address from Config in the "url"
        // extra.
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Config.getUserProtocolUrl(), web.getStringExtra("url"));
        tap(agreements, R.id.ll_privacy_agreement);
        assertEquals(Config.getPrivacyPolicyUrl(), nextStarted().getStringExtra("url"));

        // Taps the same AboutUsActivity instance again. Each `next` builds a new activity, so the
        // agreement page's state cannot leak into the licence page.
        tap(about, R.id.ll_certification);
        SecondaryPageActivity licence = next(SecondaryPageActivity.class);
        assertEquals(View.GONE, view(licence, R.id.ll_user_agreement).getVisibility());
        assertEquals(View.VISIBLE, view(licence, R.id.ll_business_license).getVisibility());
    }

    @Test
    public void mn11OrderNotificationAndMessageSettings() {
        SettingActivity setting = open();
        tap(setting, R.id.ll_order_inform);
        OrderInformActivity inform = next(OrderInformActivity.class);
        // Choosing the banner option stores "banner" as true and straight away launches the system
        // overlay-permission screen.
        tap(inform, R.id.ll_banner_yes);
        assertTrue(SharedPreferencesUtils.getBoolean(app, "banner", false));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        tap(inform, R.id.ll_floating_window_no);
        // The default passed here is true, so reading false proves the value was written, not
        // merely absent.
        assertFalse(SharedPreferencesUtils.getBoolean(app, "floatingWindow", true));

        tap(setting, R.id.ll_message_setting);
        MessageSetActivity messages = next(MessageSetActivity.class);
        CompoundButton system = (CompoundButton) view(messages, R.id.sw_system_push);
        // The system push switch starts checked.
        assertTrue(system.isChecked());
        system.performClick();
        assertFalse(SharedPreferencesUtils.getBoolean(app, "systemPush", true));
        // A freshly started MessageSetActivity reads the stored preference back, so its switch
        // comes up unchecked after the toggle.
        assertFalse(((CompoundButton) view(start(MessageSetActivity.class), R.id.sw_system_push)).isChecked());
    }
}
