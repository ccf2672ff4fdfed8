package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app the way its host does, under Robolectric, from the
 * manifest's LAUNCHER activity through MyApplication, with the stand-in back end running and the app
 * pointed at it, and prints what the screen shows after each step. Not part of the default test run.
 *
 * Steps come from -Dsteps (comma separated): tap:ID, type:ID=TEXT, wait:MS, back. The default takes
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
            find(top, step.substring(4)).performClick();
        } else if (step.startsWith("type:")) {
            String[] idText = step.substring(5).split("=", 2);
            ((TextView) find(top, idText[0])).setText(idText[1]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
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
