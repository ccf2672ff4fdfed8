package com.beltanex.sansonglogistics.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.BusinessAdministrationBean;
import com.beltanex.sansonglogistics.bean.CompanyApproveInfoBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.SourceGoodsDataBean;
import com.beltanex.sansonglogistics.bean.event.ListeningStatus;
import com.beltanex.sansonglogistics.bean.event.OrderEvent;
import com.beltanex.sansonglogistics.bean.event.PreemptStatus;
import com.beltanex.sansonglogistics.bean.event.RefreshEvent;
import com.beltanex.sansonglogistics.dialog.BottomRefuseDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.dialog.PreemptDialog;
import com.beltanex.sansonglogistics.dialog.QuotationReceivedSuccessfullyDialog;
import com.beltanex.sansonglogistics.dialog.QuotedPriceDialog;
import com.beltanex.sansonglogistics.net.NetApi;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.net.RetrofitUtils;
import com.beltanex.sansonglogistics.ui.adapter.SourceGoodsAdapter;
import com.beltanex.sansonglogistics.ui.enterprise.AddLineActivity;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCertificationActivity;
import com.beltanex.sansonglogistics.ui.mine.OrderInformActivity;
import com.beltanex.sansonglogistics.ui.order.HistoryOrderActivity;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.ui.order.SourceGoodsDetailsActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.utils.VoiceUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * 货源列表
 */
public class SourceGoodsListFragment extends BaseFragment implements NetCallBack, View.OnClickListener {
    /**
     * 列表类型
     */
    private int type;
    private RecyclerView rvList;
    private SourceGoodsAdapter sourceGoodsAdapter;
    private SwipeRefreshLayout refreshLayout;
    private boolean isOnPause;
    private PreemptDialog dialog;
    /**
     * 接单请求码
     */
    private final int ORDER_RECEIVING = 2;
    private int page = 1;
    private Map<String, String> parameters = new HashMap<>();
    private boolean isPull;
    private String deliver_sn;
    private boolean isOpenVoice;
    private boolean listeningList;
    private BasePopupView quotedPricePopupView;

    private LinearLayout ll_decertification;
    private LinearLayout ll_go_to_check;
    private TextView tvDecertification;

    private LinearLayout mLlLine;
    private RelativeLayout mRlEmpty;
    private ImageView mIvAdvertising;
    private TextView mBtnHistory;

    private TextView tvRedPacket;

