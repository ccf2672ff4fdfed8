/*
 * Builds the message tab: a two-page ViewPager2, MessageCenterFragment then CircleFriendsFragment,
 * linked to a TabLayout through TabLayoutMediator. initView finds the views and adds a
 * SelectedFont2 tab listener. initData creates the pages, attaches the mediator and shows the
 * clear-unread text only on the first page, using the views initView found.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.ui.message.CircleFriendsFragment;
import com.beltanex.sansonglogistics.ui.message.MessageCenterFragment;
import com.beltanex.sansonglogistics.view.SelectedFont2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;
    private TextView mTvClearUnread;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_message;
    }


    @Override
    public void initView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.tabLayout);
        mViewPage = rootView.findViewById(R.id.view_page);

        mTabLayout.setTabMode(TabLayout.MODE_AUTO);
        mTabLayout.addOnTabSelectedListener(new SelectedFont2(activity));
        mTvClearUnread = rootView.findViewById(R.id.tv_clear_unread);

    }

    @Override
    public void initData() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MessageCenterFragment.newInstance());
        fragments.add(CircleFriendsFragment.newInstance());
        // The limit equals the page count, 2, so both pages stay created.
        mViewPage.setOffscreenPageLimit(fragments.size());

        FragmentAdapter fragmentAdapter = new FragmentAdapter(activity, fragments);
        mViewPage.setAdapter(fragmentAdapter);
        new TabLayoutMediator(mTabLayout, mViewPage,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // Tab labels follow page order: position 0 is the message center, and any
                        // other position the circle page.
                        tab.setText(position == 0 ? "消息" : "圈子");

                    }
                }
        ).attach();

        mViewPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The clear-unread text shows only on page 0 and hides on page 1.
                if (position == 1) {
                    mTvClearUnread.setVisibility(View.GONE);

                } else {
                    mTvClearUnread.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
