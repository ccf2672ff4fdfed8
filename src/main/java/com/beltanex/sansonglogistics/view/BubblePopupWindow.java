package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Popup shown as a white speech bubble next to an anchor view, with a small arrow pointing at the
 * anchor. The content is set with {@link #setBubbleView(View)}; a tap outside dismisses it.
 */
public class BubblePopupWindow extends PopupWindow {

    private final BubbleLayout bubbleLayout;

    public BubblePopupWindow(Context context) {
        super(context);
        bubbleLayout = new BubbleLayout(context);
        setContentView(bubbleLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so touches outside the popup can be handled. It is transparent, so
        // only the drawn bubble shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setBubbleView(View view) {
        bubbleLayout.removeAllViews();
        bubbleLayout.addView(view);
    }

    /**
     * Shows the bubble beside the anchor.
     *
     * @param gravity Gravity.TOP puts it above the anchor with the arrow pointing down; any other
     *                value puts it below with the arrow pointing up
     * @param offset  horizontal shift of the bubble in px from being centred on the anchor
     */
    public void show(View anchor, int gravity, int offset) {
        boolean above = gravity == Gravity.TOP;
        bubbleLayout.setArrowDown(above);
        // The popup is not laid out yet, so its content is measured unconstrained here to know its
        // size before placing it.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = bubbleLayout.getMeasuredWidth();
        int height = bubbleLayout.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With an anchor at x 100, anchor width 200 and bubble width 120, x = 100 + 40 + offset,
        // which centres the bubble under or over the anchor.
        int x = location[0] + (anchor.getWidth() - width) / 2 + offset;
        // Above: the bubble's bottom meets the anchor's top. Below: the bubble's top meets the
        // anchor's bottom.
        int y = above ? location[1] - height : location[1] + anchor.getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /** Rounded white box with an arrow at the middle of its top or bottom edge. */
    private static class BubbleLayout extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float radius;
        private final float arrow;
        private boolean arrowDown;

        BubbleLayout(Context context) {
            super(context);
            // FrameLayout skips onDraw unless this is cleared, and the bubble would not be drawn.
            setWillNotDraw(false);
            float density = context.getResources().getDisplayMetrics().density;
            radius = 6 * density;
            arrow = 8 * density;
            paint.setColor(Color.WHITE);
            setArrowDown(true);
        }

        void setArrowDown(boolean arrowDown) {
            this.arrowDown = arrowDown;
            // At density 2: radius 12 and arrow 16, so the padding is 12 on three sides and 28 on
            // the arrow side. This keeps the content inside the box.
            int pad = (int) radius;
            int arrowPad = (int) (arrow + radius);
            setPadding(pad, arrowDown ? pad : arrowPad, pad, arrowDown ? arrowPad : pad);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float top = arrowDown ? 0 : arrow;
            float bottom = arrowDown ? h - arrow : h;
            path.reset();
            // The box leaves an arrow-high strip free on the arrow side for the triangle.
            path.addRoundRect(new RectF(0, top, w, bottom), radius, radius, Path.Direction.CW);
            if (arrowDown) {
                // The triangle is 2 * arrow wide, centred, with its tip on the view's edge.
                path.moveTo(w / 2 - arrow, bottom);
                path.lineTo(w / 2, h);
                path.lineTo(w / 2 + arrow, bottom);
            } else {
                path.moveTo(w / 2 - arrow, top);
                path.lineTo(w / 2, 0);
                path.lineTo(w / 2 + arrow, top);
            }
            path.close();
            canvas.drawPath(path, paint);
            // The path is drawn before super so the children are painted on top of the bubble.
            super.onDraw(canvas);
        }
    }
}
