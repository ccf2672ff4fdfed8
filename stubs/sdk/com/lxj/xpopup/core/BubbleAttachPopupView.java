// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Popup shown as a speech bubble next to the anchor view (Builder.atView), on the side given by
 * Builder.popupPosition (above or below the anchor by default, whichever half has room), with its
 * arrow pointing at the anchor. Builder.offsetY is the gap between bubble and anchor.
 */
public class BubbleAttachPopupView extends BasePopupView {

    private int bubbleBgColor = Color.WHITE;
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;
    private final int cornerRadius;
    /** Side of the anchor the bubble is on; the arrow is on the bubble's opposite edge. */
    private PopupPosition side = PopupPosition.Top;
    private BubbleLayout bubble;

    public BubbleAttachPopupView(Context context) {
        super(context);
        arrowWidth = XPopupUtils.dp2px(context, 10);
        arrowHeight = XPopupUtils.dp2px(context, 7);
        cornerRadius = XPopupUtils.dp2px(context, 6);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    /** Rounding of the arrow's corners, in px. */
    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        return this;
    }

    @Override
    protected View createContentView() {
        bubble = new BubbleLayout(getContext());
        bubble.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        View inner = super.createContentView();
        if (inner != null) {
            bubble.addView(inner);
        }
        return bubble;
    }

    @Override
    int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bubble != null) {
            side = popupInfo.popupPosition;
            if (side == null) {
                View atView = popupInfo.atView;
                boolean lowerHalf = atView != null
                        && anchorLocation(atView)[1] > MeasureSpec.getSize(heightMeasureSpec) / 2;
                side = lowerHalf ? PopupPosition.Top : PopupPosition.Bottom;
            }
            // Room for the arrow on the edge facing the anchor.
            int left = side == PopupPosition.Right ? arrowHeight : 0;
            int top = side == PopupPosition.Bottom ? arrowHeight : 0;
            int right = side == PopupPosition.Left ? arrowHeight : 0;
            int bottom = side == PopupPosition.Top ? arrowHeight : 0;
            if (bubble.getPaddingLeft() != left || bubble.getPaddingTop() != top
                    || bubble.getPaddingRight() != right || bubble.getPaddingBottom() != bottom) {
                bubble.setPadding(left, top, right, bottom);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View atView = popupInfo.atView;
        if (bubble == null || atView == null) {
            return;
        }
        int[] anchor = anchorLocation(atView);
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int centerX = anchor[0] + atView.getWidth() / 2;
        int centerY = anchor[1] + atView.getHeight() / 2;
        int gap = popupInfo.offsetY;
        int x;
        int y;
        if (side == PopupPosition.Top) {
            x = centerX - width / 2;
            y = anchor[1] - height - gap;
        } else if (side == PopupPosition.Bottom) {
            x = centerX - width / 2;
            y = anchor[1] + atView.getHeight() + gap;
        } else if (side == PopupPosition.Left) {
            x = anchor[0] - width;
            y = centerY - height / 2;
        } else {
            x = anchor[0] + atView.getWidth();
            y = centerY - height / 2;
        }
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        bubble.layout(x, y, x + width, y + height);
        boolean vertical = side == PopupPosition.Top || side == PopupPosition.Bottom;
        bubble.arrowCenter = vertical ? centerX - x : centerY - y;
        bubble.invalidate();
    }

    /** Top-left of the anchor relative to this popup (which fills its parent). */
    private int[] anchorLocation(View atView) {
        int[] anchor = new int[2];
        atView.getLocationInWindow(anchor);
        int[] origin = new int[2];
        View reference = getParent() instanceof View ? (View) getParent() : this;
        reference.getLocationInWindow(origin);
        anchor[0] -= origin[0];
        anchor[1] -= origin[1];
        return anchor;
    }

    /** Holds the content and paints the bubble body and arrow behind it. */
    private class BubbleLayout extends FrameLayout {
        int arrowCenter = -1;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path arrow = new Path();
        private final RectF body = new RectF();

        BubbleLayout(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            body.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
            paint.setColor(bubbleBgColor);
            paint.setPathEffect(null);
            canvas.drawRoundRect(body, cornerRadius, cornerRadius, paint);

            boolean vertical = side == PopupPosition.Top || side == PopupPosition.Bottom;
            float length = vertical ? width : height;
            float half = arrowWidth / 2f;
            float center = arrowCenter >= 0 ? arrowCenter : length / 2;
            center = Math.max(cornerRadius + half, Math.min(center, length - cornerRadius - half));
            arrow.reset();
            if (side == PopupPosition.Top) {
                arrow.moveTo(center - half, body.bottom);
                arrow.lineTo(center, height);
                arrow.lineTo(center + half, body.bottom);
            } else if (side == PopupPosition.Bottom) {
                arrow.moveTo(center - half, body.top);
                arrow.lineTo(center, 0);
                arrow.lineTo(center + half, body.top);
            } else if (side == PopupPosition.Left) {
                arrow.moveTo(body.right, center - half);
                arrow.lineTo(width, center);
                arrow.lineTo(body.right, center + half);
            } else {
                arrow.moveTo(body.left, center - half);
                arrow.lineTo(0, center);
                arrow.lineTo(body.left, center + half);
            }
            arrow.close();
            paint.setPathEffect(arrowRadius > 0 ? new CornerPathEffect(arrowRadius) : null);
            canvas.drawPath(arrow, paint);
        }
    }
}
