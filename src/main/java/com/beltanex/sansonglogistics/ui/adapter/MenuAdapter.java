package com.beltanex.sansonglogistics.ui.adapter;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of feature entries (icon above name). The caller supplies the layout; it must contain
 * iv_icon and tv_name. An entry with icon 0 and an empty name is a blank cell.
 */
public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    public MenuAdapter(int layoutResId, List<MenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        helper.setText(R.id.tv_name, item.getMenuName());
        // An icon of 0 leaves the ImageView empty, which is how a blank cell shows nothing.
        helper.setImageResource(R.id.iv_icon, item.getMenuIcon());
    }
}
