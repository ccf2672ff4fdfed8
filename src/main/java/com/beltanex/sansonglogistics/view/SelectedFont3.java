package com.beltanex.sansonglogistics.view;

import android.content.Context;

/**
 * Tab listener like {@link SelectedFont}: the selected title is bold and 18sp, for pages with a
 * few large tabs.
 */
public class SelectedFont3 extends SelectedFont {

    public SelectedFont3(Context context) {
        // null keeps the TabLayout's text colours; only the size differs from SelectedFont.
        super(context, 18, null);
    }
}
