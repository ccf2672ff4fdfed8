/*
 * Shows two CollaborationFragment pages, created with 1 and 2, in a ViewPager2 linked to a
 * scrollable TabLayout, and opens AddEnterpriseActivity from the add button.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.view.View;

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

public class EnterpriseCollaborationActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;

    @Override
    public void initView() {
        findViewById(R.id.tv_add_enterprise).setOnClickListener(this);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_enterprise_collaboration;
    }

    @Override
    public void initData() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addOnTabSelectedListener(new SelectedFont3(this));
        ArrayList<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(CollaborationFragment.newInstance(1));
        baseFragments.add(CollaborationFragment.newInstance(2));
        // Keeping as many offscreen pages as there are fragments keeps both pages alive while the
        // user switches tabs.
        mViewPage.setOffscreenPageLimit(baseFragments.size());
        mViewPage.setAdapter(new FragmentAdapter(this, baseFragments));
        // The mediator is attached only after the adapter is set, because TabLayoutMediator.attach
        // requires the ViewPager2 to already have an adapter.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position 0 is the enterprise list; every other position, here only 1, gets the
                // collaboration notice label.
                if (position == 0) {
                    tab.setText("企业列表");
                } else {
                    tab.setText("协作通知");
                }
            }
        });
        tabLayoutMediator.attach();
    }

    @Override
    public void onClick(View v) {
        // Only the add button is registered with this listener, so any click opens the
        // add-enterprise page.
        startActivity(new Intent(mActivity, AddEnterpriseActivity.class));
    }
}
