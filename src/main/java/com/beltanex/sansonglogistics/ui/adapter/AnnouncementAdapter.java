/*
 * Fills each row from the layout id passed to the constructor; convert binds nothing from
 * AnnouncementBean, so every row shows the layout's own static content.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.bean.AnnouncementBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementBean, BaseViewHolder> {
    public AnnouncementAdapter(int item_announcement) {
        super(item_announcement);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AnnouncementBean item) {

    }
}
