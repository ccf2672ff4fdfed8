/*
 * Loads visitor records page by page through a shared page counter. Pull-to-refresh resets it to
 * 1, the adapter's load-more callback raises it, and the first load runs from initData; all three
 * request through loadData. Each reply replaces the rows on page 1 and appends them otherwise.
 * Loading stops once the rows held reach the server's total_count. Rows are bound by an inline
 * BaseQuickAdapter, and the record kind comes from the arguments set in newInstance.
 */
package com.beltanex.sansonglogistics.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.VisitorLogBean;
import com.beltanex.sansonglogistics.bean.VisitorLogData;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Paged visitor records of one kind ("look_detail" viewed the company, "call_mobile" called it),
 * 10 per page, from get_visitor_record: avatar, nickname and time of each visit.
 */
public class VisitorLogListFragment extends BaseFragment implements NetCallBack {
    /**
     * Page size sent with each request.
     */
    private final int LIMIT = 10;
    private RecyclerView mRvList;
    private SwipeRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<VisitorLogBean, BaseViewHolder> mAdapter;
    private String visitor_type;
    /**
     * 1-based; page 1 replaces the rows, higher pages append.
     */
    private int page = 1;

    public static VisitorLogListFragment newInstance(String visitor_type) {
        VisitorLogListFragment fragment = new VisitorLogListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("visitor_type", visitor_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_visitor_log_list;
    }

    @Override
    public void initView(View view) {
        // Sent unchanged as the record kind on every request, so the fragment must be built
        // through newInstance.
        visitor_type = getArguments().getString("visitor_type");
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mAdapter = new BaseQuickAdapter<VisitorLogBean, BaseViewHolder>(R.layout.item_visitor_log) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorLogBean item) {
                helper.setText(R.id.tv_name, item.getNickname());
                // create_time is formatted by DateUtils.getTime before display.
                helper.setText(R.id.tv_time, DateUtils.getTime(item.getCreate_time()));
                // Glide loads the avatar address into the row's image view, tied to the adapter's
                // context.
                Glide.with(mContext).load(item.getHeaderpic()).into((ImageView) helper.getView(R.id.iv_head));
            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shown while the adapter holds no rows.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restart from the first page so the reply replaces all rows.
                page = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so onResponse appends the reply.
                page++;
                loadData();
            }
        }, mRvList);
        loadData();
    }

    private void loadData() {
        networkRequest(netApi.get_visitor_record(page, LIMIT, visitor_type), this);
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Ends the pull spinner whichever request this reply answers.
        mRefreshLayout.setRefreshing(false);
        VisitorLogData bean = new Gson().fromJson(json, VisitorLogData.class);
        if (bean.isStatus()) {
            if (page == 1) {
                mAdapter.setNewData(bean.getData().getList());
            } else {
                // Clears the load-more footer before appending.
                mAdapter.loadMoreComplete();
                mAdapter.addData(bean.getData().getList());
            }
            // Uses the server's total rather than page size. With total_count 23, pages of 10, 10
            // and 3 leave 10, 20 and 23 rows, and only the third reaches 23 and ends loading. A
            // total of 0 ends it after page 1.
            if (mAdapter.getData().size() >= bean.getData().getTotal_count()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // On a failed status the rows stay and the server's message is shown.
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Stops both indicators so the user can retry.
        mRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }
}
