package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener that shows the selected tab's title in bold at 14sp, in the tab layout's own text
 * colours; an unselected tab goes back to the TabLayout's plain title. SelectedFont2 and
 * SelectedFont3 are the black 14sp and the 18sp variants.
 */
public class SelectedFont implements TabLayout.OnTabSelectedListener {

    private final Context context;
    private final float textSizeSp;
    private final Integer textColor;

    public SelectedFont(Context context) {
        this(context, 14, null);
    }

    /**
     * @param textColor fixed colour of the selected title, or null for the TabLayout's text colours
     */
    protected SelectedFont(Context context, float textSizeSp, Integer textColor) {
        this.context = context;
        this.textSizeSp = textSizeSp;
        this.textColor = textColor;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A new bold TextView is made on each selection and replaces the tab's own title view
        // while the tab is selected.
        TextView textView = new TextView(context);
        textView.setText(tab.getText());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        if (textColor != null) {
            textView.setTextColor(textColor);
        } else if (tab.parent != null && tab.parent.getTabTextColors() != null) {
            textView.setTextColor(tab.parent.getTabTextColors());
        }
        tab.setCustomView(textView);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Clearing the custom view brings back the TabLayout's own title and style.
        tab.setCustomView(null);
    }

    /**
     * On reselection the bold title stays as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
