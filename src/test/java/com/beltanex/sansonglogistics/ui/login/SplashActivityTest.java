/*
 * Covers the splash screen: the first-launch privacy consent popup, the ad shown after consent,
 * and where the screen routes depending on whether a token is stored. Consent is kept under the
 * "privacy" preference, and the later tests set it directly so that the popup is skipped.
 * bubbleShown and findBubble walk the window's view tree to tell whether the
 * CustomBubbleAttachPopup hint is on screen.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.view.View;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.dialog.CustomBubbleAttachPopup;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** LS1 first-launch consent and LS2 the splash ad and routing by the stored token. */
public class SplashActivityTest extends AppTest {

    private static boolean bubbleShown(SplashActivity splash) {
        return findBubble(splash.getWindow().getDecorView()) != null;
    }

    /**
     * Depth-first search that returns the first CustomBubbleAttachPopup found, checking the root
     * before its children in child order, or null if there is none.
     */
    private static View findBubble(View view) {
        if (view instanceof CustomBubbleAttachPopup) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findBubble(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void ls1AgreeOnlyAfterTickingThenAdAndNotAskedAgain() {
        SplashActivity splash = start(SplashActivity.class);
        assertNotNull("consent popup", view(splash, R.id.btn_agree));

        tap(splash, R.id.btn_agree);
        // Agreeing before the agreement row is ticked shows the bubble hint and leaves the popup
        // open.
        assertTrue("unticked agree shows the bubble", bubbleShown(splash));
        assertNotNull("popup stays", view(splash, R.id.btn_agree));

        // Tapping the agreement row ticks it and already stores privacy=true, before agree is
        // tapped.
        tap(splash, R.id.ll_agreement);
        assertTrue(SharedPreferencesUtils.getBoolean(app, "privacy", false));
        tap(splash, R.id.btn_agree);
        assertNull("popup closed", view(splash, R.id.btn_agree));

        // The skip button becomes visible with the ad, and routing to one-click login has been
        // started by then.
        waitFor("the ad, then routing", () -> splash.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        assertEquals(OneClickLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second launch finds consent stored and shows no popup.
        SplashActivity again = start(SplashActivity.class);
        assertNull("not asked again", view(again, R.id.btn_agree));
    }

    @Test
    public void ls1DisagreeLeaves() {
        SplashActivity splash = start(SplashActivity.class);
        tap(splash, R.id.tv_disagree);
        assertTrue(splash.isFinishing());
        // Disagreeing finishes the screen without storing consent.
        assertFalse(SharedPreferencesUtils.getBoolean(app, "privacy", false));
    }

    @Test
    public void ls2StoredTokenOpensMain() {
        loggedIn();
        SplashActivity splash = start(SplashActivity.class);
        // With a token stored, the screen finishes and starts MainActivity instead of a login
        // screen.
        waitFor("routing", splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ls2RoutesWhenTheAdFails() {
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        // cutNext breaks the next ad image request, yet the skip button still appears and routing
        // still happens.
        server.cutNext("/mp-transport/index/advertising.png");
        SplashActivity splash = start(SplashActivity.class);
        waitFor("routing without the ad", () -> splash.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        assertEquals(OneClickLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void ls2SkipWithoutTokenOpensPhoneLogin() {
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        SplashActivity splash = start(SplashActivity.class);
        waitFor("routing", () -> splash.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        assertEquals(OneClickLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Skip from the splash leads to phone-number login, not to the one-click login that was
        // started automatically.
        tap(splash, R.id.tv_skip);
        assertEquals(PhoneNumberLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
