/*
 * Bottom popup that lets the user call the order placer, consigner or consignee of one order. The
 * OrderGoodsBean given to the constructor is used three ways: its addresses fill the view in
 * initView, its masked number tails fill the labels in onCreate, and its full numbers are dialed
 * in onClick. Each call control and the close icon share a single click handler, which dismisses
 * first.
 */
package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 选择电话
 */
public class BottomSelectPhoneDialog extends BottomPopupView implements View.OnClickListener {

    private TextView mTvOrderPlacer;
    private TextView mTvCallOrderPlacer;
    private TextView mTvConsigner;
    private TextView mTvConsignerAddress;
    private ImageView mIvCallConsigner;
    private TextView mTvConsignee;
    private TextView mTvConsigneeAddress;
    private ImageView mIvCallConsignee;

    private OrderGoodsBean data;

    public BottomSelectPhoneDialog(@NonNull Context context, OrderGoodsBean data) {
        super(context);
        this.data = data;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_select_phone;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // Shows only the last four digits; a shorter number is shown whole, a missing one as empty.
        String placerTail = MyUtils.lastFour(data.getCargo_mobile());

        String consignerTail = MyUtils.lastFour(data.getPickup_mobile());

        String consigneeTail = MyUtils.lastFour(data.getReceive_mobile());

        // Each label puts its tail into the %s slot, so a tail of 5678 reads 下单人(尾号5678). Full
        // numbers only go to the dialer, never into the labels.
        mTvOrderPlacer.setText(String.format("下单人(尾号%s)", placerTail));
        mTvConsigner.setText(String.format("发货人(尾号%s)", consignerTail));
        mTvConsignee.setText(String.format("收货人(尾号%s)", consigneeTail));
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        mTvOrderPlacer = findViewById(R.id.tv_order_placer);
        mTvCallOrderPlacer = findViewById(R.id.tv_call_order_placer);
        mTvConsigner = findViewById(R.id.tv_consigner);
        mTvConsignerAddress = findViewById(R.id.tv_consigner_address);
        mIvCallConsigner = findViewById(R.id.iv_call_consigner);
        mTvConsignee = findViewById(R.id.tv_consignee);
        mTvConsigneeAddress = findViewById(R.id.tv_consignee_address);
        mIvCallConsignee = findViewById(R.id.iv_call_consignee);
        mIvCallConsignee.setOnClickListener(this);
        mTvCallOrderPlacer.setOnClickListener(this);
        mIvCallConsigner.setOnClickListener(this);
        // Addresses are filled here instead of in onCreate. This works because data is assigned in
        // the constructor, before the popup is created.
        mTvConsigneeAddress.setText(String.format("地址：%s", data.getReceive_address()));
        mTvConsignerAddress.setText(String.format("地址：%s", data.getPickup_address()));
    }

    @Override
    public void onClick(View v) {
        // The close icon also reaches this handler and matches no branch, so it only dismisses.
        dismiss();
        if (v.getId() == R.id.iv_call_consignee) {
            // Dials through getActivity rather than getContext.
            MyUtils.callPhone(getActivity(), data.getReceive_mobile());
        } else if (v.getId() == R.id.tv_call_order_placer) {
            MyUtils.callPhone(getActivity(), data.getCargo_mobile());
        } else if (v.getId() == R.id.iv_call_consigner) {
            MyUtils.callPhone(getActivity(), data.getPickup_mobile());
        }
    }
}
