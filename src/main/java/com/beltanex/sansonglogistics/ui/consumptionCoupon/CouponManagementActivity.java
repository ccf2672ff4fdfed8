/*
 * Lists issued coupons in two tabs, each a CouponListFragment created with type 1 or 2. initView
 * binds the toolbar, tab bar and pager. initData then builds the pages, sets the adapter and
 * attaches TabLayoutMediator, in that order, so the tabs follow the pages.
 */
package com.beltanex.sansonglogistics.ui.consumptionCoupon;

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

public class CouponManagementActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;

    @Override
    public void initView() {
        TextView toolbar = findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
        toolbar.setText("发券管理");

    }

    @Override
    public void initData() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new SelectedFont2(mActivity));
        ArrayList<BaseFragment> list = new ArrayList<>();
        // Page order decides the labels: position 0 (type 1) becomes 活动中 and position 1 (type 2)
        // becomes 已结束.
        list.add(CouponListFragment.newInstance(1));
        list.add(CouponListFragment.newInstance(2));
        // Both pages stay alive, so switching tabs keeps each list's loaded state.
        mViewPage.setOffscreenPageLimit(list.size());
        mViewPage.setAdapter(new FragmentAdapter(this, list));
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Any position other than 0 gets the second label, so a third page would also read
                // 已结束.
                tab.setText(position == 0 ? "活动中" : "已结束");
            }
        }).attach();

    }

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_management;
    }
}
