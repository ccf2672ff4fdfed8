/*
 * Loads one order by its number, fills the detail views and then allows the take and quote
 * actions. It builds an OrderGoodsBean from the details plus the quote extras, which the quote
 * dialog reads and updates. The take button asks for confirmation, then sends either a grab
 * request or an accept request depending on the list type. The refuse dialog closes the screen
 * when it finishes. All replies come to onResponse, which routes them by request code.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.SourceGoodsDetailsBean;
import com.beltanex.sansonglogistics.dialog.BottomRefuseDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.QuotedPriceDialog;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 货源详情: one pool order (extra "deliver_sn") before it is taken, with the pool's actions: grab
 * (list type 2) or accept (type 1), refuse (type 1), and quote for quote orders (deliver_type 3).
 * Extras from the pool row: "type", "subscribe" (booked order), "quoted_price" and
 * "quoted_create_time" (the company's quote, if any).
 */
public class SourceGoodsDetailsActivity extends BaseActivity implements View.OnClickListener, NetCallBack {
    /**
     * Reply codes: 0 is the order details.
     */
    private final int ORDER_RECEIVING = 2;
    /**
     * Request code for the grab call; it has to differ from 0 and ORDER_RECEIVING so that
     * onResponse routes its reply to the right branch.
     */
    private final int PREEMPT = 777;
    private TextView mTvType;
    private TextView mTvPlaceDeparture;
    private TextView mTvDestination;
    private TextView mTvDepartureAddress;
    private TextView mTvArrivalAddress;
    private TextView mTvCargoTime;
    private TextView mTvOrderNumber;
    private TextView mTvOrderTime;
    private TextView mTvOrderPrice;
    private TextView mTvRemark;
    private Button mBtnPreempt;
    private Button mBtnImmediateOffer;
    private Button mBtnRefuse;
    private BasePopupView quotedPricePopupView;
    private String deliver_sn;
    /**
     * List type from the intent, 2 when the extra is missing. Type 2 grabs, and any other type
     * accepts.
     */
    private int type;
    /**
     * When true, the type label shows the booked time instead of "即时".
     */
    private boolean subscribe;
    /**
     * The loaded order in the shape the quote and phone dialogs read; null until details arrive.
     */
    private OrderGoodsBean info;

    @Override
    public int initLayout() {
        return R.layout.activity_source_goods_details;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("货源详情");
        deliver_sn = getIntent().getStringExtra("deliver_sn");
        type = getIntent().getIntExtra("type", 2);
        subscribe = getIntent().getBooleanExtra("subscribe", false);
        mTvType = findViewById(R.id.tv_type);
        mTvPlaceDeparture = findViewById(R.id.tv_place_departure);
        mTvDestination = findViewById(R.id.tv_destination);
        mTvDepartureAddress = findViewById(R.id.tv_departure_address);
        mTvArrivalAddress = findViewById(R.id.tv_arrival_address);
        mTvCargoTime = findViewById(R.id.tv_cargo_time);
        mTvOrderNumber = findViewById(R.id.tv_order_number);
        mTvOrderTime = findViewById(R.id.tv_order_time);
        mTvOrderPrice = findViewById(R.id.tv_order_price);
        mTvRemark = findViewById(R.id.tv_remark);
        mBtnPreempt = findViewById(R.id.btn_preempt);
        mBtnImmediateOffer = findViewById(R.id.btn_immediate_offer);
        mBtnRefuse = findViewById(R.id.btn_refuse);
        // For example, type 1 shows "接单" with the refuse button visible, while type 2 shows "抢单"
        // with refuse hidden.
        mBtnPreempt.setText(type == 2 ? "抢单" : "接单");
        mBtnRefuse.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Hidden until the details show a quote order.
        mBtnImmediateOffer.setVisibility(View.GONE);
        // Actions wait for the details, as the quote dialog needs the shipper's bid.
        mBtnPreempt.setEnabled(false);
        mBtnPreempt.setOnClickListener(this);
        mBtnImmediateOffer.setOnClickListener(this);
        mBtnRefuse.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Sent without a request code, so its reply takes the details branch in onResponse.
        networkRequest(netApi.getOrderDetails(deliver_sn), this);
    }

