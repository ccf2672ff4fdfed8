/*
 * Shows one comment list, with an empty placeholder and pull-to-refresh. The type string is stored
 * in the arguments, but nothing reads it here, and the adapter is given no data. Pulling to
 * refresh only clears the refresh indicator.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.ui.adapter.EvaluationAdapter;

public class CompanyEvaluationListFragment extends BaseFragment {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private EvaluationAdapter mAdapter;

    /**
     * The type is stored under "type". The "all" tab passes an empty string.
     */
    public static CompanyEvaluationListFragment newInstance(String type) {
        CompanyEvaluationListFragment mFragment = new CompanyEvaluationListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout=view.findViewById(R.id.refreshLayout);
        mRvList=view.findViewById(R.id.rv_list);
        mAdapter=new EvaluationAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty layout is inflated with no parent and is shown while the adapter holds no
        // items.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is cleared at once and nothing is reloaded.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_company_evaluation_list;
    }
}
