/*
 * Shows upstream shipments in three swipeable tabs: two UpstreamShipmentListFragment pages with
 * types "0" and "1", and an UpstreamShipmentOrderFragment page. A search from the keyboard is
 * posted as a ScreeningEvent on the default EventBus, not applied here, so whichever pages
 * subscribe do the filtering. The line list is requested once at start and handed to
 * TopScreenDialog, and the fl_screen overlay is shown by tv_screen and hidden by tapping it.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.LineDataBean;
import com.beltanex.sansonglogistics.bean.LineListBean;
import com.beltanex.sansonglogistics.bean.TabBean;
import com.beltanex.sansonglogistics.bean.event.ScreeningEvent;
import com.beltanex.sansonglogistics.dialog.TopScreenDialog;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.home.FragmentAdapter;
import com.beltanex.sansonglogistics.ui.order.UpstreamShipmentOrderFragment;
import com.beltanex.sansonglogistics.view.SelectedFont;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class UpstreamShipmentActivity extends BaseActivity implements NetCallBack, View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;
    private EditText mEtSearch;
    private List<TabBean> tabBeanList = new ArrayList<>();
    private TopScreenDialog dialog;
    private List<LineListBean> data;
    public FrameLayout mFlScreen;
    private TextView mTvTitle;

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.view_page);
        mTvTitle.setText("上游来货");

        findViewById(R.id.tv_screen).setOnClickListener(this);
        // Issued with the default request code; it is the only request this activity makes, so
        // onResponse treats every response as this line list.
        networkRequest(netApi.getUpWaybillLineList("0"), this);

        mFlScreen = findViewById(R.id.fl_screen);
        dialog = new TopScreenDialog(this);

        mFlScreen.setOnClickListener(this);
        // onClick takes no action for ll_screen, but having a listener makes that view consume its
        // taps, so they do not hide the overlay.
        findViewById(R.id.ll_screen).setOnClickListener(this);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能代码
                    EventBus.getDefault().post(new ScreeningEvent(mEtSearch.getText().toString()));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {

        tabBeanList.add(new TabBean("待接收", "0"));
        tabBeanList.add(new TabBean("已到达", "1"));
        // The third entry's type is not passed anywhere; only its name is used, as the title of
        // the order tab.
        tabBeanList.add(new TabBean("已入库", ""));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new SelectedFont(this));

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Fragments must be added in the same order as tabBeanList, because the mediator below
        // labels tab N with tabBeanList entry N.
        fragments.add(UpstreamShipmentListFragment.newInstance(tabBeanList.get(0).getType()));
        fragments.add(UpstreamShipmentListFragment.newInstance(tabBeanList.get(1).getType()));
        fragments.add(UpstreamShipmentOrderFragment.newInstance());
        // The limit equals the page count, so all three pages stay created together instead of
        // being rebuilt when the user swipes away.
        mViewPage.setOffscreenPageLimit(fragments.size());
        mViewPage.setAdapter(new FragmentAdapter(UpstreamShipmentActivity.this,
                fragments));
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(tabBeanList.get(position).getTypeName());
            }
        }).attach();
    }

    @Override
    public void onResponse(int requestApi, String json, Response<ResponseBody> response) throws Exception {
        LineDataBean dataBean = new Gson().fromJson(json, LineDataBean.class);
        if (dataBean.isStatus()) {
            // Stores the line list and fills the filter dialog only when status is true; otherwise
            // the dialog keeps what it had.
            data = dataBean.getData().getLine_list();
            dialog.setData(data);
        }
    }

    @Override
    public void onFailure(int requestApi) {

    }

    @Override
    public void onClick(View v) {
        // Tapping the overlay hides it and tv_screen shows it; any other clicked view falls
        // through with no change.
        if (v.getId() == R.id.fl_screen) {
            mFlScreen.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_screen) {
            mFlScreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_upstream_shipment;
    }
}