    private void showDetails(SourceGoodsDetailsBean.DataDTO data) {
        SourceGoodsDetailsBean.DataDTO.OrderInfoDTO order = data.getOrder_info();
        // A booked order shows its time relative to today, for example "明天 09:30".
        mTvType.setText(subscribe ? DateUtils.descriptiveData(order.getYuyue_time()) : "即时");
        mTvPlaceDeparture.setText(order.getPickup_city());
        mTvDestination.setText(order.getReceive_city());
        mTvDepartureAddress.setText(order.getPickup_address());
        mTvArrivalAddress.setText(order.getReceive_address());
        // The cargo line reads name/count件/weight吨/volume方; weight and volume go through
        // MyUtils.checkPoint before display.
        mTvCargoTime.setText(String.format("%s/%s件/%s吨/%s方", order.getGoods_name(), order.getGoods_number(),
                MyUtils.checkPoint(order.getGoods_weight()), MyUtils.checkPoint(order.getGoods_volume())));
        mTvOrderNumber.setText(String.format("订单号：%s", order.getDeliver_sn()));
        mTvOrderTime.setText(String.format("下单时间：%s", DateUtils.descriptiveData(order.getCreate_time())));
        mTvOrderPrice.setText(String.format("￥%s", order.getLast_price()));
        mTvRemark.setText(order.getRemark());

        // Rebuilt on each details reply. The quote fields come from the intent extras, not from
        // this reply, and quoted_create_time is 0 when that extra is absent.
        info = new OrderGoodsBean();
        info.setDeliver_sn(order.getDeliver_sn());
        info.setLast_price(order.getLast_price());
        info.setQuoted_price(getIntent().getStringExtra("quoted_price"));
        info.setQuoted_create_time(getIntent().getIntExtra("quoted_create_time", 0));
        info.setPickup_address(order.getPickup_address());
        info.setPickup_mobile(order.getPickup_mobile());
        info.setReceive_address(order.getReceive_address());
        info.setReceive_mobile(order.getReceive_mobile());
        // The shipper's phone number comes from cargo_info, not from order_info.
        info.setCargo_mobile(data.getCargo_info().getMobile());
        // The quote button becomes visible only here, after info has been set, so its click
        // handler always has an order to pass.
        if (order.getDeliver_type() == 3) {
            mBtnImmediateOffer.setVisibility(View.VISIBLE);
            showQuoteLabel();
        }
        mBtnPreempt.setEnabled(true);
    }

    /**
     * "查看报价" once a quote exists (non-empty and not "0"), else "报价".
     */
    private void showQuoteLabel() {
        String quoted = info.getQuoted_price();
        // For example, "" or "0" gives "报价", and "350" gives "查看报价".
        mBtnImmediateOffer.setText(TextUtils.isEmpty(quoted) || quoted.equals("0") ? "报价" : "查看报价");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_preempt) {
            // Nothing is sent unless the user confirms; the cancel action only closes the dialog.
            new XPopup.Builder(mActivity).asConfirm("提示", "您确定接单吗？", "取消", "确定", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Type 2 sends preempt with code PREEMPT; every other type sends
                    // orderReceiving with code ORDER_RECEIVING.
                    if (type == 2) {
                        networkRequest(netApi.preempt(deliver_sn), SourceGoodsDetailsActivity.this, PREEMPT);
                    } else {
                        networkRequest(netApi.orderReceiving(deliver_sn), SourceGoodsDetailsActivity.this, ORDER_RECEIVING);
                    }
                }
            }, null, false).show();
        } else if (v.getId() == R.id.btn_immediate_offer) {
            QuotedPriceDialog dialog = new QuotedPriceDialog(null, this, info);
            dialog.setMyClickListener(new MyClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog has already stored the new quote in info.
                    quotedPricePopupView.dismiss();
                    // Relabels the button from the updated quote, so after a first quote "报价"
                    // becomes "查看报价".
                    showQuoteLabel();
                }
            });
            quotedPricePopupView = new XPopup.Builder(mActivity).asCustom(dialog).show();
        } else if (v.getId() == R.id.btn_refuse) {
            // The refuse dialog is given the order number; when it reports completion, this screen
            // closes.
            BottomRefuseDialog dialog = new BottomRefuseDialog(null, this, deliver_sn);
            dialog.setMyClickListener(new MyClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            new XPopup.Builder(mActivity).asCustom(dialog).show();
        }
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Replies are routed by request code; a code other than 0, ORDER_RECEIVING or PREEMPT is
        // ignored.
        if (requestCode == 0) {
            SourceGoodsDetailsBean bean = new Gson().fromJson(json, SourceGoodsDetailsBean.class);
            if (bean.isStatus()) {
                showDetails(bean.getData());
            } else {
                ToastUtil.show(bean.getMsg());
            }
        } else if (requestCode == ORDER_RECEIVING) {
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            if (bean.isStatus()) {
                ToastUtil.show("接单成功");
                // After accepting, the taken order's details screen opens and this screen closes,
                // so Back does not return to the pool version of the order.
                startActivity(new Intent(mActivity, OrderDetailsActivity.class).putExtra("deliver_sn", deliver_sn));
                finish();
            } else {
                ToastUtil.show(bean.getMsg());
            }
        } else if (requestCode == PREEMPT) {
            // The grab result itself arrives later over the socket; this reply only says whether
            // the request was taken.
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            // The message is shown in every case, but the screen closes only when the request was
            // accepted.
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                finish();
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }
}
