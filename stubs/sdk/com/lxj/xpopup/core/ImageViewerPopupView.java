// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

/**
 * Full-screen image viewer on black: shows urls[position] through the image loader, a horizontal
 * fling moves to the next or previous image, a tap closes it. An optional save button stores the
 * shown picture in the gallery.
 */
public class ImageViewerPopupView extends BasePopupView {

    private final ImageView srcView;
    private int position;
    private final List<Object> urls;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;
    private boolean isShowSaveButton = true;
    private ImageView imageView;
    private TextView saveButton;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.position = position;
        this.urls = urls;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        isShowSaveButton = isShow;
        if (saveButton != null) {
            saveButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    protected View createContentView() {
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        // A single ImageView with no pinch zoom and no page indicator; the library's viewer pages
        // through the images and lets the user zoom.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        saveButton = new TextView(context);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.WHITE);
        int padding = XPopupUtils.dp2px(context, 16);
        saveButton.setPadding(padding, padding, padding, padding);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShownImage();
            }
        });
        frame.addView(saveButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dismiss();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int next = position + (velocityX < 0 ? 1 : -1);
                if (urls == null || next < 0 || next >= urls.size()) {
                    return false;
                }
                position = next;
                loadShownImage();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
                return true;
            }
        });
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        return frame;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        saveButton.setVisibility(isShowSaveButton ? View.VISIBLE : View.GONE);
        // The thumbnail stands in while the full image loads.
        if (srcView != null) {
            imageView.setImageDrawable(srcView.getDrawable());
        }
        loadShownImage();
    }

    private void loadShownImage() {
        if (imageLoader != null && urls != null && position >= 0 && position < urls.size()) {
            imageLoader.loadImage(position, urls.get(position), imageView);
        }
    }

    private void saveShownImage() {
        Drawable drawable = imageView.getDrawable();
        String saved = null;
        // Saving works only on a BitmapDrawable already on screen, and any other drawable gives
        // the failure toast; the library instead gets the file through the image loader.
        if (drawable instanceof BitmapDrawable) {
            saved = MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                    ((BitmapDrawable) drawable).getBitmap(), "image_" + System.currentTimeMillis(), null);
        }
        Toast.makeText(getContext(), saved != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
