/*
 * Offers up to three phone numbers in a bottom popup and dials the one the user taps. The strings
 * given to the constructor fill the rows in onCreate, and onClick dials those same strings. Every
 * row and the cancel text share one click handler, which dismisses the popup first.
 */
package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 选择电话
 */
public class BottomSelectPhone2Dialog extends BottomPopupView implements View.OnClickListener {

    private final String Principal;
    private final String LandlinePhone;
    private final String ShipmentTracking;
    private TextView mTvPrincipal;
    private TextView mTvLandlinePhone;
    private TextView mTvShipmentTracking;
    private LinearLayout mLlShipmentTracking;

    public BottomSelectPhone2Dialog(@NonNull Context context, String Principal, String LandlinePhone, String ShipmentTracking) {
        super(context);
        this.Principal = Principal;
        this.LandlinePhone = LandlinePhone;
        this.ShipmentTracking = ShipmentTracking;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_select_phone2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        mTvPrincipal.setText(Principal);
        mTvLandlinePhone.setText(LandlinePhone);
        // An empty or null tracking number hides its whole row, so that row can't be tapped and no
        // empty number can be dialed from it.
        if (!TextUtils.isEmpty(ShipmentTracking)) {
            mTvShipmentTracking.setText(ShipmentTracking);
        } else {
            mLlShipmentTracking.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the switch. The cancel text matches no case, so tapping it only closes
        // the popup.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_principal:
                MyUtils.callPhone(getContext(), Principal);
                break;
            case R.id.ll_landline_phone:
                MyUtils.callPhone(getContext(), LandlinePhone);
                break;
            case R.id.ll_shipment_tracking:
                MyUtils.callPhone(getContext(), ShipmentTracking);
                break;
        }
    }

    /**
     * Must run before onCreate sets any text, because it looks up the views that onCreate writes
     * to and wires their clicks to this popup.
     */
    private void initView() {
        findViewById(R.id.ll_principal).setOnClickListener(this);
        mTvPrincipal = findViewById(R.id.tv_principal);
        findViewById(R.id.ll_landline_phone).setOnClickListener(this);
        mTvLandlinePhone = findViewById(R.id.tv_landline_phone);
        mLlShipmentTracking = findViewById(R.id.ll_shipment_tracking);
        mLlShipmentTracking.setOnClickListener(this);
        mTvShipmentTracking = findViewById(R.id.tv_shipment_tracking);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }
}
