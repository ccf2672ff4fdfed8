/*
 * Binds each waybill to an item_waybill row, filling labelled text fields from the bean. It
 * registers the offer, adjust and waybill-number views for the host's child-click listener. Which
 * fields show depends on the list type fixed at construction and on the waybill's status.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.WaybillBean;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 运单
 */
public class WaybillAdapter extends BaseQuickAdapter<WaybillBean, BaseViewHolder> {

    //列表类型，决定显示哪些字段
    private final int type;

    /**
     * The type is fixed for the adapter's life and is read in every convert call to hide fields.
     */
    public WaybillAdapter(int type) {
        super(R.layout.item_waybill);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, WaybillBean item) {
        // addOnClickListener only registers the view IDs; clicks reach whatever item-child click
        // listener the host sets on the adapter.
        holder.addOnClickListener(R.id.btn_immediate_offer)
                .addOnClickListener(R.id.btn_adjust);
        holder.setText(R.id.tv_license_plate_number, String.format("车牌号：%s", item.getLicense_plate()));
        holder.setText(R.id.tv_status, item.getStatus_msg());
        holder.setText(R.id.tv_waybill_number, String.format("运单号：%s", item.getWaybill_sn()));
        holder.setText(R.id.tv_order_number, String.format("订单数量：%s", item.getOrder_count()));
        holder.setText(R.id.tv_point_departure, item.getLine_start_city());
        holder.setText(R.id.tv_arrival_port, item.getLine_end_city());

        holder.addOnClickListener(R.id.tv_waybill_number);

        // Departure station fields show the line info when it exists; otherwise they are left
        // blank, so a recycled row shows nothing of the waybill it showed before.
        if (item.getStart_line_info() != null) {
            holder.setText(R.id.tv_shipping_company, String.format("发站公司：%s", item.getStart_line_info().getCompany_name()));
            holder.setText(R.id.tv_depart_phone_number, String.format("联系电话：%s", item.getStart_line_info().getLine_mobile()));
            holder.setText(R.id.tv_line_manager, String.format("线路经理：%s", item.getStart_line_info().getLine_contact()));
            holder.setText(R.id.tv_phone_number, String.format("手机号：%s", item.getStart_line_info().getLine_mobile()));
            holder.setText(R.id.tv_ship_address, String.format("发站地址：%s", item.getStart_line_info().getAddress()));
        } else {
            holder.setText(R.id.tv_shipping_company, "发站公司：");
            holder.setText(R.id.tv_depart_phone_number, "联系电话：");
            holder.setText(R.id.tv_line_manager, "线路经理：");
            holder.setText(R.id.tv_phone_number, "手机号：");
            holder.setText(R.id.tv_ship_address, "发站地址：");
        }

        holder.setText(R.id.tv_arrive_company, String.format("到站公司：%s", item.getOutlets_name()));
        holder.setText(R.id.tv_arrive_phone_number, String.format("联系电话：%s", item.getOutlets_mobile()));

        // create_time is formatted through DateUtils.stampToDate before display.
        holder.setText(R.id.tv_time, String.format("下单时间：%s", DateUtils.stampToDate(item.getCreate_time())));

        // Type 3 hides the adjust button, the departure phone and both arrival fields. Type 2
        // hides the line manager, mobile and address. Type 1 hides the departure phone and both
        // arrival fields, and any other value hides none of these.
        holder.setGone(R.id.btn_adjust, type == 3);
        holder.setGone(R.id.tv_line_manager, type == 2);
        holder.setGone(R.id.tv_phone_number, type == 2);
        holder.setGone(R.id.tv_ship_address, type == 2);
        holder.setGone(R.id.tv_depart_phone_number, type == 1 || type == 3);
        holder.setGone(R.id.tv_arrive_company, type == 1 || type == 3);
        holder.setGone(R.id.tv_arrive_phone_number, type == 1 || type == 3);

        // Status 0 hides the operation row and its divider; visibility is set on every bind so a
        // recycled row does not keep an old state.
        holder.setGone(R.id.ll_operation, item.getStatus() == 0);
        holder.setGone(R.id.line, item.getStatus() == 0);

    }

}
