/*
 * Hosts a LinePathView that builds one Path from touch events, so strokes add up until clear is
 * called. Clear resets the view's path and signed flag, and save refuses to write until the view
 * reports a stroke. Saving draws the path on a white bitmap the size of the view and compresses it
 * as PNG into the file from the path extra. Only after the stream closes without an IOException
 * does the screen set RESULT_OK and finish.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.ToastUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 电子签名: a signature pad. The drawn signature is written as a PNG to the file named by the
 * "path" extra and the screen returns RESULT_OK; SignForActivity then uploads that file.
 */
public class ElectronicSignatureActivity extends BaseActivity implements View.OnClickListener {
    private LinePathView mLinePathView;
    /**
     * Target file from the caller's "path" extra.
     */
    private String path;

    @Override
    public int initLayout() {
        return R.layout.activity_electronic_signature;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("电子签名");
        path = getIntent().getStringExtra("path");
        mLinePathView = findViewById(R.id.linePathView);
        findViewById(R.id.btn_clear).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear) {
            mLinePathView.clear();
        } else if (v.getId() == R.id.btn_save) {
            // Only a moving touch sets the flag, so a bare tap does not count as a signature.
            if (!mLinePathView.isSigned()) {
                ToastUtil.show("请签名");
                return;
            }
            // try-with-resources closes the stream even if compress fails. An IOException shows
            // 保存失败 and keeps the screen open with no result set.
            try (FileOutputStream out = new FileOutputStream(path)) {
                // The quality value 100 has no effect on PNG, which is lossless.
                mLinePathView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                ToastUtil.show("保存失败");
                return;
            }
            // Reached only once the file has been written and closed.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The drawing surface: each finger stroke is added to one path drawn in black on white.
     */
    public static class LinePathView extends View {
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * True once any stroke has moved; clear resets it.
         */
        private boolean signed;

        public LinePathView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            // Round caps and joins keep the ends and corners of each stroke smooth at this width.
            mPaint.setStrokeWidth(8);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each stroke starts with moveTo, so it is not joined to the end of the
                    // previous stroke.
                    mPath.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    mPath.lineTo(event.getX(), event.getY());
                    signed = true;
                    break;
                default:
                    break;
            }
            // Redraws after every event so the line follows the finger.
            invalidate();
            // Returning true keeps the MOVE events of this gesture coming to the view.
            return true;
        }

        public boolean isSigned() {
            return signed;
        }

        public void clear() {
            mPath.reset();
            signed = false;
            invalidate();
        }

        /**
         * The signature on a white background, the size of the pad.
         */
        public Bitmap getBitmap() {
            // Sized to the view's current width and height, so the view must be laid out;
            // createBitmap rejects a zero size.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap is transparent, so white is filled first to give the PNG a
            // background.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(mPath, mPaint);
            return bitmap;
        }
    }
}
