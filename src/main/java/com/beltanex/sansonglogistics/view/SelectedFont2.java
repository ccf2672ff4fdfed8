package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.graphics.Color;

/**
 * Tab listener like {@link SelectedFont}: the selected title is bold, 14sp and black.
 */
public class SelectedFont2 extends SelectedFont {

    public SelectedFont2(Context context) {
        // Black applies to the selected title only. Unselected tabs keep the TabLayout's colours.
        super(context, 14, Color.BLACK);
    }
}
