package com.beltanex.sansonglogistics.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Order rows of the order lists. type 2 is the pick list of SelectOrderActivity: a checkbox and no
 * action buttons. Any other type shows the action buttons the order's status allows (the same
 * rules as OrderDetailsActivity); type 3, the upstream orders, leaves out waybill, cash collection
 * and extra charges. The buttons' clicks go to the child click listener (OrderOperation).
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * 2 is the pick list and 3 the upstream orders; any other value gets the full button set.
     */
    private final int type;
    private MyClickListener listener;

    public OrderGoodsAdapter(int type) {
        super(R.layout.item_order_goods);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderGoodsBean item) {
        helper.setText(R.id.tv_order_number, String.format("订单号：%s", item.getDeliver_sn()));
        helper.setText(R.id.tv_status, item.getStatus_msg());
        helper.setText(R.id.tv_type, MyUtils.getOrderType(item.getOrder_type()));
        helper.setText(R.id.tv_place_departure, item.getPickup_city());
        helper.setText(R.id.tv_destination, item.getReceive_city());
        helper.setText(R.id.tv_departure_address, item.getPickup_address());
        helper.setText(R.id.tv_arrival_address, item.getReceive_address());
        helper.setText(R.id.tv_cargo_time, String.format("%s/%s件/%s吨/%s方", item.getGoods_name(), item.getGoods_number(),
                MyUtils.checkPoint(item.getGoods_weight()), MyUtils.checkPoint(item.getGoods_volume())));
        helper.setText(R.id.tv_order_time, String.format("下单时间：%s", DateUtils.stampToDate(item.getCreate_time())));
        helper.setText(R.id.tv_order_price, String.format("￥%s", item.getLast_price()));
        // The code row is shown only when there is a code, though its text is set either way.
        helper.setGone(R.id.tv_self_pickup_code, !TextUtils.isEmpty(item.getSelf_pickup_code()));
        helper.setText(R.id.tv_self_pickup_code, String.format("自提码：%s", item.getSelf_pickup_code()));

        final CheckBox cbSelect = helper.getView(R.id.cb_select);
        cbSelect.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the box is reset from the bean on every bind; a click listener is
        // used, so this setChecked does not fire it.
        cbSelect.setChecked(item.isChecked());
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated first, so the listener sees the new checked state.
                item.setChecked(cbSelect.isChecked());
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        boolean actions = type != 2;
        boolean own = type != 3;
        int status = item.getStatus();
        // Each of these buttons matches one status: 5 receipt, 7 departure, 9 waybill, 11
        // sign-for, 13 receipt pending.
        helper.setGone(R.id.btn_confirm_receipt, actions && status == 5);
        helper.setGone(R.id.btn_confirm_departure, actions && status == 7);
        helper.setGone(R.id.btn_waybill, actions && own && status == 9);
        helper.setGone(R.id.btn_confirm_sign_for, actions && status == 11);
        helper.setGone(R.id.btn_receipt_pending, actions && status == 13);
        // Cash collection is offered while pay_status is 0, except at status 99.
        helper.setGone(R.id.btn_cash_register, actions && own && item.getPay_status() == 0 && status != 99);
        // Extra charges can be added only while status is below 15.
        helper.setGone(R.id.btn_incremental_expenses, actions && own && status < 15);
        // A pending cancel request (cancel_status 1) can be accepted; an answered one can be read.
        helper.setGone(R.id.btn_confirm_cancel, actions && item.getCancel_status() == 1);
        helper.setGone(R.id.btn_view_cancel, actions && item.getCancel_status() > 1 && item.getCancel_info() != null);
        // No list status leads to these: OrderOperation routes them through changeStatus, which
        // has no arrival case, and sign-for/receipt already have their buttons.
        helper.setGone(R.id.btn_confirm_arrival, false);
        helper.setGone(R.id.tv_sign_for, false);
        helper.setGone(R.id.tv_receipt, false);

        // Hidden buttons are registered too; a gone view gets no clicks, so this is harmless for
        // them.
        helper.addOnClickListener(R.id.tv_order_number, R.id.tv_receipt, R.id.tv_sign_for,
                R.id.btn_confirm_departure, R.id.btn_confirm_arrival, R.id.btn_confirm_sign_for,
                R.id.btn_confirm_receipt, R.id.btn_receipt_pending, R.id.btn_waybill,
                R.id.btn_cash_register, R.id.btn_confirm_cancel, R.id.btn_incremental_expenses,
                R.id.btn_view_cancel);
    }

    /**
     * Called after a row's checkbox is toggled (type 2), once the bean's checked flag is updated.
     */
    public void setMyClickListener(MyClickListener listener) {
        this.listener = listener;
    }
}
