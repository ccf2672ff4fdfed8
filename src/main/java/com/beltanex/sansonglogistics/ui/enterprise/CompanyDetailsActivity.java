/*
 * Shows a company's details as three tabs: profile, line information and comments. Each tab is a
 * fragment in a ViewPager2, and TabLayoutMediator labels it from the tabs array. All three pages
 * are kept alive by the offscreen limit. The title, back and share views are only looked up here.
 * Two seconds after setup the third tab's text is set again.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.ui.home.FragmentAdapter;
import com.beltanex.sansonglogistics.view.SelectedFont2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class CompanyDetailsActivity extends BaseActivity {

    private RelativeLayout mRlTitle;
    private FrameLayout mFlBack;
    private FrameLayout mFlShare;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;
    /**
     * The order must match the order of the fragments, because the mediator labels each tab by its
     * position.
     */
    private final String[] tabs = new String[]{"公司资料", "专线信息", "评论"};

    @Override
    public void initView() {
        mRlTitle = findViewById(R.id.rl_title);
        mFlBack = findViewById(R.id.fl_back);
        mFlShare = findViewById(R.id.fl_share);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
    }

    @Override
    public void initData() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new SelectedFont2(this));
        ArrayList<BaseFragment> mFragments = new ArrayList<>();
        mFragments.add(CompanyProfileFragment.newInstance());
        mFragments.add(PrivateLineInformationFragment.newInstance());
        mFragments.add(CompanyEvaluationFragment.newInstance());
        // The limit equals the page count, 3, so no page is torn down while swiping between tabs.
        mViewPage.setOffscreenPageLimit(mFragments.size());
        mViewPage.setAdapter(new FragmentAdapter(this, mFragments));
        // The adapter is set before this point because attach needs it in order to create the
        // tabs.
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabs[position]);
            }
        }).attach();
        // After 2000 ms, getTabAt(2) sets the third tab's text to the same label. That tab exists
        // because attach created one tab for each of the three pages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(2).setText("评论");
            }
        }, 2000);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_company_details;
    }
}
