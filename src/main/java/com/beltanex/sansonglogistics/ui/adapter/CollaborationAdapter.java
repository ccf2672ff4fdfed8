/*
 * Binds collaboration records into the shared card layout, taking company details from the nested
 * show_logistics_info bean and the route from line_info. The type decides the buttons: type 1
 * always offers to end the collaboration, while type 2 shows a status hint and offers accept and
 * refuse only on pending records owned by another company. Taps on both buttons go to the item
 * child click listener.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CollaborationBean;
import com.beltanex.sansonglogistics.bean.CollaborationInform;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollaborationAdapter extends BaseQuickAdapter<CollaborationInform.DataDTO.ListDTO, BaseViewHolder> {
    private int type;
    /**
     * The current company's id, compared with each record's id to tell records made by this
     * company from others.
     */
    private int logistics_id;

    public CollaborationAdapter(int type, int logistics_id) {
        super(R.layout.item_collaboration);
        this.type = type;
        this.logistics_id = logistics_id;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollaborationInform.DataDTO.ListDTO item) {
        CollaborationBean showLogisticsInfo = item.getShow_logistics_info();
        Glide.with(mContext).load(showLogisticsInfo.getCompany_pic()).into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_company_name, showLogisticsInfo.getCompany_name());
        DedicatedLineBean dedicatedLineBean = item.getLine_info();
        // When line info or its start city is null, the route is cleared and hidden, so a recycled
        // holder shows nothing of the row it showed before.
        if (dedicatedLineBean != null && dedicatedLineBean.getStart_city() != null) {
            helper.setText(R.id.tv_start_city, item.getLine_info().getStart_city().replace("市", ""));
            helper.setText(R.id.tv_end_city, item.getLine_info().getEnd_city().replace("市", ""));
            // Within this branch the start city is non-null, so the route row is always made
            // visible.
            helper.setVisible(R.id.rl_line, item.getLine_info().getStart_city() != null);
        } else {
            helper.setText(R.id.tv_start_city, "");
            helper.setText(R.id.tv_end_city, "");
            helper.setVisible(R.id.rl_line, false);
        }
        helper.setText(R.id.tv_address, showLogisticsInfo.getAddress());
        helper.setText(R.id.tv_page_view, Html.fromHtml("浏览量:<font color=\"#000000\">" + showLogisticsInfo.getVisitor_count() + "</font>"));
        helper.setText(R.id.tv_order_quantity, Html.fromHtml("下单量:<font color=\"#000000\">" + showLogisticsInfo.getOrder_count() + "</font>"));
        helper.setText(R.id.tv_quantity_collection, Html.fromHtml("收藏量:<font color=\"#000000\">" + showLogisticsInfo.getCollect_count() + "</font>"));
        helper.setText(R.id.tv_announcement, showLogisticsInfo.getPublic_notice());
        helper.setGone(R.id.tv_announcement, !TextUtils.isEmpty(showLogisticsInfo.getPublic_notice()));
        helper.setText(R.id.tv_refuse, type == 1 ? "解除协作" : "拒绝");
        // Example: own id 12, record id 7, status 0, type 2 shows accept; record id 12 or any
        // other status hides it.
        helper.setGone(R.id.tv_consent, type == 2 && logistics_id != item.getLogistics_id() && item.getStatus() == 0);
        helper.setGone(R.id.ll_contact, false);
        // Refuse shows for every type 1 row, or for a pending record from another company; type 2,
        // record id 7, status 1 hides it.
        helper.setGone(R.id.tv_refuse, (logistics_id != item.getLogistics_id() && item.getStatus() == 0) || type == 1);
        helper.addOnClickListener(R.id.tv_refuse)
                .addOnClickListener(R.id.tv_consent);
        helper.setText(R.id.tv_hint, MyUtils.getStatusType(item.getStatus()));
        // setVisible false keeps the hint's space, leaving it empty in type 1 lists.
        helper.setVisible(R.id.tv_hint, type == 2);
    }
}
