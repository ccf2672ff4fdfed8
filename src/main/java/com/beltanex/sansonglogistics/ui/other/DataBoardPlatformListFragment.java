/*
 * One tab page of the platform board; initView and initData leave the inflated
 * fragment_data_board_platform_list layout unchanged, and newInstance returns a new instance on
 * each call.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.view.View;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;

public class DataBoardPlatformListFragment extends BaseFragment {
    public static DataBoardPlatformListFragment newInstance(int type) {
        return new DataBoardPlatformListFragment();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_data_board_platform_list;
    }
}
