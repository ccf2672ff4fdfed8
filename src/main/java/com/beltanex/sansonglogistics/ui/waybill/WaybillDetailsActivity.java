/*
 * Shows one waybill's details, fetched by the waybill_sn from the launching intent each time the
 * activity resumes. WaybillReuse fills the shared header, while setData fills the plate, driver,
 * order list, photos, destination and operation log. Confirming arrival sends a request tagged
 * CONFIRM_ARRIVAL. A successful reply, or a loaded waybill with status 1, hides the adjust and
 * confirm buttons. When the activity is opened with type 2, the adjust button is hidden from the
 * start.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.PictureShowBean;
import com.beltanex.sansonglogistics.bean.WaybillDetailsBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.OperatingRecordAdapter;
import com.beltanex.sansonglogistics.ui.adapter.PictureShowAdapter;
import com.beltanex.sansonglogistics.ui.adapter.WaybillOrderAdapter;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * @desc : 运单详情
 */
public class WaybillDetailsActivity extends BaseActivity implements View.OnClickListener, NetCallBack {

    /**
     * Header helper: its initView binds views from this activity and must run before its initData
     * is called from onResponse.
     */
    private WaybillReuse waybillReuse = new WaybillReuse();
    private TextView mTvStatus;
    private TextView mTvLicensePlateNumber;
    private TextView mTvDriver;
    private TextView mTvDriverPhone;
    private LinearLayout mLlAddress;
    private RecyclerView mRvList;
    private RecyclerView mRvPicture;
    private RecyclerView mRvOperatingRecord;
    private Button mBtnBtnAdjustWaybills;
    private Button mBtnDerive;
    private Button mBtnConfirmArrival;
    private WaybillOrderAdapter waybillAdapter;
    private PictureShowAdapter pictureShowAdapter;
    private OperatingRecordAdapter operatingRecordAdapter;
    private String waybill_sn;
    private TextView mTvArriveCompany;
    private TextView mTvArriveAddress;
    private TextView mTvPrincipal;
    private TextView mTvArrivePhoneNumber;
    /**
     * Intent extra "type", default 0. The value 2 hides the adjust-waybill button in initData.
     */
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_waybill_details;
    }

    @Override
    public void initView() {
        // Binds the shared header views and the copy-on-tap listener for the waybill number.
        waybillReuse.initView(this);
        findViewById(R.id.fl_share).setOnClickListener(this);
        mTvStatus = findViewById(R.id.tv_status);
        mTvLicensePlateNumber = findViewById(R.id.tv_license_plate_number);
        mTvDriver = findViewById(R.id.tv_driver);
        mTvDriverPhone = findViewById(R.id.tv_driver_phone);
        mLlAddress = findViewById(R.id.ll_address);
        mRvList = findViewById(R.id.rv_list);
        mRvPicture = findViewById(R.id.rv_picture);
        mRvOperatingRecord = findViewById(R.id.rv_operating_record);
        mBtnBtnAdjustWaybills = findViewById(R.id.btn_btn_adjust_waybills);
        mBtnDerive = findViewById(R.id.btn_derive);
        mBtnConfirmArrival = findViewById(R.id.btn_confirm_arrival);
        mTvArriveCompany = findViewById(R.id.tv_arrive_company);
        mTvArriveAddress = findViewById(R.id.tv_arrive_address);
        mTvPrincipal = findViewById(R.id.tv_principal);
        mTvArrivePhoneNumber = findViewById(R.id.tv_arrive_phone_number);

        mBtnBtnAdjustWaybills.setOnClickListener(this);
        mBtnConfirmArrival.setOnClickListener(this);
        mBtnBtnAdjustWaybills.setOnClickListener(this);
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initData() {
        // Read once here and used by every detail fetch in onResume and by the arrival
        // confirmation.
        waybill_sn = getIntent().getStringExtra("waybill_sn");
        waybillAdapter = new WaybillOrderAdapter();
        mRvList.setAdapter(waybillAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        pictureShowAdapter = new PictureShowAdapter();
        mRvPicture.setAdapter(pictureShowAdapter);
        // Photos are laid out three per row.
        mRvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        operatingRecordAdapter = new OperatingRecordAdapter();
        mRvOperatingRecord.setAdapter(operatingRecordAdapter);
        mRvOperatingRecord.setLayoutManager(new LinearLayoutManager(this));
        if (type == 2) {
            mBtnBtnAdjustWaybills.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from the adjust or order screens shows current
        // data.
        networkRequest(netApi.getWaybillDetail(waybill_sn), this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_btn_adjust_waybills) {
            // Forwards all of this intent's extras, so AdjustWaybillActivity receives the same
            // waybill_sn and type.
            startActivity(new Intent(mActivity, AdjustWaybillActivity.class).putExtras(getIntent()));
        } else if (view.getId() == R.id.btn_confirm_arrival) {
            new XPopup.Builder(mActivity).asConfirm("提示", "确认到达吗？",
                    "取消", "确定",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            //确认到达
                            networkRequest(netApi.waybilConfirmArrival(waybill_sn), WaybillDetailsActivity.this, CONFIRM_ARRIVAL);
                        }
                    }, null, false).show();
        }
    }

    private final int CONFIRM_ARRIVAL = 102;

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Arrival replies are matched by code; every other code is parsed as a detail reply.
        if (requestCode == CONFIRM_ARRIVAL) {
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                // Success hides both action buttons at once; the status label is rewritten by the
                // next detail fetch.
                setStatus();
            }
        } else {
            WaybillDetailsBean bean = new Gson().fromJson(json, WaybillDetailsBean.class);
            if (bean.isStatus()) {
                // Header first, then the body, both from the same DataDTO.
                waybillReuse.initData(bean.getData());
                setData(bean.getData());
            } else {
                ToastUtil.show(bean.getMsg());
            }
        }
    }

    private void setData(WaybillDetailsBean.DataDTO data) {
        WaybillDetailsBean.DataDTO.WaybillInfoDTO waybill_info = data.getWaybill_info();
        // Only the plate number sits inside the font tag, so Html.fromHtml renders it in black
        // while the label keeps the view's own colour.
        String text = "车牌号：" + "<font color=\"#000000\">" + waybill_info.getLicense_plate() + "</font>";
        Spanned spanned = Html.fromHtml(text);
        mTvLicensePlateNumber.setText(spanned);
        mTvDriver.setText(String.format("司机：%s", waybill_info.getDriver_name()));
        mTvDriverPhone.setText(String.format("手机：%s", waybill_info.getDriver_mobile()));
        waybillAdapter.setNewData(data.getDeliver_order_list());
        // Status 0 reads as in transit; any other value reads as arrived.
        mTvStatus.setText(data.getWaybill_info().getStatus() == 0 ? "运输中" : "已到达");
        // Paths are joined with a literal "||", escaped for the regex. For example, "a.jpg||b.jpg"
        // gives two photo entries, and a string with no separator gives one.
        String[] split = waybill_info.getImages().split("\\|\\|");
        List<PictureShowBean> list = new ArrayList<>();
        for (String file : split) {
            list.add(new PictureShowBean(file));
        }
        pictureShowAdapter.setNewData(list);
        // A waybill that has already arrived loses the adjust and confirm buttons, even when the
        // activity was opened with type 0.
        if (data.getWaybill_info().getStatus() == 1) {
            setStatus();
        }
        mTvArriveCompany.setText(String.format("到站公司：%s", waybill_info.getOutlets_name()));
        mTvPrincipal.setText(String.format("负责人：%s", waybill_info.getOutlets_contact()));
        mTvArrivePhoneNumber.setText(String.format("手机：%s", waybill_info.getOutlets_mobile()));
        mTvArriveAddress.setText(String.format("到站地址：%s", waybill_info.getOutlets_address()));
        operatingRecordAdapter.setNewData(data.getWaybill_log_list());
        // Reattached on each load. A tap opens the order details for that row's deliver_sn.
        waybillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodsBean orderGoodsBean = waybillAdapter.getData().get(position);
                String deliver_sn = orderGoodsBean.getDeliver_sn();
                startActivity(new Intent(mActivity, OrderDetailsActivity.class).putExtra("deliver_sn", deliver_sn));
            }
        });
    }

    /**
     * Hides both action buttons; nothing in this class makes them visible again.
     */
    private void setStatus() {
        mBtnBtnAdjustWaybills.setVisibility(View.GONE);
        mBtnConfirmArrival.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int requestCode) {

    }
}
