/*
 * Pages through coupons by keeping one page counter. Pull-to-refresh, a CouponRefresh event and a
 * successful end-coupon reply set the counter to 1, and the adapter's load-more callback raises
 * it; each then calls loadData. onResponse tells an end-coupon reply from a list page by its
 * request code. It replaces the rows on page 1 and appends them on later pages. The fragment is on
 * the EventBus only from initView until onDestroy, so refresh events reach it only in that span.
 */
package com.beltanex.sansonglogistics.ui.consumptionCoupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.CouponBean;
import com.beltanex.sansonglogistics.bean.CouponList;
import com.beltanex.sansonglogistics.bean.event.CouponRefresh;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.CouponAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Paged list of issued coupons for one status (1 活动中, 2 已结束), 10 per page. A row's
 * specification opens CouponDetailActivity; an active row's "over" button ends the coupon.
 * Reloads on CouponRefresh (posted after a coupon is issued).
 */
public class CouponListFragment extends BaseFragment implements NetCallBack {
    /**
     * Reply code of endCoupon; list pages arrive under 0.
     */
    private final int END_COUPON = 101;
    /**
     * Page size sent with every list request and also the cut-off for spotting the last page, so
     * both uses change together.
     */
    private final int LIMIT = 10;
    private RecyclerView mRvList;
    private SwipeRefreshLayout mRefreshLayout;
    private CouponAdapter mAdapter;
    /**
     * Coupon status read from the arguments; only the value 1 lets the over button end a coupon.
     */
    private int type;
    /**
     * 1-based page of the latest request; page 1 replaces the rows in onResponse and any higher
     * page appends.
     */
    private int page = 1;

    /**
     * initView reads type back from this bundle, so the fragment must be built through this method
     * for getArguments() to be non-null there.
     */
    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; a CouponRefresh posted while registered reloads
        // page 1 through onEvent.
        EventBus.getDefault().register(this);
        type = getArguments().getInt("type");
        mRvList = view.findViewById(R.id.rv_list);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mAdapter = new CouponAdapter(type);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shown by the adapter whenever its data list is empty, for example when page 1 returns no
        // coupons.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));
    }

    @Override
    public void initData() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so this is the bean behind the
                // tapped row.
                final CouponBean coupon = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_specification) {
                    // The detail screen gets the id and the take, used and passed counts as extras
                    // copied from the bean at tap time.
                    startActivity(new Intent(getActivity(), CouponDetailActivity.class)
                            .putExtra("couponId", coupon.getId())
                            .putExtra("takeNum", coupon.getTakeNum())
                            .putExtra("usedNum", coupon.getUsedNum())
                            .putExtra("passedNum", coupon.getDate_passed()));
                } else if (view.getId() == R.id.tv_over && type == 1) {
                    // The type == 1 check above means a tap on tv_over in any other status list is
                    // ignored. The request is sent only from the confirm button, and the null
                    // cancel listener just closes the dialog.
                    new XPopup.Builder(getContext()).asConfirm("提示", "确定结束该消费券吗？", "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Tagged END_COUPON so onResponse handles this reply apart
                                    // from list pages.
                                    networkRequest(netApi.endCoupon(coupon.getId()), CouponListFragment.this, END_COUPON);
                                }
                            }, null, false).show();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from the first page so the reply replaces every row.
                page = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so onResponse sees a page above 1 and appends.
                page++;
                loadData();
            }
        }, mRvList);
        // First load, with page still 1.
        loadData();
    }

    private void loadData() {
        // Every list request goes through here, whatever triggered it, carrying the current page,
        // LIMIT and type.
        networkRequest(netApi.couponList(page, LIMIT, type), this);
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // This reply is parsed as a plain BaseBean. On success the list reloads from page 1 so it
        // matches the server after the change.
        if (requestCode == END_COUPON) {
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                page = 1;
                loadData();
            }
            // Returns early so this reply is never parsed as a CouponList below.
            return;
        }
        // Stops the pull spinner for both refresh and load-more replies.
        mRefreshLayout.setRefreshing(false);
        CouponList bean = new Gson().fromJson(json, CouponList.class);
        if (bean.isStatus()) {
            if (page == 1) {
                mAdapter.setNewData(bean.getData().getList());
            } else {
                // Clears the load-more footer before the new rows are appended.
                mAdapter.loadMoreComplete();
                mAdapter.addData(bean.getData().getList());
            }
            // The coupon list reply carries no total, so a short page is the last one.
            if (bean.getData().getList().size() < LIMIT) {
                // With LIMIT 10, a page of 7 rows ends loading. A full page of 10 leaves load-more
                // on, and if the next page comes back with 0 rows that also ends it.
                mAdapter.loadMoreEnd();
            }
        } else {
            // On a failed status the rows stay as they were and the server's message is shown.
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Both indicators stop so the user can retry by pulling or scrolling again.
        mRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    @Subscribe
    public void onEvent(CouponRefresh event) {
        // A CouponRefresh from another screen restarts this list from page 1.
        page = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this no further CouponRefresh reaches the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
