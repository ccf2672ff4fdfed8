/*
 * Visitor log screen with two tabs over a ViewPager2. Each page is a VisitorLogListFragment
 * created with its own key, "look_detail" or "call_mobile". TabLayoutMediator keeps the selected
 * tab and the page position in step and sets the tab titles.
 */
package com.beltanex.sansonglogistics.ui.message;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.ui.home.FragmentAdapter;
import com.beltanex.sansonglogistics.view.SelectedFont2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class VisitorLogActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
        tvTitle.setText("访客记录");
    }

    @Override
    public void initData() {
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new SelectedFont2(mActivity));
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(VisitorLogListFragment.newInstance("look_detail"));
        list.add(VisitorLogListFragment.newInstance("call_mobile"));
        // The limit equals the page count, so both fragments stay created rather than being
        // rebuilt on each swipe.
        mViewPage.setOffscreenPageLimit(list.size());
        FragmentAdapter adapter = new FragmentAdapter(this, list);
        mViewPage.setAdapter(adapter);
        // Tab titles follow list order: position 0 labels the first fragment and any other
        // position the second. Only attach() links the tabs to the pager; without it no tabs are
        // created.
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(position == 0 ? "访客记录" : "联系我的");
            }
        }).attach();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_visitor_log;
    }
}
