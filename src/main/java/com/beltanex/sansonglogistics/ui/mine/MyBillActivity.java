/*
 * Keeps a page counter that pull-to-refresh resets to 1 and the adapter's load-more callback
 * raises. These and the first load in initData call loadData, which sends get_wallet_log as a map
 * of string parameters. onResponse replaces the rows on page 1 and appends later pages. It stops
 * load-more once the rows held reach the reply's total_count. A failure only resets the loading
 * indicators.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.BillDataBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.BillAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 我的账单: pages through the balance (money01) wallet log, 10 per request, with pull-to-refresh
 * and load-more.
 */
public class MyBillActivity extends BaseActivity implements NetCallBack {
    private RecyclerView mRvList;
    private BillAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * 1-based page of the latest request.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的账单");
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mAdapter = new BillAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void initData() {
        // Shown while the adapter holds no rows.
        mAdapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 so the reply replaces all rows.
                page = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the reply is appended.
                page++;
                loadData();
            }
        }, mRvList);
        loadData();
    }

    private void loadData() {
        // Every value is a string, so page 3 is sent as "3" with limit "10".
        Map<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", "10");
        map.put("wallet_type", "money01");
        networkRequest(netApi.get_wallet_log(map), this);
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        mRefreshLayout.setRefreshing(false);
        BillDataBean bean = new Gson().fromJson(json, BillDataBean.class);
        if (bean.isStatus()) {
            // Page 1 replaces the list, later pages append.
            if (page == 1) {
                mAdapter.setNewData(bean.getData().getList());
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.addData(bean.getData().getList());
            }
            // With total_count 15, page 1 holds 10 rows and load-more stays on; page 2 adds 5, and
            // 15 held ends it.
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
