package com.beltanex.sansonglogistics.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.beltanex.sansonglogistics.R;

/**
 * Page indicator for the banner: one small round dot per page, gap apart, and a wider bar (the
 * slider, slider_width by slider_height) in place of the current page's dot. slider_align places
 * the row at the left, centre or right of the view (Left = 0, Center = 1, Right = 2). The pager's
 * positions are taken modulo the page count, so it follows a looping pager.
 */
public class BannerIndicator extends View {

    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_RIGHT = 2;

    private final float gap;
    private final int align;
    private final float sliderWidth;
    private final float sliderHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count;
    private int current;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        gap = a.getDimension(R.styleable.BannerIndicator_gap, 4 * density);
        // The default 1 centres the row, and any value other than 0 or 2 centres it too.
        align = a.getInt(R.styleable.BannerIndicator_slider_align, 1);
        sliderWidth = a.getDimension(R.styleable.BannerIndicator_slider_width, 12 * density);
        sliderHeight = a.getDimension(R.styleable.BannerIndicator_slider_height, 4 * density);
        a.recycle();
    }

    /**
     * Draws one dot per page and follows the pager's selected page from now on.
     *
     * @param count the number of real pages (the pager may report larger, looping positions)
     */
    public void setUpWidthViewPager(ViewPager viewPager, int count) {
        this.count = count;
        // The modulo maps a looping position to its page: with 3 pages, position 7 is page 1.
        current = count > 0 ? viewPager.getCurrentItem() % count : 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A count of 0 is skipped to avoid a modulo by zero.
                if (BannerIndicator.this.count > 0) {
                    current = position % BannerIndicator.this.count;
                    invalidate();
                }
            }
        });
        // A new layout is requested because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for the row plus padding. resolveSize lets an exact or at-most spec
        // override this.
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(sliderHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float rowWidth() {
        // Dots are sliderHeight wide. With 3 pages, slider 12, dots 4 and gap 4 the row is 12 + 2
        // * 8 = 28.
        return count <= 0 ? 0 : sliderWidth + (count - 1) * (sliderHeight + gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float x;
        if (align == ALIGN_LEFT) {
            x = getPaddingLeft();
        } else if (align == ALIGN_RIGHT) {
            x = getWidth() - getPaddingRight() - rowWidth();
        } else {
            x = (getWidth() - rowWidth()) / 2;
        }
        // The row is centred vertically.
        float top = (getHeight() - sliderHeight) / 2;
        // A radius of half the height makes the dots circles and the slider a pill.
        float r = sliderHeight / 2;
        for (int i = 0; i < count; i++) {
            boolean selected = i == current;
            float w = selected ? sliderWidth : sliderHeight;
            paint.setColor(selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            rect.set(x, top, x + w, top + sliderHeight);
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + gap;
        }
    }
}
