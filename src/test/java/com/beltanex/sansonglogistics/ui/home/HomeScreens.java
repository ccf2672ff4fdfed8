package com.beltanex.sansonglogistics.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the home pages and the order pool: MainActivity started as after login (and destroyed
 * after the test, so its pages stop listening on EventBus), the pool pages, rows, popups, overlay
 * windows and the sounds played.
 */
public abstract class HomeScreens extends AppTest {
    protected ActivityController<MainActivity> mainController;
    private final List<DataSource> sounds = new ArrayList<>();

    @Before
    public void recordSounds() {
        // Records every source the player is asked for; the 300 ms length is arbitrary.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    @After
    public void closeMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    /** MainActivity of a stored session, once its socket is bound; listening as given. */
    protected MainActivity main(boolean listening) {
        // Stored before setup, since the activity reads it while it is created.
        SharedPreferencesUtils.saveBoolean(app, "isOpenListening", listening);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        // Pushes only reach the app after the client id is bound, so helpers return once that call
        // is seen.
        waitFor("the socket bound", () -> server.lastCall("/api/applogin/bind_client_id") != null);
        return mainController.get();
    }

    /** The pool page: 0 极速 (type 2), 1 指派 (type 1), selected as the user taps its tab. */
    protected View pool(MainActivity main, int position) {
        View goods = fragment(main, SourceGoodsFragment.class, -1).requireView();
        ((TabLayout) goods.findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle(100);
        return fragment(main, SourceGoodsListFragment.class, position == 0 ? 2 : 1).requireView();
    }

    /** The pages' fragments all sit in the activity's manager; a list page is told by its "type". */
    protected static Fragment fragment(MainActivity main, Class<?> type, int listType) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A negative listType matches any instance; the first match in the manager wins.
            if (type.isInstance(f) && (listType < 0 || f.requireArguments().getInt("type") == listType)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    protected List<OrderGoodsBean> rows(View page) {
        return ((BaseQuickAdapter<OrderGoodsBean, ?>) ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    protected void waitForRows(View page, int count) {
        waitFor(count + " rows", () -> rows(page).size() == count);
    }

    /** The row of this order, scrolled into view. */
    protected View row(View page, String sn) {
        RecyclerView list = page.findViewById(R.id.rv_list);
        for (int i = 0; i < rows(page).size(); i++) {
            if (rows(page).get(i).getDeliver_sn().equals(sn)) {
                // Only laid-out rows have views, so the row is scrolled in first or
                // findViewByPosition would give null.
                list.scrollToPosition(i);
                settle(60);
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        throw new AssertionError("no row " + sn);
    }

    protected void tapIn(View parent, int id) {
        parent.findViewById(id).performClick();
        settle(50);
    }

    /** Taps the top-most shown text (popup buttons built without ids, list entries) where a finger would. */
    protected void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    protected void tapText(View root, String text) {
        View found = withText(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Popup text is often not clickable itself, so the tap goes to the nearest clickable
        // ancestor, as a finger's would.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        settle(50);
    }

    protected static View withText(View view, String text) {
        // Hidden subtrees are skipped, so text in a closed popup never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are walked last to first, so the top-most drawn match wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A view with this id in a window added over other apps (overlay banner, floating window), or null. */
    protected View overlay(int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            // Only windows over other apps count; activity and dialog windows are skipped.
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                continue;
            }
            View found = window.findViewById(id);
            // A removed window may still be listed, so only attached views count.
            if (found != null && found.isAttachedToWindow()) {
                return found;
            }
        }
        return null;
    }

    protected boolean played(int raw) {
        // Builds the same android.resource address the player is given for a raw sound.
        return sounds.contains(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw));
    }

    /** Moves the clock on at once (no real waiting). */
    protected void clock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
