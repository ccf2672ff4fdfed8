/*
 * Centered popup built on the XPopup library's CenterPopupView, which inflates the layout named by
 * getImplLayoutId. onCreate runs after that inflation and looks up the checkbox and the two text
 * views, keeping them in fields.
 */
package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.lxj.xpopup.core.CenterPopupView;

public class OpenSuspensionWindowDialog extends CenterPopupView {

    private CheckBox mCbAbsentPrompt;
    private TextView mTvCancel;
    private TextView mTvAuthorization;

    public OpenSuspensionWindowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView();
    }

    private void initView() {
        mCbAbsentPrompt = findViewById(R.id.cb_absent_prompt);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvAuthorization = findViewById(R.id.tv_authorization);
    }

    @Override
    protected int getImplLayoutId() {
        // This is the layout whose views onCreate looks up.
        return R.layout.dialog_open_suspension_window;
    }
}
