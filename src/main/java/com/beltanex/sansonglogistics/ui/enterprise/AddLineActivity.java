/*
 * Collects a line's departure, destination, manager name and phone, nonstop or transfer type, and
 * a list of arrival entries that AddLineAdapter edits in place. With a positive line_id extra it
 * loads the saved line under request code 9527 and fills the form; otherwise it starts with one
 * blank entry. Every text change and adapter click runs verify(), which enables the submit button.
 * Submit copies the form into mData, checks the last entry with dispose(), uploads modified
 * entries one by one through addOutlets, then joins their outlets ids and opens AddLine2Activity
 * with mData.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.MyApplication;
import com.beltanex.sansonglogistics.bean.AddLineBean;
import com.beltanex.sansonglogistics.bean.AddOutLetsBean;
import com.beltanex.sansonglogistics.bean.ArriveBean;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.ShipmentsBean;
import com.beltanex.sansonglogistics.dialog.CityPickerDialog;
import com.beltanex.sansonglogistics.dialog.CityPickerEditDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.AddLineAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

public class AddLineActivity extends BaseActivity implements View.OnClickListener, NetCallBack, TextWatcher, EasyPermissions.PermissionCallbacks {

    private TextView mTvAddArrivalInformation;
    private EditText mEtManager;
    private EditText mEtPhone;
    private TextView mEtPointDeparture;
    private TextView mEtDestination;
    private RadioButton mRbNonstop;
    private RadioButton mRbTransfer;
    private Button mBtnSubmit;
    private RecyclerView mRvList;
    private AddLineAdapter mAdapter;
    /**
     * Backing list shared with mAdapter, which receives this same instance in initData(), so every
     * add or remove here must be followed by notifyDataSetChanged().
     */
    private List<ArriveBean> list = new ArrayList<>();
    /**
     * Adapter position of the entry whose location icon was tapped; the location result callback
     * writes its address and coordinates into list.get(position).
     */
    private int position;
    private final AddLineBean mData = new AddLineBean();
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private String start_province;
    private String start_city;
    private String end_province;
    private String end_city;
    private String end_county = "";
    private String start_county;
    /**
     * The four picker dialogs are built lazily on first use and then reused, so the edit dialogs
     * keep the province, city and county they were constructed with.
     */
    private CityPickerDialog cityPickerDialog;
    private CityPickerDialog cityPickerDialog2;
    private CityPickerEditDialog cityPickerEditDialog;
    private CityPickerEditDialog cityPickerEditDialog2;
    private int line_id;//专线id
    /**
     * Registered in initView(); AndroidX requires registerForActivityResult to run before the
     * activity reaches STARTED, so it cannot be moved into a click handler.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    /**
     * Binds the views, attaches this activity as click listener and text watcher, registers the
     * location result launcher, and either requests the saved line or seeds the list with one
     * blank entry.
     */
    @Override
    public void initView() {

        TextView tv_title = findViewById(R.id.tv_title);
        mEtPointDeparture = findViewById(R.id.et_point_departure);
        mEtDestination = findViewById(R.id.et_destination);
        mEtPointDeparture.setOnClickListener(this);
        mEtDestination.setOnClickListener(this);
        mEtManager = findViewById(R.id.et_manager);
        mEtPhone = findViewById(R.id.et_phone);
        mRvList = findViewById(R.id.rv_list);
        mTvAddArrivalInformation = findViewById(R.id.tv_add_arrival_information);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mTvAddArrivalInformation.setOnClickListener(this);
        tv_title.setText("添加专线");

        mRbNonstop = findViewById(R.id.rb_nonstop);
        mRbTransfer = findViewById(R.id.rb_transfer);

        mEtDestination.addTextChangedListener(this);
        mEtPointDeparture.addTextChangedListener(this);
        mEtManager.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);

        mEtManager.setFilters(MyUtils.inputFilters(this));
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A result with no data intent, such as a cancelled selection, leaves the
                        // entry unchanged; missing coordinate extras default to 0.
                        if (result.getData() != null) {
                            // Marking the entry modified is what makes upData() upload it; entries
                            // without this flag keep their current outlets_id.
                            list.get(position).setModification(true);
                            list.get(position).setOutlets_county(result.getData().getStringExtra("county"));
                            list.get(position).setOutlets_address(result.getData().getStringExtra("address"));
                            list.get(position).setOutlets_latitude(result.getData().getDoubleExtra("latitude", 0));
                            list.get(position).setOutlets_longitude(result.getData().getDoubleExtra("longitude", 0));
                            mAdapter.notifyDataSetChanged();
                            verify();
                        }
                    }
                });
        line_id = getIntent().getIntExtra("line_id", 0);
        // In edit mode the list stays empty here and gets its entries in onResponse or onFailure
        // for request 9527.
        if (line_id > 0) {
            networkRequest(netApi.getSpecialLineInfo(line_id), this, 9527);
        } else {
            list.add(new ArriveBean());
        }
    }

    @Override
    public void initData() {
        int logistics_id = SharedPreferencesUtils.getInt(MyApplication.getContext(), "logistics_id", 0);
        mAdapter = new AddLineAdapter(list, logistics_id);
        mRvList.setAdapter(mAdapter);
        // reverseLayout is true, so position 0 sits at the bottom and each newly appended entry
        // appears at the top of the list.
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
        mAdapter.setOnItemChildClickListener(new AddLineAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Only the location icon opens the location flow: the keyboard is hidden and focus
                // cleared so a pending edit in the row is finished before leaving, and the
                // position is stored for the result callback.
                if (view.getId() == R.id.iv_location) {
                    MyUtils.hideSoftInputWindow(mActivity, view);
                    AddLineActivity.this.position = position;
                    View view1 = mActivity.getCurrentFocus();
                    if (view1 != null) {
                        view1.clearFocus();
                    }
                    methodRequiresTwoPermission();

                } else {
                    // Any other child click is treated as delete, behind a confirm dialog; the
                    // removed index is the clicked position captured from this callback, not the
                    // position field.
                    new XPopup.Builder(mActivity).asConfirm("提示", "确定删除吗", "取消", "确定", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            list.remove(position);
                            // The list is never left empty: deleting the last entry puts a blank
                            // one back, so dispose() and verify() always have an entry to read.
                            if (list.size() == 0) {
                                list.add(new ArriveBean());
                            }
                            mAdapter.notifyDataSetChanged();
                            verify();
                        }
                    }, null, false).show();
                }
            }
        });
        mAdapter.setMyClickListener(new MyClickListener() {
            @Override
            public void onClick(View view) {
                verify();
            }
        });
        // Restores the departure last picked in bottomSelectCity(), stored as a comma-separated
        // province, city and county string.
        String string = SharedPreferencesUtils.getString(mActivity, "addressDispose");
        if (!TextUtils.isEmpty(string)) {
            addressDispose(string);
        }
    }

    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            goPage();
        } else {
            EasyPermissions.requestPermissions(this, "我需要您的位置信息", 1, perms);
        }
    }

    /**
     * Passes the destination city as the city extra; the chosen location comes back through
     * intentActivityResultLauncher.
     */
    public void goPage() {
        Intent intent = new Intent(this, LocationSelectionActivity.class);
        intent.putExtra("city", end_city);
        intentActivityResultLauncher.launch(intent);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (1 == requestCode) {
            goPage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the system settings dialog; an ordinary denial does
        // nothing, and the user can tap the icon again to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_add_line;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // Form values are copied into mData before validation, so mData reflects the latest
            // input even when dispose() then rejects it.
            mData.line_contact = mEtManager.getText().toString();
            mData.line_mobile = mEtPhone.getText().toString();
            mData.start_province = start_province;
            mData.start_city = start_city;
            mData.start_county = start_county;
            mData.end_province = end_province;
            mData.end_city = end_city;
            mData.end_county = end_county;
            // Nonstop maps to "1"; any other state, including neither button checked, maps to "2".
            mData.line_type = mRbNonstop.isChecked() ? "1" : "2";
            // index is not reset here, so a submit after a failed upload resumes at the entry that
            // failed instead of re-uploading earlier ones.
            if (dispose())
                upData();
        } else if (v.getId() == R.id.tv_add_arrival_information) {
            if (dispose()) {
                // The new entry is appended only when the current last entry passes dispose(); the
                // previous last entry is then allowed to show its delete control.
                list.get(list.size() - 1).setShowDelete(true);
                list.add(new ArriveBean());
                mAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.et_point_departure) {
            // In edit mode departure and destination are fixed and only the county can change
            // through the edit dialogs; new lines use the full city picker.
            if (line_id > 0) {
                bottomSelectCity3();
            } else {
                bottomSelectCity();
            }

        } else if (v.getId() == R.id.et_destination) {
            if (line_id > 0) {
                bottomSelectCity4();
            } else {
                bottomSelectCity2();
            }
        }
    }

    private void bottomSelectCity() {
        if (cityPickerDialog == null) {
            cityPickerDialog = new CityPickerDialog(this, false);
            cityPickerDialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String content, String value) {
                    // The picked value is saved so initData() can prefill the departure next time
                    // this screen opens.
                    SharedPreferencesUtils.saveString(mActivity, "addressDispose", value);
                    addressDispose(value);
                }
            });
        }
        cityPickerDialog.show();
        // The picker is preset to Location.city each time it opens, not only on creation.
        cityPickerDialog.cityPickerReuse.setCity(Location.city);
    }

    /**
     * value needs at least three comma-separated parts: "P,C,D" gives province P, city C and
     * county D, and any extra parts are ignored; only the city is shown in the field.
     */
    private void addressDispose(String value) {
        String[] parts = value.split(",");
        start_province = parts[0];
        start_city = parts[1];
        start_county = parts[2];
        mEtPointDeparture.setText(start_city);
    }

    private void bottomSelectCity3() {
        if (cityPickerEditDialog == null) {
            cityPickerEditDialog = new CityPickerEditDialog(this, false, start_province, start_city, start_county);
            cityPickerEditDialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String content, String value) {
                    // Only the departure county is replaced; province, city and the shown text
                    // keep their loaded values.
                    start_county = value;
                }
            });
        }
        cityPickerEditDialog.show();
    }

    private void bottomSelectCity4() {
        if (cityPickerEditDialog2 == null) {
            cityPickerEditDialog2 = new CityPickerEditDialog(this, true, end_province, end_city, end_county);
            cityPickerEditDialog2.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String content, String value) {
                    // Only the destination county is replaced; province, city and the shown text
                    // keep their loaded values.
                    end_county = value;
                }
            });
        }
        cityPickerEditDialog2.show();
    }

    private void bottomSelectCity2() {
        if (cityPickerDialog2 == null) {
            cityPickerDialog2 = new CityPickerDialog(this, true);
            cityPickerDialog2.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String content, String value) {
                    // Everything after the first two parts is rejoined as end_county: "P,C,A,B"
                    // gives county "A,B", while "P,C" leaves it "" because the loop never runs and
                    // the empty string skips the trim.
                    String[] parts = value.split(",");
                    end_province = parts[0];
                    end_city = parts[1];
                    end_county = "";
                    for (int i = 2; i < parts.length; i++) {
                        end_county += parts[i] + ",";
                    }
                    if (end_county.length() > 0) {
                        end_county = end_county.substring(0, end_county.lastIndexOf(','));
                    }
                    mEtDestination.setText(end_city);
                }
            });
        }
        cityPickerDialog2.show();
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears; of the arrival
     * entries, only the last one in the list is checked.
     */
    private boolean dispose() {
        ArriveBean arriveBean = list.get(list.size() - 1);
        boolean phone = MyUtils.isPhone(mEtPhone.getText().toString());
        if (!phone) {
            ToastUtil.show("请输入正确的经理手机号");
            return false;
        }
        if (TextUtils.isEmpty(end_province)) {
            ToastUtil.show("请填写目的地");
            return false;
        }

        if (TextUtils.isEmpty(arriveBean.getOutlets_name())) {
            ToastUtil.show("请填写到站公司");
            return false;
        }
        if (TextUtils.isEmpty(arriveBean.getOutlets_contact())) {
            ToastUtil.show("请填写专线经理");
            return false;
        }
        if (TextUtils.isEmpty(arriveBean.getOutlets_mobile())) {
            ToastUtil.show("请填到站电话");
            return false;
        }
        if (TextUtils.isEmpty(arriveBean.getOutlets_address())) {
            ToastUtil.show("请选择到站地址");
            return false;
        }
        return true;
    }

    /**
     * Uploads the modified arrival entries one at a time, starting from index. Each successful
     * response stores the returned outlets_id, moves index on and calls this again. Entries not
     * marked modified keep their outlets_id and are skipped; the chain moves on to the next page
     * once index is past the last entry.
     */
    private void upData() {
        while (list.size() > index && !list.get(index).isModification()) {
            index++;
        }
        if (list.size() > index) {
            uploading(list.get(index));
        } else {
            loadingPopupDismiss();
            gotoAdd2();
        }
    }

    /**
     * Position of the entry being uploaded. upData() moves it past unmodified entries, and
     * onResponse advances it only after a successful addOutlets response.
     */
    int index = 0;

    /**
     * Province and city are taken from the line's destination, while county, address and
     * coordinates come from the entry itself.
     */
    private void uploading(ArriveBean arriveBean) {
        loadingPopupShow();
        Map<String, String> queryMap = new ArrayMap<>();
        queryMap.put("outlets_name", arriveBean.getOutlets_name());
        queryMap.put("outlets_contact", arriveBean.getOutlets_contact());
        queryMap.put("outlets_mobile", arriveBean.getOutlets_mobile());
        queryMap.put("outlets_province", end_province);
        queryMap.put("outlets_city", end_city);
        queryMap.put("outlets_county", arriveBean.getOutlets_county());
        queryMap.put("outlets_address", arriveBean.getOutlets_address());
        queryMap.put("outlets_latitude", String.valueOf(arriveBean.getOutlets_latitude()));
        queryMap.put("outlets_longitude", String.valueOf(arriveBean.getOutlets_longitude()));
        // This request has no explicit net code, so its response goes to the non-9527 branch of
        // onResponse.
        networkRequest(netApi.addOutlets(queryMap), this);
    }

    private void gotoAdd2() {
        // Reset first so a repeated submit rebuilds the id string instead of appending to the
        // previous one.
        mData.outlets_ids = null;
        // Ids are joined in list order with commas, e.g. entries with ids 5 and 8 give "5,8";
        // unmodified entries contribute the ids they already had.
        for (ArriveBean arriveBean : list) {
            if (TextUtils.isEmpty(mData.outlets_ids)) {
                mData.outlets_ids = String.valueOf(arriveBean.getOutlets_id());
            } else {
                mData.outlets_ids = mData.outlets_ids + "," + arriveBean.getOutlets_id();
            }
        }
        Intent intent = new Intent(this, AddLine2Activity.class);
        // Copies this activity's extras, including line_id, so the next screen sees the same edit
        // or new mode.
        intent.putExtras(getIntent());
        intent.putExtra("data", mData);
        startActivity(intent);
    }

    @Override
    public void onResponse(int netCode, String results, Response<ResponseBody> response) throws Exception {
        if (netCode == 9527) {
            ShipmentsBean shipmentsBean = new Gson().fromJson(results, ShipmentsBean.class);
            if (shipmentsBean.isStatus()) {
                ShipmentsBean.DataDTO.InfoDTO info = shipmentsBean.getData().getInfo();
                // Setting these texts fires afterTextChanged, so verify() reruns while the form
                // fills.
                mEtPointDeparture.setText(info.getStart_city());
                mEtDestination.setText(info.getEnd_city());
                mEtManager.setText(info.getLine_contact());
                mEtPhone.setText(info.getLine_mobile());
                // Only a line_type of 2 checks the transfer button.
                mRbTransfer.setChecked(info.getLine_type() == 2);
                if (!MyUtils.isEmpty(info.getOutlets_list())) {
                    // The list is still empty in edit mode, so the loaded entries become its whole
                    // contents.
                    list.addAll(info.getOutlets_list());
                } else {
                    list.add(new ArriveBean());
                }
                mAdapter.notifyDataSetChanged();
                start_province = info.getStart_province();
                start_city = info.getStart_city();
                start_county = info.getStart_county();
                end_province = info.getEnd_province();
                end_county = info.getEnd_county();
                end_city = info.getEnd_city();
            } else {
                ToastUtil.show(shipmentsBean.getMsg());
                list.add(new ArriveBean());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            AddOutLetsBean addOutLetsBean = new Gson().fromJson(results, AddOutLetsBean.class);
            if (addOutLetsBean.isStatus()) {
                // The returned id is stored on the entry just uploaded, and only then does index
                // move on, so the chain continues from the next entry.
                list.get(index).setOutlets_id(addOutLetsBean.getData().getOutlets_id());
                index++;
                upData();
            } else {
                // On a rejected upload index stays on this entry, so the next submit retries it
                // first.
                loadingPopupDismiss();
                ToastUtil.show(addOutLetsBean.getMsg());
            }
        }

    }

    @Override
    public void onFailure(int netCode) {
        // Any network failure closes the loading popup, and index stays as it is. A failed line
        // load still leaves one entry in the list, as the 9527 response does.
        loadingPopupDismiss();
        if (netCode == 9527) {
            list.add(new ArriveBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each change in the departure, destination, manager or phone field re-checks whether
        // submit can be enabled.
        verify();
    }

    /**
     * The button is enabled only when all four form texts are non-empty and, when the list holds
     * exactly one entry, that entry has address, mobile, name and contact; with two or more
     * entries none of them is checked here.
     */
    private void verify() {
        boolean tag = true;
        if (TextUtils.isEmpty(mEtDestination.getText())) {
            tag = false;
        }
        if (TextUtils.isEmpty(mEtManager.getText())) {
            tag = false;
        }

        if (TextUtils.isEmpty(mEtPhone.getText())) {
            tag = false;
        }
        if (TextUtils.isEmpty(mEtPointDeparture.getText())) {
            tag = false;
        }
        if (list.size() == 1) {
            ArriveBean arriveBean = list.get(0);
            if (TextUtils.isEmpty(arriveBean.getOutlets_address())) {
                tag = false;
            }
            if (TextUtils.isEmpty(arriveBean.getOutlets_mobile())) {
                tag = false;
            }
            if (TextUtils.isEmpty(arriveBean.getOutlets_name())) {
                tag = false;
            }
            if (TextUtils.isEmpty(arriveBean.getOutlets_contact())) {
                tag = false;
            }
        }
        mBtnSubmit.setEnabled(tag);
        // Both colors share one RGB value; the disabled one adds alpha 0x7F, about half opacity,
        // in the #AARRGGBB form Color.parseColor accepts.
        mBtnSubmit.setBackgroundColor(Color.parseColor(tag ? "#485EF4" : "#7F485EF4"));
    }

}
