/*
 * Binds each order in a waybill to a single HTML-formatted line: the order number in colour, then
 * goods name, count, weight, volume and delivery type. Its delete icon's clicks go to the host's
 * child-click listener, and type 2 hides the icon.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.text.Html;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 运单中的订单
 */
public class WaybillOrderAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {


    private int type;

    /**
     * With no argument the type is 1, which leaves the delete icon visible.
     */
    public WaybillOrderAdapter() {
        super(R.layout.item_order_info);
        type = 1;
    }

    public WaybillOrderAdapter(int type) {
        super(R.layout.item_order_info);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        // The delivery type code is turned into text by MyUtils.getDistributionType; the other
        // fields are inserted as they are.
        String s = String.format(" %s/%s件/%s吨/%s方 %s", item.getGoods_name(), item.getGoods_number(), item.getGoods_weight(), item.getGoods_volume(), MyUtils.getDistributionType(item.getPeisong_type()));
        helper.setText(R.id.tv_content, Html.fromHtml("订单号:<font color=\"#485EF4\">" + item.getDeliver_sn() + "</font>" + s));
        // Only type 2 hides the icon, while the click registration below is made for every type.
        helper.setGone(R.id.iv_delete, type == 2);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
