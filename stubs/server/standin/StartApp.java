package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app the way its host does, under Robolectric, from the
 * manifest's LAUNCHER activity through MyApplication, with the stand-in back end running and the app
 * pointed at it, and prints what the screen shows after each step. Not part of the default test run.
 *
 * Steps come from -Dsteps (comma separated): tap:ID, type:ID=TEXT, wait:MS, back; tap: also takes the
 * text a view shows (a list row, a tab, a menu cell) when no id has that name. The default takes
 * the first launch: consent, splash ad, one-click login, then the five home pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String DEFAULT_STEPS = "tap:ll_agreement,tap:btn_agree,wait:2500,tap:btn_one_click_login,"
            + "wait:1000,tap:navigation_order_goods,tap:navigation_san_song,tap:navigation_message,tap:navigation_mine";

    private final Deque<Activity> stack = new ArrayDeque<>();

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.pointAppAtServer(app);
        // the user allows what the app asks for (location, camera, storage, phone)
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launch " + launch.getComponent().getClassName());
        open(launch);
        System.out.println(AppHost.screen(stack.peek()));
        for (String step : System.getProperty("steps", DEFAULT_STEPS).split(",")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            run(step.trim());
            AppHost.settle(300);
            follow();
            System.out.println(AppHost.screen(stack.peek()));
        }
    }

    private void run(String step) {
        Activity top = stack.peek();
        if (step.equals("back")) {
            top.onBackPressed();
        } else if (step.startsWith("wait:")) {
            AppHost.settle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("tap:")) {
            tap(find(top, step.substring(4)));
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            ((TextView) find(top, idText[0])).setText(idText[1]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Clicks the view, or its nearest clickable parent (a list row, a tab, a menu cell). */
    private void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view with this id name, else the first view on screen showing this text (a shown dialog too). */
    private View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (view == null && dialogView != null) {
            view = id == 0 ? null : dialogView.findViewById(id);
        }
        if (view == null) {
            view = withText(activity.getWindow().getDecorView(), idName);
        }
        if (view == null && dialogView != null) {
            view = withText(dialogView, idName);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts what the app asked for and drops the activities that finished, as the host would. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(next);
        }
        Activity top = stack.peek();
        stack.removeIf(Activity::isFinishing);
        if (stack.isEmpty()) {
            System.out.println("the app has closed");
            stack.push(top);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(type, intent).setup().get());
            AppHost.settle(300);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
