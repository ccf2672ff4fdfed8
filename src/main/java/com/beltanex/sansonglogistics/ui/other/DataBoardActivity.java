/*
 * Hosts a titled data board with two scrollable tabs that are swiped through a ViewPager2: a
 * personal page, DataBoardMineFragment, and a platform page, DataBoardPlatformFragment. initView
 * finds the title, tab bar and pager. initData uses those fields, so it needs initView to run
 * first; it adds a SelectedFont3 tab listener, fills the pager and labels the tabs.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.ui.home.FragmentAdapter;
import com.beltanex.sansonglogistics.view.SelectedFont3;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class DataBoardActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("数据看板");
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
    }

    @Override
    public void initData() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addOnTabSelectedListener(new SelectedFont3(this));
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(DataBoardMineFragment.newInstance());
        list.add(DataBoardPlatformFragment.newInstance());
        // An offscreen limit equal to the page count (2) keeps both pages alive when the user
        // switches tabs.
        mViewPage.setOffscreenPageLimit(list.size());
        mViewPage.setAdapter(new FragmentAdapter(this, list));
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Every position other than 0 gets the platform label, which matches the second
                // fragment in list.
                tab.setText(position == 0 ? "我的" : "平台");
            }
        }).attach();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_data_board;
    }
}
