package com.beltanex.sansonglogistics.ui.enterprise;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Small helpers shared by the enterprise screens' tests (EN1-EN14). */
public abstract class EnterpriseTest extends AppTest {

    /** No picker left open by an earlier test; its double-tap guard forgets the earlier test's clock. */
    @Before
    public void closePicker() {
        SelectorProviders.getInstance().reset();
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    /** The seeded company's session, its logistics_id stored as the app's login stores it (an int). */
    protected void session() {
        loggedIn();
        SharedPreferencesUtils.saveInt(app, "logistics_id", server.logisticsId());
    }

    /** A new user's session: its own company, not settled and not certified. */
    protected void newSession(String mobile) {
        SharedPreferencesUtils.saveBoolean(app, "privacy", true);
        SharedPreferencesUtils.saveString(app, "token", server.tokenFor(mobile));
    }

    protected String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The topmost visible view showing exactly this text (popups lie over the content), or null. */
    protected View withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return view instanceof TextView && ((TextView) view).getText().toString().equals(text) ? view : null;
    }

    protected void tapText(Activity activity, String text) {
        View v = withText(activity, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        v.performClick();
        settle(50);
    }

    /** The row at this position, laid out (the list is measured at full height first). */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    protected void tapInRow(RecyclerView list, int position, int id) {
        View v = id == 0 ? row(list, position) : row(list, position).findViewById(id);
        v.performClick();
        settle(50);
    }

    /** Hands the gallery's pick to the open picker's result callback, as PictureSelector would. */
    protected void pick(String... names) {
        android.content.Intent opened = nextStarted();
        if (opened == null || !opened.getComponent().getClassName().startsWith("com.luck.picture.lib")) {
            throw new AssertionError("no picker open: " + opened);
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            try {
                File file = new File(app.getCacheDir(), name);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(("picked " + name).getBytes());
                }
                LocalMedia m = LocalMedia.generateLocalMedia(file.getPath(), name.endsWith(".mp4") ? "video/mp4" : "image/png");
                m.setRealPath(file.getPath());
                media.add(m);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(media);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        settle(50);
    }

    protected int uploads() {
        int n = 0;
        for (standin.StandInServer.Call c : server.calls()) {
            if (c.path.equals("/api/upload/index")) {
                n++;
            }
        }
        return n;
    }
}
