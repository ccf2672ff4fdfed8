package com.beltanex.sansonglogistics.ui.enterprise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.Before;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import standin.StandInServer;

/** Helpers shared by the enterprise tests (EN1-EN14). */
public abstract class EnterpriseTest extends AppTest {

    /** No picker left from an earlier test. */
    @Before
    public void closePicker() {
        // The selector config is a singleton shared across tests, so a callback from an earlier
        // test could otherwise receive pick()'s files.
        SelectorProviders.getInstance().reset();
    }

    /** The app's loading popup lies over the screen. */
    protected boolean loading(Activity a) {
        // Popups are added to the content view after the screen, so the last child is the one
        // lying on top.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1) instanceof LoadingPopupView;
    }

    /** The seeded company's session, logistics_id stored as the app's login stores it (an int). */
    protected void session() {
        loggedIn();
        SharedPreferencesUtils.saveInt(app, "logistics_id", server.logisticsId());
    }

    /** A new user's session: its own company, neither settled nor certified. */
    protected void newSession(String mobile) {
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        SharedPreferencesUtils.saveString(app, "token", server.tokenFor(mobile));
    }

    protected String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected void set(Activity a, int id, String value) {
        ((TextView) view(a, id)).setText(value);
    }

    /**
     * Explicit intents yield the class name and implicit ones their data, such as a "tel:"
     * address. This fails when nothing was started.
     */
    protected String next() {
        Intent i = nextStarted();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    protected StandInServer.Call last(String path) {
        return server.lastCall(path);
    }

    /** Taps the topmost visible view showing this text (popups lie over the content). */
    protected void tapText(Activity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
        settle(50);
    }

    protected boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * The search is depth first and visits children last to first, so the topmost view wins. A
     * non-VISIBLE view hides its whole subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return view instanceof TextView && ((TextView) view).getText().toString().equals(text) ? view : null;
    }

    /** The row at this position (the list laid out tall enough to bind every row). */
    protected View row(RecyclerView list, int position) {
        // An exact 480x4000 layout binds every row of these short lists. A row laid out below 4000
        // px has no holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of a row (id 0: the row itself). */
    protected void tapInRow(RecyclerView list, int position, int id) {
        View r = row(list, position);
        (id == 0 ? r : r.findViewById(id)).performClick();
        // The wait lets work posted by the click run before the caller checks.
        settle(50);
    }

    protected int count(RecyclerView list) {
        // Counts the adapter's data, so header, footer and load-more views are not counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Hands files picked in the open gallery to its result callback, as PictureSelector would. */
    protected void pick(String... names) throws IOException {
        // The picker must already have been started. Checking its package consumes that started
        // intent.
        if (!next().startsWith("com.luck.picture.lib")) throw new AssertionError("no picker open");
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The file only has to exist and be non-empty, so it holds its own name.
                out.write(name.getBytes());
            }
            // A ".mp4" name is typed as video, and any other as a PNG image.
            LocalMedia m = LocalMedia.generateLocalMedia(file.getPath(), name.endsWith(".mp4") ? "video/mp4" : "image/png");
            m.setRealPath(file.getPath());
            media.add(m);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(media);
        settle(50);
    }

    protected int uploads() {
        int n = 0;
        // Counts every upload this test has sent to the server.
        for (StandInServer.Call c : server.calls()) n += c.path.equals("/api/upload/index") ? 1 : 0;
        return n;
    }
}
