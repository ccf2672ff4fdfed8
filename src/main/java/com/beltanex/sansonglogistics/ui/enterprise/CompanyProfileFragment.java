/*
 * Shows a company's public profile: a banner carousel of its images, a five-heart score, contact
 * and address details, visit, order and collection counts, an approval badge and a horizontal
 * coupon list. initData sends two requests. onResponse handles the company info reply as request
 * code 0 and treats any other code as the coupon list. The info reply is stored in infoBean and
 * companyInfo and rendered by setData. onClick dials the phone numbers shown, opens the first
 * license or insurance picture once the info has loaded, or opens the transport range screen.
 * onDestroy stops the carousel auto play that setData starts.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.CompanyInfoBean;
import com.beltanex.sansonglogistics.bean.CouponList;
import com.beltanex.sansonglogistics.bean.SlideshowBean;
import com.beltanex.sansonglogistics.bean.event.CompanyInfo;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.DiscountCouponAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.banner.AutoScrollViewPager;
import com.beltanex.sansonglogistics.view.banner.BannerIndicator;
import com.beltanex.sansonglogistics.view.banner.ViewPagerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CompanyProfileFragment extends BaseFragment implements NetCallBack, View.OnClickListener {

    private EditText mTvLandlineNumber;
    private TextView mTvPhone;
    private LinearLayout mLlScore;
    private RelativeLayout mRlCarousel;
    private AutoScrollViewPager mVpCarousel;
    private BannerIndicator mIndicator;
    private TextView mTvCompanyName;
    private ImageView mIvAuthority;
    private TextView mTvVat;
    private TextView mTvSuoshuyuanqu;
    private TextView mTvOrderQuantity;
    private TextView mTvAnnouncement;
    private LinearLayout mLlPhone;
    private LinearLayout mLlLandlineNumber;
    private TextView mTvCompanyAddress;
    private FrameLayout mFlLocation;
    private TextView mTvIndexes;
    private TextView mTvPageView;
    private TextView mTvQuantityCollection;
    private TextView mTvPrincipal;
    private TextView mTvBusinessLicense;
    private TextView mTvTransportPolicy;
    private TextView mTvQualitySpecialLine;
    private TextView mTvRangeTransport;
    private RecyclerView mRvList;
    /**
     * infoBean and companyInfo become usable together only when the info reply reports success. A
     * non-null companyInfo therefore means infoBean's data can be read, which onClick relies on.
     */
    private CompanyInfoBean infoBean;
    private List<SlideshowBean> bannerList = new ArrayList<>();
    private CompanyInfo companyInfo;
    private DiscountCouponAdapter mAdapter;

    public static CompanyProfileFragment newInstance() {
        return new CompanyProfileFragment();
    }

    @Override
    public void initView(View view) {
        mLlScore = view.findViewById(R.id.ll_score);
        mRlCarousel = view.findViewById(R.id.rl_carousel);
        mVpCarousel = view.findViewById(R.id.vp_carousel);
        mIndicator = view.findViewById(R.id.indicator);
        mTvCompanyName = view.findViewById(R.id.tv_company_name);
        mIvAuthority = view.findViewById(R.id.iv_authority);
        mTvVat = view.findViewById(R.id.tv_vat);
        mTvPageView = view.findViewById(R.id.tv_page_view);
        mTvOrderQuantity = view.findViewById(R.id.tv_order_quantity);
        mTvQuantityCollection = view.findViewById(R.id.tv_quantity_collection);
        mTvAnnouncement = view.findViewById(R.id.tv_announcement);
        mTvPrincipal = view.findViewById(R.id.tv_principal);
        mLlPhone = view.findViewById(R.id.ll_phone);
        mTvPhone = view.findViewById(R.id.tv_phone);
        mTvPhone.setOnClickListener(this);
        view.findViewById(R.id.iv_phone).setOnClickListener(this);
        mLlLandlineNumber = view.findViewById(R.id.ll_landline_number);
        mTvLandlineNumber = view.findViewById(R.id.tv_landline_number);
        mTvLandlineNumber.setOnClickListener(this);
        view.findViewById(R.id.iv_landline_number).setOnClickListener(this);
        mTvCompanyAddress = view.findViewById(R.id.tv_company_address);
        mFlLocation = view.findViewById(R.id.fl_location);
        mTvSuoshuyuanqu = view.findViewById(R.id.tv_suoshuyuanqu);
        mTvBusinessLicense = view.findViewById(R.id.tv_business_license);
        mTvTransportPolicy = view.findViewById(R.id.tv_transport_policy);
        mTvQualitySpecialLine = view.findViewById(R.id.tv_quality_special_line);
        mTvRangeTransport = view.findViewById(R.id.tv_range_transport);
        mTvBusinessLicense.setOnClickListener(this);
        mTvTransportPolicy.setOnClickListener(this);
        mTvQualitySpecialLine.setOnClickListener(this);
        mTvRangeTransport.setOnClickListener(this);
        mTvIndexes = view.findViewById(R.id.tv_indexes);
        mRvList = view.findViewById(R.id.rv_list);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Halts the auto play started in setData. The check covers a fragment whose views were
        // never bound.
        if (mVpCarousel != null) {
            mVpCarousel.stopAutoPlay();
        }
    }

    /**
     * Appends i filled hearts, then 5 - i empty hearts, then a red label such as "3分". For i = 3
     * that is three ic_love images, two ic_empty_love images and the text "3分". The views are
     * added after whatever mLlScore already holds.
     */
    private void score(int i) {

        for (int j = 0; j < i; j++) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(R.mipmap.ic_love);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 0, 0);
            lp.gravity = Gravity.CENTER;
            img.setLayoutParams(lp);
            mLlScore.addView(img);
        }

        if (i != 5) {
            for (int j = 0; j < 5 - i; j++) {
                ImageView img = new ImageView(getContext());
                img.setImageResource(R.mipmap.ic_empty_love);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 0, 0);
                lp.gravity = Gravity.CENTER;
                img.setLayoutParams(lp);
                mLlScore.addView(img);
            }
        }

        TextView tv = new TextView(getContext());

        StringBuilder sb = new StringBuilder();
        sb.append(i).append("分");
        tv.setText(sb.toString());
        tv.setTextColor(Color.parseColor("#FFFF6067"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 6;
        tv.setLayoutParams(lp);
        tv.setTextSize(12);

        mLlScore.addView(tv);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_company_profile;
    }

    @Override
    public void initData() {
        // The info request carries no code and is handled in onResponse as code 0. The coupon
        // request carries 666, so it falls to the other branch.
        networkRequest(netApi.getCompanyInfo(), this);
        networkRequest(netApi.couponList(1,10,1), this,666);
        mAdapter = new DiscountCouponAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // A failed info request shows its message, and no views are filled.
        if (requestCode == 0) {
            infoBean = new Gson().fromJson(json, CompanyInfoBean.class);
            if (infoBean.isStatus()) {
                companyInfo = infoBean.getData().getCompany_info();
                setData();
            } else {
                ToastUtil.show(infoBean.getMsg());
            }
        }else{
            CouponList couponList = new Gson().fromJson(json, CouponList.class);
            if (couponList.isStatus()) {
                mAdapter.setNewData(couponList.getData().getList());
            }
        }
    }

    private void setData() {
        bannerList.clear();
        // The banner uses company_imgs_all, which is separate from the license and insurance lists
        // that onClick reads.
        for (String image : infoBean.getData().getCompany_imgs_all()) {
            bannerList.add(new SlideshowBean(image));
        }
        // With no images, the pager gets no adapter, the index label is left as it was and auto
        // play is not started.
        if (bannerList.size() > 0) {
            ViewPagerAdapter adapter = new ViewPagerAdapter(bannerList, getContext(), true);
            mVpCarousel.setAdapter(adapter);
            mTvIndexes.setVisibility(View.VISIBLE);
            mTvIndexes.setText(String.format("%s/%s", 1, bannerList.size()));
            mVpCarousel.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The modulo maps any pager position onto 1..N. With 3 images, position 4
                    // shows 4 % 3 + 1 = 2, so the label reads "2/3".
                    mTvIndexes.setText(String.format("%s/%s", position % bannerList.size() + 1, bannerList.size()));
                }
            });
            mVpCarousel.startAutoPlay();
        }

        // The score string is parsed as a double and truncated. "4.8" becomes 4, which gives four
        // filled hearts and one empty heart.
        score((int) Double.parseDouble(companyInfo.getGrade_score()));

        mTvCompanyName.setText(companyInfo.getCompany_name());
        mTvAnnouncement.setText(companyInfo.getPublic_notice());
        mTvPrincipal.setText(companyInfo.getContact());
        mTvPhone.setText(companyInfo.getMobile());
        MyUtils.setText(mTvLandlineNumber, companyInfo.getFixed_telephone());
        mTvCompanyAddress.setText(companyInfo.getAddress());
        mTvSuoshuyuanqu.setText(companyInfo.getPark_name());

        // Only the count sits inside the black font tag, so the label keeps its default color and
        // the number is black.
        Spanned text = Html.fromHtml("浏览量:<font color=\"#000000\">" + companyInfo.getVisitor_count() + "</font>");

        mTvPageView.setText(text);
        Spanned text1 = Html.fromHtml("下单量:<font color=\"#000000\">" + companyInfo.getOrder_count() + "</font>");

        mTvOrderQuantity.setText(text1);

        Spanned text2 = Html.fromHtml("收藏量:<font color=\"#000000\">" + companyInfo.getCollect_count()+ "</font>");

        mTvQuantityCollection.setText(text2);

        // The approval badge is shown only when is_company_approve is exactly 1.
        if (companyInfo.getIs_company_approve() == 1){
            mIvAuthority.setVisibility(View.VISIBLE);
        }else{
            mIvAuthority.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View view) {
        // The text view and the icon beside it share one case, so either one triggers the same
        // action.
        switch (view.getId()) {
            case R.id.tv_phone:
            case R.id.iv_phone:
                // Dials whatever text mTvPhone currently shows, which setData fills from the
                // company's mobile number.
                MyUtils.callPhone(getContext(), mTvPhone.getText().toString());
                break;
            case R.id.tv_landline_number:
            case R.id.iv_landline_number:
                MyUtils.callPhone(getContext(), mTvLandlineNumber.getText().toString());
                break;
            case R.id.tv_business_license:
                // A tap before the info arrives does nothing; with no license picture a toast is
                // shown instead, as for the policy.
                if (companyInfo == null) {
                    break;
                }
                // Only the first license picture is passed to CheckAttachmentActivity, together
                // with its title.
                if (infoBean.getData().getCompany_imgs().getLicense_pic().size() > 0) {
                    startActivity(new Intent(getActivity(), CheckAttachmentActivity.class).putExtra("title", "营业执照")
                            .putExtra("attachment",infoBean.getData().getCompany_imgs().getLicense_pic().get(0)));
                }else{
                    ToastUtil.show("还没上传");
                }
                break;
            case R.id.tv_transport_policy:
                // Nothing to show before the info arrives. The policy list is checked for
                // emptiness and a toast is shown instead.
                if (companyInfo == null) {
                    break;
                }
                if (infoBean.getData().getCompany_imgs().getInsurance_pics().size() > 0) {
                    startActivity(new Intent(getActivity(), CheckAttachmentActivity.class)
                            .putExtra("attachment", infoBean.getData().getCompany_imgs().getInsurance_pics().get(0))
                            .putExtra("title", "运输保单"));
                }else{
                    ToastUtil.show("还没上传");
                }
                break;
            case R.id.tv_range_transport:
                // Needs no loaded data, so it opens even before the info reply arrives.
                startActivity(new Intent(getActivity(), RangeTransportActivity.class));
                break;
            default:
                break;
        }
    }
}
