/*
 * Collects a bank card number and account holder name and submits them to add a bank card; the
 * number can also be filled in by a camera scan. initView reads the account type and business
 * details from the launching intent and wires up the fields, whose edits drive verify to enable
 * the submit button. Tapping the photograph area checks camera permission through EasyPermissions,
 * then opens ScanActivity through the launcher registered in initData, and the scan result fills
 * the number field. confirm validates the number, builds the request map on a worker thread and
 * posts add_bank; on a successful reply onResponse closes this screen and opens the card list.
 */
package com.beltanex.sansonglogistics.ui.wallet;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.BusinessInfo;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.bradero.bankcard.BankCardInfoBean;
import com.bradero.scanner.ScannerUtils;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

public class AddCardActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, TextWatcher, NetCallBack {

    private FrameLayout mFlPhotograph;
    private Button mBtnSubmit;
    private EditText mEtCardNumber, mEtName;

    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private BusinessInfo businessInfo;
    /**
     * Account type taken from the intent: 1, the default, for a personal card, or 2 for a business
     * card, which also sends the businessInfo fields.
     */
    private int bank_type;

    @Override
    public int initLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    public void initView() {
        bank_type = getIntent().getIntExtra("bank_type", 1);
        // Read only when bank_type is 2, so a caller that passes 2 must also pass a BusinessInfo
        // under "info".
        businessInfo = getIntent().getParcelableExtra("info");
        ((TextView) findViewById(R.id.tv_title)).setText("添加银行卡");

        mEtName = findViewById(R.id.et_name);
        mEtCardNumber = findViewById(R.id.et_card_number);
        mFlPhotograph = findViewById(R.id.fl_photograph);
        mFlPhotograph.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mEtCardNumber.addTextChangedListener(this);
        mEtName.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        // Creates the launcher that goPage uses to start the scanner; a result without data, such
        // as a cancelled scan, leaves the number field as it was.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null) {
                            String value = result.getData().getStringExtra("data");
                            // Setting the text fires afterTextChanged, so verify re-evaluates the
                            // submit button against the scanned number.
                            mEtCardNumber.setText(value);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_photograph) {
            methodRequiresTwoPermission();
        } else if (v.getId() == R.id.btn_submit) {
            confirm();
        }
    }


    private void confirm() {
        // Rejects the number through MyUtils.checkBankCard before any request is made; the name
        // field is guarded only by verify, which keeps the button disabled while the name is
        // empty.
        if (!MyUtils.checkBankCard(mEtCardNumber.getText().toString())) {
            ToastUtil.show("请输入正确的银行卡");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new ArrayMap<>();
                // Bank and card type are derived from the number itself: the lookup's bank code
                // becomes a Chinese bank name, and its card type goes through getCNCardType and
                // then MyUtils.getCNCardTypeName to give the text sent as bank_card_type.
                BankCardInfoBean bankCardInfoBean = ScannerUtils.getBankCardInfo(mEtCardNumber.getText().toString());
                map.put("bank_name", BankCardInfoBean.getCNBankName(bankCardInfoBean.bank));
                map.put("bank_card_type", MyUtils.getCNCardTypeName(BankCardInfoBean.getCNCardType(bankCardInfoBean.cardType)));
                map.put("bank_type", String.valueOf(bank_type));
                map.put("bank_truename", mEtName.getText().toString());
                map.put("bank_number", mEtCardNumber.getText().toString());
                // Business accounts also carry the company and legal-representative details, and a
                // null businessInfo would throw on the first of these fields.
                if (bank_type == 2) {
                    map.put("company_name", businessInfo.company_name);
                    map.put("company_lisence_pic", businessInfo.company_lisence_pic);
                    map.put("company_lisence_no", businessInfo.company_lisence_no);
                    map.put("company_address", businessInfo.company_address);
                    map.put("legal_truename", businessInfo.legal_truename);
                    map.put("legal_card_front", businessInfo.legal_card_front);
                    map.put("legal_card_back", businessInfo.legal_card_back);
                    map.put("legal_card_no", businessInfo.legal_card_no);
                    map.put("legal_mobile", businessInfo.legal_mobile);
                }
                // The reply is handled by this activity's onResponse.
                networkRequest(netApi.add_bank(map), AddCardActivity.this);
            }
        }).start();

    }

    //银行卡扫描页面
    public void goPage() {
        Intent intent = new Intent(mActivity, ScanActivity.class);
        intentActivityResultLauncher.launch(intent);
    }

    /**
     * The single permission that is checked, and requested if missing, before the scanner opens.
     */
    String[] perms = {Manifest.permission.CAMERA};

    /**
     * EasyPermissions calls this method again once a request with code RC_LOCATION is fully
     * granted, so goPage then runs without a second tap.
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            goPage();
        } else {
            EasyPermissions.requestPermissions(this, "我需要您的位置信息来获取当前地址",
                    RC_LOCATION, perms);
        }
    }

    public static final int RC_LOCATION = 1;

    /**
     * Only logs; opening the scanner after a grant comes from the AfterPermissionGranted
     * annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.d("????");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // The settings dialog appears only when a permission was permanently denied; a plain
        // denial just returns, and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("此功能需要开通权限，请转到设置相机权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This forwarding is needed: without it EasyPermissions never reaches the granted or
        // denied callbacks and never re-runs the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // The server message is shown whatever the status, but only a true status leaves this
        // screen.
        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
        ToastUtil.show(baseBean.getMsg());
        if (baseBean.isStatus()) {
            // The newly started card list requests its data in onResume.
            finish();
            startActivity(new Intent(mActivity, BankCardActivity.class));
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
        verify();
    }

    /**
     * Runs after every edit to either field, so the button is enabled only while both fields are
     * non-empty. For example, a filled name with an empty number gives false, a disabled button
     * and #7F485EF4, the same blue with alpha 0x7F, about half opaque. Until the first edit, the
     * button keeps the state the layout gives it.
     */
    private void verify() {
        boolean result = true;
        if (TextUtils.isEmpty(mEtName.getText())) {
            result = false;
        }
        if (TextUtils.isEmpty(mEtCardNumber.getText())) {
            result = false;
        }
        mBtnSubmit.setEnabled(result);
        mBtnSubmit.setBackgroundColor(Color.parseColor(result ? "#485EF4" : "#7F485EF4"));
    }
}
