package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Panel that slides vertically over the content behind it (the order map). It rests lowered by
 * the offset given to {@link #setHeight(int)}; a vertical drag moves it between that offset and
 * the top, and on release it settles at whichever end is nearer. The panel takes a drag from its
 * children only when the {@link IInterceptChecker} allows it, and while it is at the top only
 * for a downward drag, so its inner list scrolls normally there.
 */
public class SlideContentLayout extends FrameLayout {

    private final int touchSlop;
    private IInterceptChecker interceptChecker;
    /** Offset of the lowered position, in px below the panel's laid-out top. */
    private int lowered;
    private float downY;
    private float lastY;
    private boolean dragging;

    public SlideContentLayout(Context context) {
        this(context, null);
    }

    public SlideContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setInterceptChecker(IInterceptChecker interceptChecker) {
        this.interceptChecker = interceptChecker;
    }

    /**
     * Sets how far below its top the panel rests, and moves it there.
     */
    public void setHeight(int height) {
        // A negative height is clamped to 0, which leaves the panel at the top with no room to
        // drag.
        lowered = Math.max(0, height);
        // Translation moves the panel without a new layout of the panel or of what is behind it.
        setTranslationY(lowered);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is used because the panel moves under the finger, and view-relative Y
                // would shift with it.
                downY = ev.getRawY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (Math.abs(dy) > touchSlop
                        && (interceptChecker == null || interceptChecker.checkIfIntercept())
                        && (getTranslationY() > 0 || dy > 0)) {
                    dragging = true;
                    // lastY is reset here so the slop distance is not applied as a jump on the
                    // first move.
                    lastY = ev.getRawY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                lastY = downY;
                // A down that reaches here was not taken by any child, so the panel drags from the
                // first move.
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float y = getTranslationY() + ev.getRawY() - lastY;
                    // The position is kept between the top (0) and the lowered offset.
                    setTranslationY(Math.max(0, Math.min(lowered, y)));
                    lastY = ev.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With lowered 600, a release above 300 settles at the top, otherwise back at
                    // 600.
                    float target = getTranslationY() < lowered / 2f ? 0 : lowered;
                    animate().translationY(target).setDuration(200).start();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
