/*
 * Searches logistics companies page by page and lets the user call one or apply to collaborate
 * with it. Search, pull-to-refresh and load-more all go through loadData, which sends the shared
 * parameter map with the current page. onResponse replaces or appends rows and ends paging when
 * the total is reached. Row buttons open either a phone dialog or a line-selection dialog. That
 * dialog's confirmation sends an apply request tagged with code 9527, so onResponse can tell it
 * apart from list results, and a successful apply closes the screen.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.CollaborationBean;
import com.beltanex.sansonglogistics.bean.CollaborationDataBean;
import com.beltanex.sansonglogistics.dialog.BottomSelectPhone2Dialog;
import com.beltanex.sansonglogistics.dialog.BottomSelectiveLineDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.AddEnterpriseAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AddEnterpriseActivity extends BaseActivity implements NetCallBack {
    private EditText mEtSearch;
    private RecyclerView mRvList;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * One-based page number: search and refresh reset it to 1, load-more increases it, and
     * onResponse reads it to decide between replacing and appending rows.
     */
    private int page = 1;
    BottomSelectPhone2Dialog bottomSelectDialog;
    BottomSelectiveLineDialog bottomSelectiveLineDialog;
    private AddEnterpriseAdapter mAdapter;
    BasePopupView basePopupView;
    /**
     * Request parameters kept between calls, so a refresh or a next page still sends the last
     * search_key.
     */
    Map<String, String> map = new ArrayMap<>();

    @Override
    public void initView() {
        TextView toolbar = findViewById(R.id.tv_title);
        toolbar.setText("添加企业");
        mEtSearch = findViewById(R.id.et_search);
        mRvList = findViewById(R.id.rv_list);
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    map.put("search_key", mEtSearch.getText().toString());
                    page = 1;
                    loadData();
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the page is reset here; search_key stays in the map.
                page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        map.put("page", String.valueOf(page));
        networkRequest(netApi.getLogisticsCompanyList(map), this);
    }

    @Override
    public void initData() {
        mAdapter = new AddEnterpriseAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The inflated empty layout has no parent, so only the adapter attaches it.
        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, the same list that onResponse
                // fills.
                CollaborationBean collationBean = mAdapter.getData().get(position);
                if (view.getId() == R.id.ll_contact) {
                    call(collationBean);
                } else if (view.getId() == R.id.tv_consent) {
                    add(collationBean.getLogistics_id());
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, mRvList);
    }

    private void call(CollaborationBean collationBean) {
        bottomSelectDialog = new BottomSelectPhone2Dialog(this, collationBean.getMobile(), collationBean.getFixed_telephone(), collationBean.getLine_info().getLine_mobile());
        basePopupView = new XPopup.Builder(this).asCustom(bottomSelectDialog).show();

    }

    private void add(final int logistics_id) {
        // The line dialog is built once and reused; its listener is replaced on each tap so the
        // request uses the logistics_id of the latest row.
        if (bottomSelectiveLineDialog == null) {
            bottomSelectiveLineDialog = new BottomSelectiveLineDialog(mActivity,2);
        }
        bottomSelectiveLineDialog.setMyClickListener(new MyClickListener2() {
            @Override
            public void onClick(String lineIds, String specified) {
                // A local map, separate from the list parameters, so the apply request carries no
                // search_key or page and leaves them untouched.
                Map<String, String> map = new ArrayMap<>();
                map.put("to_logistics_id", String.valueOf(logistics_id));
                map.put("line_id", lineIds);// 协同线路id
                map.put("is_show_address", specified);//是否只能显示线路服务区域 1是 0否
                networkRequest(netApi.applyCollaborate(map), AddEnterpriseActivity.this, 9527);
            }
        });
        bottomSelectiveLineDialog.show();
    }

    @Override
    public void onResponse(int code, String body, Response<ResponseBody> response) throws Exception {
        if (code == 9527) {
            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);
            Toast.makeText(mContext, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
            if (baseBean.isStatus()) {
                finish();
            }
        } else {
            CollaborationDataBean collaborationDataBean = new Gson().fromJson(body, CollaborationDataBean.class);
            // The spinner is stopped whatever the status, so a failed load does not leave it
            // running.
            mRefreshLayout.setRefreshing(false);
            if (collaborationDataBean.isStatus()) {
                if (page == 1) {
                    mAdapter.setNewData(collaborationDataBean.getData().getList());
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.addData(collaborationDataBean.getData().getList());
                }
                // Paging stops once the loaded rows reach total_count: with total_count 25 and 10
                // rows per page, the third page brings the size to 25 and load-more ends.
                if (mAdapter.getData().size() >= collaborationDataBean.getData().getTotal_count()) {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToastUtil.show(collaborationDataBean.getMsg());
            }
        }

    }

    @Override
    public void onFailure(int code) {
        // Only code 0 resets the list indicators; a failed apply request tagged 9527 changes
        // nothing here.
        if (code == 0) {
            mRefreshLayout.setRefreshing(false);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_add_enterprise;
    }
}
