/*
 * Shows a home screen with two goods-list pages under tabs, a listening switch with a sound
 * switch, and an enterprise-settlement banner. initView binds the views and click handlers.
 * initData restores the sound flag, builds the pager and tabs, and replays a saved listening
 * state. Each onResumes requests company info; onResponse stores it in preferences and in static
 * Location fields, and sets the banner's visibility. The listening and sound flags are shared by
 * both click branches; each toggle posts a ListeningStatus event with both flags and saves only
 * the flag it changed.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.CompanyInfoBean;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.event.ListeningStatus;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseSettlementActivity;
import com.beltanex.sansonglogistics.ui.order.HistoryOrderActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.SelectedFont3;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class SourceGoodsFragment extends BaseFragment implements View.OnClickListener, NetCallBack {
    private TextView tvHistory;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPage;
    private RelativeLayout mViewGroup;
    private LinearLayout mLlListen;
    private ImageView mIvListen;
    //听单状态
    private boolean listeningList;
    //声音状态
    private boolean isOpenVoice;
    private TextView mTvStatus;
    private View mDot;
    private TextView mTvTitle;
    private FrameLayout mFlEnterpriseSettlement;


    public static SourceGoodsFragment newInstance() {
        return new SourceGoodsFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_source_goods;
    }

    @Override
    public void initView(View view) {
        tvHistory = view.findViewById(R.id.tv_history);
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPage = view.findViewById(R.id.view_page);
        tvHistory.setOnClickListener(this);
        mViewGroup = view.findViewById(R.id.viewGroup);
        mFlEnterpriseSettlement = view.findViewById(R.id.fl_enterprise_settlement);
        // The banner's confirm button opens the settlement screen through its own listener rather
        // than through onClick.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), EnterpriseSettlementActivity.class));
            }
        });
        mFlEnterpriseSettlement.setOnClickListener(this);
        mLlListen = view.findViewById(R.id.ll_listen);
        mIvListen = view.findViewById(R.id.iv_listen);
        mLlListen.setOnClickListener(this);
        mIvListen.setOnClickListener(this);
        mTvStatus = view.findViewById(R.id.tv_status);
        mDot = view.findViewById(R.id.dot);

        mTvTitle = view.findViewById(R.id.tv_title);
        String urlType = SharedPreferencesUtils.getString(getContext(), "urlType");
        // Only the stored value "2" replaces the title text; any other value keeps the layout's
        // title.
        if(urlType.equals("2")){
            //测试环境
            mTvTitle.setText("测试环境");
        }
    }

    @Override
    public void initData() {
        // With no saved "voice" preference, the default true shows the listen icon.
        isOpenVoice = SharedPreferencesUtils.getBoolean(getContext(), "voice", true);
        if (isOpenVoice) {
            mIvListen.setImageResource(R.mipmap.ic_listen);
        } else {
            mIvListen.setImageResource(R.mipmap.ic_mute);
        }

        mTabLayout.setTabMode(TabLayout.MODE_AUTO);
        mTabLayout.addOnTabSelectedListener(new SelectedFont3(activity));
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(SourceGoodsListFragment.newInstance(2));
        fragments.add(SourceGoodsListFragment.newInstance(1));
        // The limit equals the page count (2 here), so both list pages are kept alive when the
        // other tab is shown.
        mViewPage.setOffscreenPageLimit(fragments.size());
        mViewPage.setAdapter(new FragmentAdapter(activity, fragments));
        // The mediator calls onConfigureTab once per adapter position, so the labels follow the
        // list order above. Position 0 is the page built with 2 and gets the first label; every
        // other position gets the second.
        new TabLayoutMediator(mTabLayout, mViewPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("极速");
                } else {
                    tab.setText("指派");
                }
            }
        }).attach();
        // performClick runs the ll_listen case of onClick. Because listeningList is still false
        // here, that case switches listening on, shows its toast, posts the event and saves true
        // again.
        if (SharedPreferencesUtils.getBoolean(getContext(), "isOpenListening", false)) {
            mLlListen.performClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResumes() {
        super.onResumes();
        // This fragment is passed as the callback, so the result arrives in onResponse or
        // onFailure. It runs on every resume, so the stored company data is refreshed each time.
        networkRequest(netApi.getCompanyInfo(), this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history://历史运单
                startActivity(new Intent(getActivity(), HistoryOrderActivity.class));
                break;
            case R.id.ll_listen://是否启动听单
                // The branch tests the old state, and the flip comes after it. That way the event
                // and the saved preference carry the new state.
                if (listeningList) {
                    //关闭
                    mLlListen.setBackgroundResource(R.drawable.border_grey_16);
                    mTvStatus.setTextColor(Color.parseColor("#909399"));
                    mDot.setBackgroundResource(R.drawable.bg_oval_grey);
                    mTvStatus.setText("未听单");
                    ToastUtil.show("已关闭听单");
                    // The sound icon can only be tapped while listening is on.
                    mIvListen.setVisibility(View.GONE);
                } else {
                    //开启
                    mLlListen.setBackgroundResource(R.drawable.border_blue_16);
                    mTvStatus.setTextColor(Color.parseColor("#485EF4"));
                    mDot.setBackgroundResource(R.drawable.bg_oval_blue);
                    mTvStatus.setText("听单中");
                    ToastUtil.show("已开启听单");
                    mIvListen.setVisibility(View.VISIBLE);
                }
                listeningList = !listeningList;
                // Both flags go out together, so a subscriber receives the full state from either
                // toggle.
                EventBus.getDefault().post(new ListeningStatus(listeningList, isOpenVoice));
                SharedPreferencesUtils.saveBoolean(getContext(), "isOpenListening", listeningList);
                break;
            case R.id.iv_listen:
                // The icon shows the state being switched to: the mute icon when sound was on.
                if (isOpenVoice) {
                    mIvListen.setImageResource(R.mipmap.ic_mute);
                    ToastUtil.show("关闭声音");
                } else {
                    mIvListen.setImageResource(R.mipmap.ic_listen);
                    ToastUtil.show("开启声音");
                }
                // The voice state is posted to EventBus and saved to the "voice" preference,
                // which the next initData reads.
                isOpenVoice = !isOpenVoice;
                EventBus.getDefault().post(new ListeningStatus(listeningList, isOpenVoice));
                SharedPreferencesUtils.saveBoolean(getContext(), "voice", isOpenVoice);

                break;

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResponse(int what, String json, Response<ResponseBody> response) throws Exception {
        CompanyInfoBean companyInfoBean = new Gson().fromJson(json, CompanyInfoBean.class);
        // When status is false nothing is stored, and the banner keeps whatever visibility it had
        // before.
        if (companyInfoBean.isStatus()) {
            SharedPreferencesUtils.saveString(getContext(), "company_name", companyInfoBean.getData().getCompany_info().getCompany_name());
            SharedPreferencesUtils.saveString(getContext(), "address", companyInfoBean.getData().getCompany_info().getAddress());
            SharedPreferencesUtils.saveInt(getContext(), "logistics_id", companyInfoBean.getData().getCompany_info().getLogistics_id());
            SharedPreferencesUtils.saveString(getContext(), "company_pic", companyInfoBean.getData().getCompany_info().getCompany_pic());
            // A latitude or longitude that is not numeric makes parseDouble throw, which leaves
            // onResponse through its throws clause. The four preferences saved above stay written.
            Location.companyLat = Double.parseDouble(companyInfoBean.getData().getCompany_info().getLatitude());
            Location.companyLon = Double.parseDouble(companyInfoBean.getData().getCompany_info().getLongitude());
            // A park id of 1 or more hides the banner. An id of 0 or below shows it, inviting
            // settlement.
            if (companyInfoBean.getData().getCompany_info().getPark_id() > 0) {
                mFlEnterpriseSettlement.setVisibility(View.GONE);
            } else {
                mFlEnterpriseSettlement.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Failures are ignored, so the stored values and the banner keep their previous state until a
     * later resume succeeds.
     */
    @Override
    public void onFailure(int what) {

    }
}
