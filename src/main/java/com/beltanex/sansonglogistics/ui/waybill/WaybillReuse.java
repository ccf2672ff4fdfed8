/*
 * Fills the waybill header that waybill screens share, and copies the waybill number when it is
 * tapped. initView must be called first. It keeps the activity, finds the header views in that
 * activity's layout and registers itself as the click listener of the number view. initData then
 * writes the formatted text from a detail reply's DataDTO.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.WaybillDetailsBean;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;

/**
 * @desc : 运单页面共用的运单头部信息
 */
public class WaybillReuse implements View.OnClickListener {
    private TextView mTvWaybillNumber;
    private TextView mTvDepartureTime;
    private TextView mTvSendCompany;
    private TextView mTvLineManager;
    private TextView mTvManagerPhoneNumber;
    private TextView mTvSendAddress;
    private TextView mTvOrderNumber;
    private TextView mTvDepartureCity;
    private TextView mTvArrivalCity;
    private Activity activity;
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;

    /**
     * The activity must already have a layout containing these view ids, or findViewById returns
     * null.
     */
    public void initView(Activity activity) {
        this.activity = activity;
        mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        mTvWaybillNumber = activity.findViewById(R.id.tv_waybill_number);
        mTvWaybillNumber.setOnClickListener(this);
        mTvDepartureTime = activity.findViewById(R.id.tv_departure_time);
        mTvSendCompany = activity.findViewById(R.id.tv_send_company);
        mTvLineManager = activity.findViewById(R.id.tv_line_manager);
        mTvManagerPhoneNumber = activity.findViewById(R.id.tv_manager_phone_number);
        mTvSendAddress = activity.findViewById(R.id.tv_send_address);
        mTvOrderNumber = activity.findViewById(R.id.tv_order_number);
        mTvDepartureCity = activity.findViewById(R.id.tv_departure_city);
        mTvArrivalCity = activity.findViewById(R.id.tv_arrival_city);
    }

    /**
     * Reads waybill_info, logistics_info and line_info from data; the order count comes from data
     * itself, not from the length of the order list.
     */
    public void initData(WaybillDetailsBean.DataDTO data) {
        WaybillDetailsBean.DataDTO.WaybillInfoDTO waybill_info = data.getWaybill_info();
        mTvWaybillNumber.setText(String.format("运单号：%s", waybill_info.getWaybill_sn()));
        // create_time is formatted by DateUtils.getTime before display.
        mTvDepartureTime.setText(String.format("发车时间：%s",DateUtils.getTime(waybill_info.getCreate_time())));
        mTvOrderNumber.setText(String.format("订单：%s单", data.getDeliver_order_count()));
        mTvDepartureCity.setText(waybill_info.getLine_start_city());
        mTvArrivalCity.setText(waybill_info.getLine_end_city());
        mTvSendCompany.setText(String.format("发站公司：%s", data.getLogistics_info().getCompany_name()));
        mTvLineManager.setText(String.format("专线经理：%s", data.getLine_info().getLine_contact()));
        mTvManagerPhoneNumber.setText(String.format("经理手机：%s", data.getLine_info().getLine_mobile()));
        mTvSendAddress.setText(String.format("发站地址：%s", data.getLogistics_info().getAddress()));

    }

    @Override
    public void onClick(View view) {
        // Copies the waybill_sn from the activity's launching intent rather than the label text,
        // so the clip holds only the number. Only the number view is registered, so every click
        // here is a copy.
        mClipData = ClipData.newPlainText("Simple text", activity.getIntent().getStringExtra("waybill_sn"));
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtil.show("复制成功");
    }
}
