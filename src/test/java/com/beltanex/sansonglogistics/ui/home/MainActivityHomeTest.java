/*
 * Tests the running MainActivity against the test server: orders pushed over the bound socket, the
 * version check at start, and leaving with a double back press. Each test stores a session, calls
 * main() to start the activity and waits for the client id to be bound, then drives pushes and the
 * clock. Pushed orders are checked in the pool list, in the sounds played, in the overlay banner,
 * and in the floating window shown while the activity is in the background.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.order.SourceGoodsDetailsActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** HT2 live pushes, HT3 the update check and HT5 leaving with a double back press. */
public class MainActivityHomeTest extends HomeScreens {

    @Test
    public void ht2PushesReachThePoolBannerAndFloatingWindow() {
        // The banner and floating window are enabled and overlays are allowed before MainActivity
        // starts, so both can appear when a push arrives.
        loggedIn();
        SharedPreferencesUtils.saveBoolean(app, "banner", true);
        SharedPreferencesUtils.saveBoolean(app, "floatingWindow", true);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = main(true);
        // The socket bind sends the client id, which is expected to start with "client".
        assertTrue(server.lastCall("/api/applogin/bind_client_id").p("client_id").startsWith("client"));
        View fast = pool(main, 0);
        waitForRows(fast, 2);

        // A type 2 order belongs on the 极速 page, which is position 0 of the pool.
        String sn = server.pushNewOrder(2);
        waitFor("the pushed order on top", () -> rows(fast).get(0).getDeliver_sn().equals(sn));
        assertTrue(played(R.raw.new_order));
        waitFor("the banner", () -> overlay(R.id.tv_order_type) != null);
        assertEquals("极速", text(overlay(R.id.tv_order_type).getRootView(), R.id.tv_order_type));
        // Tapping the banner's check area opens the details of the pushed order.
        overlay(R.id.ll_check).performClick();
        Intent details = nextStarted();
        assertEquals(SourceGoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(sn, details.getStringExtra("deliver_sn"));

        // Pausing and stopping MainActivity puts it in the background, which brings up the
        // floating window.
        mainController.pause().stop();
        settle(50);
        View bubble = overlay(R.id.tv_order_number);
        assertNotNull("floating window in the background", bubble);
        // The count of 3 is the two listed orders plus the pushed one.
        waitFor("the pending count", () -> text(bubble.getRootView(), R.id.tv_order_number).equals("3"));
        server.robByOther(sn);
        // Once another driver takes the pushed order, the count drops to 2.
        waitFor("one order fewer", () -> text(bubble.getRootView(), R.id.tv_order_number).equals("2"));

        View window = bubble.getRootView();
        // A down and an up at the same point 10 ms apart, with no move between them, are sent to
        // the window. The assertion shows they count as a tap that reopens MainActivity.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Once MainActivity is back in the foreground, the floating window must be gone.
        mainController.start().resume();
        settle(50);
        assertNull("closed in the foreground", overlay(R.id.tv_order_number));
    }

    @Test
    public void ht3OffersTheNewVersion() {
        loggedIn();
        server.publishVersion("1.1.0");
        main(false);
        // The update check answers asynchronously, so the test waits for a dialog that is actually
        // showing.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0版本更新", text(update.getWindow().getDecorView(), R.id.tv_version_number));
        update.findViewById(R.id.btn_confirm).performClick();
        assertFalse(update.isShowing());
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Confirming the update opens a VIEW intent on the apk for the published version.
        assertTrue(open.getDataString().endsWith("/download/sansong-1.1.0.apk"));
    }

    @Test
    public void ht3NoDialogWhenTheCheckFails() {
        loggedIn();
        server.publishVersion("1.1.0");
        // When get_global_data is refused, no update dialog appears, even after 300 ms.
        server.failNext("/logistics/app/get_global_data", "系统繁忙");
        main(false);
        settle(300);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ht5SecondBackWithinTwoSecondsLeaves() {
        loggedIn();
        MainActivity main = main(false);
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // 2100 ms is past the two-second window, so the next press only shows the prompt again.
        settle(2100);
        main.onBackPressed();
        assertFalse("too late: asked again", main.isFinishing());
        // This press comes right after the prompt, inside the window, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
