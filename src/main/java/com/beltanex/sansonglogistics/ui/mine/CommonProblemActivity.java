/*
 * Shows the common-questions screen as a list: the adapter is created in initView, then attached
 * with a vertical LinearLayoutManager and given an empty-state view in initData.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.ui.adapter.CommonProblemAdapter;

/**
 * 常见问题页面
 */
public class CommonProblemActivity extends BaseActivity {

    private RecyclerView mRvList;
    private CommonProblemAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_common_problem;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("常见问题");
        mRvList = findViewById(R.id.rv_list);
        mAdapter = new CommonProblemAdapter();
    }

    @Override
    public void initData() {
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with a null parent. The adapter shows this view whenever it holds no items, and
        // this screen adds none itself.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty,null));
    }
}
