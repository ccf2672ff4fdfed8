/*
 * Runs the enterprise certification screen. On start it fetches the saved approval record (request
 * 9526) and either fills the form or swaps it for a status view, depending on the record's status.
 * A licence photo, taken or picked, is uploaded (9527) and then sent for licence recognition
 * (9528). Recognition fills the company name and the legal person, and keeps the licence number on
 * the name field's tag. The address comes from a location page that opens only once location and
 * phone-state permissions are held, and province, city and county come from a city picker. Each
 * change re-runs verify, which gates the submit button, and the submit reply is shown in a confirm
 * popup.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.GlideEngine;
import com.beltanex.sansonglogistics.bean.CompanyApproveInfoBean;
import com.beltanex.sansonglogistics.bean.CompanyBean;
import com.beltanex.sansonglogistics.bean.ImageReturn;
import com.beltanex.sansonglogistics.dialog.BottomSelectDialog;
import com.beltanex.sansonglogistics.dialog.CityPickerDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

public class EnterpriseCertificationActivity extends BaseActivity implements View.OnClickListener, NetCallBack, TextWatcher, EasyPermissions.PermissionCallbacks {
    private RelativeLayout rlTitle;
    private TextView tvSkip;
    private LinearLayout llBusinessLicense;
    private EditText etCorporateName;
    private EditText etPersonCharge;
    private EditText etTelephone;
    private TextView etAddress;
    private TextView tvCity;
    private Button btnSubmit;
    private RelativeLayout mLlBg;
    /**
     * URL of the licence image: set by a successful upload or loaded from the saved record. verify
     * needs it to be non-empty.
     */
    private String businessLicense;
    private String province;
    private String city;
    private String county;
    /**
     * Both coordinates stay 0.0 until a location is picked or the saved record is loaded, so a
     * submit without either sends "0.0".
     */
    double latitude;
    double longitude;
    private EditText mEtBusinessLicenseNumber;
    private EditText mEtLegalPerson;
    private BottomSelectDialog bottomSelectDialog;
    private BasePopupView basePopupView;
    CityPickerDialog cityPickerDialog;
    private ImageView mIvBusinessLicense;
    private ImageView mIvAuthenticationStatus;
    private ScrollView mSvInfo;
    private TextView mTvHint;
    /**
     * City name returned by the location page, used only to preselect the city picker; it is null
     * until a location has been picked.
     */
    private String CityLocation;
    // 当前跳转页面打开方式
    private int type;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Both permissions must be granted before the location page opens; the denial rationale asks
     * for both.
     */
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    public static final int RC_LOCATION = 1;

    @Override
    public void initView() {

        // A positive type makes a successful submit finish back to the caller; 0, the default when
        // the extra is absent, opens MainActivity instead.
        type = getIntent().getIntExtra("type", 0);

        rlTitle = findViewById(R.id.rl_title);
        tvSkip = findViewById(R.id.tv_skip);
        llBusinessLicense = findViewById(R.id.ll_business_license);
        llBusinessLicense.setOnClickListener(this);
        etCorporateName = findViewById(R.id.et_corporate_name);
        etPersonCharge = findViewById(R.id.et_person_charge);
        etTelephone = findViewById(R.id.et_telephone);
        etAddress = findViewById(R.id.et_address);
        etAddress.setOnClickListener(this);
        tvCity = findViewById(R.id.tv_city);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        mLlBg = findViewById(R.id.ll_bg);
        tvCity.setOnClickListener(this);
        mLlBg.setOnClickListener(this);

        mEtBusinessLicenseNumber = findViewById(R.id.et_business_license_number);
        mEtLegalPerson = findViewById(R.id.et_legal_person);

        // All six fields re-run verify through afterTextChanged; tvCity is not watched, so the
        // city picker calls verify itself.
        etTelephone.addTextChangedListener(this);
        etPersonCharge.addTextChangedListener(this);
        etAddress.addTextChangedListener(this);
        etCorporateName.addTextChangedListener(this);
        mEtBusinessLicenseNumber.addTextChangedListener(this);
        mEtLegalPerson.addTextChangedListener(this);
        tvSkip.setOnClickListener(this);
        findViewById(R.id.fl_location).setOnClickListener(this);
        mIvBusinessLicense = findViewById(R.id.iv_business_license);
        mIvAuthenticationStatus = findViewById(R.id.iv_authentication_status);
        mSvInfo = findViewById(R.id.sv_info);
        mTvHint = findViewById(R.id.tv_hint);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_enterprise_certification;
    }

    @Override
    public void initData() {
        // Only a result that carries data is applied, so leaving the location page without a
        // result keeps the old address. Missing coordinates fall back to 0.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null) {
                            etAddress.setText(result.getData().getStringExtra("address"));
                            longitude = result.getData().getDoubleExtra("longitude", 0);
                            latitude = result.getData().getDoubleExtra("latitude", 0);
                            CityLocation = result.getData().getStringExtra("city");
                            verify();
                        }
                    }
                });
        // Loads the saved record first; the 9526 branch of onResponse decides whether the form or
        // a status view is shown.
        networkRequest(netApi.getCompanyApproveInfo(), this, 9526);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The background and the licence placeholder both open the same photo source popup.
            case R.id.ll_bg:
            case R.id.ll_business_license://营业执照
                bottomSelect();
                break;
            case R.id.tv_city://**********************地址选择********************
                bottomSelectCity();
                break;
            case R.id.btn_submit:
                // The button label is the screen's state: submit, go back while under review, or
                // reopen the form after a failure. Any other label, such as the one set for an
                // approved record, makes the tap do nothing.
                if (btnSubmit.getText().toString().equals("提交认证")) {
                    submit();
                } else if (btnSubmit.getText().toString().equals("返回")) {
                    finish();
                } else if (btnSubmit.getText().toString().equals("重新认证")) {
                    // Reopening restores the filled form and sets the label back, so the next tap
                    // submits.
                    mSvInfo.setVisibility(View.VISIBLE);
                    mIvAuthenticationStatus.setVisibility(View.GONE);
                    mTvHint.setVisibility(View.GONE);
                    btnSubmit.setText("提交认证");
                }
                break;
            case R.id.et_address:
            case R.id.fl_location://定位权限申请
                methodRequiresTwoPermission();
                break;
            default:
                break;
        }
    }

    private void bottomSelectCity() {
        // The picker is built once and reused, so its listener and any earlier selection persist
        // between openings.
        if (cityPickerDialog == null) {
            cityPickerDialog = new CityPickerDialog(this, false);
            cityPickerDialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String tag, String value) {
                    // Expects at least three comma-separated parts, in the order province, city,
                    // county; for example "A,B,C" gives province A, city B, county C.
                    String[] split = value.split(",");
                    province = split[0];
                    city = split[1];
                    county = split[2];
                    tvCity.setText(city);
                    verify();
                }
            });
        }
        cityPickerDialog.show();
        // Called after show so the picker starts at the city from the location page, if one was
        // picked.
        cityPickerDialog.cityPickerReuse.setCity(CityLocation);
    }

    private void submit() {
        // The tag holds the licence number from OCR (9528), from the saved record (9526) or, when
        // one is typed, from the licence number field. Without it the submit is refused.
        if (mEtBusinessLicenseNumber.length() > 0) etCorporateName.setTag(mEtBusinessLicenseNumber.getText().toString());
        if (etCorporateName.getTag() ==null) {
            ToastUtil.show("未获取正常的营业执照，请重新上传照片");
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        // Province, city and county are sent as last set by the picker or the saved record; they
        // stay null if neither has run.
        map.put("license_pic", businessLicense);
        map.put("company_name", etCorporateName.getText().toString());
        map.put("license_no", etCorporateName.getTag() != null ? (String) etCorporateName.getTag() : "");
        map.put("legal_truename", mEtLegalPerson.getText().toString());
        map.put("contact", etPersonCharge.getText().toString());
        map.put("mobile", etTelephone.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        networkRequest(netApi.applyCompanyApproval(map), this);
    }

    /**
     * Enables submit only when the licence image, company name, contact, phone, address and city
     * are all non-empty. The licence number and legal person are not checked here. The disabled
     * colour is the same blue with alpha 0x7F, about half opacity.
     */
    private void verify() {
        boolean verify = true;
        if (TextUtils.isEmpty(businessLicense)) {
            verify = false;
        }
        if (TextUtils.isEmpty(etCorporateName.getText())) {
            verify = false;
        }
        if (TextUtils.isEmpty(etPersonCharge.getText())) {
            verify = false;
        }
        if (TextUtils.isEmpty(etTelephone.getText())) {
            verify = false;
        }
        if (TextUtils.isEmpty(etAddress.getText())) {
            verify = false;
        }
        if (TextUtils.isEmpty(tvCity.getText())) {
            verify = false;
        }
        btnSubmit.setEnabled(verify);
        if (verify) {
            btnSubmit.setBackgroundColor(Color.parseColor("#485EF4"));
        } else {
            btnSubmit.setBackgroundColor(Color.parseColor("#7F485EF4"));
        }

    }

    //选择弹窗
    private void bottomSelect() {
        // The popup is created on the first tap and shown again afterwards; the listener dismisses
        // it after either choice.
        if (basePopupView == null) {
            bottomSelectDialog = new BottomSelectDialog(this);
            bottomSelectDialog.setMyClickListener(new MyClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.tv_take_picture) {  //拍照
                        photograph();
                    } else if (v.getId() == R.id.tv_photo_album) { //相册
                        photoAlbum();
                    }
                    basePopupView.dismiss();
                }
            });
            basePopupView = new XPopup.Builder(this).asCustom(bottomSelectDialog).show();
        } else {
            basePopupView.show();
        }
    }

    /**
     * 拍照 获取照片
     */
    private void photograph() {
        // Opens the camera for one portrait photo and hands the result to MyUtils.imageUpload with
        // this activity as callback and code 9527, so the upload reply arrives in onResponse.
        // Cancelling does nothing.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        MyUtils.imageUpload(EnterpriseCertificationActivity.this, result, EnterpriseCertificationActivity.this, 9527);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 选择相册 获取照片
     */
    private void photoAlbum() {
        // Limits the gallery to one image so that exactly one licence photo is uploaded, using the
        // same 9527 path as the camera.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        MyUtils.imageUpload(EnterpriseCertificationActivity.this, result, EnterpriseCertificationActivity.this, 9527);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onResponse(int requestCode, String info, Response<ResponseBody> response) throws Exception {
        // After an upload succeeds, the recognition request starts before the preview loads. The
        // loading dismissal for this path happens in the 9528 branch; here it runs only when the
        // upload fails.
        if (requestCode == 9527) {
            ImageReturn imageReturn = new Gson().fromJson(info, ImageReturn.class);
            if (imageReturn.isStatus()) {
                llBusinessLicense.setVisibility(View.GONE);
                businessLicense = imageReturn.getData().getSrc();
                // Recognition fills the name, the legal person and the licence-number tag, which
                // submit requires.
                networkRequest(netApi.identifyBusinessLicense(businessLicense), this, 9528);
                verify();
                Glide.with(mContext).load(imageReturn.getData().getSrc()).into(mIvBusinessLicense);
            } else {
                loadingPopupDismiss();
                ToastUtil.show(imageReturn.getMsg());
            }
        } else if (requestCode == 9526) {
            CompanyApproveInfoBean companyApproveInfoBean = new Gson().fromJson(info, CompanyApproveInfoBean.class);
            // A status other than 0, 1 or 2 leaves the filled form and the default button as they
            // are.
            if (companyApproveInfoBean.isStatus()) {
                CompanyApproveInfoBean.DataDTO.CompanyApproveInfoDTO company_approve_info = companyApproveInfoBean.getData().getCompany_approve_info();
                setData(company_approve_info);
                if (company_approve_info.getStatus() == 2) { // 认证状态 0审核中 1审核通过 2审核失败
                    mSvInfo.setVisibility(View.GONE);
                    // A failed record gets an enabled, full-colour button even though verify might
                    // not pass, because the button now reopens the form instead of submitting.
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("重新认证");
                    btnSubmit.setBackgroundColor(Color.parseColor("#485EF4"));
                    mIvAuthenticationStatus.setImageResource(R.mipmap.ic_preempt_fail);
                    mIvAuthenticationStatus.setVisibility(View.VISIBLE);
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("认证失败");
                } else if (company_approve_info.getStatus() == 0) {//审核中
                    mSvInfo.setVisibility(View.GONE);
                    btnSubmit.setEnabled(true);
                    btnSubmit.setText("返回");
                    btnSubmit.setBackgroundColor(Color.parseColor("#485EF4"));
                    mIvAuthenticationStatus.setVisibility(View.VISIBLE);
                    mTvHint.setVisibility(View.VISIBLE);
                    mTvHint.setText("审核认证中");
                } else if (company_approve_info.getStatus() == 1) {//审核通过
                    // An approved record keeps the form visible and only relabels the button; this
                    // label matches no branch in onClick.
                    btnSubmit.setText("认证成功");
                }
            }
        } else if (requestCode == 9528) {
            loadingPopupDismiss();
            CompanyBean companyBean = new Gson().fromJson(info, CompanyBean.class);
            if (companyBean.isStatus()){
                // The recognised licence number is only kept on the tag, which is what submit
                // requires. This overwrites any name or legal person the user typed.
                etCorporateName.setTag(companyBean.getData().getLicense_info().getLicense_no());
                etCorporateName.setText(companyBean.getData().getLicense_info().getCompany_name());
                mEtLegalPerson.setText(companyBean.getData().getLicense_info().getLegal_truename());
            }else {
                ToastUtil.show("图片识别失败，请重新上传");
            }
        } else {
            // Any code other than 9526, 9527 and 9528 lands here; submit sends its request without
            // an explicit code. The popup cannot be closed by touching outside or pressing back,
            // so the user must confirm. Only a successful status leaves the screen.
            BaseBean baseBean = new Gson().fromJson(info, BaseBean.class);
            new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("提示", baseBean.getMsg(), null, "确定", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (baseBean.isStatus()) {
                        if (type > 0) {
                            finish();
                        } else {
                            // MainActivity is started without finishing this activity, so it stays
                            // on the back stack.
                            startActivity(new Intent(EnterpriseCertificationActivity.this, MainActivity.class));
                        }
                    }
                }
            }, null, true).show();
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }

    /**
     * Copies the saved record into the form and the location fields, including the licence number
     * on the name field's tag. CityLocation is not set here, so the picker's preselection still
     * depends on the location page.
     */
    private void setData(CompanyApproveInfoBean.DataDTO.CompanyApproveInfoDTO companyApproveInfo) {
        this.businessLicense = companyApproveInfo.getLicense_pic();
        Glide.with(mContext).load(companyApproveInfo.getLicense_pic()).into(mIvBusinessLicense);
        this.etCorporateName.setText(companyApproveInfo.getCompany_name());
        this.etCorporateName.setTag(companyApproveInfo.getLicense_no());
        this.etPersonCharge.setText(companyApproveInfo.getContact());
        this.etTelephone.setText(companyApproveInfo.getMobile());
        this.etAddress.setText(companyApproveInfo.getAddress());
        this.tvCity.setText(companyApproveInfo.getCity());
        this.province = companyApproveInfo.getProvince();
        this.city = companyApproveInfo.getCity();
        this.county = companyApproveInfo.getCounty();
        this.latitude = companyApproveInfo.getLatitude();
        this.longitude = companyApproveInfo.getLongitude();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit of a watched field re-evaluates the submit button.
        verify();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions call onPermissionsDenied and re-run
        // the annotated method after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        // Runs both on a tap and, through the annotation, again once the user grants both
        // permissions; that second run is why onPermissionsGranted can stay empty.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            goPage();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "我需要您的位置信息来获取当前地址", RC_LOCATION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A rationale is shown only when a permission is permanently denied; in that case the
        // settings dialog is the only way left to grant it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("提示").setRationale("此功能需要开通权限，请转到设置打开位置和电话状态权限").build().show();
        }
    }

    /**
     * Uses the launcher registered in initData, so it must not run before initData; the result
     * callback applies the chosen address and coordinates.
     */
    public void goPage() {
        Intent intent = new Intent(this, LocationSelectionActivity.class);
        intentActivityResultLauncher.launch(intent);
    }
}
