/*
 * Splits a company's comments into four tabs: all, good, medium and bad. Each tab is a
 * CompanyEvaluationListFragment given that tab's type code. initView fills tabBeanList and
 * initData builds the pages and tab labels from it, so initView has to run first.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.TabBean;
import com.beltanex.sansonglogistics.ui.home.FragmentAdapter;
import com.beltanex.sansonglogistics.view.SelectedFont;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class CompanyEvaluationFragment extends BaseFragment {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;
    /**
     * This list sets both the number of pages and each tab's label by position. Its type codes "",
     * "0", "5" and "7" are passed on as they are.
     */
    private final List<TabBean> tabBeanList = new ArrayList<>();
    public static CompanyEvaluationFragment newInstance() {
        return new CompanyEvaluationFragment();
    }

    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPage = view.findViewById(R.id.view_page);

        tabBeanList.add(new TabBean("全部",""));
        tabBeanList.add(new TabBean("好评","0"));
        tabBeanList.add(new TabBean("中评","5"));
        tabBeanList.add(new TabBean("差评","7"));
    }

    @Override
    public void initData() {
        // SelectedFont is given the base class's activity field to style the selected tab.
        mTabLayout.addOnTabSelectedListener(new SelectedFont(activity));
        ArrayList<BaseFragment> mFragments = new ArrayList<>();
        for (TabBean tabBean : tabBeanList) {
            mFragments.add(CompanyEvaluationListFragment.newInstance(tabBean.getType()));
        }
        // All four pages are kept, so switching tabs does not rebuild them.
        mViewPage.setOffscreenPageLimit(mFragments.size());
        mViewPage.setAdapter(new FragmentAdapter(activity, mFragments));
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabBeanList.get(position).getTypeName());
            }
        }).attach();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_company_evaluation;
    }




}
