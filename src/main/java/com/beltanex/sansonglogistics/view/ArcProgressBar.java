/*
 * Draws a gauge view whose colours, sizes and tick count are read once from XML attributes in the
 * constructor. Only the maximum, progress and description can change later, and each setter calls
 * invalidate() to repaint. onDraw turns progress and maximum into one clamped fraction. That
 * fraction sets both the foreground arc's sweep and how many ticks take the run colour, and the
 * centre text is then placed with the font metrics.
 */
package com.beltanex.sansonglogistics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.beltanex.sansonglogistics.R;

/**
 * Gauge drawn as a 270 degree arc open at the bottom. The background arc (arcBgColor) is covered
 * up to the progress by the foreground arc, in arcForeStartColor or, with arcUseGradient, in a
 * gradient to arcForeEndColor. Inside the arc, at lineDistance from it, a ring of
 * dottedLineCount short ticks shows the progress again (dottedRunColor up to it,
 * dottedDefaultColor after). The centre shows progressDesc, or the progress number while no
 * description is set. arcDistance is the arc's stroke width; progressMax the full scale.
 */
public class ArcProgressBar extends View {

    /**
     * Canvas angles run clockwise from three o'clock. The arc starts at 135 (lower left) and ends
     * at 405, that is 45 (lower right), which leaves a 90 degree gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final int arcBgColor;
    private final int arcForeStartColor;
    private final int arcForeEndColor;
    private final boolean arcUseGradient;
    /**
     * Read from the arcDistance attribute. It is the stroke width of both arcs and also insets the
     * radius so the stroke stays inside the view.
     */
    private final float arcWidth;
    private final float lineDistance;
    private final int dottedDefaultColor;
    private final int dottedRunColor;
    private final int dottedLineCount;
    private final float dottedLineWidth;
    private final float dottedLineHeight;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int maxProgress;
    private int progress;
    private String progressDesc;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dp defaults are multiplied by density to get pixels, and the default text size uses
        // scaledDensity so it follows the user's font scale.
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressBar);
        arcBgColor = a.getColor(R.styleable.ArcProgressBar_arcBgColor, Color.parseColor("#E5E9F8"));
        arcForeStartColor = a.getColor(R.styleable.ArcProgressBar_arcForeStartColor, Color.parseColor("#7E97FA"));
        arcForeEndColor = a.getColor(R.styleable.ArcProgressBar_arcForeEndColor, Color.parseColor("#485EF4"));
        arcUseGradient = a.getBoolean(R.styleable.ArcProgressBar_arcUseGradient, true);
        arcWidth = a.getDimension(R.styleable.ArcProgressBar_arcDistance, 10 * density);
        lineDistance = a.getDimension(R.styleable.ArcProgressBar_lineDistance, 8 * density);
        dottedDefaultColor = a.getColor(R.styleable.ArcProgressBar_dottedDefaultColor, Color.parseColor("#D8DCEB"));
        dottedRunColor = a.getColor(R.styleable.ArcProgressBar_dottedRunColor, Color.parseColor("#485EF4"));
        dottedLineCount = a.getInt(R.styleable.ArcProgressBar_dottedLineCount, 60);
        dottedLineWidth = a.getDimension(R.styleable.ArcProgressBar_dottedLineWidth, 1 * density);
        dottedLineHeight = a.getDimension(R.styleable.ArcProgressBar_dottedLineHeight, 5 * density);
        maxProgress = a.getInt(R.styleable.ArcProgressBar_progressMax, 100);
        progressDesc = a.getString(R.styleable.ArcProgressBar_progressDesc);
        textPaint.setColor(a.getColor(R.styleable.ArcProgressBar_progressTextRunColor, Color.parseColor("#333333")));
        textPaint.setTextSize(a.getDimension(R.styleable.ArcProgressBar_progressTextSize,
                32 * context.getResources().getDisplayMetrics().scaledDensity));
        a.recycle();

        arcPaint.setStyle(Paint.Style.STROKE);
        // Round caps reach half the stroke width past each end angle.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(arcWidth);
        linePaint.setStrokeWidth(dottedLineWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 200x300 px view with a 10 px stroke gives radius 100 - 5 = 95.
        float radius = Math.min(getWidth(), getHeight()) / 2f - arcWidth / 2;
        if (radius <= 0) {
            return;
        }
        // Clamped to 0..1, and 0 when maxProgress is 0 or less. Progress 30 of 120 gives 0.25, and
        // 150 of 100 gives 1.
        float fraction = maxProgress > 0 ? Math.max(0, Math.min(1, progress / (float) maxProgress)) : 0;

        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The paint is shared with the foreground arc. Without this reset, the last frame's
        // gradient shader would override the background colour.
        arcPaint.setShader(null);
        arcPaint.setColor(arcBgColor);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // At zero the foreground is skipped, so no round cap dot appears.
        if (fraction > 0) {
            if (arcUseGradient) {
                // The colour stops run from 0 to 0.75 (270/360) of a sweep that begins at three
                // o'clock. Rotating it by 135 about the centre lines the start colour up with the
                // arc's start. The gradient spans the whole arc, so partial progress shows only
                // its start.
                SweepGradient gradient = new SweepGradient(cx, cy,
                        new int[]{arcForeStartColor, arcForeEndColor}, new float[]{0, SWEEP_ANGLE / 360});
                Matrix matrix = new Matrix();
                matrix.setRotate(START_ANGLE, cx, cy);
                gradient.setLocalMatrix(matrix);
                arcPaint.setShader(gradient);
            } else {
                arcPaint.setColor(arcForeStartColor);
            }
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * fraction, false, arcPaint);
        }

        // The ticks sit inward from the stroke's inner edge by lineDistance and are
        // dottedLineHeight long. In a view too small for them, inner is 0 or less and no ticks are
        // drawn.
        float outer = radius - arcWidth / 2 - lineDistance;
        float inner = outer - dottedLineHeight;
        if (dottedLineCount > 1 && inner > 0) {
            // Ticks are spread over count - 1 gaps, so the first lies at 135 and the last at 405,
            // both arc ends. This needs at least two ticks. With 60 ticks and fraction 0.25, run =
            // round(14.75) = 15, so ticks 0 to 15 are lit.
            int run = Math.round(fraction * (dottedLineCount - 1));
            for (int i = 0; i < dottedLineCount; i++) {
                double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * i / (dottedLineCount - 1));
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                // Without the fraction check, tick 0 would light at zero progress, since run is 0
                // there.
                linePaint.setColor(fraction > 0 && i <= run ? dottedRunColor : dottedDefaultColor);
                canvas.drawLine(cx + outer * cos, cy + outer * sin, cx + inner * cos, cy + inner * sin, linePaint);
            }
        }

        // The raw progress is shown, not the clamped fraction.
        String text = progressDesc != null ? progressDesc : String.valueOf(progress);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative and the descent positive. Shifting the baseline by half their sum
        // centres the glyphs on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
