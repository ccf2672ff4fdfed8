/*
 * Second step of adding or editing a dedicated line. It collects transit days, weight-band prices
 * for general and express service, optional pickup and delivery fees and a price-visibility
 * switch, then submits them with the route and contact data carried in the intent. initView reads
 * the intent extras and, when a positive line_id arrives, requests the stored line so onResponse
 * can prefill every field. initData wires the submit button and the two checkboxes. Every text or
 * checkbox change runs verify, which gates the submit button. submit sends either an edit or an
 * add request, and a successful reply closes this screen and the first step, then opens line
 * management.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.AppManager;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.AddLineBean;
import com.beltanex.sansonglogistics.bean.PriceBean;
import com.beltanex.sansonglogistics.bean.ShipmentsBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.MoneyValueFilter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Description：添加专线
 *
 */
public class AddLine2Activity extends BaseActivity implements TextWatcher, NetCallBack {


    private Switch mSwOffer;
    /**
     * Request key for the line-detail fetch; onResponse treats any other key as the add/edit
     * reply.
     */
    private static final int SHIPMENTS = 9527;
    /**
     * The "slow" day fields are sent as the *_day_min values and the "quick" ones as *_day_max,
     * for both general and express service.
     */
    private EditText mEtGeneralSlowDay;
    private EditText mEtGeneralQuickDay;
    /**
     * The four price fields per service map to keys P1, P3, P6 and P10 in the price JSON, both
     * when submitting and when prefilling.
     */
    private EditText mEtGeneral1to1;
    private EditText mEtGeneral1to3;
    private EditText mEtGeneral1to6;
    private EditText mEtGeneral1to10;
    private EditText mEtExpressSlowDay;
    private EditText mEtExpressQuickDay;
    private EditText mEtExpress1to1;
    private EditText mEtExpress1to3;
    private EditText mEtExpress1to6;
    private EditText mEtExpress1to10;
    /**
     * The pick-goods checkbox and fee are sent as dispatch_status and dispatch_price; the
     * home-delivery pair is sent as self_status and self_price.
     */
    private CheckBox mCbPickGoods;
    private EditText mEtPickGoodsMoney;
    private CheckBox mCbHomeDelivery;
    private EditText mEtHomeDeliveryMoney;
    private Button mBtnSubmit;
    /**
     * Route and contact data from the intent extra "data"; submit reads it without a null check,
     * so the starting intent must supply it.
     */
    private AddLineBean addLineBean;
    /**
     * Asterisk icon shown beside a fee label while its checkbox is checked, marking that fee as
     * required.
     */
    Drawable drawable;
    private TextView mTvPickGoods;
    private TextView mTvHomeDelivery;
    /**
     * Zero when the extra is absent, which means add mode; a positive id switches to edit mode.
     */
    private int line_id;

    @Override
    public int initLayout() {
        return R.layout.activity_add_line2;
    }

