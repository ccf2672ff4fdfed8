/*
 * Shows a paged list of orders from the quoted-price list, reloaded from the top by
 * swipe-to-refresh or after a quote is changed, and extended by load-more at the list end. The
 * page field is the shared state: refresh, load-more and the quote dialog's callback set it and
 * then call loadData. onResponse reads that same field to decide whether the reply replaces the
 * rows or is appended. It also stops load-more once the rows reach the server's total count.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsDataBean;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.QuotedPriceDialog;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.SourceGoodsAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 历史订单: pool orders the company has quoted on (get_quoted_price_list), 20 per page. The quote
 * button shows the quote; a row or its take button opens SourceGoodsDetailsActivity.
 */
public class HistoryOrderActivity extends BaseActivity implements NetCallBack {
    /**
     * Page size sent with every request; the end of the list is decided from total_count, not from
     * a short page.
     */
    private final int LIMIT = 20;
    private RecyclerView mRvList;
    private SwipeRefreshLayout mRefreshLayout;
    private SourceGoodsAdapter mAdapter;
    private BasePopupView quotedPricePopupView;
    /**
     * 1-based page number that loadData sends. It must not change between a request and its reply,
     * because onResponse uses it to choose between replacing and appending.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_history_order;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("历史订单");
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mAdapter = new SourceGoodsAdapter(R.layout.item_source_goods, 2);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty layout appears whenever the adapter holds no rows, for example when page 1
        // comes back with an empty list.
        mAdapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null));
    }

    @Override
    public void initData() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetails(mAdapter.getData().get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodsBean info = mAdapter.getData().get(position);
                // Only the quote button opens the dialog; any other child view with a click
                // handler opens the details, the same as a row tap.
                if (view.getId() == R.id.btn_immediate_offer) {
                    QuotedPriceDialog dialog = new QuotedPriceDialog(null, HistoryOrderActivity.this, info);
                    dialog.setMyClickListener(new MyClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After the dialog reports a change, close it and reload from page 1
                            // so the row's quote state is refreshed.
                            quotedPricePopupView.dismiss();
                            page = 1;
                            loadData();
                        }
                    });
                    // The popup is kept in a field so that the listener set above can dismiss it
                    // later.
                    quotedPricePopupView = new XPopup.Builder(mActivity).asCustom(dialog).show();
                } else {
                    openDetails(info);
                }
            }
        });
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
                // Load-more moves to the next page before loading, so the reply is appended rather
                // than replacing the list.
                page++;
                loadData();
            }
        }, mRvList);
        // The first load uses the initial page value of 1.
        loadData();
    }

    /**
     * Opens the order with the same extras the order pool passes.
     */
    private void openDetails(OrderGoodsBean info) {
        // "subscribe" is a boolean taken from is_yuyue: 1 gives true and 0 gives false.
        startActivity(new Intent(mActivity, SourceGoodsDetailsActivity.class)
                .putExtra("deliver_sn", info.getDeliver_sn())
                .putExtra("type", info.getOrder_type())
                .putExtra("subscribe", info.getIs_yuyue() > 0)
                .putExtra("quoted_price", info.getQuoted_price())
                .putExtra("quoted_create_time", info.getQuoted_create_time()));
    }

    private void loadData() {
        // The reply comes back to this activity's onResponse or onFailure.
        networkRequest(netApi.getQuotedPriceList(page, LIMIT), this);
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Stops the refresh spinner on every reply, including ones whose status is false.
        mRefreshLayout.setRefreshing(false);
        OrderGoodsDataBean bean = new Gson().fromJson(json, OrderGoodsDataBean.class);
        if (bean.isStatus()) {
            // Page 1 (first load, refresh or reload after a quote) swaps in the new rows. Later
            // pages first close the load-more footer and then append.
            if (page == 1) {
                mAdapter.setNewData(bean.getData().getList());
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.addData(bean.getData().getList());
            }
            // With total_count 45 and LIMIT 20, after page 3 the list holds 20 + 20 + 5 = 45 rows,
            // and 45 >= 45 ends load-more. An empty page 1 with total 0 also ends it, because 0 >=
            // 0.
            if (mAdapter.getData().size() >= bean.getData().getTotal_count()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            ToastUtil.show(bean.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Clears both the refresh spinner and the load-more footer so that either gesture can be
        // tried again.
        mRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }
}
