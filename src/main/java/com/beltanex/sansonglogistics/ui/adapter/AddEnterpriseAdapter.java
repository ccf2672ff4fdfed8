/*
 * Binds company records into the shared collaboration card for adding a company: logo via Glide,
 * name, route, address, three counters and an optional notice, with the action button fixed to an
 * add label. Taps on the add button and the contact area go to the adapter's item child click
 * listener.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CollaborationBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AddEnterpriseAdapter extends BaseQuickAdapter<CollaborationBean, BaseViewHolder> {
    public AddEnterpriseAdapter() {
        super(R.layout.item_collaboration);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollaborationBean item) {
        Glide.with(mContext).load(item.getCompany_pic()).into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_company_name, item.getCompany_name());
        if (item.getLine_info().getStart_city() != null) {
            // Every "市" character is removed from both city names, so "上海市" shows as "上海".
            helper.setText(R.id.tv_start_city, item.getLine_info().getStart_city().replace("市", ""));
            helper.setText(R.id.tv_end_city, item.getLine_info().getEnd_city().replace("市", ""));
        }
        // setVisible hides the route row as invisible, keeping its space, whenever the start city
        // is null.
        helper.setVisible(R.id.rl_line, item.getLine_info().getStart_city() != null);
        helper.setText(R.id.tv_address, item.getAddress());
        // Only the count inside the font tag is drawn black; the label keeps the view's own color.
        helper.setText(R.id.tv_page_view, Html.fromHtml("浏览量:<font color=\"#000000\">" + item.getVisitor_count() + "</font>"));
        helper.setText(R.id.tv_order_quantity, Html.fromHtml("下单量:<font color=\"#000000\">" + item.getOrder_count() + "</font>"));
        helper.setText(R.id.tv_quantity_collection, Html.fromHtml("收藏量:<font color=\"#000000\">" + item.getCollect_count() + "</font>"));
        helper.setText(R.id.tv_announcement, item.getPublic_notice());
        helper.setGone(R.id.tv_announcement, !TextUtils.isEmpty(item.getPublic_notice()));
        helper.setText(R.id.tv_consent, "立即添加");
        // The refuse button and status hint of the shared layout are hidden here.
        helper.setGone(R.id.tv_refuse, false);
        helper.setVisible(R.id.tv_hint, false);
        helper.addOnClickListener(R.id.tv_consent)
                .addOnClickListener(R.id.ll_contact);
    }
}