    @Override
    public void initView() {
        addLineBean = (AddLineBean) getIntent().getSerializableExtra("data");
        line_id = getIntent().getIntExtra("line_id", 0);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("添加专线");

        mSwOffer = findViewById(R.id.sw_offer);

        mEtGeneralSlowDay = findViewById(R.id.et_general_slow_day);
        mEtGeneralQuickDay = findViewById(R.id.et_general_quick_day);
        mEtGeneral1to1 = findViewById(R.id.et_general_1to1);
        mEtGeneral1to3 = findViewById(R.id.et_general_1to3);
        mEtGeneral1to6 = findViewById(R.id.et_general_1to6);
        mEtGeneral1to10 = findViewById(R.id.et_general_1to10);

        mEtExpressSlowDay = findViewById(R.id.et_express_slow_day);
        mEtExpressQuickDay = findViewById(R.id.et_express_quick_day);
        mEtExpress1to1 = findViewById(R.id.et_express_1to1);
        mEtExpress1to3 = findViewById(R.id.et_express_1to3);
        mEtExpress1to6 = findViewById(R.id.et_express_1to6);
        mEtExpress1to10 = findViewById(R.id.et_express_1to10);

        mCbPickGoods = findViewById(R.id.cb_pick_goods);
        mEtPickGoodsMoney = findViewById(R.id.et_pick_goods_money);
        mCbHomeDelivery = findViewById(R.id.cb_home_delivery);
        mEtHomeDeliveryMoney = findViewById(R.id.et_home_delivery_money);
        mBtnSubmit = findViewById(R.id.btn_submit);

        // Every watched field ends in afterTextChanged, so each keystroke re-evaluates whether
        // submit is allowed.
        mEtGeneralSlowDay.addTextChangedListener(this);
        mEtGeneralQuickDay.addTextChangedListener(this);
        mEtExpressSlowDay.addTextChangedListener(this);
        mEtExpressQuickDay.addTextChangedListener(this);
        mEtPickGoodsMoney.addTextChangedListener(this);
        mEtHomeDeliveryMoney.addTextChangedListener(this);
        mEtGeneral1to1.addTextChangedListener(this);
        mEtGeneral1to3.addTextChangedListener(this);
        mEtGeneral1to6.addTextChangedListener(this);
        mEtGeneral1to10.addTextChangedListener(this);
        mEtExpressSlowDay.addTextChangedListener(this);
        mEtExpressQuickDay.addTextChangedListener(this);
        mEtExpress1to1.addTextChangedListener(this);
        mEtExpress1to3.addTextChangedListener(this);
        mEtExpress1to6.addTextChangedListener(this);
        mEtExpress1to10.addTextChangedListener(this);

        mTvPickGoods = findViewById(R.id.tv_pick_goods);
        mTvHomeDelivery = findViewById(R.id.tv_home_delivery);

        // Edit mode loads the existing line; the reply arrives in onResponse under the SHIPMENTS
        // key.
        if (line_id > 0) {
            networkRequest(netApi.getSpecialLineInfo(line_id), this, SHIPMENTS);
        }

        // Only the price and fee fields get MoneyValueFilter, while the day fields stay
        // unfiltered. setFilters replaces any filters declared in the layout.
        mEtGeneral1to1.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtGeneral1to3.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtGeneral1to6.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtGeneral1to10.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtExpress1to1.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtExpress1to3.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtExpress1to6.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtExpress1to10.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtPickGoodsMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
        mEtHomeDeliveryMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    public void initData() {
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set here or
        // the icon would not appear.
        drawable = getDrawable(R.mipmap.ic_asterisk);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // Checking a box makes its fee required, so the label marker and verify both follow the
        // new checked state.
        mCbHomeDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvHomeDelivery.setCompoundDrawables(drawable, null, null, null);
                } else {
                    mTvHomeDelivery.setCompoundDrawables(null, null, null, null);
                }
                verify();
            }
        });
        mCbPickGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvPickGoods.setCompoundDrawables(drawable, null, null, null);
                } else {
                    mTvPickGoods.setCompoundDrawables(null, null, null, null);
                }
                verify();
            }
        });


    }

    /**
     * Builds a flat string form for the server. Empty fields are sent as empty strings, and
     * nothing here re-checks the rules in verify.
     */
    private void submit() {
        Map<String, String> map = new ArrayMap<>();
        LogUtils.d(addLineBean.outlets_ids);
        map.put("outlets_ids", addLineBean.outlets_ids);
        map.put("line_contact", addLineBean.line_contact);
        map.put("line_mobile", addLineBean.line_mobile);
        map.put("start_province", addLineBean.start_province);
        map.put("start_city", addLineBean.start_city);
        map.put("start_county", addLineBean.start_county);
        map.put("end_province", addLineBean.end_province);
        map.put("end_city", addLineBean.end_city);
        map.put("end_county", addLineBean.end_county);
        map.put("general_day_min", mEtGeneralSlowDay.getText().toString());
        map.put("general_day_max", mEtGeneralQuickDay.getText().toString());
        map.put("fast_day_min", mEtExpressSlowDay.getText().toString());
        map.put("fast_day_max", mEtExpressQuickDay.getText().toString());
        // Checkbox and switch states become "1" for checked and "0" for unchecked.
        map.put("dispatch_status", mCbPickGoods.isChecked() ? "1" : "0");
        map.put("dispatch_price", mEtPickGoodsMoney.getText().toString());
        map.put("self_status", mCbHomeDelivery.isChecked() ? "1" : "0");
        map.put("self_price", mEtHomeDeliveryMoney.getText().toString());
        map.put("price_show_status", mSwOffer.isChecked() ? "1" : "0");

        // Each service's prices go as one JSON string, for example {"P1":"12.5","P3":"11",...},
        // which onResponse parses back through PriceBean.
        Map<String, String> generalPrices = new ArrayMap<>();
        generalPrices.put("P1", mEtGeneral1to1.getText().toString());
        generalPrices.put("P3", mEtGeneral1to3.getText().toString());
        generalPrices.put("P6", mEtGeneral1to6.getText().toString());
        generalPrices.put("P10", mEtGeneral1to10.getText().toString());
        Map<String, String> fastPrices = new ArrayMap<>();
        fastPrices.put("P1", mEtExpress1to1.getText().toString());
        fastPrices.put("P3", mEtExpress1to3.getText().toString());
        fastPrices.put("P6", mEtExpress1to6.getText().toString());
        fastPrices.put("P10", mEtExpress1to10.getText().toString());

        map.put("general_price_json", mapToJson(generalPrices));
        map.put("fast_price_json", mapToJson(fastPrices));

        // With a line_id the same map plus line_id goes to the edit endpoint; otherwise it creates
        // a new line. Both replies go to onResponse with the default key.
        if (line_id>0){
            map.put("line_id",String.valueOf(line_id));
            networkRequest(netApi.edit_special_line(map),this);
        }else
            networkRequest(netApi.addLine(map), this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        verify();
    }

    /**
     * Starts as enabled only when both express day fields are filled; every later check can only
     * turn it off. Example: all day and price fields filled, pick goods checked with an empty fee,
     * gives disabled; unchecking pick goods gives enabled.
     */
    private void verify() {
        boolean enabled = false;
        if (!TextUtils.isEmpty(mEtExpressQuickDay.getText())
                && !TextUtils.isEmpty(mEtExpressSlowDay.getText()))
            enabled = true;
        if (TextUtils.isEmpty(mEtGeneralQuickDay.getText()) || TextUtils.isEmpty(mEtGeneralSlowDay.getText()))
            enabled = false;
        if (mCbPickGoods.isChecked() && TextUtils.isEmpty(mEtPickGoodsMoney.getText()))
            enabled = false;
        if (mCbHomeDelivery.isChecked() && TextUtils.isEmpty(mEtHomeDeliveryMoney.getText()))
            enabled = false;
        if (TextUtils.isEmpty(mEtGeneral1to1.getText()) || TextUtils.isEmpty(mEtGeneral1to3.getText())
                || TextUtils.isEmpty(mEtGeneral1to6.getText()) || TextUtils.isEmpty(mEtGeneral1to10.getText()))
            enabled = false;
        if (TextUtils.isEmpty(mEtExpress1to1.getText()) || TextUtils.isEmpty(mEtExpress1to3.getText())
                || TextUtils.isEmpty(mEtExpress1to6.getText()) || TextUtils.isEmpty(mEtExpress1to10.getText()))
            enabled = false;

        mBtnSubmit.setEnabled(enabled);
        // Enabled shows the solid colour. Disabled uses the same colour with alpha 0x7F, so it
        // appears faded.
        mBtnSubmit.setBackgroundColor(Color.parseColor(enabled ? "#485EF4" : "#7F485EF4"));
    }

    /**
     * Network failures are ignored, leaving the form as it was.
     */
    @Override
    public void onFailure(int key) {

    }

    @Override
    public void onResponse(int key, String result, Response<ResponseBody> response) throws Exception {
        // Prefill path for edit mode. Each setText below fires the TextWatcher, so verify reruns
        // and the button state matches the loaded data.
        if (key == SHIPMENTS) {
            ShipmentsBean bean = new Gson().fromJson(result, ShipmentsBean.class);
            if (bean.isStatus()) {
                ShipmentsBean.DataDTO.InfoDTO info = bean.getData().getInfo();
                mSwOffer.setChecked(info.getPrice_show_status() == 1);
                mEtGeneralSlowDay.setText(String.valueOf(info.getGeneral_day_min()));
                mEtGeneralQuickDay.setText(String.valueOf(info.getGeneral_day_max()));
                // general_price_json is a JSON string inside the response and is parsed a second
                // time into PriceBean.
                PriceBean generalPrice = new Gson().fromJson(info.getGeneral_price_json(), PriceBean.class);
                mEtGeneral1to1.setText(generalPrice.P1);
                mEtGeneral1to3.setText(generalPrice.P3);
                mEtGeneral1to6.setText(generalPrice.P6);
                mEtGeneral1to10.setText(generalPrice.P10);
                mEtExpressSlowDay.setText(String.valueOf(info.getFast_day_min()));
                mEtExpressQuickDay.setText(String.valueOf(info.getFast_day_max()));
                PriceBean fastPrice = new Gson().fromJson(info.getFast_price_json(), PriceBean.class);
                mEtExpress1to1.setText(fastPrice.P1);
                mEtExpress1to3.setText(fastPrice.P3);
                mEtExpress1to6.setText(fastPrice.P6);
                mEtExpress1to10.setText(fastPrice.P10);
                // setChecked fires the checkbox listener only when the state actually changes,
                // updating the asterisk and rerunning verify.
                mCbPickGoods.setChecked(info.getDispatch_status() == 1);
                mEtPickGoodsMoney.setText(info.getDispatch_price());
                mCbHomeDelivery.setChecked(info.getSelf_status()==1);
                mEtHomeDeliveryMoney.setText(info.getSelf_price());

            } else {
                ToastUtil.show(bean.getMsg());
            }
        } else {
            // Add/edit reply: the server message is always shown. On success this screen and the
            // first-step AddLineActivity are closed and line management is opened.
            BaseBean bean = new Gson().fromJson(result, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                finish();
                AppManager.getInstance().finishActivity(AddLineActivity.class);
                startActivity(new Intent(mActivity, DedicatedLineManagementActivity.class));
            }
        }
    }

    /**
     * Serialises a string map to a JSON object string with Gson, as used for the price fields in
     * submit.
     */
    public String mapToJson(Map<String, String> map) {
        return new Gson().toJson(map);
    }

    private int digits = 2;
}
