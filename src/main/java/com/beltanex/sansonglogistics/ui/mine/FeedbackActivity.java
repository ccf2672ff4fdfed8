/*
 * Shows the box's character count after each change as n/200. Submitting checks only that the
 * trimmed text is not empty, then opens the confirmation screen and finishes. The typed text is
 * neither passed on nor kept.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.ui.wallet.AddSucceedActivity;
import com.beltanex.sansonglogistics.utils.ToastUtil;

/**
 * 意见反馈: a text box (at most 200 characters, with a counter). The server has no feedback
 * endpoint, so submitting opens the feedback confirmation screen (AddSucceedActivity).
 */
public class FeedbackActivity extends BaseActivity {
    private EditText mEtFeedback;
    private TextView mTvWordCount;

    @Override
    public int initLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        mEtFeedback = findViewById(R.id.et_feedback);
        mTvWordCount = findViewById(R.id.tv_word_count);
        // The counter changes only after an edit, so until the first one it shows the layout's
        // text.
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, spaces included; "ab c" shows 4/200.
                mTvWordCount.setText(String.format("%s/200", s.length()));
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed check, so feedback of only spaces is refused with a toast.
                if (TextUtils.isEmpty(mEtFeedback.getText().toString().trim())) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                startActivity(new Intent(mActivity, AddSucceedActivity.class));
                // Finishing removes the form from the back stack, so Back from the confirmation
                // screen does not return to it.
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
