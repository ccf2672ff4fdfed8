/*
 * Confirms a submitted request under the title "提交审核成功", and its single button closes the screen.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

public class SuccessfullyAddedActivity extends BaseActivity {

    private TextView mTvTitle;
    private Button mBtnSubmit;

    @Override
    public int initLayout() {
        return R.layout.activity_successfully_added;
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mBtnSubmit = findViewById(R.id.btn_submit);

        mTvTitle.setText("提交审核成功");

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transfer screen finishes itself when it opens this one, so closing here
                // returns to the screen below it, such as MyRedEnvelopeActivity, whose onResume
                // reloads the balance.
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
