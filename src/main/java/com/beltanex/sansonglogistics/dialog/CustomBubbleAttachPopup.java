package com.beltanex.sansonglogistics.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

/**
 * Bubble that PrivacyAgreementDialog anchors above its checkbox when "agree" is tapped before the
 * terms are ticked, asking the user to tick them first.
 */
public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

    /**
     * Only the content layout is supplied here; the bubble shape and its placement next to the
     * anchor come from BubbleAttachPopupView.
     */
    public CustomBubbleAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bubble_attach_popup;
    }
}
