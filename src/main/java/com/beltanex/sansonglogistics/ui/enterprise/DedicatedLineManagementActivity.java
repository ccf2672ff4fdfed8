/*
 * Shows a paged list of dedicated lines and lets each row be listed or unlisted, deleted, edited,
 * or opened for range transport. Pages of ten are fetched with the shared page counter, which
 * onResume and pull-to-refresh reset to 1 and load-more increments; onResponse replaces the list
 * for page 1 and appends otherwise. Row actions go through a confirm popup that records the row
 * position and target status in fields, and the status or delete reply reads those fields back to
 * patch that one row. An empty first page swaps the list for an add-line layout.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.bean.DedicatedLineDataBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.DedicatedLineAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DedicatedLineManagementActivity extends BaseActivity implements NetCallBack, View.OnClickListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView mRvList;
    private DedicatedLineAdapter mAdapter;
    private LinearLayout mLlAddLing;
    private Button mBtnBottomAdd;
    /**
     * Page number sent with each list request; onResponse uses page 1 to choose between replacing
     * and appending, and onFailure steps it back when a later page fails.
     */
    private int page = 1;

    @Override
    public void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("专线管理");
        mRvList = findViewById(R.id.rv_list);
        mLlAddLing = findViewById(R.id.ll_add_ling);
        // The list stays hidden until the first page reply decides between showing it and showing
        // the add-line layout.
        mRvList.setVisibility(View.GONE);
        findViewById(R.id.btn_add_line).setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        mBtnBottomAdd = findViewById(R.id.btn_bottom_add);
        mBtnBottomAdd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // Reloading from page 1 on every resume picks up changes made on the screens this one
        // starts, such as AddLineActivity.
        loadData();
    }

    @Override
    public void initData() {
        mAdapter = new DedicatedLineAdapter(R.layout.item_dedicated_line);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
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
                page++;
                loadData();
            }
        }, mRvList);
        // Keeps the load-more footer from firing when the first page does not fill the screen, so
        // a short list does not trigger a page 2 request.
        mAdapter.disableLoadMoreIfNotFullPage(mRvList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DedicatedLineBean dedicatedLineBean = mAdapter.getData().get(position);
                mPosition = position;
                if (view.getId() == R.id.btn_sold_out) {
                    // A line whose status is 1 is asked to go to 0, and any other status to 1; for
                    // example, status 0 becomes 1.
                    operation(dedicatedLineBean.getStatus() == 1 ? 0 : 1, dedicatedLineBean.getLine_id());

                } else if (view.getId() == R.id.btn_delete) {
                    operation(2, dedicatedLineBean.getLine_id());
                } else if (view.getId() == R.id.btn_range_transport) {
                    startActivity(new Intent(mActivity, RangeTransportActivity.class)
                        .putExtra("end_city",dedicatedLineBean.getEnd_city ())
                        .putExtra("end_county",dedicatedLineBean.getEnd_county ())
                        .putExtra("end_province",dedicatedLineBean.getEnd_province ())
                    );
                } else if (view.getId() == R.id.btn_edit) {
                    startActivity(new Intent(DedicatedLineManagementActivity.this, AddLineActivity.class).putExtra("line_id", dedicatedLineBean.getLine_id()));
                }
            }
        });
    }

    /**
     * Row index captured at click time; the status and delete replies use it to find the row to
     * update or remove.
     */
    private int mPosition;

    private void operation(final int status, final int id) {
        // Stored so the status reply can write the chosen value into the row without reloading the
        // list.
        this.status = status;
        String msg = null;
        if (status == 0) {
            msg = "确定下架吗？";
        } else if (status == 1) {
            msg = "确定上架吗？";
        } else if (status == 2) {
            msg = "确定删除吗？";
        }
        new XPopup.Builder(mActivity)
                .asConfirm("提示", msg, "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Code 2 means delete and goes to delSpecialLine tagged 9528; 0
                                // and 1 go to editSpecialLineStatus tagged 9527, and onResponse
                                // branches on these tags.
                                if (status == 2) {
                                    networkRequest(netApi.delSpecialLine(id), DedicatedLineManagementActivity.this,
                                            9528);
                                } else {
                                    networkRequest(netApi.editSpecialLineStatus(id, status), DedicatedLineManagementActivity.this,
                                            9527);
                                }
                            }
                        }, null, false)
                .show();
    }

    private void loadData() {
        // Asks for ten rows per page; this call passes no request code, and onResponse treats code
        // 0 replies as list pages.
        networkRequest(netApi.getSpecialList(page, 10), this);
    }

    private int status;

    @Override
    public void onResponse(int requestCode, String data, Response<ResponseBody> response) throws Exception {
        if (requestCode == 0) {
            DedicatedLineDataBean dedicatedLineBean = new Gson().fromJson(data, DedicatedLineDataBean.class);
            // The refresh spinner is stopped before the status check, so it ends on both success
            // and error replies.
            refreshLayout.setRefreshing(false);
            if (dedicatedLineBean.isStatus()) {
                if (page == 1) {
                    // An empty first page hides the list and bottom button and shows the add-line
                    // layout; a non-empty one does the reverse and replaces the adapter data.
                    if (MyUtils.isEmpty(dedicatedLineBean.getData().getList())) {
                        //没有信息
                        mLlAddLing.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.GONE);
                        mBtnBottomAdd.setVisibility(View.GONE);
                    } else {
                        mBtnBottomAdd.setVisibility(View.VISIBLE);
                        mRvList.setVisibility(View.VISIBLE);
                        mLlAddLing.setVisibility(View.GONE);
                        mAdapter.setNewData(dedicatedLineBean.getData().getList());
                    }
                } else {
                    // On later pages an empty list ends load-more for good, otherwise the footer
                    // is released for the next page; the rows are appended either way.
                    if (MyUtils.isEmpty(dedicatedLineBean.getData().getList())) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.addData(dedicatedLineBean.getData().getList());
                }
            } else {
                ToastUtil.show(dedicatedLineBean.getMsg());
            }
        } else if (requestCode == 9527) {
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
            ToastUtil.show(baseBean.getMsg());
            if (baseBean.isStatus()) {
                // Only the local row changes, using the status saved in operation, so the server
                // list is not fetched again.
                mAdapter.getData().get(mPosition).setStatus(status);
                mAdapter.notifyItemChanged(mPosition);
            }
        } else if (requestCode == 9528) {
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
            ToastUtil.show(baseBean.getMsg());
            if (baseBean.isStatus()) {
                // Drops the row at the saved position from the adapter data.
                mAdapter.remove(mPosition);
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // A failed load-more releases the footer and steps page back, so the next attempt asks
        // for the page that failed.
        refreshLayout.setRefreshing(false);
        if (requestCode == 0 && page > 1) {
            page--;
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // Both add buttons share this handler and open AddLineActivity without a line_id, unlike
        // the edit action.
        startActivity(new Intent(this, AddLineActivity.class));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_dedicated_line_management;
    }
}
