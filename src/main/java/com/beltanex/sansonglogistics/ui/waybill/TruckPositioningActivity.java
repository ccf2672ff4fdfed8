/*
 * Hosts a map view and a plate-number search box for locating a truck. The AMap MapView gets its
 * lifecycle from this activity's overrides (create, resume, pause, save, destroy), the search box
 * takes input from a vehicle-plate keyboard, and the submit button is enabled only while the box
 * has text. The location and track tabs only swap which label gets the highlighted background, and
 * the history link opens TruckPositioningHistoryActivity.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

/**
 * 车辆定位界面
 */
public class TruckPositioningActivity extends BaseActivity implements View.OnClickListener {

    private MapView mMapView;
    private TextView mTvLocation;
    private TextView mTvTrack;
    private EditText mEtSearch;
    private Button mBtnSubmit;

    @Override
    public void initView() {
        findViewById(R.id.tv_history).setOnClickListener(this);
        mMapView = findViewById(R.id.map);
        mTvLocation = findViewById(R.id.tv_location);
        mTvTrack = findViewById(R.id.tv_track);
        mEtSearch = findViewById(R.id.et_search);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mTvLocation.setOnClickListener(this);
        mTvTrack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        VehicleKeyboardHelper.bind(mEtSearch);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // mMapView must already have been found in initView() when this runs, because the map
        // cannot draw until it receives onCreate with the saved state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks after every edit, so clearing the box disables submit again; before the
                // first edit the button keeps the state from the layout.
                verify();
            }
        });
    }

    private void verify() {
        boolean enable = !TextUtils.isEmpty(mEtSearch.getText());
        mBtnSubmit.setEnabled(enable);
        // Disabled uses the same blue with alpha 7F, about half opacity, so the button looks
        // greyed out rather than hidden.
        mBtnSubmit.setBackgroundColor(Color.parseColor(enable ? "#485EF4" : "#7F485EF4"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_history:
                startActivity(new Intent(mActivity, TruckPositioningHistoryActivity.class));
                break;
            case R.id.tv_location:
                // The selected tab gets the rounded white top background and the other is cleared,
                // so exactly one label looks active.
                mTvLocation.setBackgroundResource(R.drawable.bg_top_white_16);
                mTvTrack.setBackground(null);
                break;
            case R.id.tv_track:
                mTvTrack.setBackgroundResource(R.drawable.bg_top_white_16);
                mTvLocation.setBackground(null);
                break;
        }
    }

    /**
     * 地图销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed after the activity, and resume, pause and save below are forwarded
        // the same way, so the map's own resources follow the screen.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_truck_positioning;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mBtnSubmit.setFocusable(true);
        mBtnSubmit.setFocusableInTouchMode(true);
    }
}
