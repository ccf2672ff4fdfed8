package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * Floating window shown over other apps while this app is in the background. It holds the view
 * given to {@link #setLayout(View)}, can be dragged around the screen, and reports a tap (a touch
 * that did not move) to its {@link FloatClickListener}. Showing it needs the overlay permission;
 * without it {@link #show()} does nothing.
 */
public class FloatWindow {

    /** Receives taps on the floating window. */
    public interface FloatClickListener {
        void onFloatClick(View view);
    }

    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final int touchSlop;
    private View view;
    private FloatClickListener listener;
    private boolean showing;

    public FloatWindow(Context context) {
        // The application context keeps the window from holding on to an activity.
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        params = new WindowManager.LayoutParams();
        // From Android O overlays must use TYPE_APPLICATION_OVERLAY. Older versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the app behind. Touches on the window still reach
        // the view.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Starts at the right edge (the window manager keeps it on screen), a third of the way down the screen.
        params.x = context.getResources().getDisplayMetrics().widthPixels;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
    }

    public void setLayout(View view) {
        this.view = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The window position at the down event is saved, so each move applies the
                        // total offset from the down point rather than adding up per-event deltas.
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Once past the touch slop the gesture counts as a drag even if the finger
                        // comes back, so lifting it is not taken as a tap.
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                        }
                        // The layout is only updated while the view is added; updateViewLayout on
                        // a view not in the window manager throws.
                        if (moved && showing) {
                            // Raw coordinates are screen-based, so they stay steady while the
                            // window moves under the finger.
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            windowManager.updateViewLayout(v, params);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved && listener != null) {
                            listener.onFloatClick(v);
                        }
                        break;
                }
                // Every event is consumed, so the view's own click handling never runs. The
                // listener is the only tap path.
                return true;
            }
        });
    }

    public void setOnFloatListener(FloatClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the window to the screen; does nothing when it is already shown, when no layout is
     * set, or when the app may not draw over other apps.
     */
    public void show() {
        if (showing || view == null) {
            return;
        }
        // From Android M the overlay permission is granted in system settings, so it is checked at
        // runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        windowManager.addView(view, params);
        // showing is set only after addView returns, so a failed add leaves the window marked as
        // not shown.
        showing = true;
    }

    public void close() {
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    public boolean isShow() {
        return showing;
    }
}
