package com.beltanex.sansonglogistics.ui.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/** What a screen shows, for the message, coupon and quality tests: pager pages, list rows and their texts. */
public final class Shown {
    /**
     * Holds static helpers only.
     */
    private Shown() {
    }

    /** The first fragment of this type on the screen. */
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // getFragments lists only fragments added directly to this manager. Fragments nested in a
        // child manager are not searched.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // This fails rather than returning null, so a missing fragment is reported by its type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rv_list of the n-th pager page of the screen (the screen's fragments, in order). */
    public static RecyclerView page(FragmentActivity a, int n, int listId) {
        // i counts only fragments whose view holds the list. The post-increment compares before
        // counting, so n = 0 is the first such page.
        int i = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped and not counted.
            if (f.getView() != null && f.getView().findViewById(listId) != null && i++ == n) {
                return f.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no page " + n);
    }

    /** All texts shown under this view, each followed by '|'. */
    public static String texts(View v) {
        // A TextView, including its subclasses, adds its text and ends the walk there. An empty
        // text still adds "|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * An id of 0 returns the row itself. A position that is not currently bound has no holder, so
     * the call fails.
     */
    public static View row(RecyclerView list, int position, int id) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Taps the clickable text (a popup button) shown on the screen. */
    public static void tapText(Activity a, String text) {
        View found = find(a.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no " + text + " on screen");
        found.performClick();
    }

    private static View find(View v, String text) {
        // The text must match exactly and the view must be clickable, so a plain label with the
        // same text is passed over.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isClickable()) return v;
        if (v instanceof ViewGroup) {
            // Children are walked last to first, so a popup drawn over the screen is found before
            // the views beneath it.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
