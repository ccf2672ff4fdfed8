/*
 * Screen listing system messages under a title taken from the launching Intent's "title" extra.
 * initData attaches an adapter created with no items to a vertical list and gives it an
 * empty-state view, so the empty layout is what appears while the adapter holds no items.
 */
package com.beltanex.sansonglogistics.ui.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.ui.adapter.SystemMessagesAdapter;

public class SystemMessagesActivity extends BaseActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private SystemMessagesAdapter mAdapter;

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // getStringExtra returns null when the extra is absent, which leaves the title blank.
        tvTitle.setText(getIntent().getStringExtra("title"));
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        mAdapter = new SystemMessagesAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflated with a null parent, so the layout parameters on the root element in XML are not
        // applied.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(inflate);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_system_messages;
    }
}
