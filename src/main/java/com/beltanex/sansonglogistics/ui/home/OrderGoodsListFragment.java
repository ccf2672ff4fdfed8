/*
 * Shows one tab of paged, pull-to-refresh orders, fetched from one of two server lists chosen by
 * module. newInstance stores type and module as arguments, and onCreate reads them back. initView
 * builds the list and registers for events, and initData wires item clicks and load-more, then
 * makes the first load. Every load goes through loadData, which sends the shared parameters map
 * and the page counter; onResponse replaces or appends the rows by page, and onFailure rolls the
 * page back. RefreshOrder and ScreenEvent events restart from page 1, and the screening filters
 * stay in parameters for all later loads.
 */
package com.beltanex.sansonglogistics.ui.home;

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
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsDataBean;
import com.beltanex.sansonglogistics.bean.event.RefreshOrder;
import com.beltanex.sansonglogistics.bean.event.ScreenEvent;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.OrderGoodsAdapter;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.ui.order.OrderOperation;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class OrderGoodsListFragment extends BaseFragment implements NetCallBack {

    private RecyclerView mRvList;
    private OrderGoodsAdapter orderGoodsAdapter;
    /**
     * The tab's filter value. "0" and "101" map to their own request keys in loadData; any other
     * non-empty value is sent as status.
     */
    private String type;
    /**
     * Chooses the list request in loadData (1 versus anything else), and is also passed to the
     * adapter and to the details screen.
     */
    private int module;
    /**
     * Shared by every load. A key stays here until it is overwritten or removed, so screening
     * filters also apply to later refreshes and load-more pages.
     */
    private Map<String, String> parameters = new ArrayMap<>();
    private SwipeRefreshLayout refreshLayout;
    private OrderOperation orderOperation;
    /**
     * Starts at 1, the first page, which the first load from initData asks for.
     */
    private int page = 1;

    /**
     * Arguments are kept across fragment recreation and read back in onCreate.
     */
    public static OrderGoodsListFragment newInstance(String type,int module) {
        OrderGoodsListFragment fragment = new OrderGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("module",module);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, type stays null and module stays 0, so loads take the non-1 branch of
        // loadData.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            module = getArguments().getInt("module");
        }
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; both event handlers below depend on it.
        EventBus.getDefault().register(this);
        mRvList = view.findViewById(R.id.rv_list);
        orderGoodsAdapter = new OrderGoodsAdapter(module);
        mRvList.setAdapter(orderGoodsAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        orderGoodsAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        orderOperation = new OrderOperation((BaseActivity) getActivity());
        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });

    }

    /**
     * Writes the current page, then the tab filter, then sends the request; the answer arrives in
     * onResponse or onFailure. For example, module 1 with type "101" on page 2 sends page=2 and
     * with_receipt=2 to getOrderList2.
     */
    private void loadData() {
        parameters.put("page", String.valueOf(page));
        if(module==1){
            //按类型设置筛选条件
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("0")) {
                    parameters.put("pay_status", "0");
                } else if (type.equals("101")) {
                    parameters.put("with_receipt", "2");
                } else {
                    parameters.put("status", type);
                }
            }
            networkRequest(netApi.getOrderList2(parameters), this);
        }else{
            // Outside module 1, type is always sent as status, even when it is null or empty.
            parameters.put("status",type);
            networkRequest(netApi.get_up_waybill_order_list(parameters), this);
        }

    }

    @Override
    public void initData() {
        orderGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, so each row must be an
                // OrderGoodsBean.
                OrderGoodsBean orderGoodsBean = (OrderGoodsBean) adapter.getData().get(position);
                startActivity(new Intent(getActivity(), OrderDetailsActivity.class)
                        .putExtra("deliver_sn", orderGoodsBean.getDeliver_sn())
                        .putExtra("module", module));
            }
        });

        //加载更多的监听器
        orderGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before the request; a failed load rolls it back in onFailure, so
                // the next scroll asks for the same page again.
                page++;
                loadData();
            }
        }, mRvList);

        orderOperation.operation(orderGoodsAdapter);

        // Whenever OrderOperation fires this listener, the list reloads from page 1 and replaces
        // its rows.
        orderOperation.setMyClickListener(new MyClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                loadData();
            }
        });
        // First load, with page still at its initial value, 1.
        loadData();
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Only request code 0 is handled here.
        if(requestCode == 0){
            // Stops the pull-to-refresh spinner on every answer, successful or not.
            refreshLayout.setRefreshing(false);
            OrderGoodsDataBean bean = new Gson().fromJson(json,OrderGoodsDataBean.class);
            if(bean.isStatus()){
                // Page 1 replaces the list; any other page appends.
                if(page==1){
                    orderGoodsAdapter.setNewData(bean.getData().getList());
                }else{
                    orderGoodsAdapter.loadMoreComplete();
                    orderGoodsAdapter.addData(bean.getData().getList());
                }
                // Stops further load-more once the rows held reach the server's total. For
                // example, 20 rows with total_count 20 calls loadMoreEnd, and 10 of 20 leaves
                // paging open.
                if(orderGoodsAdapter.getData().size()>=bean.getData().getTotal_count())orderGoodsAdapter.loadMoreEnd();
            }else{
                // On a false status, the rows and page are left as they were, and only the server
                // message is shown.
                ToastUtil.show(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        if(requestCode == 0){
            refreshLayout.setRefreshing(false);
            // Clears the load-more spinner so the user can retry by scrolling again, for the
            // same page.
            orderGoodsAdapter.loadMoreComplete();
            if (page > 1) {
                page--;
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshOrder order) {
        // A tab with an empty type refreshes on every RefreshOrder; any other tab refreshes only
        // when the event's type equals its own.
        if (TextUtils.isEmpty(type) || order.getType().equals(type)) {
            page = 1;
            loadData();
        }
    }

    @Subscribe
    public void onEvent(ScreenEvent event) {
        page = 1;
        // These three filters stay in parameters, so refreshes and load-more pages keep using them
        // until the next screening.
        parameters.put("start_time",event.getStart());
        parameters.put("end_time",event.getEnd());
        parameters.put("line_id",event.getLineId());

        // Same status mapping as the tab filter; the status keys of an earlier screening are
        // removed first (loadData puts back the tab's own).
        parameters.remove("pay_status");
        parameters.remove("with_receipt");
        parameters.remove("status");
        if (event.getStatus().equals("0")) {
            parameters.put("pay_status", "0");
        } else if (event.getStatus().equals("101")) {
            parameters.put("with_receipt", "2");
        } else {
            parameters.put("status", event.getStatus());
        }

        // All three keys are reset on each screening, so a label picked earlier does not carry
        // over.
        parameters.put("order_type","");  //极速与指派
        parameters.put("deliver_type","");//快运与普运
        parameters.put("is_yuyue","");    //实时单与预约单
        // The event type matches at most one of these six labels, so at most one key gets a
        // non-empty value. For example, "快运" sets deliver_type=2 and leaves order_type and
        // is_yuyue empty.
        if(event.getType().equals("极速")){
            parameters.put("order_type","2");
        }
        if(event.getType().equals("指派")){
            parameters.put("order_type","1");
        }
        if(event.getType().equals("快运")){
            parameters.put("deliver_type","2");
        }
        if(event.getType().equals("普运")){
            parameters.put("deliver_type","1");
        }
        if(event.getType().equals("实时单")){
            parameters.put("is_yuyue","0");
        }
        if(event.getType().equals("预约单")){
            parameters.put("is_yuyue","1");
        }
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events can still arrive, and trigger loads, while the
        // view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_order_goods_list;
    }
}
