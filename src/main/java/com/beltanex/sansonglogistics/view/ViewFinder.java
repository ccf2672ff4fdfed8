/*
 * Recomputes the framing rectangle on every size change and gives it to the scanner through
 * getFramingRect, then draws the mask and corners around it. The rectangle stays null until the
 * first size change, and onDraw draws nothing while it is null.
 */
package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.bradero.scanner.IViewFinder;

/**
 * Viewfinder drawn over the scanner preview: the area outside the framing rectangle is dimmed and
 * the rectangle is marked by four blue corners. The rectangle is centred, 80% of the view's width
 * and in the 1.6:1 shape of a bank card.
 */
public class ViewFinder extends View implements IViewFinder {

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerLength;
    private Rect framingRect;

    public ViewFinder(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        cornerLength = 20 * density;
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(Color.parseColor("#485EF4"));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=1000 and h=1500 give an 800x500 frame at left 100, top 500. The min with h
        // keeps the frame inside a short view, which then loses the 1.6 ratio.
        int frameWidth = w * 4 / 5;
        int frameHeight = Math.min(h, (int) (frameWidth / 1.6f));
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        framingRect = new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = framingRect;
        if (r == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // The top and bottom strips span the full width, and the side strips cover only r.top to
        // r.bottom, so no area is drawn twice.
        canvas.drawRect(0, 0, w, r.top, maskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, maskPaint);
        canvas.drawRect(0, r.bottom, w, h, maskPaint);
        float c = cornerLength;
        // Each corner is two lines of cornerLength from the rectangle's corner point, one along
        // each edge towards the middle.
        canvas.drawLine(r.left, r.top, r.left + c, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + c, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - c, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + c, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + c, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - c, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - c, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - c, cornerPaint);
    }
}
