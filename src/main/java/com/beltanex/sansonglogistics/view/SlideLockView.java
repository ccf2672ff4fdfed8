package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slide-to-confirm rail. Its first child is the thumb: the user drags it along the rail, and
 * releasing it at the far end confirms, which is reported as a click on the rail (its
 * View.OnClickListener is the confirm callback). Released anywhere else, the thumb slides back.
 */
public class SlideLockView extends FrameLayout {

    private View thumb;
    private float lastX;
    private boolean dragging;

    public SlideLockView(Context context) {
        this(context, null);
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is the thumb. With no children, touches get FrameLayout's default
        // handling.
        thumb = getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Distance the thumb can travel, from its start to the rail's right padding. */
    private float range() {
        // This assumes the thumb starts at the left padding. A 300 rail with 10 + 10 padding and a
        // 60 thumb gives 220.
        return getWidth() - getPaddingLeft() - getPaddingRight() - thumb.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down on the thumb is intercepted, so other children still get their own touches.
        return thumb != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN && onThumb(ev);
    }

    private boolean onThumb(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Translation is added because the thumb moves by translation, not by layout.
        float left = thumb.getLeft() + thumb.getTranslationX();
        return x >= left && x <= left + thumb.getWidth() && y >= thumb.getTop() && y <= thumb.getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (thumb == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = onThumb(ev);
                lastX = ev.getX();
                if (dragging) {
                    // A running slide-back is cancelled so the drag continues from where the thumb
                    // is now.
                    thumb.animate().cancel();
                }
                // Returning false for a down off the thumb lets the rest of that gesture go
                // elsewhere.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float x = thumb.getTranslationX() + ev.getX() - lastX;
                    thumb.setTranslationX(Math.max(0, Math.min(range(), x)));
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean atEnd = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && thumb.getTranslationX() >= range() - 1;
                    if (atEnd) {
                        // The thumb snaps back at once before the click, so the rail is ready for
                        // the next slide.
                        thumb.setTranslationX(0);
                        performClick();
                    } else {
                        thumb.animate().translationX(0).setDuration(200).start();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
