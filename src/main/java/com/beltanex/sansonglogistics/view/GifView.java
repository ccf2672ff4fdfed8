/*
 * Keeps an Animatable drawable running only while the view is attached and shown. Attach, detach,
 * visibility changes and new drawables all pass through play, which checks isRunning before
 * starting or stopping.
 */
package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that plays its drawable when the drawable is animated (an animation-list or an
 * animated image): it runs while the view is shown and attached, and stops otherwise.
 */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play(getVisibility() == VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before the superclass detaches, so a detached view is not left with a running
        // animation.
        play(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so hiding a parent stops the animation too.
        play(isAttachedToWindow() && isShown());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable is brought into line with the view's current state at once; play ignores
        // a drawable that is not Animatable.
        play(isAttachedToWindow() && isShown());
    }

    private void play(boolean run) {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            // The isRunning checks stop repeated calls from restarting an animation that is
            // already playing.
            if (run && !animatable.isRunning()) {
                animatable.start();
            } else if (!run && animatable.isRunning()) {
                animatable.stop();
            }
        }
    }
}
