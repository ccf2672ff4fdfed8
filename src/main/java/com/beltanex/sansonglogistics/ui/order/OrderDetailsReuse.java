/*
 * Binds one order's details onto views that already exist in the host activity's layout, and
 * handles the clicks on those views. The constructor looks up every view and registers this object
 * as their click listener. initData then takes a SourceGoodsDetailsBean.DataDTO, totals its fees
 * with BigDecimal, picks the visible cost section from the pay status, and fills the address,
 * contact, cargo, outlet and picture views. initData also builds the two arrow rotations and the
 * OrderGoodsBean that later clicks use, so every click except copy and agreement expects initData
 * to have run at least once. onClick dispatches by view id to copying, opening web or fee-detail
 * screens, toggling the two collapsible sections, and the phone-selection popup.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.FeeDetail;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.PictureShowBean;
import com.beltanex.sansonglogistics.bean.SourceGoodsDetailsBean;
import com.beltanex.sansonglogistics.dialog.BottomSelectPhoneDialog;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.ui.adapter.HavePaidAdapter;
import com.beltanex.sansonglogistics.ui.adapter.PictureShowAdapter;
import com.beltanex.sansonglogistics.ui.adapter.UnpaidAdapter;
import com.beltanex.sansonglogistics.ui.other.WebViewActivity;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.GetDistanceUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.ExpandView;
import com.beltanex.sansonglogistics.view.SlideLockView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsReuse implements View.OnClickListener {
    public ClipboardManager mClipboardManager;
    public ClipData mClipData;
    private Activity mActivity;
    private View mView;
    private LinearLayout llAppointment;
    private TextView mTvHeteroideusVolume;
    public ImageView mIvSendMessage;
    private PictureShowAdapter pictureShowAdapter;
    /**
     * Built lazily on the first call-icon click and reused afterwards, so the popup keeps the
     * OrderGoodsBean that existed at that first click even if initData runs again later.
     */
    private BasePopupView basePopupView;
    private BottomSelectPhoneDialog selectPhoneDialog;
    /**
     * Rotates the arrow from 0 to 180 degrees; created in initData and played by shrink and
     * shrink2 when a section ends up hidden after toggling.
     */
    private RotateAnimation animation;
    /**
     * Reverse rotation, from 180 back to 0, played when a section ends up shown after toggling.
     */
    private RotateAnimation animation2;
    private TextView tvStatus;
    private TextView tvStatus2;
    private ImageView ivStatus;
    private ImageView ivStatus2;
    private TextView mTvDepartureAddress, mTvDeliveryAddress;
    private ExpandView expandView;
    private ExpandView evCargoInformation;
    private RelativeLayout llSite;
    private RecyclerView mRvHavePaid, mRvHavePaid2;
    private RecyclerView mRvUnpaid;
    public ImageView mIvCall;
    private ImageView mIvHeadPortrait, mIvLocation;
    private TextView mTvTailNumber, mTvPhoneNumber, mTvTime, mTvDistance;
    private ConstraintLayout mClLocation;
    private TextView mTvPlaceDeparture, mTvDestination;
    private TextView mTvDepartureCompany, mTvDeliveryCompany, mTvDepartureInfo, mTvDeliveryInfo;
    private TextView mTvOrderNumber, mTvCopy, mTvOrderTime, mTvAppointmentTime, mTvOrderType, mTvIsInvoice, mTvLogisticsType, mTvRecoveryStrip, mTvRemake;
    private RecyclerView mRvPicture;
    private TextView mTvQuantity, mTvWeight, mTvVolume, mTvDescriptionGoods;
    private TextView mTvPackagingType, mTvDeliveryType, mTvDistributionType, mTvIsomerism, mTvDeclaredValue;
    private TextView mTvPickUpCargoByOneself;
    private TextView mTvCostBreakdown;
    private TextView mTvPaidExpenses, mTvPaidExpenses2;
    private TextView mTvUnpaid, mTvOnlineCustomerService, mTvAgreement;
    private LinearLayout mCargoInformation;
    private LinearLayout mLlPersonnelInformation, mLlCostInformation, mLlOrderInfo, mLlGoodsInfo;
    private SlideLockView mSlideRail;
    private LinearLayout mLockBtn, mOrderInformation;
    /**
     * Set by initData; the cost-breakdown click reads the fee list and order type from here, so it
     * needs initData to have run.
     */
    private SourceGoodsDetailsBean.DataDTO data;
    /**
     * Holds the unmasked phone numbers and the addresses for the call popup; rebuilt on each
     * initData call.
     */
    private OrderGoodsBean orderGoodsBean;

    /**
     * The activity's content view must already be set, because initView resolves every view
     * through findViewById on the activity and calls methods on several of the results at once.
     */
    public OrderDetailsReuse(Activity mActivity) {
        this.mActivity = mActivity;
        initView();
    }

    /**
     * Only resolves views and wires listeners; no order data appears until initData is called.
     * Copy, agreement, both section headers, the call icon and both cost-breakdown labels all
     * route their clicks to onClick on this object.
     */
    public void initView() {
        mTvHeteroideusVolume = mActivity.findViewById(R.id.tv_heteroideus_volume);
        mClipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        llSite = mActivity.findViewById(R.id.ll_site);
        mRvHavePaid = mActivity.findViewById(R.id.rv_have_paid);
        mRvHavePaid2 = mActivity.findViewById(R.id.rv_have_paid2);
        mRvUnpaid = mActivity.findViewById(R.id.rv_unpaid);
        ivStatus = mActivity.findViewById(R.id.iv_status);
        ivStatus2 = mActivity.findViewById(R.id.iv_status2);
        tvStatus = mActivity.findViewById(R.id.tv_status);
        tvStatus2 = mActivity.findViewById(R.id.tv_status2);
        evCargoInformation = mActivity.findViewById(R.id.ev_cargo_information);
        expandView = mActivity.findViewById(R.id.ev_order_info);
        mLlCostInformation = mActivity.findViewById(R.id.ll_cost_information);
        mTvUnpaid = mActivity.findViewById(R.id.tv_unpaid);
        mTvPaidExpenses2 = mActivity.findViewById(R.id.tv_paid_expenses2);
        mLlPersonnelInformation = mActivity.findViewById(R.id.ll_personnel_information);
        mIvHeadPortrait = mActivity.findViewById(R.id.iv_head_portrait);
        mTvTailNumber = mActivity.findViewById(R.id.tv_tail_number);
        mTvPhoneNumber = mActivity.findViewById(R.id.tv_phone_number);
        mIvLocation = mActivity.findViewById(R.id.iv_location);
        mIvSendMessage = mActivity.findViewById(R.id.iv_send_message);
        mIvCall = mActivity.findViewById(R.id.iv_call);
        mOrderInformation = mActivity.findViewById(R.id.order_information);
        mTvTime = mActivity.findViewById(R.id.tv_time);
        mTvDistance = mActivity.findViewById(R.id.tv_distance);
        mClLocation = mActivity.findViewById(R.id.cl_location);
        mTvPlaceDeparture = mActivity.findViewById(R.id.tv_place_departure);
        mView = mActivity.findViewById(R.id.view);
        mTvDestination = mActivity.findViewById(R.id.tv_destination);
        mTvDepartureAddress = mActivity.findViewById(R.id.tv_departure_address);
        mTvDeliveryAddress = mActivity.findViewById(R.id.tv_delivery_address);
        mTvDepartureCompany = mActivity.findViewById(R.id.tv_departure_company);
        mTvDeliveryCompany = mActivity.findViewById(R.id.tv_delivery_company);
        mTvDepartureInfo = mActivity.findViewById(R.id.tv_departure_info);
        mTvDeliveryInfo = mActivity.findViewById(R.id.tv_delivery_info);
        mTvOrderNumber = mActivity.findViewById(R.id.tv_order_number);
        mTvCopy = mActivity.findViewById(R.id.tv_copy);
        mTvCopy.setOnClickListener(this);
        mTvOrderTime = mActivity.findViewById(R.id.tv_order_time);
        mTvAppointmentTime = mActivity.findViewById(R.id.tv_appointment_time);
        mTvOrderType = mActivity.findViewById(R.id.tv_order_type);
        mTvIsInvoice = mActivity.findViewById(R.id.tv_is_invoice);
        mTvLogisticsType = mActivity.findViewById(R.id.tv_logistics_type);
        mTvRecoveryStrip = mActivity.findViewById(R.id.tv_recovery_strip);
        mTvRemake = mActivity.findViewById(R.id.tv_remake);
        mLlOrderInfo = mActivity.findViewById(R.id.ll_order_info);
        mCargoInformation = mActivity.findViewById(R.id.cargo_information);
        mRvPicture = mActivity.findViewById(R.id.rv_picture);
        mTvQuantity = mActivity.findViewById(R.id.tv_quantity);
        mTvWeight = mActivity.findViewById(R.id.tv_weight);
        mTvVolume = mActivity.findViewById(R.id.tv_volume);
        mTvDescriptionGoods = mActivity.findViewById(R.id.tv_description_goods);
        mTvPackagingType = mActivity.findViewById(R.id.tv_packaging_type);
        mTvDeliveryType = mActivity.findViewById(R.id.tv_delivery_type);
        mTvDistributionType = mActivity.findViewById(R.id.tv_distribution_type);
        mTvPickUpCargoByOneself = mActivity.findViewById(R.id.tv_pick_up_cargo_by_oneself);
        mTvIsomerism = mActivity.findViewById(R.id.tv_isomerism);
        mTvDeclaredValue = mActivity.findViewById(R.id.tv_declared_value);
        mLlGoodsInfo = mActivity.findViewById(R.id.ll_goods_info);
        mTvCostBreakdown = mActivity.findViewById(R.id.tv_cost_breakdown);
        mTvPaidExpenses = mActivity.findViewById(R.id.tv_paid_expenses);
        mTvOnlineCustomerService = mActivity.findViewById(R.id.tv_online_customer_service);
        mTvAgreement = mActivity.findViewById(R.id.tv_agreement);
        mTvAgreement.setOnClickListener(this);
        mSlideRail = mActivity.findViewById(R.id.slide_rail);
        mLockBtn = mActivity.findViewById(R.id.lock_btn);
        llAppointment = mActivity.findViewById(R.id.ll_appointment);
        mLlOrderInfo.setOnClickListener(this);
        mIvCall.setOnClickListener(this);
        mLlGoodsInfo.setOnClickListener(this);
        // The picture grid starts with an empty adapter laid out in three columns; initData
        // supplies items only when the order has images.
        pictureShowAdapter = new PictureShowAdapter(R.layout.item_picture3);
        mRvPicture.setAdapter(pictureShowAdapter);
        mRvPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The second cost-breakdown label is not kept in a field; onClick sends it down the same
        // branch as tv_cost_breakdown.
        mActivity.findViewById(R.id.tv_cost_breakdown2).setOnClickListener(this);
        mActivity.findViewById(R.id.tv_cost_breakdown).setOnClickListener(this);
    }



    /**
     * Fills every view from one order and prepares state for the click handlers. A repeated call
     * rebuilds adapters, animations and orderGoodsBean. Views that this method only ever hides
     * (the paid block, the site block) or only ever shows (the size line) are not reset by a later
     * call.
     */
    public void initData(SourceGoodsDetailsBean.DataDTO data) {
        this.data = data;
        // Appointment time uses the same yuyue_time that later decides between the immediate label
        // and a descriptive date.
        mTvAppointmentTime.setText(DateUtils.stampToDate(data.getOrder_info().getYuyue_time()));
        List<FeeDetail> unpaidList = new ArrayList<>();
        List<FeeDetail> paidByMethodList = new ArrayList<>();
        BigDecimal paidExpenses = new BigDecimal("0");
        BigDecimal unpaid = new BigDecimal("0");
        BigDecimal paidExpenses_wx = new BigDecimal("0");
        BigDecimal paidExpenses_zfb = new BigDecimal("0");
        BigDecimal paidExpenses_yue = new BigDecimal("0");
        BigDecimal paidExpenses_xx = new BigDecimal("0");
        // A single pass over the fees: status 2 adds to the paid total, status 0 adds to the
        // unpaid total and list, and pay_type 1 to 4 each add to their own method total whatever
        // the status. Example: fees {money 30, status 2, pay_type 4} and {money 20, status 0,
        // pay_type 1} give a paid total of 30 and an unpaid total of 20. They also give a type-4
        // sum of 30 and a type-1 sum of 20.
        for (FeeDetail feeDetail : data.getFee_detail()) {
            if (feeDetail.getStatus() == 2) {
                paidExpenses = paidExpenses.add(new BigDecimal(feeDetail.getMoney()));
            }
            if (feeDetail.getStatus() == 0) {
                unpaid = unpaid.add(new BigDecimal(feeDetail.getMoney()));
                unpaidList.add(feeDetail);
            }
            if (feeDetail.getPay_type() == 4) {
                paidExpenses_wx = paidExpenses_wx.add(new BigDecimal(feeDetail.getMoney()));
            }
            if (feeDetail.getPay_type() == 3) {
                paidExpenses_zfb = paidExpenses_zfb.add(new BigDecimal(feeDetail.getMoney()));
            }

            if (feeDetail.getPay_type() == 2) {
                paidExpenses_yue = paidExpenses_yue.add(new BigDecimal(feeDetail.getMoney()));
            }

            if (feeDetail.getPay_type() == 1) {
                paidExpenses_xx = paidExpenses_xx.add(new BigDecimal(feeDetail.getMoney()));
            }
        }

        // Method rows are appended in a fixed order: offline, balance, Alipay, WeChat. A row is
        // added only when the string form of its total is not "0". The test compares strings, so
        // it depends on the scale BigDecimal carries from the added amounts; for example, "30"
        // plus "20" gives "50".
        if (!paidExpenses_xx.toString().equals("0")) {
            paidByMethodList.add(new FeeDetail("线下支付", paidExpenses_xx.toString()));
        }

        if (!paidExpenses_yue.toString().equals("0")) {
            paidByMethodList.add(new FeeDetail("余额支付", paidExpenses_yue.toString()));
        }

        if (!paidExpenses_zfb.toString().equals("0")) {
            paidByMethodList.add(new FeeDetail("支付宝支付", paidExpenses_zfb.toString()));
        }

        if (!paidExpenses_wx.toString().equals("0")) {
            paidByMethodList.add(new FeeDetail("微信支付", paidExpenses_wx.toString()));
        }

        // One adapter instance serves whichever paid list the pay_status branch below attaches it
        // to.
        HavePaidAdapter mHavePaidAdapter = new HavePaidAdapter(paidByMethodList);
        mTvPaidExpenses.setText(String.format("%s元", paidExpenses));
        mTvPaidExpenses2.setText(String.format("%s元", paidExpenses));
        mTvUnpaid.setText(String.format("%s元", unpaid));

        // The paid block is hidden when the paid total prints as "0"; nothing in this class makes
        // it visible again.
        if (paidExpenses.toString().equals("0")) {
            mActivity.findViewById(R.id.ll_have_paid).setVisibility(View.GONE);
        }
        // pay_status 0 shows the cost section, with the unpaid fees (the adapter also gets
        // pay_method) and the paid-by-method rows. pay_status 2 shows the cargo section with the
        // paid rows instead. Any other value leaves both sections as the layout or an earlier call
        // set them.
        if (data.getOrder_info().getPay_status() == 0) {
            mLlCostInformation.setVisibility(View.VISIBLE);
            mCargoInformation.setVisibility(View.GONE);

            mRvUnpaid.setLayoutManager(new LinearLayoutManager(mActivity));
            UnpaidAdapter mUnpaidAdapter = new UnpaidAdapter(unpaidList, data.getOrder_info().getPay_method());
            mRvUnpaid.setAdapter(mUnpaidAdapter);

            //已付金额
            mRvHavePaid.setAdapter(mHavePaidAdapter);
            mRvHavePaid.setLayoutManager(new LinearLayoutManager(mActivity));
        } else if (data.getOrder_info().getPay_status() == 2) {
            mLlCostInformation.setVisibility(View.GONE);
            mCargoInformation.setVisibility(View.VISIBLE);

            mRvHavePaid2.setAdapter(mHavePaidAdapter);
            mRvHavePaid2.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        // An empty fee list hides both sections, overriding whichever one the pay_status branch
        // just made visible.
        if (MyUtils.isEmpty(data.getFee_detail())) {
            mLlCostInformation.setVisibility(View.GONE);
            mCargoInformation.setVisibility(View.GONE);
        }

        // The pivot is half the arrow's width and height as measured at the moment initData runs.
        // Both rotations last 500 ms and keep their end angle, so the arrow stays turned between
        // clicks.
        animation = new RotateAnimation(0, 180, ivStatus.getWidth() / 2, ivStatus.getHeight() / 2);
        animation.setDuration(500);
        animation.setFillAfter(true);//设定动画结尾保留结尾的位置，比如你的旋转 90度的，结尾是180度还是0，是由这个设定值的
        //参数，1.开始角度，2.结束角度，3.旋转轴的x坐标，4.y坐标//这里注意setX,setY的方法，一般默认得到的点是左上角的x,y所以这里是传的是箭头的中心位置x,y
        animation2 = new RotateAnimation(180, 0, ivStatus.getWidth() / 2, ivStatus.getHeight() / 2);
        animation2.setDuration(500);
        animation2.setFillAfter(true);

        SourceGoodsDetailsBean.DataDTO.OrderInfoDTO orderInfoBean = data.getOrder_info();

        // The location icon is hidden unconditionally each time data is bound.
        mIvLocation.setVisibility(View.GONE);
        mTvTailNumber.setText(data.getCargo_info().getNickname());
        // The displayed number is masked by MyUtils.phoneHide; the raw number is what goes into
        // orderGoodsBean further down.
        mTvPhoneNumber.setText(MyUtils.phoneHide(data.getCargo_info().getMobile()));
        // The same cow image serves as placeholder, as fallback for a null URL, and on load error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_cow)//占位图
                .fallback(R.mipmap.ic_cow)//url为空的时候
                .error(R.mipmap.ic_cow);//图片加载失败
        Glide.with(mActivity).load(data.getCargo_info().getHeaderpic()).apply(options).into(mIvHeadPortrait);
        // The province is optional. When empty, the text is "city-address" (city "X", address "Y"
        // gives "X-Y"); otherwise it is "province-city-address". The delivery address below
        // follows the same rule.
        if (TextUtils.isEmpty(orderInfoBean.getPickup_province())) {
            mTvDepartureAddress.setText(String.format("%s-%s", orderInfoBean.getPickup_city(), orderInfoBean.getPickup_address()));
        } else {
            mTvDepartureAddress.setText(String.format("%s-%s-%s", orderInfoBean.getPickup_province(), orderInfoBean.getPickup_city(), orderInfoBean.getPickup_address()));
        }
        if (TextUtils.isEmpty(orderInfoBean.getReceive_province())) {
            mTvDeliveryAddress.setText(String.format("%s-%s", orderInfoBean.getReceive_city(), orderInfoBean.getReceive_address()));
        } else {
            mTvDeliveryAddress.setText(String.format("%s-%s-%s", orderInfoBean.getReceive_province(), orderInfoBean.getReceive_city(), orderInfoBean.getReceive_address()));
        }


        // Below status 6 the header shows timing and distance; otherwise it shows the order-detail
        // title and leaves the distance view untouched. A yuyue_time of 0 shows the immediate
        // label. The distance runs from the pickup longitude and latitude, parsed with
        // Double.parseDouble (which throws on null or non-numeric text), to Location.companyLon
        // and companyLat.
        if (orderInfoBean.getStatus() < 6) {
            mTvTime.setText(orderInfoBean.getYuyue_time() == 0 ? "即时" : DateUtils.descriptiveData(orderInfoBean.getYuyue_time()));
            mTvDistance.setText(String.format("距您%s公里", GetDistanceUtils.getDistance(Double.parseDouble(data.getOrder_info().getPickup_longitude()), Double.parseDouble(data.getOrder_info().getPickup_latitude()), Location.companyLon, Location.companyLat)));
        } else {
            mTvTime.setText("订单详情");
        }
        MyUtils.setText(mTvDepartureCompany, orderInfoBean.getPickup_remark());
        MyUtils.setText(mTvDeliveryCompany, orderInfoBean.getReceive_remark());
        // Sender and receiver lines are the name followed by the masked phone, separated by a
        // space.
        mTvDepartureInfo.setText(String.format("%s %s", orderInfoBean.getPickup_truename(), MyUtils.phoneHide(orderInfoBean.getPickup_mobile())));
        mTvDeliveryInfo.setText(String.format("%s %s", orderInfoBean.getReceive_truename(), MyUtils.phoneHide(orderInfoBean.getReceive_mobile())));
        mTvOrderNumber.setText(orderInfoBean.getDeliver_sn());
        mTvOrderTime.setText(DateUtils.stampToDate(orderInfoBean.getCreate_time()));
        mTvOrderType.setText(MyUtils.getOrderType(orderInfoBean.getOrder_type()));
        mTvIsInvoice.setText(MyUtils.getInvoiceType(orderInfoBean.getIs_invoice()));
        // Transit time is derived by MyUtils from the deliver type together with the maximum and
        // minimum transport days.
        mTvLogisticsType.setText(MyUtils.getHaulageTime(orderInfoBean.getDeliver_type(), orderInfoBean.getTransport_day_max(), orderInfoBean.getTransport_day_min()));//运输时效
        mTvRecoveryStrip.setText(MyUtils.getReceiptType(orderInfoBean.getReceipt_type()));
        MyUtils.setText(mTvRemake, orderInfoBean.getRemark());
        mTvQuantity.setText(String.valueOf(orderInfoBean.getGoods_number()));
        mTvWeight.setText(orderInfoBean.getGoods_weight());
        mTvVolume.setText(orderInfoBean.getGoods_volume());
        mTvDescriptionGoods.setText(orderInfoBean.getGoods_name());
        mTvPackagingType.setText(orderInfoBean.getPack_name());
        mTvDeliveryType.setText(MyUtils.getDeliveryType(orderInfoBean.getJiaohuo_type()));
        mTvDistributionType.setText(MyUtils.getDistributionType(orderInfoBean.getPeisong_type()));
        // pack_is_special is compared as the string "1". A match shows the yes label and also
        // reveals the length x width x height line in metres; any other value shows no.
        mTvIsomerism.setText(orderInfoBean.getPack_is_special().equals("1") ? "是" : "否");

        if (orderInfoBean.getPack_is_special().equals("1")) {
            mTvHeteroideusVolume.setVisibility(View.VISIBLE);
            mTvHeteroideusVolume.setText(String.format("长x宽x高：%sx%sx%sm", orderInfoBean.getPack_long(), orderInfoBean.getPack_width(), orderInfoBean.getPack_height()));
        }

        // Each non-empty outlet field adds one labelled line ending in a newline; for example,
        // only a name and phone give two lines. If all four are empty, the whole site block is
        // hidden and the text view keeps its previous content.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(orderInfoBean.getOutlets_name())) {
            stringBuilder.append(String.format("公司名称：%s\n", orderInfoBean.getOutlets_name()));
        }
        if (!TextUtils.isEmpty(orderInfoBean.getOutlets_address())) {
            stringBuilder.append(String.format("地址：%s\n", orderInfoBean.getOutlets_address()));
        }
        if (!TextUtils.isEmpty(orderInfoBean.getOutlets_contact())) {
            stringBuilder.append(String.format("负责人：%s\n", orderInfoBean.getOutlets_contact()));
        }
        if (!TextUtils.isEmpty(orderInfoBean.getOutlets_mobile())) {
            stringBuilder.append(String.format("电话：%s\n", orderInfoBean.getOutlets_mobile()));
        }

        if (TextUtils.isEmpty(stringBuilder.toString())) {
            llSite.setVisibility(View.GONE);
        } else {
            mTvPickUpCargoByOneself.setText(stringBuilder.toString());
        }

        mTvDeclaredValue.setText(orderInfoBean.getGoods_value_price());

        // A positive is_yuyue shows the appointment row; zero or negative hides it.
        if (data.getOrder_info().getIs_yuyue() > 0) {
            llAppointment.setVisibility(View.VISIBLE);
        } else {
            llAppointment.setVisibility(View.GONE);
        }

        // Only img_0 is used. Two parallel lists are built in the same order: thumbnails use the
        // raw path, and the viewer gets MyUtils.watermark of each path, so an adapter position
        // indexes urls directly. When img_0 is empty, the adapter keeps its earlier items and
        // listener.
        if(!MyUtils.isEmpty(data.getImage_list().getImg_0())) {
            List<PictureShowBean> pictureStrings = new ArrayList<>();
            List<Object> urls = new ArrayList<>();

            for (SourceGoodsDetailsBean.DataDTO.ImageListDTO.ImgDTO img : data.getImage_list().getImg_0()) {
                pictureStrings.add(new PictureShowBean(img.getImg_path()));
                urls.add(MyUtils.watermark(img.getImg_path()));
            }
            pictureShowAdapter.setNewData(pictureStrings);

            pictureShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The viewer opens at the tapped position, animating from that cell's
                    // iv_picture view, with the save button hidden.
                    new XPopup.Builder(mActivity)
                            .asImageViewer((ImageView) view.findViewById(R.id.iv_picture), position, urls, null, new SmartGlideImageLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            });
        }

        // A fresh bean is built on each call, but a popup created earlier in bottomSelect keeps
        // its original bean.
        orderGoodsBean = new OrderGoodsBean();
        orderGoodsBean.setCargo_mobile(data.getCargo_info().getMobile());
        orderGoodsBean.setPickup_mobile(orderInfoBean.getPickup_mobile());
        orderGoodsBean.setPickup_address(orderInfoBean.getPickup_address());
        orderGoodsBean.setReceive_mobile(orderInfoBean.getReceive_mobile());
        orderGoodsBean.setReceive_address(orderInfoBean.getReceive_address());

    }


    @Override
    public void onClick(View v) {
        // Every listener registered in initView arrives here and is told apart by view id.
        switch (v.getId()) {
            case R.id.tv_copy:
                //将文本内容放到系统剪贴板里。
                mClipData = ClipData.newPlainText("Simple text", mActivity.getIntent().getStringExtra("deliver_sn"));
                mClipboardManager.setPrimaryClip(mClipData);
                ToastUtil.show("复制成功");
                break;
            case R.id.tv_agreement:
                // Opens the transport agreement in WebViewActivity, using the URL from Config and
                // a fixed title.
                mActivity.startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", Config.getTransportationUrl()).putExtra("title", "运输协议"));
                break;
            case R.id.ll_order_info:
                shrink();
                break;
            case R.id.ll_goods_info:
                shrink2();
                break;
            case R.id.iv_call:
                bottomSelect();
                break;
            case R.id.tv_cost_breakdown2:
            case R.id.tv_cost_breakdown:
                // Passes the full fee list as a parcelable array list along with the order type;
                // this reads this.data, so initData must have run.
                mActivity.startActivity(new Intent(mActivity, ObviousCostActivity.class).putParcelableArrayListExtra("FeeDetail", this.data.getFee_detail()).putExtra("orderType", this.data.getOrder_info().getOrder_type()));
                break;
        }

    }

    /**
     * 拨打电话
     */
    private void bottomSelect() {
        // The first click builds the dialog from whatever orderGoodsBean holds at that moment and
        // shows it through XPopup; later clicks only re-show the same popup view.
        if (basePopupView == null) {
            selectPhoneDialog = new BottomSelectPhoneDialog(mActivity, orderGoodsBean);
            basePopupView = new XPopup.Builder(mActivity).asCustom(selectPhoneDialog).show();
        } else {
            basePopupView.show();
        }
    }

    /**
     * Toggles the cargo section first and then reads isShow, so the label and arrow match the new
     * state. Shown gives the collapse label and the 180-to-0 rotation; hidden gives the expand
     * label and the 0-to-180 rotation. Both rotations come from initData.
     */
    private void shrink2() {
        evCargoInformation.expand();
        if (evCargoInformation.isShow) {
            tvStatus2.setText("收起");
            ivStatus2.startAnimation(animation2);
        } else {
            tvStatus2.setText("展开");
            ivStatus2.startAnimation(animation);
        }
    }

    /**
     * Same toggle-then-read pattern for the order-info section. The order of setText and
     * startAnimation differs from shrink2 but has no effect on the result.
     */
    private void shrink() {
        expandView.expand();
        if (expandView.isShow) {
            tvStatus.setText("收起");
            ivStatus.startAnimation(animation2);
        } else {
            ivStatus.startAnimation(animation);
            tvStatus.setText("展开");
        }
    }
}
