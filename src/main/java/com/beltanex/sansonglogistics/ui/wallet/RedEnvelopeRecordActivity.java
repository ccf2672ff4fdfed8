/*
 * Shows the red-envelope wallet log as a paged list with pull-to-refresh and load-more.
 * Pull-to-refresh sets page to 1 and load-more increments it, and both call loadData, which
 * requests that page. onResponse replaces the list for page 1 and appends otherwise. It then ends
 * load-more once the adapter holds total_count items. Failures and error replies roll page back.
 */
package com.beltanex.sansonglogistics.ui.wallet;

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

public class RedEnvelopeRecordActivity extends BaseActivity implements NetCallBack {


    private RecyclerView mRvList;
    private BillAdapter mAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * page starts at 1, the page onResponse takes as a refresh that replaces the list.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_red_envelope_record;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("红包记录");
        mRvList = findViewById(R.id.rv_list);
        mAdapter = new BillAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData() {
        // The first page loads before the listeners are attached; page already starts at 1.
        loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request is sent, which is why the failure paths
                // step it back.
                page++;
                loadData();
            }
        }, mRvList);
        // Shown when the adapter has no items, for example when page 1 returns an empty list.
        mAdapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null));
    }


    /**
     * Requests the current page at ten rows per page for the money02 wallet, the same field
     * MyRedEnvelopeActivity shows as the balance.
     */
    private void loadData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", "10");
        map.put("wallet_type", "money02");
        map.put("data_type", "1");
        // No request code is passed, and onResponse does not read one.
        networkRequest(netApi.get_wallet_log(map), this);
    }

    @Override
    public void onFailure(int requestCode) {
        // Both loading indicators are stopped on failure so the list does not stay stuck in a
        // loading state. The page counter is rolled back, so retrying load-more asks for the
        // failed page again.
        refreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onResponse(int requestCode, String bodyString, Response<ResponseBody> response) throws Exception {
        BillDataBean recordBean = new Gson().fromJson(bodyString, BillDataBean.class);
        // The pull-to-refresh spinner stops for success and error replies alike.
        refreshLayout.setRefreshing(false);
        if (recordBean.isStatus()) {
            if (page == 1) {
                mAdapter.setNewData(recordBean.getData().getList());
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.addData(recordBean.getData().getList());
            }
            // With total_count 23 and ten rows per page, pages 1 and 2 leave 10 and 20 items,
            // below 23. Page 3 brings the count to 23, so load-more ends.
            if (mAdapter.getData().size() >= recordBean.getData().getTotal_count()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            ToastUtil.show(recordBean.getMsg());
            // An error on a later page steps page back so the next load-more asks for it again;
            // page 1 has nothing to roll back.
            if (page > 1) {
                page--;
                mAdapter.loadMoreComplete();
            }
        }
    }
}
