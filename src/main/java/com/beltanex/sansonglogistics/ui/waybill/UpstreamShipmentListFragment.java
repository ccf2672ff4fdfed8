/*
 * Shows a paged list of upstream waybills filtered by the status string the fragment was created
 * with. The list reloads from page 1 on resume, on pull-to-refresh, on a ScreeningEvent and after
 * a successful arrival confirmation. Every list request reads the shared filter map through
 * loadData, and onResponse replaces the list for page 1 or appends for later pages. Load-more ends
 * once the adapter holds total_count items. Tapping a row opens the details screen with type 2,
 * and tapping the waybill number copies it. Any other child view asks for confirmation and then
 * sends an arrival request.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.WaybillBean;
import com.beltanex.sansonglogistics.bean.WaybillDataBean;
import com.beltanex.sansonglogistics.bean.event.ScreeningEvent;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.WaybillAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * @desc : 上游运单列表
 */
public class UpstreamShipmentListFragment extends BaseFragment implements NetCallBack {
    private RecyclerView mRvWaybill;
    private WaybillAdapter mAdapter;
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * 1-based page index sent as "page". Every full reload resets it to 1, load-more increments
     * it, and onFailure steps it back.
     */
    private int page = 1;
    /**
     * Status filter read from the "type" argument and sent as "status" with every list request.
     */
    private String type;

    /**
     * Stores type in the fragment arguments so it survives recreation; initView reads it back.
     */
    public static UpstreamShipmentListFragment newInstance(String type) {
        UpstreamShipmentListFragment fragment = new UpstreamShipmentListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_upstream_shipment_list;
    }

    @Override
    public void initView(View view) {
        // Paired with unregister in onDestroy; onEvent receives ScreeningEvent only between these
        // two calls.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        mRvWaybill = view.findViewById(R.id.rv_waybill);
        mAdapter = new WaybillAdapter(1);
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void onResumes() {
        super.onResumes();
        // Resetting page first makes onResponse replace the list rather than append to it.
        page = 1;
        loadData();
    }

    @Override
    public void initData() {
        mRvWaybill.setAdapter(mAdapter);
        mRvWaybill.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 makes the details screen hide its adjust-waybill button.
                startActivity(
                        new Intent(getActivity(), WaybillDetailsActivity.class)
                                .putExtra("waybill_sn", mAdapter.getData().get(position).getWaybill_sn())
                                .putExtra("type", 2)
                );
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WaybillBean data = mAdapter.getData().get(position);
                // Only the waybill-number view copies; every other child view with a click handler
                // goes to the arrival confirmation.
                if (view.getId() == R.id.tv_waybill_number) {
                    mClipData = ClipData.newPlainText("Simple text", data.getWaybill_sn());
                    mClipboardManager.setPrimaryClip(mClipData);
                    ToastUtil.show("复制成功");
                } else {
                    new XPopup.Builder(getActivity()).asConfirm("提示", "确认到达吗？",
                            "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    //确认到达
                                    networkRequest(netApi.waybilConfirmArrival(data.getWaybill_sn()), UpstreamShipmentListFragment.this, CONFIRM_ARRIVAL);
                                }
                            }, null, false).show();
                }
            }
        });
        // Shown by the adapter whenever its data is empty, including after a page-1 reply with no
        // items.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));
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
                // The page advances before the request; onFailure gives it back, so the next
                // load-more asks for the same page again.
                page++;
                loadData();
            }
        }, mRvWaybill);
    }

    /**
     * Request code for arrival confirmation; list requests carry no explicit code, and onResponse
     * expects them back as 0.
     */
    private final int CONFIRM_ARRIVAL = 102;
    /**
     * Filter map shared by every list request and never cleared: status and page are overwritten
     * on each load, while search_key, start_time, end_time and line_id keep their last
     * ScreeningEvent values.
     */
    Map<String, String> map = new ArrayMap<>();

    /**
     * Builds the request from the current type and page plus any stored filters, and routes the
     * reply to this fragment's onResponse.
     */
    private void loadData() {
        map.put("status", type);
        map.put("page", String.valueOf(page));
        networkRequest(netApi.getUpWaybillList(map), this);
    }


    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Code 0 is a list reply; any other code is read as a plain status reply to an arrival
        // confirmation.
        if (requestCode == 0) {
            // Cleared on every list reply, whether the status is true or false.
            mRefreshLayout.setRefreshing(false);
            WaybillDataBean bean = new Gson().fromJson(json, WaybillDataBean.class);
            if (bean.isStatus()) {
                if (page == 1) {
                    // Page 1 replaces the whole list, so refresh and filter changes never keep
                    // stale rows.
                    mAdapter.setNewData(bean.getData().getList());
                } else {
                    // Releases the load-more spinner before the new rows are appended.
                    mAdapter.loadMoreComplete();
                    mAdapter.addData(bean.getData().getList());
                }
                // Example: with total_count 45 and pages of 20, 20 and 5 rows, the adapter reaches
                // 45 after the third page, so loadMoreEnd stops further load-more calls.
                if (mAdapter.getData().size() >= bean.getData().getTotal_count()) {
                    mAdapter.loadMoreEnd();
                }
            } else {
                ToastUtil.show(bean.getMsg());
            }
        } else {
            // Shows the server message either way, and on success reloads page 1 so the confirmed
            // waybill's new state appears.
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                page = 1;
                loadData();
            }
        }
    }


    @Subscribe
    public void onEvent(ScreeningEvent event) {
        page = 1;
        // Null or empty fields are sent as "", so a cleared field also clears that filter on the
        // server request.
        map.put("search_key", TextUtils.isEmpty(event.getSearch()) ? "" : event.getSearch());
        map.put("start_time", TextUtils.isEmpty(event.getStart()) ? "" : event.getStart());
        map.put("end_time", TextUtils.isEmpty(event.getEnd()) ? "" : event.getEnd());
        map.put("line_id", TextUtils.isEmpty(event.getLineId()) ? "" : event.getLineId());
        loadData();
    }

    @Override
    public void onFailure(int requestCode) {
        mRefreshLayout.setRefreshing(false);
        // Releases the load-more spinner and gives back the failed page so the user can try again.
        if (requestCode == 0 && page > 1) {
            page--;
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
