/*
 * Shows a scrollable tab strip of order statuses over a ViewPager2, with one list page per status
 * built from tabBeanList. initView fills that list and initData turns it into pages and tab
 * labels, so the two lists stay matched by position. Each page change posts a RefreshOrder with
 * that tab's type string through EventBus. A reused filter dialog posts each ScreenEvent it
 * produces in the same way, and the search box opens a separate search screen.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.TabBean;
import com.beltanex.sansonglogistics.bean.event.RefreshOrder;
import com.beltanex.sansonglogistics.bean.event.ScreenEvent;
import com.beltanex.sansonglogistics.dialog.ScreenDialog;
import com.beltanex.sansonglogistics.dialog.ScreenListener;
import com.beltanex.sansonglogistics.ui.order.OrderSearchActivity;
import com.beltanex.sansonglogistics.view.SelectedFont;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 订单货源
 * Fragment for order goods. It has one tab per order status, each backed by its own list page,
 * plus a search entry and a filter dialog that broadcast through EventBus.
 */
public class OrderGoodsFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvDressingScreening;
    private ViewPager2 viewPage;
    private TabLayout tabLayout;
    /**
     * Being final, the list outlives view rebuilds; initView clears it first so the tabs are not
     * added twice.
     */
    private final List<TabBean> tabBeanList = new ArrayList<>();
    private ScreenDialog screenDialog;

    public static OrderGoodsFragment newInstance() {
        return new OrderGoodsFragment();
    }

    @Override
    public void initView(View view) {
        // Views are looked up through the fragment's stored view field rather than the method
        // parameter.
        this.view.findViewById(R.id.fl_search).setOnClickListener(this);
        tvDressingScreening = this.view.findViewById(R.id.tv_dressing_screening);
        tvDressingScreening.setOnClickListener(this);
        tabLayout = this.view.findViewById(R.id.tabLayout);
        viewPage = this.view.findViewById(R.id.view_page);
        // Each tab pairs a label with the type string sent to its list page and in RefreshOrder.
        // An empty string stands for all orders. A comma-joined value such as "15,20" covers
        // several status codes under one tab. The list order is the tab order. A rebuilt view
        // starts the kept list afresh.
        tabBeanList.clear();
        tabBeanList.add(new TabBean("全部", ""));
        tabBeanList.add(new TabBean("待付款", "0"));
        tabBeanList.add(new TabBean("待揽收", "5"));
        tabBeanList.add(new TabBean("已入库", "7"));
        tabBeanList.add(new TabBean("运输中", "9"));
        tabBeanList.add(new TabBean("待签收", "11"));
        tabBeanList.add(new TabBean("有回单", "101"));
        tabBeanList.add(new TabBean("已完成", "15,20"));
        tabBeanList.add(new TabBean("已取消", "99"));
    }

    @Override
    public void initData() {
        //TabLayout的可滚动模式
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //给TabLayout设置选中监听器
        tabLayout.addOnTabSelectedListener(new SelectedFont(activity));
        ArrayList<BaseFragment> baseFragments = new ArrayList<>();
        for (TabBean tabBean : tabBeanList) {
            // Each page is built with its tab's type string, so for example the page at position 7
            // is given "15,20".
            OrderGoodsListFragment orderGoodsListFragment = OrderGoodsListFragment.newInstance(tabBean.getType(), 1);
            baseFragments.add(orderGoodsListFragment);
        }
        // 设置缓存的页面数量
        viewPage.setOffscreenPageLimit(baseFragments.size());
        //最后通过适配器给ViewPager2设置Fragment集合
        viewPage.setAdapter(new FragmentAdapter(activity, baseFragments));
        //将ViewPager2 + TabLayout关联起来
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Tab labels are read by position from the same list used to build the pages, so
                // tab i always names page i.
                tab.setText(tabBeanList.get(position).getTypeName());
            }
        });
        // Tabs and pages stay unlinked until attach is called, and the tab strip shows no tabs
        // before then.
        mediator.attach();
        viewPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting page 2, for example, posts a RefreshOrder carrying "5".
                EventBus.getDefault().post(new RefreshOrder(tabBeanList.get(position).getType()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_search) {
            startActivity(new Intent(getActivity(), OrderSearchActivity.class));
        } else if (v.getId() == R.id.tv_dressing_screening) {
            bottomSelect();
        }
    }

    /**
     * The dialog and its listener are created once and then reused, so filter choices are kept
     * between openings.
     */
    private void bottomSelect() {
        if (screenDialog == null) {
            screenDialog = new ScreenDialog(this);
            screenDialog.setMyClickListener(new ScreenListener() {
                @Override
                public void onClick(ScreenEvent screenEvent) {
                    // Filter results reach the list pages only through this EventBus post.
                    EventBus.getDefault().post(screenEvent);
                }
            });
            screenDialog.show();
        } else {
            screenDialog.show();
        }
        // After each show, the dialog is told which tab is selected, for example 3 when "已入库" is
        // active.
        screenDialog.getSelectedTabPosition(tabLayout.getSelectedTabPosition());
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_order_goods;
    }
}
