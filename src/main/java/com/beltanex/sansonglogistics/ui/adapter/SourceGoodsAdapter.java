/*
 * Binds goods-order cards: route cities and addresses, cargo summary, services, order time, price,
 * and the distance from the pickup point to Location's company coordinates. type sets which action
 * buttons show and how the main one is labelled, and button taps reach the adapter's child-click
 * listener.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.GetDistanceUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SourceGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * 1 shows the refuse button; 2 labels the main button "抢单" (grab order), and any other value
     * gives "接单" (take order).
     */
    private int type;

    public SourceGoodsAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        Button btn = helper.getView(R.id.btn_immediate_offer);
        // The quote button shows only for deliver_type 3; it reads "查看报价" (view quote) once a
        // quoted price is set and not "0", otherwise "报价" (quote).
        if (item.getDeliver_type() == 3) {
            btn.setVisibility(View.VISIBLE);
            if (!(TextUtils.isEmpty(item.getQuoted_price()) || item.getQuoted_price().equals("0"))) {
                btn.setText("查看报价");
            } else {
                btn.setText("报价");
            }
        } else {
            btn.setVisibility(View.GONE);
        }
        helper.setVisible(R.id.btn_refuse, type == 1);
        helper.setText(R.id.btn_preempt, type == 2 ? "抢单" : "接单");
        // Registers these button ids for the adapter's child-click listener, so the screen handles
        // quote, take and refuse actions by view id.
        helper.addOnClickListener(R.id.btn_immediate_offer)
                .addOnClickListener(R.id.btn_preempt)
                .addOnClickListener(R.id.btn_refuse);
        // is_yuyue 0 marks an immediate order, labelled "即时" with a red header; any other value
        // shows the booked time with a blue header.
        helper.setText(R.id.tv_type, item.getIs_yuyue() == 0 ? "即时" : DateUtils.descriptiveData(item.getYuyue_time()));
        helper.setBackgroundRes(R.id.ll_top, item.getIs_yuyue() == 0 ? R.drawable.bg_top_red_fillet : R.drawable.bg_top_blue_fillet);
        // Distance needs a pickup longitude and a positive company longitude; both pickup
        // coordinates are then parsed with Double.parseDouble, which throws on non-numeric text.
        if (!TextUtils.isEmpty(item.getPickup_longitude()) && Location.companyLon > 0) {
            helper.setVisible(R.id.tv_distance, true);
            helper.setText(R.id.tv_distance, String.format("距您%s公里", GetDistanceUtils.getDistance(
                    Double.parseDouble(item.getPickup_longitude()),
                    Double.parseDouble(item.getPickup_latitude()),
                    Location.companyLon,
                    Location.companyLat
            )));
        } else {
            helper.setVisible(R.id.tv_distance, false);
        }
        helper.setText(R.id.tv_place_departure, item.getPickup_city());
        helper.setText(R.id.tv_destination, item.getReceive_city());
        helper.setText(R.id.tv_departure_address, item.getPickup_address());
        helper.setText(R.id.tv_delivery_type, MyUtils.getDeliveryType(item.getJiaohuo_type()));
        helper.setText(R.id.tv_arrival_address, item.getReceive_address());
        helper.setText(R.id.tv_distribution_type, MyUtils.getDistributionType(item.getPeisong_type()));
        helper.setText(R.id.tv_haulage_time, MyUtils.getHaulageTime(item.getDeliver_type(), item.getTransport_day_max(), item.getTransport_day_min()));
        // Builds "name/count件/weight吨/volume方", with weight and volume formatted by
        // MyUtils.checkPoint.
        helper.setText(R.id.tv_cargo_time, String.format("%s/%s件/%s吨/%s方", item.getGoods_name(), item.getGoods_number(), MyUtils.checkPoint(item.getGoods_weight()), MyUtils.checkPoint(item.getGoods_volume())));
        helper.setText(R.id.tv_added_services, String.format("%s%s", MyUtils.getReceiptType(item.getReceipt_type()), MyUtils.getInvoiceType(item.getIs_invoice())));
        helper.setText(R.id.tv_order_time, String.format("下单时间：%s", DateUtils.descriptiveData(item.getCreate_time())));
        helper.setText(R.id.tv_order_price, String.format("￥%s", MyUtils.getPayStatus(item.getLast_price(), item.getLast_price(), item.getPay_status(), item.getPay_method())));
    }
}
