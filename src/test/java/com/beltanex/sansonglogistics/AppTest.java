package com.beltanex.sansonglogistics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.utils.FastCilckOneUtil;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.utils.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.AppHost;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helper: points the app at the stand-in back end, back at its seeded data, before each
 * test (AppHost), starts screens as the user reaches them and waits for the server's replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected StandInServer server;

    @Before
    public void pointAppAtServer() {
        app = RuntimeEnvironment.getApplication();
        server = AppHost.server();
        // Puts the server back to its seeded data before the app is pointed at it, so no test sees
        // another's changes.
        server.reset();
        // each test is a fresh start of the app: the host's clock starts again, so must the
        // double-tap guards' last taps (the app's and PictureSelector's), and no screen of an
        // earlier test listens on the event bus
        setStatic(FastCilckOneUtil.class, "lastClickTime", -1L);
        // Half of Long.MIN_VALUE, so a clock reading minus it stays within long range.
        setStatic(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // With the default instance cleared, the next EventBus.getDefault() builds a new bus, so
        // screens from earlier tests no longer receive events.
        setStatic(EventBus.class, "defaultInstance", null);
        AppHost.pointAppAtServer(app);
    }

    /**
     * Writes a static field, private or not. A field name that does not exist fails the setup
     * instead of being skipped.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDownGlide() {
        // Glide keeps a process-wide instance. Tearing it down lets the next test build one for
        // its own application.
        Glide.tearDown();
    }

    /** Stores the session of the seeded company's user, as a login would. */
    protected void loggedIn() {
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        SharedPreferencesUtils.saveString(app, "token", server.tokenFor(server.seededMobile()));
        SharedPreferencesUtils.saveInt(app, "logistics_id", server.logisticsId());
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app, type));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name its component; an implicit intent fails here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // setup() brings the screen to resumed and visible. The settle lets the replies to its
            // first requests arrive.
            AppHost.settle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the app asked to open next (the host has not started it), or null. */
    protected Intent nextStarted() {
        // Each call takes the intent off the queue, so a second call returns the next one or null.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        AppHost.waitFor(what, 10_000, condition);
    }

    protected void settle(long ms) {
        AppHost.settle(ms);
    }

    protected View view(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    protected void tap(Activity activity, int id) {
        view(activity, id).performClick();
        AppHost.settle(50);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends this call to the stand-in with the stored session's token (data the app then lists) and returns the reply. */
    protected String post(String pathAndQuery) throws Exception {
        return post(pathAndQuery, SharedPreferencesUtils.getString(app, "token"));
    }

    protected String post(String pathAndQuery, String token) throws Exception {
        // The path must already hold a '?', because the token is joined with '&'.
        HttpURLConnection c = (HttpURLConnection) new URL(server.httpUrl() + pathAndQuery + "&login_token=" + token).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Scrolls up and down to the last row again, as a finger asking for more does. */
    protected void scrollDown(RecyclerView list) {
        // Goes up first so that scrolling back down reaches the last row again and fires the
        // load-more check.
        list.scrollBy(0, -10000);
        settle(100);
        list.scrollBy(0, 10000);
        settle(100);
    }

    /** Asks for page 2 three times: the first reply breaks off, the second is refused, the third comes. */
    protected void secondPageFailsTwice(RecyclerView list, String path) {
        server.cutNext(path);
        scrollDown(list);
        // 2 calls means page 1 plus the cut-off page 2.
        waitFor("page 2 cut off", () -> pagesAsked(path).size() == 2);
        server.failNext(path, "系统繁忙");
        scrollDown(list);
        waitFor("page 2 refused", () -> "系统繁忙".equals(toast()));
        // After the refusal this third ask gets the real page.
        scrollDown(list);
    }

    /** The pages the app asked this path for, oldest first. */
    protected List<String> pagesAsked(String path) {
        return server.calls().stream().filter(c -> c.path.equals(path)).map(c -> c.p("page")).collect(Collectors.toList());
    }
}
