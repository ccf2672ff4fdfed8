/*
 * Shows a titled screen with three fixed tabs, each backed by an AbnormalOrderListFragment created
 * with type 1, 2 or 3. initView looks up the title, tab bar and pager. initData reads those
 * fields, so initView must run first; it builds the pages, binds the pager and links each tab
 * label to its page.
 */
package com.beltanex.sansonglogistics.ui.orderDispose;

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

public class AbnormalOrderActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
        tvTitle.setText("明细");
    }

    @Override
    public void initData() {
        // Fixed mode shares the bar width among the three tabs instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new SelectedFont2(mActivity));
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(AbnormalOrderListFragment.newInstance(1));
        list.add(AbnormalOrderListFragment.newInstance(2));
        list.add(AbnormalOrderListFragment.newInstance(3));
        // An offscreen limit equal to the page count (3 here) keeps every list page alive while
        // the user switches tabs.
        mViewPage.setOffscreenPageLimit(list.size());
        mViewPage.setAdapter(new FragmentAdapter(this, list));
        // Labels are looked up by tab position, so their order must match the order of fragments
        // in list: position 1 shows the type 2 fragment.
        String[] title = new String[]{"处理中", "处理完成", "已撤销"};
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(title[position]);
            }
        }).attach();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_abnormal_order2;
    }
}
