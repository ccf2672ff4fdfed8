/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initData
 * builds the row renderer, requests page 1, and wires refresh and load-more so each sets `page`
 * and calls loadData, which posts the current page to get_withdraw_log with this activity as
 * callback. onResponse relies on the same `page` value: page 1 replaces the list and any later
 * page is appended. A failed page is rolled back so it can be requested again. Tapping a row opens
 * WithdrawalProcessActivity for that record's withdraw_id.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.WithdrawalRecordBean;
import com.beltanex.sansonglogistics.bean.WithdrawalRecordData;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WithdrawalRecordActivity extends BaseActivity implements NetCallBack {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseQuickAdapter<WithdrawalRecordBean, BaseViewHolder> mAdapter;
    /**
     * One-based page counter shared by the listeners and the callbacks; it is advanced before a
     * load-more request and stepped back when that request fails.
     */
    private int page = 1;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("提现记录");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        mAdapter = new BaseQuickAdapter<WithdrawalRecordBean, BaseViewHolder>(R.layout.item_withdrawal_record) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawalRecordBean item) {
                helper.setText(R.id.tv_money, String.format("￥%s", item.getMoney()));
                helper.setText(R.id.tv_time, DateUtils.getTime2(item.getCreate_time()));
                helper.setText(R.id.tv_status, item.getStatus_msg());
                String bankNumber = item.getBank_number();
                // Takes the last four characters of the card number for display; a shorter number
                // (a WeChat withdrawal has none) is taken whole.
                String card = MyUtils.lastFour(bankNumber);
                helper.setText(R.id.tv_type_withdrawal, String.format("提现到%s", MyUtils.getPayType(item.getBank_id())));
                helper.setText(R.id.tv_bank_card, String.format("%s(%s)", item.getBank_name(), card));
                // Bank ids above 2 end up showing the bank name with the trailing card characters,
                // while ids of 2 or below show only the bank name.
                if (item.getBank_id() > 2) {
                    helper.setText(R.id.tv_bank_card, String.format("%s(%s)", item.getBank_name(), card));
                } else {
                    helper.setText(R.id.tv_bank_card, item.getBank_name());
                }
            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
        // The empty view appears whenever the adapter holds no records, including after a page-1
        // response with an empty list.
        mAdapter.setEmptyView(emptyView);
        // The first request goes out before the listeners are attached, always for page 1.
        loadData();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page back to 1 makes onResponse replace the whole list instead of
                // appending, so a refresh drops any pages loaded earlier.
                page = 1;
                loadData();

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that loadData sends the next page
                // number.
                page++;
                loadData();
            }
        }, mRvList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds every page appended
                // so far.
                startActivity(new Intent(mActivity, WithdrawalProcessActivity.class).putExtra("withdraw_id", mAdapter.getData().get(position).getWithdraw_id()));
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        networkRequest(netApi.get_withdraw_log(params), this);
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        WithdrawalRecordData data = new Gson().fromJson(json, WithdrawalRecordData.class);
        // The refresh spinner is stopped for both good and bad statuses.
        mRefreshLayout.setRefreshing(false);
        if (data.isStatus()) {
            if (page == 1) {
                mAdapter.setNewData(data.getData().getList());
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.addData(data.getData().getList());
            }
            // Once the list holds as many rows as the server's total_count, for example 25 of 25,
            // loadMoreEnd stops any further load-more requests.
            if (mAdapter.getData().size() >= data.getData().getTotal_count()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            ToastUtil.show(data.getMsg());
            // Only pages after the first are rolled back, so the next load-more asks for the same
            // page again.
            if (page > 1) {
                page--;
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Both the spinner and the load-more footer are released, and the page counter rolled
        // back, so the user can retry the same page after a network failure.
        mRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_withdrawal_record;
    }


}
