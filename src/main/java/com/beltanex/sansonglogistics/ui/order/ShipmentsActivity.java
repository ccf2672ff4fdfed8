/*
 * Lets the user dispatch a vehicle on a dedicated line by entering plate, driver and phone,
 * choosing a branch and orders, attaching up to three photos, then submitting a departure request.
 * The line comes either fixed from the intent (type 1) or from a bottom-sheet picker. Either way,
 * two requests are sent: one for the line's manager and branch list, one for its route label and
 * order count. onResponse tells the replies apart by request code, and any other code is read as
 * the submit result. verify re-runs after every edit or branch pick, so the submit button is
 * enabled only when all required fields hold text.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.ArriveBean;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.bean.DedicatedLineDataBean;
import com.beltanex.sansonglogistics.bean.ShipmentsBean;
import com.beltanex.sansonglogistics.bean.event.RefreshOrder;
import com.beltanex.sansonglogistics.dialog.BottomSelectArriveAddressDialog;
import com.beltanex.sansonglogistics.dialog.BottomSelectiveLineDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

/**
 * description:
 * 车辆发运
 */
public class ShipmentsActivity extends BaseActivity implements View.OnClickListener, TextWatcher, NetCallBack {
    private PictureSelectAdapter pictureSelectAdapter;
    /**
     * Request codes passed to networkRequest so onResponse can tell the line-info reply from the
     * order-list reply.
     */
    private final int SPECIAL_RAILWAY_LINE = 101;
    private final int PRIVATE_LINE_ORDER_LIST = 102;
    private EditText mEtLicensePlateNumber;
    private EditText mEtDriver;
    private EditText mEtDriverPhoneNumber;
    private TextView mTvSpeciallyLine;
    private RecyclerView mRvPicture;
    private TextView mTvShippingCompany;
    private TextView mTvLineManager;
    private TextView mTvPhoneNumber;
    private TextView mTvShipAddress;
    private Button mBtnSubmit;
    private TextView mTvOrder;
    /**
     * Comma-separated order numbers; seeded from the deliver_sn extra, replaced by
     * SelectOrderActivity's result, cleared when the line changes, and sent as deliver_sn on
     * submit.
     */
    private String orders;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Zero means no line is chosen yet; the order and branch click handlers refuse to open until
     * it is set.
     */
    private int line_id;
    /**
     * When 1, the line comes from the intent and the line picker is disabled.
     */
    private int type;
    private TextView mTvBranch;
    private BottomSelectiveLineDialog bottomSelectiveLineDialog;
    /**
     * Filled by the line-info response and handed to the branch picker dialog.
     */
    private List<ArriveBean> arriveBeans = new ArrayList<>();
    /**
     * Set only by the branch picker and sent as outlets_id on submit.
     */
    private String outlets_id;
    /**
     * 线路信息
     */
    private String reach;

    @Override
    public int initLayout() {
        return R.layout.activity_shipments;
    }

    @Override
    public void initView() {
        // A missing extra gives 2, which leaves the line selectable through the dialog.
        type = getIntent().getIntExtra("type", 2);
        line_id = getIntent().getIntExtra("line_id", 0);
        orders = getIntent().getStringExtra("deliver_sn");
        mEtLicensePlateNumber = findViewById(R.id.et_license_plate_number);
        VehicleKeyboardHelper.bind(mEtLicensePlateNumber);
        mEtDriver = findViewById(R.id.et_driver);
        mEtDriverPhoneNumber = findViewById(R.id.et_driver_phone_number);
        mTvSpeciallyLine = findViewById(R.id.tv_specially_line);
        mTvSpeciallyLine.setOnClickListener(this);
        mTvBranch = findViewById(R.id.tv_branch);
        mTvOrder = findViewById(R.id.tv_order);
        mTvOrder.setOnClickListener(this);
        mRvPicture = findViewById(R.id.rv_picture);
        mTvShippingCompany = findViewById(R.id.tv_shipping_company);
        mTvLineManager = findViewById(R.id.tv_line_manager);
        mTvPhoneNumber = findViewById(R.id.tv_phone_number);
        mTvShipAddress = findViewById(R.id.tv_ship_address);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mTvBranch.setOnClickListener(this);
        // The three editors share this activity as their watcher, so typing in any of them re-runs
        // verify through afterTextChanged.
        mEtDriver.addTextChangedListener(this);
        mBtnSubmit.setOnClickListener(this);
        mEtDriverPhoneNumber.addTextChangedListener(this);
        mEtLicensePlateNumber.addTextChangedListener(this);
        mEtDriver.setFilters(MyUtils.inputFilters(this));
    }

