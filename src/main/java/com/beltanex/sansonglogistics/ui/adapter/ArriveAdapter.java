/*
 * Lists arrival outlets read-only, with name, address, contact line and a checked or unchecked
 * icon per ArriveBean.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.ArriveBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 绑定到达信息
 */
public class ArriveAdapter extends BaseQuickAdapter<ArriveBean, BaseViewHolder> {
    public ArriveAdapter(List<ArriveBean> dedicatedLineBeans) {
        super(R.layout.item_arrive, dedicatedLineBeans);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArriveBean item) {
        helper.setText(R.id.tv_company_name, item.getOutlets_name());
        helper.setText(R.id.tv_address, item.getOutlets_address());
        // Contact and mobile are joined by one space; a null field prints as "null".
        helper.setText(R.id.tv_personal_information, String.format("%s %s", item.getOutlets_contact(), item.getOutlets_mobile()));
        // The icon follows isChecked at each bind, so after toggling the flag the row must be
        // rebound to update it.
        helper.setImageResource(R.id.iv_status, item.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);

    }
}