    /**
     * 创建实例
     */
    public static SourceGoodsListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SourceGoodsListFragment fragment = new SourceGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_source_goods_list;
    }

    @Override
    public void initView(View view) {

    }

    private void earlierInitView(View view) {
        rvList = view.findViewById(R.id.rv_list);
        tvRedPacket = view.findViewById(R.id.tv_redPacket);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ll_decertification = view.findViewById(R.id.ll_decertification);
        tvDecertification = view.findViewById(R.id.tv_decertification);
        tvDecertification.setOnClickListener(this);
        ll_go_to_check = view.findViewById(R.id.ll_go_to_check);
        view.findViewById(R.id.tv_GotoCheck).setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts paging from page 1.
                page = 1;
                loadData();
            }
        });
        mLlLine = view.findViewById(R.id.ll_line);
        view.findViewById(R.id.tv_add).setOnClickListener(this);
        mRlEmpty = view.findViewById(R.id.rl_empty);
        mBtnHistory = view.findViewById(R.id.btn_history);
        mBtnHistory.setVisibility(View.VISIBLE);
        mBtnHistory.setOnClickListener(this);

        mIvAdvertising = view.findViewById(R.id.iv_advertising);
        Glide.with(getContext()).load(R.mipmap.ic_advertising).into(mIvAdvertising);

        //听单是否开启
        isOpenVoice = SharedPreferencesUtils.getBoolean(getContext(), "voice", true);
        listeningList = SharedPreferencesUtils.getBoolean(getContext(), "isOpenListening", false);
    }

    private void earlierInitData() {
        dialog = new PreemptDialog(getActivity());
        dialog.setMyClickListener(new MyClickListener2() {
            @Override
            public void onClick(String buttonText, String content) {
                page = 1;
                loadData();
                dialog.dismiss();
                // Only the button labelled "查看订单" opens the order details. Every button first
                // reloads page 1 and closes the dialog.
                if (buttonText.equals("查看订单")) {
                    startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("deliver_sn", deliver_sn));
                }
            }
        });

        sourceGoodsAdapter = new SourceGoodsAdapter(R.layout.item_source_goods, type);
        rvList.setAdapter(sourceGoodsAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));


        sourceGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // While the certification banner is visible, every item action is blocked. The
                // banner's visibility is what decides whether the user may act.
                if (ll_decertification.getVisibility() == View.VISIBLE) {
                    ToastUtil.show("请先完成认证");
                    return;
                }
                OrderGoodsBean info = (OrderGoodsBean) adapter.getData().get(position);
                if (view.getId() == R.id.btn_preempt) {
                    preempt(info);
                } else if (view.getId() == R.id.btn_immediate_offer) {
                    QuotedPriceDialog dialog = new QuotedPriceDialog(SourceGoodsListFragment.this, null, info);
                    quotedPricePopupView = new XPopup.Builder(getContext()).asCustom(dialog)
                            .show();
                    dialog.setMyClickListener(new MyClickListener() {
                        @Override
                        public void onClick(View view) {
                            page = 1;
                            loadData();
                            quotedPricePopupView.dismiss();
                        }
                    });
                } else if (view.getId() == R.id.btn_refuse) {
                    BottomRefuseDialog dialog = new BottomRefuseDialog(SourceGoodsListFragment.this, null, info.getDeliver_sn());
                    XPopup.Builder builder = new XPopup.Builder(getContext());
                    builder.asCustom(dialog).show();
                    dialog.setMyClickListener(new MyClickListener() {
                        @Override
                        public void onClick(View view) {
                            page = 1;
                            loadData();
                        }
                    });
                }
            }
        });

        sourceGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same certification gate applies to opening the details page.
                if (ll_decertification.getVisibility() == View.VISIBLE) {
                    ToastUtil.show("请先完成认证");
                    return;
                }
                OrderGoodsBean info = (OrderGoodsBean) adapter.getData().get(position);
                // A subscribe value of true means is_yuyue is above 0.
                startActivity(new Intent(getActivity(), SourceGoodsDetailsActivity.class).putExtra("deliver_sn", info.getDeliver_sn())
                        .putExtra("type", type).putExtra("subscribe", info.getIs_yuyue() > 0)
                        .putExtra("quoted_price", info.getQuoted_price()).putExtra("quoted_create_time", info.getQuoted_create_time()));
            }
        });

        loadData();
    }


    private void preempt(OrderGoodsBean info) {
        XPopup.Builder builder = new XPopup.Builder(getContext());
        // Keeping the popup after dismiss lets the same confirm view be reused instead of being
        // rebuilt on each show.
        builder.isDestroyOnDismiss(false);
        builder.asConfirm("提示", "您确定接单吗？", "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // deliver_sn is stored before the request is sent, so the success dialogs can open
                // this order's details afterwards.
                deliver_sn = info.getDeliver_sn();
                // Type 2 lists go through the preempt flow: request code 777, a waiting dialog and
                // a timeout. Other types accept the order directly and are answered under
                // ORDER_RECEIVING.
                if (type == 2) {
                    networkRequest(netApi.preempt(deliver_sn), SourceGoodsListFragment.this, 777);
                    dialog.show();
                    dialog.winningOrder();
                    dialog.deliver_sn = info.getDeliver_sn();
                    // If no matching PreemptStatus arrives within 32 seconds, heartBeatRunnable
                    // marks the dialog as timed out, but only while dialog.isWinningOrder is still
                    // set.
                    handler.postDelayed(heartBeatRunnable, 32 * 1000);
                } else {
                    networkRequest(netApi.orderReceiving(info.getDeliver_sn()), SourceGoodsListFragment.this, ORDER_RECEIVING);
                }
            }
        }, null, false).show();
    }

    /**
     * EventBus registration happens here, together with view and data setup. It is paired with the
     * unregister in onDestroy, so prestrain must run at most once per instance.
     */
    @Override
    public void prestrain() {
        super.prestrain();

        EventBus.getDefault().register(this);
        earlierInitView(view);
        earlierInitData();
    }

    @Override
    public void onResumes() {
        super.onResumes();
        // The notice row stays visible for as long as the app lacks permission to draw overlays.
        // It is rechecked on every onResumes.
        if (!Settings.canDrawOverlays(getActivity())) {
            ll_go_to_check.setVisibility(View.VISIBLE);
        } else {
            ll_go_to_check.setVisibility(View.GONE);
        }
    }

    Handler handler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (dialog.isWinningOrder) {
                dialog.overtime();
            }
        }
    };

    private void loadData() {
        // netApi is created lazily, so loadData also works when it runs before any other request
        // has set it.
        if (netApi == null) {
            netApi = RetrofitUtils.getInstance().getRetrofit().create(NetApi.class);
        }
        // The list is fetched only when listening is on or the list type is 1. Otherwise the
        // spinner is stopped so a pull-to-refresh does not hang.
        if (listeningList || type == 1) {
            parameters.put("page", String.valueOf(page));
            parameters.put("limit", "20");
            parameters.put("search_type", String.valueOf(type));
            networkRequest(netApi.getOrderList(parameters), this);
        } else {
            ToastUtil.show("未开启听单");
            refreshLayout.setRefreshing(false);
        }
        // Once a nonzero line count has been seen, isSpecialLine is cached, and the index info is
        // never requested again while it stays true.
        boolean specialLine = SharedPreferencesUtils.getBoolean(getContext(), "isSpecialLine", false);
        if (!specialLine) {
            networkRequest(netApi.getIndexInfo(), this, 888);
        } else {
            mLlLine.setVisibility(View.GONE);
        }
        // Approval is cached the same way. After one response with status 1, the approval info is
        // no longer requested and the banner stays hidden.
        boolean successfulAuthentication = SharedPreferencesUtils.getBoolean(getContext(), "SuccessfulAuthentication", false);
        if (!successfulAuthentication) {
            networkRequest(netApi.getCompanyApproveInfo(), this, 999);
        } else {
            ll_decertification.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(int requesCode, String response, Response<ResponseBody> orginalResponse) throws Exception {
        if (requesCode == ORDER_RECEIVING) {
            BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
            if (baseBean.isStatus()) {
                VoiceUtils.orderReceiving(getContext());
                QuotationReceivedSuccessfullyDialog confirmDialog = new QuotationReceivedSuccessfullyDialog(getContext(), 1);
                new XPopup.Builder(getContext()).asCustom(confirmDialog).show();
                confirmDialog.setMyClickListener(new MyClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        page = 1;
                        loadData();
                        if (v.getId() == R.id.btn_check_order) {
                            startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("deliver_sn", deliver_sn));
                        }
                    }
                });
            } else {
                ToastUtil.show(baseBean.getMsg());
            }
        }else if (requesCode == 999) {
            try {
                CompanyApproveInfoBean companyApproveInfoBean = new Gson().fromJson(response, CompanyApproveInfoBean.class);
                if (companyApproveInfoBean.isStatus()) {

                    // Only status 1 is stored as approved. 0 shows "in progress" and 2 shows
                    // "failed". Any other value keeps the previous banner text but still shows the
                    // banner.
                    SharedPreferencesUtils.saveBoolean(getContext(), "SuccessfulAuthentication",companyApproveInfoBean.getData().getCompany_approve_info().getStatus() == 1);
                    if(companyApproveInfoBean.getData().getCompany_approve_info().getStatus() == 1){
                        ll_decertification.setVisibility(View.GONE);
                    }else{
                        if(companyApproveInfoBean.getData().getCompany_approve_info().getStatus() == 0){
                            tvDecertification.setText("认证中");
                        }else if(companyApproveInfoBean.getData().getCompany_approve_info().getStatus() == 2){
                            tvDecertification.setText("认证失败");
                        }
                        ll_decertification.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e) {
                // A response that cannot be parsed, or that lacks nested data, shows the
                // certification banner. The user is treated as not approved.
                ll_decertification.setVisibility(View.VISIBLE);
            }
        }else if (requesCode == 888) {
            BusinessAdministrationBean businessAdministrationBean = new Gson().fromJson(response, BusinessAdministrationBean.class);
            if (businessAdministrationBean.isStatus()) {
                // line_num is compared as the string "0". Any other value, including a formatted
                // zero, counts as having lines.
                if(businessAdministrationBean.getData().getLine_num().equals("0")){
                    mLlLine.setVisibility(View.VISIBLE);
                }else{
                    mLlLine.setVisibility(View.GONE);
                    SharedPreferencesUtils.saveBoolean(getContext(), "isSpecialLine",true);

                }
            }
        } else if (requesCode != 777) {
            refreshLayout.setRefreshing(false);
            SourceGoodsDataBean sourceGoodsDataBean = new Gson().fromJson(response, SourceGoodsDataBean.class);
            if (sourceGoodsDataBean.isStatus()) {
                // Page 1 replaces the adapter data and decides between the empty view and the
                // list. Later pages only append and close the current load-more.
                if (page == 1) {
                    if (!MyUtils.isEmpty(sourceGoodsDataBean.getData().getList())) {
                        mRlEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    } else {
                        mRlEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                    sourceGoodsAdapter.setNewData(sourceGoodsDataBean.getData().getList());

                    // Only first-page loads publish the row count. Later appends and pushed orders
                    // do not post a new OrderEvent.
                    EventBus.getDefault().post(new OrderEvent(sourceGoodsAdapter.getData().size()));
                    // The load-more listener is attached only once, after the first successful
                    // first-page load. Later refreshes reuse it, and each trigger advances page by
                    // one.
                    if (!isPull) {
                        isPull = true;
                        sourceGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                page += 1;
                                loadData();
                            }
                        }, rvList);
                    }
                } else {
                    sourceGoodsAdapter.loadMoreComplete();
                    sourceGoodsAdapter.addData(sourceGoodsDataBean.getData().getList());
                }
                // Paging stops once the rows held reach the server's total_count, e.g. 40 loaded
                // of 40 total. A total of 0 on an empty first page also ends paging at once.
                if (sourceGoodsAdapter.getData().size() >= sourceGoodsDataBean.getData().getTotal_count()) {
                    sourceGoodsAdapter.loadMoreEnd();
                }
            } else {
                ToastUtil.show(sourceGoodsDataBean.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int requesCode) {
        // Only request code 0 resets the refresh spinner and the load-more state, and steps a
        // failed load-more's page back. Failures of 777, 888, 999 and ORDER_RECEIVING leave the UI
        // unchanged.
        if (requesCode == 0) {
            refreshLayout.setRefreshing(false);
            sourceGoodsAdapter.loadMoreComplete();
            if (page > 1) {
                page--;
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        // A refresh event reloads from page 1, but only the list whose type matches.
        if (refreshEvent.getType() == type) {
            page = 1;
            loadData();
        }
    }

    @Subscribe
    public void onEvent(ListeningStatus listeningStatus) {
        listeningList = listeningStatus.isListeningList();
        isOpenVoice = listeningStatus.isOpenVoice();
        if (!listeningList) {
            // When listening is turned off, the list is emptied locally without a request, and the
            // empty view is shown.
            sourceGoodsAdapter.getData().clear();
            sourceGoodsAdapter.notifyDataSetChanged();
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            page = 1;
            loadData();
        }
    }

    @Subscribe
    public void onEvent(OrderGoodsBean orderGoodsBean) {
        // A pushed order is inserted at the top only for the matching list type. The voice prompt
        // plays only when voice is enabled.
        if (orderGoodsBean.getOrder_type() == type) {
            rvList.setVisibility(View.VISIBLE);
            sourceGoodsAdapter.addData(0, orderGoodsBean);
            mRlEmpty.setVisibility(View.GONE);
            rvList.scrollToPosition(0);
            if (isOpenVoice) {
                VoiceUtils.newOrder(getContext());
            }
        }
    }

    @Subscribe
    public void onEvent(PreemptStatus preemptStatus) {
        // Preempt results are dropped while paused. The pending timeout then still fires unless a
        // later matching event removes it.
        if (!isOnPause) {
            if (preemptStatus.getOrder_type() == type) {
                // && binds tighter than ||, so this reads as (dialog present and the serial
                // matches) or deliver_type == 3. A type 3 event passes even when dialog is null or
                // the serial belongs to another order.
                if (dialog != null && preemptStatus.getDeliver_sn().equals(dialog.deliver_sn) || preemptStatus.getDeliver_type() == 3) {
                    // This cancels the 32-second overtime check started in preempt(), so a result
                    // that arrived in time is not followed by dialog.overtime().
                    handler.removeCallbacks(heartBeatRunnable);
                    if (preemptStatus.isPreemptStatus()) {
                        deliver_sn = preemptStatus.getDeliver_sn();
                        dialog.succeed(preemptStatus.getDeliver_type());
                    } else {
                        dialog.failure();
                    }
                }
            }
        }
    }

    /**
     * 页面暂停时可以不接收
     */
    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_decertification) {
            startActivity(new Intent(getActivity(), EnterpriseCertificationActivity.class));
        } else if (view.getId() == R.id.tv_add) {
            startActivity(new Intent(getActivity(), AddLineActivity.class));
        } else if (view.getId() == R.id.tv_GotoCheck) {
            startActivity(new Intent(getActivity(), OrderInformActivity.class));
        } else if (view.getId() == R.id.btn_history) {
            startActivity(new Intent(getActivity(), HistoryOrderActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
