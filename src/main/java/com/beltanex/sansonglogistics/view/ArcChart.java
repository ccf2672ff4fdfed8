/*
 * Draws a circle with a gradient ring and a white centre, sized from the screen width and centred
 * on the canvas, and lets the user drag it around inside the parent. onTouchEvent moves the view
 * with layout() for each move event. It clamps the move against screenWidth and screenHeight. A
 * release after less than 10 px of travel on each axis is passed on as a normal touch, so it can
 * still count as a click.
 */
package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class ArcChart extends View {

    /**
     * The first and last colours are the same, so the sweep gradient has no visible seam where it
     * wraps around.
     */
    private final int[] mMinColors = new int[]{Color.parseColor("#7E97FA"),
            Color.parseColor("#485EF4"), Color.parseColor("#7E97FA")};/*设置渐变的颜色*/

    public ArcChart(Context context, float time) {
        super(context);
    }

    public ArcChart(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 画圆
     * 1，画出圆圈-画笔
     * 2，画出圆弧-画笔
     * 3，画出内部的白色圆-画笔
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The ring's radius is one tenth of the screen width. On a 1080 px screen, width is 108,
        // so the ring rectangle is a 216 px square centred on the canvas.
        float width = getResources().getDisplayMetrics().widthPixels / 10.0F;
        //画笔1
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);//STROKE//FILL
        paint.setStrokeWidth(20);//设置宽度
        //画笔2
        Paint drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.FILL);

        drawPaint.setColor(Color.WHITE);

        /*设置圆弧的外框和内框*/
        RectF roundButtomPosition = new RectF(canvas.getWidth() / 2 - width, canvas.getHeight() / 2 - width,
                canvas.getWidth() - (canvas.getWidth() / 2 - width), canvas.getHeight() - (canvas.getHeight() / 2 - width));
        // The inner disc is inset 10 px on each side. That equals half of the 20 px stroke, so the
        // white fill reaches the inner edge of the ring.
        RectF innerRound = new RectF(canvas.getWidth() / 2 - width + 10, canvas.getHeight() / 2 - width + 10,
                canvas.getWidth() - (canvas.getWidth() / 2 - width) - 10, canvas.getHeight() - (canvas.getHeight() / 2 - width) - 10);
        canvas.drawArc(roundButtomPosition, 0, 360, false, paint);
        /*设置进度变化为时钟渐变色*/
        SweepGradient mSweepGradient = new SweepGradient(canvas.getWidth() / 2, canvas.getHeight() / 2, mMinColors, null);
        Matrix matrix = new Matrix();
        // 630 degrees is 360 plus 270, so the gradient is turned a quarter turn short of a full
        // turn about the centre. This sets where the darker middle colour falls on the ring.
        matrix.setRotate(630, canvas.getWidth() / 2, canvas.getHeight() / 2);
        mSweepGradient.setLocalMatrix(matrix);
        paint.setShader(mSweepGradient);
        /*设置进图条的终止位置*/
        canvas.drawArc(roundButtomPosition, 90, 360, false, paint);
        /*设置圆圈之内 */
        canvas.drawArc(innerRound, 90, 360, false, drawPaint);
    }


    /**
     * These bounds limit dragging. They stay at 720 by 1280 unless initData replaces them with the
     * real display size.
     */
    private int screenWidth = 720;
    private int screenHeight = 1280;
    private void initData(Context context) {
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        /*获取手机屏幕的宽高*/
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * 拖动时记录的触摸坐标
     */
    private int lastX = 0;
    private int lastY = 0;
    private int beginX = 0;
    private int beginY = 0;

    /**
     * Raw screen coordinates are used, so the drag delta is not changed when the view itself moves
     * during the drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //初始化时的坐标
                lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                beginX = lastX;
                beginY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - lastX;//移动的坐标
                int dy = (int) event.getRawY() - lastY;
                // The new edges are the current edges plus this move's delta. Each clamp below
                // pins one edge and rebuilds the opposite edge from the view's size, so the view
                // keeps its size.
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;
                // 设置不能出界
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right >= screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom >= screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }
                // layout() places the view directly. A later layout pass of the parent can put it
                // back.
                layout(left, top, right, bottom);

                // The last position is updated after each move, so the next delta covers only the
                // latest step.
                lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                break;
            // lastX and lastY hold the final position here, so these differences are the total
            // drag distance from ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                // 判断 button 是否在x方向和y方向上都移动了一定的距离，如果是的话将 touch 事件 pass 掉
                if (Math.abs(lastX - beginX) < 10 && Math.abs(lastY - beginY) < 10) {
                    //区分是否移动和点击事件
                    break;
                } else {
                    // A real drag clears the pressed state and consumes the event, so it does not
                    // fire a click.
                    setPressed(false);
                }

                return true;
        }
        return super.onTouchEvent(event);

    }
}
