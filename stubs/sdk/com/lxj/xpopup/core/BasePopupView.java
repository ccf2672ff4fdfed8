// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
// written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup: a full-size FrameLayout laid over the activity's content (android.R.id.content) that
 * holds the popup content. show() builds the content once (getImplLayoutId, then onCreate) and
 * attaches the popup; dismiss() detaches it. A tap outside the content dismisses it when
 * dismissOnTouchOutside is set, the back key when dismissOnBackPressed is set.
 */
public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    /** The content built by createContentView, null before the first show. */
    View contentView;
    private boolean created;
    private boolean shown;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout inflated as the popup content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Upper bound of the content width in px; 0 for none. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Runs once the content is built, before the first show; subclasses look up their views here. */
    protected void onCreate() {
    }

    /** Builds the content; popups built in code override this instead of getImplLayoutId. */
    protected View createContentView() {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    /** Where the content sits inside the full-size popup. */
    int getContentGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (shown) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("a popup needs an Activity context");
        }
        if (!created) {
            contentView = createContentView();
            if (contentView != null) {
                LayoutParams params = contentView.getLayoutParams() instanceof LayoutParams
                        ? (LayoutParams) contentView.getLayoutParams()
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.gravity = getContentGravity();
                addView(contentView, params);
            }
            created = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shown = true;
        // Focus lets the popup see the back key.
        setFocusableInTouchMode(true);
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shown = false;
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            contentView = null;
            created = false;
        }
    }

    /** Dismisses, then runs the runnable (also when the popup was not showing). */
    public void dismissWith(Runnable runnable) {
        // There is no dismiss animation here, so the runnable runs right after removal; XPopup
        // runs it once the dismiss animation ends.
        dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }

    public boolean isShow() {
        return shown;
    }

    /** The activity this popup was built with, unwrapped from its context. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        int maxWidth = getMaxWidth();
        if (child == contentView && maxWidth > 0 && MeasureSpec.getSize(parentWidthMeasureSpec) > maxWidth) {
            parentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(parentWidthMeasureSpec));
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /** Taps that reach the popup itself fell outside any clickable content view. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isInContent(event)) {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        }
        // The popup is modal: touches never reach the screen below.
        return true;
    }

    private boolean isInContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (shown && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
