package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Collapsible section: it starts collapsed (gone) and each {@link #expand()} call toggles it
 * between shown and gone. {@link #isShow} tells the current state after the toggle.
 */
public class ExpandView extends FrameLayout {

    /** True while the section is shown. */
    public boolean isShow;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // It starts gone, to match isShow being false.
        setVisibility(GONE);
    }

    /**
     * Shows the section when it is collapsed and collapses it when it is shown.
     */
    public void expand() {
        // Only this method changes visibility. Setting isShow directly leaves the view as it is
        // until the next toggle.
        isShow = !isShow;
        setVisibility(isShow ? VISIBLE : GONE);
    }
}
