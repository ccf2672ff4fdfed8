package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Dedicated line rows. item_dedicated_line is the management row (list/unlist, delete, range,
 * edit); item_dedicated_line2 is the read-only info row whose details open while the line is
 * checked, with call buttons for the line and its first branch.
 */
public class DedicatedLineAdapter extends BaseQuickAdapter<DedicatedLineBean, BaseViewHolder> {

    private final int layoutResId;

    /**
     * Any layout other than item_dedicated_line is bound as the info row.
     */
    public DedicatedLineAdapter(int layoutResId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DedicatedLineBean item) {
        helper.setText(R.id.tv_line_name, String.format("%s—%s", item.getStart_city(), item.getEnd_city()));
        // Bound for both layouts, so both must contain btn_range_transport.
        helper.addOnClickListener(R.id.btn_range_transport);
        if (layoutResId == R.layout.item_dedicated_line) {
            // Status 1 means listed, so the button offers to unlist it.
            helper.setText(R.id.tv_status, item.getStatus() == 1 ? "已上架" : "已下架");
            helper.setText(R.id.btn_sold_out, item.getStatus() == 1 ? "下架" : "上架");
            helper.setText(R.id.tv_line_manager, String.format("专线经理：%s", item.getLine_contact()));
            helper.setText(R.id.tv_phone_number, String.format("联系电话：%s", item.getLine_mobile()));
            helper.addOnClickListener(R.id.btn_sold_out, R.id.btn_delete, R.id.btn_edit);
        } else {
            helper.setImageResource(R.id.iv_status, item.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
            // setGone shows the view when the flag is true, so the details are open only while the
            // line is checked.
            helper.setGone(R.id.ll_info, item.isChecked());
            helper.setText(R.id.tv_genera_aging, String.format("普运时效：%s-%s天", item.getGeneral_day_min(), item.getGeneral_day_max()));
            helper.setText(R.id.tv_express_aging, String.format("快运时效：%s-%s天", item.getFast_day_min(), item.getFast_day_max()));
            helper.setText(R.id.tv_phone_number, item.getLine_mobile());
            // The branch phone is the first branch's; the row's call button uses the same one.
            boolean hasOutlet = !MyUtils.isEmpty(item.getOutlets_list());
            helper.setText(R.id.tv_shipping_phone, hasOutlet ? item.getOutlets_list().get(0).getOutlets_mobile() : "");
            helper.setGone(R.id.fl_shipping_phone, hasOutlet);
            // Tapping the status icon or the name only reaches the child click listener; that
            // listener must flip checked and refresh the row for it to open.
            helper.addOnClickListener(R.id.fl_phone_number, R.id.fl_shipping_phone, R.id.iv_status, R.id.tv_line_name);
        }
    }
}
