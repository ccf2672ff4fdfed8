/*
 * Shows a centered consent popup whose agree button only goes through once a checkbox row has been
 * ticked, and whose disagree text closes the host activity. onCreate binds the views and turns the
 * two bracketed titles in the consent sentence into links that open a web page activity with the
 * matching URL and title. Each tick flips an in-memory flag, swaps the checkbox image and saves
 * the new state under the key privacy.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.ui.other.WebViewActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public class PrivacyAgreementDialog extends CenterPopupView implements View.OnClickListener {
    /**
     * Kept apart from the popup's context so the link spans can start activities from it and the
     * disagree branch can finish it.
     */
    private Activity activity;
    private TextView btnAgree;
    private TextView tvDisagree;
    private MyClickListener listener;
    private ImageView mIvAgreement;
    private TextView mTvAgreement;
    private LinearLayout mLlAgreement;
    /**
     * Starts false for every new instance, whatever was saved before, so the box must be ticked
     * each time the popup is created; only the ll_agreement row flips it.
     */
    private boolean isChecked;

    public PrivacyAgreementDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_agreement;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btnAgree = findViewById(R.id.btn_agree);
        tvDisagree = findViewById(R.id.tv_disagree);
        mLlAgreement = findViewById(R.id.ll_agreement);
        mIvAgreement = findViewById(R.id.iv_agreement);
        mTvAgreement = findViewById(R.id.tv_agreement);
        btnAgree.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);
        mLlAgreement.setOnClickListener(this);
        SpannableStringBuilder spanText = new SpannableStringBuilder("勾选代表您同意《用户协议》、《隐私政策》");
        ClickableSpan userProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", Config.getUserProtocolUrl())
                        .putExtra("title", "用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#485EF4"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", Config.getPrivacyPolicyUrl())
                        .putExtra("title", "隐私协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#485EF4"));
                ds.setUnderlineText(false);
            }
        };
        // Offsets count chars in the sentence above: 7 to 13 covers the first bracketed title with
        // its brackets (chars 7–12), 14 to 20 the second (chars 14–19, the end), leaving the comma
        // at 13 plain; rewording the sentence means recounting both ranges.
        spanText.setSpan(userProtocol, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(privacyProtocol, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // the links would be coloured but not respond.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(spanText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree) {
            // Dismisses before notifying; listener is called without a check, so
            // setMyClickListener must have been called before the user can agree with the box
            // ticked.
            if (isChecked) {
                dismiss();
                listener.onClick(v);
            } else {
                // Unticked case: the popup stays open and a translucent bubble appears above the
                // checkbox icon, 6dp off, prompting the user to tick it.
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .popupPosition(PopupPosition.Top)//手动指定位置，有可能被遮盖
                        .atView(mIvAgreement)
                        .offsetY(XPopupUtils.dp2px(getContext(), 6))
                        .asCustom(new CustomBubbleAttachPopup(getContext()).setBubbleBgColor(Color.parseColor("#7F000000"))
                                .setArrowWidth(XPopupUtils.dp2px(getContext(), 5))
                                .setArrowHeight(XPopupUtils.dp2px(getContext(), 6))
                                .setArrowRadius(XPopupUtils.dp2px(getContext(), 3)))
                        .show();
            }
        } else if (id == R.id.ll_agreement) {
            if (isChecked) {
                mIvAgreement.setImageResource(R.mipmap.ic_unchecked);
            } else {
                mIvAgreement.setImageResource(R.mipmap.ic_checked);
            }
            // The image is chosen from the old value, then the flag is flipped and saved, so the
            // stored boolean matches the icon now shown.
            isChecked = !isChecked;
            SharedPreferencesUtils.saveBoolean(getContext(), "privacy", isChecked);
        } else {
            // Three views are registered, so this branch is the disagree text; it closes the whole
            // host activity, not just the popup.
            activity.finish();
        }
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.listener = myClickListener;
    }
}
