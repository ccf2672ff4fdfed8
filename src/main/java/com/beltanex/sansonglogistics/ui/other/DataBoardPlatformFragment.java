/*
 * Shows the platform part of the data board as a tab bar over a nested ViewPager2 with two
 * DataBoardPlatformListFragment pages. initView finds the chart, text views, tab bar and pager,
 * and sets the tabs to scroll with a SelectedFont2 listener. initData needs mTabLayout and
 * mViewPage from initView; it builds the two pages, binds them and attaches the mediator that
 * labels the tabs.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.ui.home.FragmentAdapter;
import com.beltanex.sansonglogistics.view.SelectedFont2;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class DataBoardPlatformFragment extends BaseFragment {

    private LineChart mLine;
    private TextView mTvActive;
    private TextView mTvSigningLine;
    private TabLayout mTabLayout;
    private TextView mTvLeft;
    private TextView mTvRight;
    private ViewPager2 mViewPage;

    public static DataBoardPlatformFragment newInstance() {
        return new DataBoardPlatformFragment();
    }

    @Override
    public void initView(View view) {
        mLine = view.findViewById(R.id.line);
        mTvActive = view.findViewById(R.id.tv_active);
        mTvSigningLine = view.findViewById(R.id.tv_signingLine);
        mTabLayout = view.findViewById(R.id.tabLayout);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
        mViewPage = view.findViewById(R.id.view_page);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The listener is added here, before initData attaches the mediator, so it is already in
        // place when the tabs are created.
        mTabLayout.addOnTabSelectedListener(new SelectedFont2(activity));
    }

    @Override
    public void initData() {
        ArrayList<BaseFragment> list = new ArrayList<>();
        // Types 1 and 2 map to tab positions 0 and 1 through their order in list.
        list.add(DataBoardPlatformListFragment.newInstance(1));
        list.add(DataBoardPlatformListFragment.newInstance(2));
        // With a limit of 2, both nested pages stay alive while the user switches tabs.
        mViewPage.setOffscreenPageLimit(list.size());
        // The adapter is built from this fragment, so the nested pages live and end with it.
        mViewPage.setAdapter(new FragmentAdapter(this, list));
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position 0 gets the first label and every other position gets the second, which
                // matches the two pages.
                tab.setText(position == 0 ? "活跃货主" : "签约专线");
            }
        }).attach();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_data_board_platform;
    }
}