    @Override
    public void initData() {
        mTvShippingCompany.setText(String.format("发站公司：%s", SharedPreferencesUtils.getString(this, "company_name")));
        mTvShipAddress.setText(String.format("发站地址：%s", SharedPreferencesUtils.getString(this, "address")));
        pictureSelectAdapter = new PictureSelectAdapter(3, this);
        mRvPicture.setAdapter(pictureSelectAdapter);
        mRvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        // With a fixed line both lookups start at once, and the order label shows one selected
        // order because deliver_sn already came with the intent.
        if (type == 1) {
            networkRequest(netApi.getSpecialLineInfo(line_id), this, SPECIAL_RAILWAY_LINE);
            networkRequest(netApi.getSpecialLineList(line_id, 1, 100), this, PRIVATE_LINE_ORDER_LIST);
            Spanned spanned = Html.fromHtml("已选<font color=\"#485EF4\">1</font>单");
            mTvOrder.setText(spanned);
        }

        // Registered here, before any click can launch it; the callback updates orders only when
        // the closed screen returned a data intent.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null) {
                            orders = result.getData().getStringExtra("orders");
                            // The count shown is the number of comma-separated parts, e.g.
                            // "A1,B2,C3" shows 3.
                            Spanned spanned = Html.fromHtml("已选<font color=\"#485EF4\">" + orders.split(",").length + "</font>单");
                            mTvOrder.setText(spanned);
                        }
                    }
                });


    }

    @Override
    public void onResponse(int requestCode, String data, Response<ResponseBody> response) throws Exception {
        if (requestCode == SPECIAL_RAILWAY_LINE) {
            /**
             * 专线线路信息
             */
            ShipmentsBean shipmentsBean = new Gson().fromJson(data, ShipmentsBean.class);
            if (shipmentsBean.isStatus()) {
                arriveBeans.clear();
                ShipmentsBean.DataDTO.InfoDTO info = shipmentsBean.getData().getInfo();
                // Clearing first keeps the list from accumulating branches when the line changes
                // and the info is reloaded.
                arriveBeans.addAll(info.getOutlets_list());
                mTvLineManager.setText(String.format("专线经理：%s", info.getLine_contact()));
                mTvPhoneNumber.setText(String.format("经理手机：%s", info.getLine_mobile()));
            } else {
                ToastUtil.show(shipmentsBean.getMsg());
            }
        } else if (requestCode == PRIVATE_LINE_ORDER_LIST) {
            DedicatedLineDataBean dedicatedLineDataBean = new Gson().fromJson(data, DedicatedLineDataBean.class);
            // A line with no entry in the list leaves the route label as it is.
            if (dedicatedLineDataBean.isStatus() && !MyUtils.isEmpty(dedicatedLineDataBean.getData().getList())) {
                List<DedicatedLineBean> list = dedicatedLineDataBean.getData().getList();
                // Only the first list entry is used to build the route label and order count.
                DedicatedLineBean dedicatedLineBean = list.get(0);
                reach = dedicatedLineBean.getStart_city() + "—" + dedicatedLineBean.getEnd_city();
                // Every occurrence of that character is removed from the whole route string,
                // including from inside the city names.
                reach = reach.replace("市", "");
                Spanned htmlStr = Html.fromHtml(reach + "<font color=\"#485EF4\">(共" + dedicatedLineBean.getOrder_count() + "单)</font>");
                mTvSpeciallyLine.setText(htmlStr);
            }
        } else {
            // Any request code other than the two line lookups, such as the confirm-departure call
            // made by submit, lands here; on success an order refresh event is posted and the
            // screen closes.
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
            ToastUtil.show(baseBean.getMsg());
            if (baseBean.isStatus()) {
                EventBus.getDefault().post(new RefreshOrder("7"));
                finish();
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_submit) {
            submit();
        } else if (viewId == R.id.tv_order) {
            // SelectOrderActivity needs the line id and route label, so it cannot open before a
            // line is chosen.
            if (line_id == 0) {
                ToastUtil.show("请先选择专线");
                return;
            }
            intentActivityResultLauncher.launch(new Intent(this, SelectOrderActivity.class)
                    .putExtra("orders", orders)
                    .putExtra("line_id", line_id)
                    .putExtra("reach", reach));
        } else if (viewId == R.id.tv_specially_line) {
            // A line fixed by the intent cannot be changed.
            if (type == 1) {
                return;
            }
            // The dialog is created once and reused; the listener set below replaces the previous
            // one on every open.
            if (bottomSelectiveLineDialog == null) {
                bottomSelectiveLineDialog = new BottomSelectiveLineDialog(this, 1);
            }
            bottomSelectiveLineDialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String id, String name) {
                    line_id = Integer.parseInt(id);
                    // Changing the line reloads its branches and route label and clears the branch
                    // and orders chosen on the previous line.
                    outlets_id = null;
                    mTvBranch.setText("");
                    orders = null;
                    mTvOrder.setText("");
                    verify();
                    networkRequest(netApi.getSpecialLineInfo(line_id), ShipmentsActivity.this, SPECIAL_RAILWAY_LINE);
                    networkRequest(netApi.getSpecialLineList(line_id, 1, 100), ShipmentsActivity.this, PRIVATE_LINE_ORDER_LIST);
                }
            });
            bottomSelectiveLineDialog.show();
        } else if (viewId == R.id.tv_branch) {
            if (line_id == 0) {
                ToastUtil.show("请先选择专线");
                return;
            }
            // A new dialog is built on each click from the current branch list, which is empty
            // until the line-info response has arrived.
            BottomSelectArriveAddressDialog dialog = new BottomSelectArriveAddressDialog(mContext, arriveBeans);
            new XPopup.Builder(mContext).asCustom(dialog).show();
            dialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String id, String name) {
                    outlets_id = id;
                    mTvBranch.setText(name);
                    verify();
                }
            });
        }

    }

    private void submit() {
        // Plate and phone formats are checked only here, not in verify, so the button can be
        // enabled with values that still fail these checks.
        if (!MyUtils.isCarnumberNO(mEtLicensePlateNumber.getText().toString())) {
            ToastUtil.show("请输入正确的车牌号");
            return;
        }
        if (!MyUtils.isPhone(mEtDriverPhoneNumber.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        LogUtils.d(mEtDriver.getText().toString());
        Map<String, String> map = new ArrayMap<>();
        map.put("deliver_sn", orders);
        map.put("line_id", String.valueOf(line_id));
        map.put("images", pictureSelectAdapter.getImages());
        map.put("license_plate", mEtLicensePlateNumber.getText().toString());
        map.put("driver_name", mEtDriver.getText().toString());
        map.put("driver_mobile", mEtDriverPhoneNumber.getText().toString());
        map.put("outlets_id", outlets_id);
        // The overload without a request code is used, so the reply is handled by the final else
        // branch of onResponse.
        networkRequest(netApi.confirmDeparture(map), this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        verify();
    }


    /**
     * Enables the button only when driver name, plate, phone and branch label are all non-empty;
     * the order selection and photos are not checked.
     */
    private void verify() {
        boolean enable = false;
        if (!TextUtils.isEmpty(mEtDriver.getText()) && !TextUtils.isEmpty(mEtLicensePlateNumber.getText())) {
            enable = true;
        }
        if (TextUtils.isEmpty(mEtDriverPhoneNumber.getText()) || TextUtils.isEmpty(mTvBranch.getText())) {
            enable = false;
        }
        mBtnSubmit.setEnabled(enable);
        // The disabled colour is the same blue with alpha 0x7F, about half opacity.
        mBtnSubmit.setBackgroundColor(Color.parseColor(enable ? "#485EF4" : "#7F485EF4"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mEtDriver.setFocusable(true);
        mEtDriver.setFocusableInTouchMode(true);
    }
}
