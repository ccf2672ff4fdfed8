package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app the way its host does, under Robolectric, from the
 * manifest's LAUNCHER activity through MyApplication, with the stand-in back end running and the app
 * pointed at it, and prints what the screen shows after each step. Not part of the default test run.
 *
 * Steps come from -Dsteps (comma separated): tap:ID, type:ID=TEXT, search:ID (the keyboard's search
 * key on a field), wait:MS, back; tap: also takes the text a view shows (a list row, a tab, a menu
 * cell) when no id has that name. The default takes the first launch: consent, splash ad, one-click
 * login, then the five home pages. As Android does, a finished screen hands its result to the screen
 * that started it for one, and the screen below comes back (restarted and resumed); an intent for
 * outside the app (dialer, browser, system settings) is printed and the app stays where it is.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String DEFAULT_STEPS = "tap:ll_agreement,tap:btn_agree,wait:2500,tap:btn_one_click_login,"
            + "wait:1000,tap:navigation_order_goods,tap:navigation_san_song,tap:navigation_message,tap:navigation_mine";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Who started each screen, and with which request (its code is -1 when no result is wanted). */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, IntentForResult> requests = new HashMap<>();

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
        open(new IntentForResult(launch, -1), null);
        System.out.println(AppHost.screen(top()));
        for (String step : System.getProperty("steps", DEFAULT_STEPS).split(",")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            run(step.trim());
            AppHost.settle(300);
            follow();
            if (stack.isEmpty()) {
                System.out.println("the app has closed");
                return;
            }
            System.out.println(AppHost.screen(top()));
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private void run(String step) {
        Activity top = top();
        if (step.equals("back")) {
            // Calls onBackPressed on the activity directly, so a shown dialog or focused view
            // never sees the back key, unlike Android, which dispatches it to the front window
            // first.
            top.onBackPressed();
        } else if (step.startsWith("wait:")) {
            AppHost.settle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("tap:")) {
            tap(find(top, step.substring(4)));
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            ((TextView) find(top, idText[0])).setText(idText[1]);
        } else if (step.startsWith("search:")) {
            TextView field = (TextView) find(top, step.substring(7));
            // the search action where the field asks the keyboard for one, else the enter key
            if ((field.getImeOptions() & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH) {
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            } else {
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            }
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

    /**
     * Starts what the app asked for, then closes the screens that finished as the host would: the
     * one finishing is paused, stopped and destroyed, the screen that started it for a result gets
     * its result code and data, and the screen now on top is restarted and resumed.
     */
    private void follow() {
        IntentForResult next;
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            open(next, top());
        }
        ActivityController<? extends Activity> resumed = stack.peek();
        List<Runnable> results = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : new ArrayList<>(stack)) {
            Activity activity = screen.get();
            if (!activity.isFinishing()) {
                continue;
            }
            stack.remove(screen);
            (screen == resumed ? screen.pause().stop() : screen).destroy();
            Activity caller = callers.remove(activity);
            IntentForResult request = requests.remove(activity);
            if (request.requestCode >= 0 && caller != null && !caller.isFinishing()) {
                ShadowActivity finished = shadowOf(activity);
                results.add(() -> shadowOf(caller).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent()));
            }
        }
        if (stack.isEmpty()) {
            return;
        }
        boolean comesBack = stack.peek() != resumed;
        if (comesBack) {
            stack.peek().restart();
        }
        results.forEach(Runnable::run);
        if (comesBack) {
            stack.peek().resume();
            AppHost.settle(300);
        }
    }

    /** Opens a screen of the app over the current one; an intent for outside the app is only printed. */
    @SuppressWarnings("unchecked")
    private void open(IntentForResult request, Activity caller) {
        Intent intent = request.intent;
        // An intent with no explicit component is printed as outside the app even when one of the
        // app's own activities declares a matching filter, unlike Android, which would open that
        // activity.
        if (intent.getComponent() == null || RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
            System.out.println("outside the app: " + intent.getAction() + " " + intent.getDataString());
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            callers.put(screen.get(), caller);
            requests.put(screen.get(), request);
            // Every intent pushes a new screen; intent flags and manifest launch modes are
            // ignored, unlike Android, which may reuse or clear screens already on the stack.
            stack.push(screen);
            if (below != null) {
                below.stop();
            }
            AppHost.settle(300);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
