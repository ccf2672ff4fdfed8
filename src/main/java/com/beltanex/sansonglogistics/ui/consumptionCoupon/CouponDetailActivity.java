/*
 * Shows the detail of one coupon as three swipeable tabs, each a CouponDetailListFragment for the
 * same coupon id with a status index of 0, 1 or 2. initView reads the id from the launching intent
 * and binds the views. initData needs those views bound first: it builds the pages, then lets
 * TabLayoutMediator label the tabs with counts also taken from the intent.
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

public class CouponDetailActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;

    private int couponId;

    @Override
    public void initView() {
        // Falls back to 0 when the intent carries no "couponId".
        couponId = getIntent().getIntExtra("couponId", 0);
        TextView toolbar = findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
        toolbar.setText("明细");

    }

    @Override
    public void initData() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new SelectedFont2(mActivity));
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(CouponDetailListFragment.newInstance(0,couponId));
        list.add(CouponDetailListFragment.newInstance(1,couponId));
        list.add(CouponDetailListFragment.newInstance(2,couponId));
        // Keeping all three pages alive means switching tabs does not recreate the fragments.
        mViewPage.setOffscreenPageLimit(list.size());
        mViewPage.setAdapter(new FragmentAdapter(this, list));
        // Titles are indexed by tab position and must stay in the same order as the fragments
        // added above; with takeNum 3 the first reads 已领取(3), and a missing count shows 0.
        final String[] title = {String.format("已领取(%s)", getIntent().getIntExtra("takeNum",0)),
                String.format("已使用(%s)", getIntent().getIntExtra("usedNum",0)),
                String.format("已过期(%s)", getIntent().getIntExtra("passedNum",0))};
        // The adapter is set before attach because the mediator needs it to create one tab per
        // page.
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(title[position]);
            }
        }).attach();

    }

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_detail;
    }
}
