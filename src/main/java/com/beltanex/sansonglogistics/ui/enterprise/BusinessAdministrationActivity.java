/*
 * Builds the enterprise management screen: an auto-playing ad carousel above a set of rows that
 * each open another screen. initData asks for the ad list once under key 9527, while onResume asks
 * for the index info every time the screen comes back. onResponse tells the two replies apart by
 * key. The index reply fills in the line count and the settlement status, and shows or hides the
 * company-details row. The carousel only auto-plays between onResume and onStop.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.MyApplication;
import com.beltanex.sansonglogistics.bean.AdvertisingBean;
import com.beltanex.sansonglogistics.bean.BusinessAdministrationBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.consumptionCoupon.CouponManagementActivity;
import com.beltanex.sansonglogistics.ui.quality.PrivateLinePromotionActivity;
import com.beltanex.sansonglogistics.ui.quality.QualityVoucherActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.banner.AutoScrollViewPager;
import com.beltanex.sansonglogistics.view.banner.BannerIndicator;
import com.beltanex.sansonglogistics.view.banner.ViewPagerAdapter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BusinessAdministrationActivity extends BaseActivity implements View.OnClickListener, NetCallBack {
    private RelativeLayout rlCompanyDetails;
    private TextView mTvLine,mTvEnterStatus,mTvPaymentStatus;

    @Override
    public void initView() {
        // The carousel and indicator fields are declared at the end of the class. They are found
        // here, before either request goes out, because onResponse uses both when the ad list
        // arrives.
        mVpCarousel=findViewById(R.id.vp_carousel);
        mIndicator=findViewById(R.id.indicator);
        findViewById(R.id.rl_enterprise_settlement).setOnClickListener(this);
        mTvEnterStatus=findViewById(R.id.tv_enter_status);
        rlCompanyDetails=findViewById(R.id.rl_company_details);
        rlCompanyDetails.setOnClickListener(this);
        findViewById(R.id.rl_dedicated_line_management).setOnClickListener(this);
        mTvLine=findViewById(R.id.tv_line);
        findViewById(R.id.rl_company_video).setOnClickListener(this);
        findViewById(R.id.rl_quality_special_line).setOnClickListener(this);
        mTvPaymentStatus=findViewById(R.id.tv_payment_status);
        findViewById(R.id.rl_member_line).setOnClickListener(this);
        findViewById(R.id.rl_private_line_promotion).setOnClickListener(this);
        // The coupon row stays a local variable because only its visibility changes here. It is
        // made visible only when the stored "urlType" string equals "2"; otherwise it keeps the
        // visibility set in the layout.
        RelativeLayout rlCouponManagement=findViewById(R.id.rl_coupon_management);
        rlCouponManagement.setOnClickListener(this);
        if (SharedPreferencesUtils.getString(MyApplication.getContext(), "urlType").equals("2")){
            rlCouponManagement.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Three fixed query parameters pick the ads for this screen. Key 9527 sends the reply to
        // the carousel branch of onResponse.
        Map<String, String> map = new ArrayMap<>();
        map.put("platform", "logistics");
        map.put("city", "1");
        map.put("ad_sign", "AppLogisticsManage");
        networkRequest(netApi.get_ad_list(map),this, 9527);

    }
    @Override
    public void onResume() {
        super.onResume();
        // Auto-play is paired with the stop in onStop, so the carousel only scrolls while the
        // screen is visible.
        if (mVpCarousel!=null)mVpCarousel.startAutoPlay();
        // This request is sent on every resume, so the line count and status are fetched again
        // when the user returns from a screen opened here. It uses no key, so its reply goes to
        // the else branch of onResponse.
        networkRequest(netApi.getIndexInfo(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVpCarousel!=null)mVpCarousel.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        // Each case matches one row id and opens one screen with a plain Intent that carries no
        // extras.
        switch (v.getId()){
            case R.id.rl_enterprise_settlement://入驻结算
                startActivity(new Intent(this, EnterpriseSettlementActivity.class));
                break;
            case R.id.rl_company_details://公司详情
                startActivity(new Intent(this, CompanyDetailsActivity.class));
                break;
            case R.id.rl_dedicated_line_management://专线管理
                startActivity(new Intent(this, DedicatedLineManagementActivity.class));
                break;
            case R.id.rl_company_video://公司视频
                startActivity(new Intent(mActivity, IssueVideoActivity.class));
                break;
            case R.id.rl_quality_special_line://质量专线
                startActivity(new Intent(mActivity, QualityVoucherActivity.class));
                break;
            case R.id.rl_private_line_promotion://专线推广
                startActivity(new Intent(mActivity, PrivateLinePromotionActivity.class));
                break;
            case R.id.rl_coupon_management://消费券管理
                startActivity(new Intent(mActivity, CouponManagementActivity.class));
                break;
        }
    }

    @Override
    public void onResponse(int key, String result, Response<ResponseBody> response) throws Exception {
        // Key 9527 is the ad-list reply from initData. Any other key is read as the index-info
        // reply.
        if (key == 9527) {
            AdvertisingBean advertisingBean = new Gson().fromJson(result, AdvertisingBean.class);
            // The adapter is set only when the status is true and the list is not empty. Otherwise
            // the carousel and indicator stay as they were.
            if (advertisingBean.isStatus() && !MyUtils.isEmpty(advertisingBean.getData().getList())){
                ViewPagerAdapter adapter = new ViewPagerAdapter(advertisingBean.getData().getList(), mContext);
                mVpCarousel.setAdapter(adapter);
                // The indicator is given the list size so it has one position per ad. For example,
                // 3 ads give 3 positions.
                mIndicator.setUpWidthViewPager(mVpCarousel, advertisingBean.getData().getList().size());
            }
        }else{
            BusinessAdministrationBean bean = new Gson().fromJson(result, BusinessAdministrationBean.class);
            if (bean.isStatus()){
                // The line count gets a unit suffix, so a line_num of 5 shows "5条".
                mTvLine.setText(String.format("%s条",bean.getData().getLine_num()));
                // A park_id above zero counts as settled and shows the company-details row. Zero
                // or less hides it with INVISIBLE, which still keeps its space in the layout.
                if (bean.getData().getCompany_info().getPark_id()>0){
                    mTvEnterStatus.setText("已入驻");
                    rlCompanyDetails.setVisibility(View.VISIBLE);
                }else {
                    mTvEnterStatus.setText("未入驻");
                    rlCompanyDetails.setVisibility(View.INVISIBLE);
                }
            }else {
                // Only the server message is shown, and the earlier texts are left unchanged.
                ToastUtil.show(bean.getMsg());
            }

        }
    }

    /**
     * Failures of either request are ignored, so the screen keeps whatever it last showed.
     */
    @Override
    public void onFailure(int key) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_business_ddministration;
    }

    /**
     * Assigned in initView and used by onResume, onStop and the ad branch of onResponse.
     */
    private BannerIndicator mIndicator;
    private AutoScrollViewPager mVpCarousel;
}
