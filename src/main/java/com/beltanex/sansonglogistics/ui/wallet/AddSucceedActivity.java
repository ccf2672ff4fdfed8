/*
 * Shows a fixed screen whose title is set to 意见反馈 and whose single button finishes the activity,
 * which returns to the previous screen; no data is loaded.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

public class AddSucceedActivity extends BaseActivity {
    private TextView mTvTitle;
    private Button mBtnSubmit;


    @Override
    public int initLayout() {
        return R.layout.activity_add_succeed;
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mTvTitle.setText("意见反馈");
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing to load, since the screen is static.
     */
    @Override
    public void initData() {

    }
}
