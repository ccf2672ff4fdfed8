/*
 * Binds the title, time-frame, type and list views of the balance statement layout but sets no
 * text, listeners, adapter or data, so the screen shows only what the layout itself defines.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

public class BalanceStatementActivity extends BaseActivity {
    private TextView mTvTitle;
    private LinearLayout mLlTimeFrame;
    private LinearLayout mTvType;
    private RecyclerView mRvList;


    @Override
    public int initLayout() {
        return R.layout.activity_balance_statement;
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mLlTimeFrame = findViewById(R.id.ll_time_frame);
        // tv_type is a LinearLayout in the layout despite its name.
        mTvType = findViewById(R.id.tv_type);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {

    }
}
