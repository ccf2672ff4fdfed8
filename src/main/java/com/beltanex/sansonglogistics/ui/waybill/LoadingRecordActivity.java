package com.beltanex.sansonglogistics.ui.waybill;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.WaybillBean;
import com.beltanex.sansonglogistics.bean.WaybillDataBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.WaybillAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 装车记录-运单
 */
public class LoadingRecordActivity extends BaseActivity implements NetCallBack {

    /**
     * Holds the clipboard service looked up in initView; the copy action on a waybill number
     * writes through it.
     */
    private ClipboardManager mClipboardManager;
    private EditText mEtSearch;
    private RecyclerView mRvWaybill;
    private WaybillAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Page index for the waybill list request. Search, pull-to-refresh, resume and a successful
     * arrival confirmation reset it to 1, load-more increments it (a failed one gives it back), and
     * onResponse uses page == 1 to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Request code for the arrival confirmation, so onResponse can tell it apart from the list
     * request, which goes out with the default code 0.
     */
    private final int CONFIRM_ARRIVAL = 102;
    private ClipData mClipData;
    /**
     * Keyword of the last list request, so load-more pages stay in the same search.
     */
    private String keyword = "";

    @Override
    public void initView() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("装车记录");
        mEtSearch = findViewById(R.id.et_search);
        mRvWaybill = findViewById(R.id.rv_waybill);
        mAdapter = new WaybillAdapter(1);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能代码
                    page = 1;
                    loadData(mEtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume with an empty keyword, so the list is fresh after
        // returning from details or adjustment screens.
        page = 1;
        loadData("");
    }

    @Override
    public void initData() {
        mRvWaybill.setAdapter(mAdapter);
        mRvWaybill.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mActivity, WaybillDetailsActivity.class)
                        .putExtra("waybill_sn", mAdapter.getData().get(position).getWaybill_sn()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Shared by all three child-click branches. Any child view other than the adjust
                // button or the waybill number falls through to the arrival confirmation.
                WaybillBean item = mAdapter.getData().get(position);
                if (view.getId() == R.id.btn_adjust) {
                    startActivity(new Intent(mActivity, AdjustWaybillActivity.class)
                            .putExtra("waybill_sn", item.getWaybill_sn()));
                } else if (view.getId() == R.id.tv_waybill_number) {
                    mClipData = ClipData.newPlainText("Simple text", item.getWaybill_sn());
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtil.show("复制成功");
                } else {
                    new XPopup.Builder(mActivity)
                            .asConfirm("提示", "确认到达吗？", "取消", "确定",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Sends CONFIRM_ARRIVAL so the non-zero branch of
                                            // onResponse shows the message and, on success,
                                            // reloads from page 1.
                                            networkRequest(netApi.waybilConfirmArrival(item.getWaybill_sn()), LoadingRecordActivity.this, CONFIRM_ARRIVAL);
                                        }
                                    }, null, false)
                            .show();
                }
            }
        });
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Refresh always clears the keyword, so a search in progress is dropped.
                loadData("");
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested with the keyword of the first page.
                page++;
                loadData(keyword);
            }
        }, mRvWaybill);
    }

    private void loadData(String keyword) {
        this.keyword = keyword;
        networkRequest(netApi.getWaybillLis(page, keyword), this);
    }

    @Override
    public void onResponse(int requestCode, String body, Response<ResponseBody>
            response) throws Exception {
        // Code 0 is the list request from loadData; every other code is handled as a plain status
        // and message response.
        if (requestCode == 0) {
            mRefreshLayout.setRefreshing(false);
            WaybillDataBean bean = new Gson().fromJson(body,
                    WaybillDataBean.class);
            if (bean.isStatus()) {
                // Page 1 replaces the adapter data, and later pages append. If page has gone past
                // 1 without a reset, a fresh load appends duplicates instead of replacing them.
                if (page == 1) {
                    mAdapter.setNewData(bean.getData().getList());
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.addData(bean.getData().getList());
                }
                // Stops further load-more requests once the rows held reach the server's total
                // count. For example, 20 rows held against a total_count of 20 ends paging.
                if (mAdapter.getData().size() >= bean.getData().getTotal_count())
                    mAdapter.loadMoreEnd();
            } else ToastUtil.show(bean.getMsg());
        } else {
            BaseBean bean = new Gson().fromJson(body,
                    BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                page = 1;
                loadData("");
            }
        }
    }

    @Override
    public void onFailure(int requestApi) {
        // Clears the refresh spinner; a failed load-more gives its page back and releases the
        // loading footer, so the next load-more asks for the same page.
        mRefreshLayout.setRefreshing(false);
        if (requestApi == 0 && page > 1) {
            page--;
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_loading_record;
    }
}
