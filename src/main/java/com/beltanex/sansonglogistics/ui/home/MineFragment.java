/*
 * Fills the personal tab and routes each tap on it to another screen. initView binds the views and
 * click targets, and initData builds both menu grids and sends the one-time ad request. User info
 * is fetched again on every onResumes call and on each pull-to-refresh. All replies reach
 * onResponse, which rebinds the profile and account views or installs the banner adapter. Banner
 * auto-play starts in onResumes and stops in onStop, so scrolling only runs while the fragment is
 * shown. The last parsed user-info reply is kept in infoBean so that later scan-code taps can read
 * it.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.AdvertisingBean;
import com.beltanex.sansonglogistics.bean.MenuBean;
import com.beltanex.sansonglogistics.bean.UserDTO;
import com.beltanex.sansonglogistics.bean.UserInfoBean;
import com.beltanex.sansonglogistics.bean.event.CompanyInfo;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.MenuAdapter;
import com.beltanex.sansonglogistics.ui.mine.BehaviorActivity;
import com.beltanex.sansonglogistics.ui.mine.CashTransitActivity;
import com.beltanex.sansonglogistics.ui.mine.CommonProblemActivity;
import com.beltanex.sansonglogistics.ui.mine.CustomerServiceActivity;
import com.beltanex.sansonglogistics.ui.mine.FeedbackActivity;
import com.beltanex.sansonglogistics.ui.mine.InvoiceManagementActivity;
import com.beltanex.sansonglogistics.ui.mine.MyBillActivity;
import com.beltanex.sansonglogistics.ui.mine.MyRevenueActivity;
import com.beltanex.sansonglogistics.ui.mine.PersonalInformationActivity;
import com.beltanex.sansonglogistics.ui.mine.SettingActivity;
import com.beltanex.sansonglogistics.ui.mine.StaffManagementActivity;
import com.beltanex.sansonglogistics.ui.order.ScanCodeDeliveryActivity;
import com.beltanex.sansonglogistics.ui.wallet.BalanceActivity;
import com.beltanex.sansonglogistics.ui.wallet.BankCardActivity;
import com.beltanex.sansonglogistics.ui.wallet.MyRedEnvelopeActivity;
import com.beltanex.sansonglogistics.utils.FastCilckOneUtil;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.banner.AutoScrollViewPager;
import com.beltanex.sansonglogistics.view.banner.BannerIndicator;
import com.beltanex.sansonglogistics.view.banner.ViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Description: 我
 * Fragment for the personal ("我") tab. It shows the user profile and account figures from
 * get_user_info, a banner of ads from get_ad_list, and two grids of menu entries. Both network
 * replies come back through onResponse and are told apart by request code: 0 for user info,
 * 9527 for ads.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, NetCallBack {
    private ImageView mIvScanCode, mIvSet, mIvHead, mIvAuthority;
    private TextView mTvTitle;
    private RecyclerView mRvFunction, mRvFeedback;
    private TextView mTvCashTransit, mTvRemainingSum, mTvEnvelope, mTvBankCard, mTvBehavior, mTvVisitor, mTvCollect, mTvScore, mTvNickName, mTvPhone;
    /**
     * Holds the most recent user-info reply, or null until the first one arrives; onClick reads
     * the invite-code URL from it.
     */
    private UserInfoBean infoBean;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mRlCarousel;
    private AutoScrollViewPager mVpCarousel;
    private BannerIndicator mIndicator;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Only some views are given this fragment as their click listener; all click handling goes
     * through the onClick switch below, keyed by view id.
     */
    @Override
    public void initView(View view) {
        mIvScanCode = view.findViewById(R.id.iv_scan_code);
        mIvScanCode.setOnClickListener(this);
        mIvSet = view.findViewById(R.id.iv_set);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvTitle = view.findViewById(R.id.tv_title);
        mIvAuthority = view.findViewById(R.id.iv_authority);
        mTvBehavior = view.findViewById(R.id.tv_behavior);
        mTvVisitor = view.findViewById(R.id.tv_visitor);
        mTvCollect = view.findViewById(R.id.tv_collect);
        mTvScore = view.findViewById(R.id.tv_score);
        mRlCarousel = view.findViewById(R.id.rl_carousel);
        mVpCarousel = view.findViewById(R.id.vp_carousel);
        mIndicator = view.findViewById(R.id.indicator);
        mTvCashTransit = view.findViewById(R.id.tv_cash_transit);
        mTvRemainingSum = view.findViewById(R.id.tv_remaining_sum);
        mTvEnvelope = view.findViewById(R.id.tv_envelope);
        mTvBankCard = view.findViewById(R.id.tv_bank_card);
        mRvFunction = view.findViewById(R.id.rv_function);
        mRvFeedback = view.findViewById(R.id.rv_feedback);
        mIvSet.setOnClickListener(this);
        view.findViewById(R.id.cl_personal_information).setOnClickListener(this);
        view.findViewById(R.id.ll_bank_card).setOnClickListener(this);
        view.findViewById(R.id.ll_balance).setOnClickListener(this);
        view.findViewById(R.id.ll_cash_transit).setOnClickListener(this);
        view.findViewById(R.id.ll_envelope).setOnClickListener(this);
        view.findViewById(R.id.ll_behavior).setOnClickListener(this);
        mTvNickName = view.findViewById(R.id.tv_nick_name);
        mTvPhone = view.findViewById(R.id.tv_phone);

        mSwipeRefreshLayout = view.findViewById(R.id.SwipeRefreshLayout);
        // A pull refreshes only the user info, not the ad banner; onResponse or onFailure ends the
        // spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkRequest(netApi.get_user_info(), MineFragment.this);
            }
        });
    }

    /**
     * The user info is fetched on every call, so figures changed on other screens show up again
     * when returning here.
     */
    @Override
    public void onResumes() {
        super.onResumes();
        networkRequest(netApi.get_user_info(), this);

        // The null check covers a call made before initView has bound the banner.
        if (mVpCarousel != null) {
            mVpCarousel.startAutoPlay();
        }
    }

    /**
     * Both grids use four columns, so the four-item function menu fills one row and the three-item
     * help menu leaves one slot empty.
     */
    @Override
    public void initData() {
        List<MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new MenuBean("我的营收", R.mipmap.ic_revenue));
        menuBeanList.add(new MenuBean("我的账单", R.mipmap.ic_bill));
        menuBeanList.add(new MenuBean("发票管理", R.mipmap.ic_invoice));
        menuBeanList.add(new MenuBean("员工管理", R.mipmap.ic_staff));
        MenuAdapter menuAdapter = new MenuAdapter(R.layout.item_menu2, menuBeanList);
        mRvFunction.setAdapter(menuAdapter);
        mRvFunction.setLayoutManager(new GridLayoutManager(activity, 4));

        List<MenuBean> menuBeanList2 = new ArrayList<>();
        menuBeanList2.add(new MenuBean("常见问题", R.mipmap.ic_fqa));
        menuBeanList2.add(new MenuBean("联系客服", R.mipmap.ic_service));
        menuBeanList2.add(new MenuBean("意见反馈", R.mipmap.ic_feedback));
        MenuAdapter menuAdapter2 = new MenuAdapter(R.layout.item_menu2, menuBeanList2);
        mRvFeedback.setAdapter(menuAdapter2);
        mRvFeedback.setLayoutManager(new GridLayoutManager(activity, 4));
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that comes too soon after the previous one is dropped, so a double tap
                // does not open the same screen twice.
                if (FastCilckOneUtil.isFastClick()) {
                    return;
                }
                // Navigation matches the item's label text rather than its position, so a label
                // renamed in the list above must be renamed here too, or the tap will do nothing.
                if (menuBeanList.get(position).getMenuName().equals("我的账单")) {
                    startActivity(new Intent(getActivity(), MyBillActivity.class));
                } else if (menuBeanList.get(position).getMenuName().equals("我的营收")) {
                    startActivity(new Intent(getActivity(), MyRevenueActivity.class));
                } else if (menuBeanList.get(position).getMenuName().equals("发票管理")) {
                    startActivity(new Intent(getActivity(), InvoiceManagementActivity.class));
                } else if (menuBeanList.get(position).getMenuName().equals("员工管理")) {
                    startActivity(new Intent(getActivity(), StaffManagementActivity.class));
                }
            }
        });
        menuAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (FastCilckOneUtil.isFastClick()) {
                    return;
                }
                // Same label matching as the first grid, checked against the second list.
                if (menuBeanList2.get(position).getMenuName().equals("常见问题")) {
                    startActivity(new Intent(getActivity(), CommonProblemActivity.class));
                } else if (menuBeanList2.get(position).getMenuName().equals("联系客服")) {
                    startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                } else if (menuBeanList2.get(position).getMenuName().equals("意见反馈")) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }
            }
        });
        //获取广告
        Map<String, String> map=new ArrayMap<>();
        // The ad query parameters are fixed; the reply is told apart from user info by the 9527
        // request code passed below.
        map.put("platform","logistics");
        map.put("city","1");
        map.put("ad_sign","AppLogisticsPersonal");
        networkRequest(netApi.get_ad_list(map), this, 9527);
    }

    @Override
    public void onClick(View v) {
        // The same debounce applies to every click target, including the settings and wallet
        // entries.
        if (FastCilckOneUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_scan_code:
                // 用户信息尚未加载(或被拒)时没有邀请码地址
                if (infoBean == null || !infoBean.isStatus()) {
                    break;
                }
                // The invite-code URL comes from the cached infoBean, read only after a
                // successful user-info reply.
                startActivity(new Intent(getActivity(), ScanCodeDeliveryActivity.class).putExtra("type",2).putExtra("url",infoBean.getData().getInvite_code_url()));
                break;
            case R.id.iv_set:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.cl_personal_information:
                //个人信息
                startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
                break;
            case R.id.ll_bank_card:
                startActivity(new Intent(getActivity(), BankCardActivity.class));
                break;
            case R.id.ll_balance:
                // The balance screen receives the text currently shown, so before any successful
                // user-info reply it gets the layout's initial text.
                startActivity(new Intent(getActivity(), BalanceActivity.class).putExtra("balance", mTvRemainingSum.getText().toString()));
                break;
            case R.id.ll_cash_transit:
                startActivity(new Intent(getActivity(), CashTransitActivity.class));
                break;
            case R.id.ll_envelope:
                startActivity(new Intent(getActivity(), MyRedEnvelopeActivity.class));
                break;
            case R.id.ll_behavior:
                startActivity(new Intent(getActivity(), BehaviorActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 请求成功回调
     *
     * @param requestCode 网络请求code
     */
    @Override
    public void onResponse(int requestCode, String bodyString, Response<ResponseBody> response) throws Exception {
        if (requestCode == 0) {
            // The spinner is stopped before parsing, so it ends even if the reply reports failure.
            mSwipeRefreshLayout.setRefreshing(false);
            // infoBean is replaced even when status is false; a later scan-code tap then does
            // nothing.
            infoBean = new Gson().fromJson(bodyString, UserInfoBean.class);
            // Only a successful reply updates the views; on failure the old values stay on screen
            // and the server message is shown as a toast.
            if (infoBean.isStatus()) {
                UserDTO userDTO = infoBean.getData().getUser_info();
                mTvNickName.setText(userDTO.getNickname());
                mTvPhone.setText(userDTO.getMobile());
                // The avatar URL is stored under the key "face" as well as loaded into the head
                // image.
                SharedPreferencesUtils.saveString(getContext(), "face", userDTO.getHeaderpic());
                Glide.with(getContext()).load(userDTO.getHeaderpic()).into(mIvHead);

                CompanyInfo companyInfo = infoBean.getData().getLogistics_info();
                // Account figures are set exactly as the server sends them, with no formatting;
                // the text view shows the value unchanged.
                mTvRemainingSum.setText(companyInfo.getMoney01());//余额
                mTvScore.setText(companyInfo.getGrade_score());//用户评分
                mTvBehavior.setText(companyInfo.getCredit_score());//用户行为分
                mTvCollect.setText(companyInfo.getCollect_count());
                mTvVisitor.setText(companyInfo.getVisitor_count());
                mTvEnvelope.setText(companyInfo.getMoney02());//红包
                mTvBankCard.setText(infoBean.getData().getBank_count());//银行卡

                mTvCashTransit.setText(infoBean.getData().getOnway_money());//在途现金
                // The authority badge shows only when the approval flag equals 1; any other value
                // hides it.
                if (companyInfo.getIs_company_approve() == 1) {
                    mIvAuthority.setVisibility(View.VISIBLE);
                } else {
                    mIvAuthority.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.show(infoBean.getMsg());
            }
        }else if (requestCode == 9527){
            AdvertisingBean advertisingBean = new Gson().fromJson(bodyString, AdvertisingBean.class);
            if (advertisingBean.isStatus()) {
                // A failed reply or an empty ad list leaves the banner without an adapter, so
                // nothing is shown there.
                if (!MyUtils.isEmpty(advertisingBean.getData().getList())) {
                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(advertisingBean.getData().getList(), getActivity(), 1);
                    mVpCarousel.setAdapter(viewPagerAdapter);
                    // The indicator is given the ad count so it shows one dot per banner page, for
                    // example three dots for three ads.
                    mIndicator.setUpWidthViewPager(mVpCarousel,advertisingBean.getData().getList().size());
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This stop pairs with startAutoPlay in onResumes; the null check covers a fragment whose
        // view was never bound.
        if (mVpCarousel != null) {
            mVpCarousel.stopAutoPlay();
        }
    }

    /**
     * 请求异常/失败回调
     *
     * @param requestCode 网络请求code
     */
    @Override
    public void onFailure(int requestCode) {
        // This runs for every failed request, including the ad request, so a failed ad fetch also
        // ends a refresh spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

}
