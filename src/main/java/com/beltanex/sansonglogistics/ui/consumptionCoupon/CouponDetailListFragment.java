/*
 * Lists one coupon's records for one status, read back from the arguments newInstance stores.
 * initView builds an inline adapter with an empty view, and initData wires pull-to-refresh (back
 * to page 1) and load-more (next page) before fetching page 1. Each successful reply replaces the
 * list on page 1 and appends to it otherwise, and paging ends once the list holds total_count
 * rows.
 */
package com.beltanex.sansonglogistics.ui.consumptionCoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.CouponDetailBean;
import com.beltanex.sansonglogistics.bean.CouponDetailData;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Paged list of one coupon's records for one status (0 已领取, 1 已使用, 2 已过期), 10 per page,
 * from coupon/detailList: each row shows who holds the coupon and the record date.
 */
public class CouponDetailListFragment extends BaseFragment implements NetCallBack {
    /**
     * Page size sent with every request; the end-of-list check compares the accumulated row count
     * with total_count, not with this size.
     */
    private final int LIMIT = 10;
    private RecyclerView mRvList;
    private SwipeRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<CouponDetailBean, BaseViewHolder> mAdapter;
    private int status;
    private int couponId;
    /**
     * 1-based page counter shared by refresh, load-more and onResponse; onResponse reads it to
     * choose between replacing and appending.
     */
    private int page = 1;

    /**
     * Status and coupon id travel in the argument Bundle, which survives fragment re-creation, and
     * initView reads them back.
     */
    public static CouponDetailListFragment newInstance(int status, int couponId) {
        CouponDetailListFragment fragment = new CouponDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("couponId", couponId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_coupon_detail_list;
    }

    @Override
    public void initView(View view) {
        // getArguments() holds these keys only when the fragment was built through newInstance.
        status = getArguments().getInt("status");
        couponId = getArguments().getInt("couponId");
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mAdapter = new BaseQuickAdapter<CouponDetailBean, BaseViewHolder>(R.layout.item_coupon_detail) {
            @Override
            protected void convert(BaseViewHolder helper, CouponDetailBean item) {
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_phone, item.getMobile());
                helper.setText(R.id.tv_time, item.getCreate_date());
            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows this view while its data list is empty, for example when page 1
        // returns no records.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, mRvList);
        loadData();
    }

    private void loadData() {
        // Refresh, load-more and the first load all come through here, and the current page
        // decides which page is asked for and how the reply is merged.
        networkRequest(netApi.detailList(page, LIMIT, status, couponId), this);
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Cleared first so the spinner stops whatever the reply contains.
        mRefreshLayout.setRefreshing(false);
        CouponDetailData bean = new Gson().fromJson(json, CouponDetailData.class);
        // When status is false the list stays as it was, and the server's msg is shown as a toast.
        if (bean.isStatus()) {
            if (page == 1) {
                mAdapter.setNewData(bean.getData().getList());
            } else {
                // Ends the adapter's loading state before the new rows are appended.
                mAdapter.loadMoreComplete();
                mAdapter.addData(bean.getData().getList());
            }
            // Example: with total_count 25 and full pages, the list holds 10, 20, then 25 rows,
            // and only at 25 is load-more ended.
            if (mAdapter.getData().size() >= bean.getData().getTotal_count()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // On failure both the refresh spinner and the load-more footer stop, and the list keeps
        // its rows.
        mRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }
}
