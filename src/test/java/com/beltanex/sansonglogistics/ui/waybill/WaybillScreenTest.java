package com.beltanex.sansonglogistics.ui.waybill;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;

import static org.junit.Assert.assertNotNull;

/** Helpers shared by the waybill screen tests: list rows, popup buttons, the keyboard's search key. */
public abstract class WaybillScreenTest extends AppTest {

    /** The row view at this adapter position (scrolled into view first). */
    protected View row(RecyclerView list, int position) {
        // Scrolling first lets the row be laid out, since findViewHolderForAdapterPosition gives
        // null for a position that is not. In the paging tests, reaching the last row is what asks
        // for the next page.
        list.scrollToPosition(position);
        settle(40);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the last shown view with this text (a popup's button sits above the screen). */
    protected void tapText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text, null);
        assertNotNull("nothing shows " + text, found);
        found.performClick();
        settle(50);
    }

    protected boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, null) != null;
    }

    /**
     * Walks depth-first and keeps the last shown match, so a popup added over the screen wins over
     * text beneath it. A hidden view's whole subtree is skipped.
     */
    private View find(View view, String text, View last) {
        if (!view.isShown()) return last;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) last = view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) last = find(((ViewGroup) view).getChildAt(i), text, last);
        }
        return last;
    }

    /** The XPopup of this type shown over the screen. */
    protected <T extends View> T popup(Activity activity, Class<T> type) {
        T found = first(activity.getWindow().getDecorView(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", found);
        return found;
    }

    protected <T extends View> T first(View view, Class<T> type) {
        // Gives the first shown instance, depth-first, or null when there is none.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the field and presses the keyboard's search key. */
    protected void search(Activity activity, int field, String keyword) {
        TextView et = (TextView) view(activity, field);
        et.setText(keyword);
        // Runs the field's editor action as the keyboard's search key would. settle lets the
        // request start before the caller checks.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(50);
    }
}
