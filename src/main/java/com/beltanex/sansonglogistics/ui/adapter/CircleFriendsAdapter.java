/*
 * Inflates item_circle_friends for each CircleFriendsBean, but convert binds nothing, so every row
 * shows only the layout's static content and ignores its item.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.CircleFriendsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CircleFriendsAdapter extends BaseQuickAdapter<CircleFriendsBean, BaseViewHolder> {
    public CircleFriendsAdapter() {
        super(R.layout.item_circle_friends);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleFriendsBean item) {

    }
}
