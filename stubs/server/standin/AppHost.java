package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.serve.JWebSocketClientService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.InputStream;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side of the stand-in (used by the tests and the start command, never by the app): starts the
 * stand-in back end once per JVM and points the app's fixed hosts at it before a screen starts:
 * Config.baseUrl / testUrl / agreementUrl, the socket address the WebSocket service reads from the
 * system property "sansong.wss", and every Glide image load (any host) redirected to the stand-in.
 * It also supplies the service binder (Robolectric never creates a bound service itself) and waits on
 * the main looper for replies that arrive from network threads.
 */
public final class AppHost {
    private static StandInServer server;

    private AppHost() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
        }
        return server;
    }

    /** Points the app at the stand-in; call before the first activity starts. */
    public static void pointAppAtServer(Application app) {
        String http = server().httpUrl();
        Config.baseUrl = http;
        Config.testUrl = http;
        Config.agreementUrl = http + "/adminsite/#/agreement/";
        System.setProperty("sansong.wss", server().wsUrl());
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new RedirectFactory(http));
        Intent bind = new Intent(app, JWebSocketClientService.class);
        IBinder binder = Robolectric.buildService(JWebSocketClientService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, JWebSocketClientService.class), binder);
    }

    /**
     * Runs the main looper until the condition holds: replies from network threads are posted to
     * it, and the clock moves on with real time so that delayed posts run too.
     */
    public static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out after " + timeoutMs + " ms waiting for " + what);
            }
            main.poll(20);
            main.idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Lets the given time pass, on the clock and for real: delayed posts run and replies from
     * network threads arrive.
     */
    public static void settle(long ms) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (long passed = 0; passed < ms; passed += 20) {
            main.idle();
            main.poll(20);
            main.idleFor(Duration.ofMillis(20));
        }
        main.idle();
    }

    /** What the screen shows: the texts, hints and buttons of the visible views, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        dump(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog --\n");
            dump(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                String kind = view instanceof EditText ? "field" : view instanceof CompoundButton
                        ? (((CompoundButton) view).isChecked() ? "[x]" : "[ ]") : view.isClickable() ? "button" : "text";
                out.append("  ").append(kind).append(": ").append(shown.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    /** Glide: every network image load, whatever its host, is fetched from the stand-in (path kept). */
    static final class RedirectFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final String base;

        RedirectFactory(String base) {
            this.base = base;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
                    URI original = URI.create(model.toStringUrl());
                    String path = original.getRawPath() + (original.getRawQuery() != null ? "?" + original.getRawQuery() : "");
                    return new LoadData<>(model, new HttpUrlFetcher(new GlideUrl(base + path), 5_000));
                }

                @Override
                public boolean handles(@NonNull GlideUrl model) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }
}
