/*
 * Collects an enterprise account's details and hands them to AddCardActivity. Each of three image
 * slots opens a camera-or-album chooser. The picked image is previewed and uploaded, and the
 * returned URL is stored in businessInfo; the ID front is also scanned on the device to fill the
 * name and ID number. A licence upload triggers a recognition request whose reply fills the
 * company name, credit code and address. The type field links each tap to its later callbacks, and
 * verify enables submit only when all three URLs and all six text fields are non-empty.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.GlideEngine;
import com.beltanex.sansonglogistics.bean.BusinessInfo;
import com.beltanex.sansonglogistics.bean.CompanyBean;
import com.beltanex.sansonglogistics.bean.IdentityBean;
import com.beltanex.sansonglogistics.bean.ImageReturn;
import com.beltanex.sansonglogistics.dialog.BottomSelectDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.net.NetCallBack;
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
import com.bradero.scanner.Result;
import com.bradero.scanner.ScannerUtils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 钱包
 * 增加企业账户
 */

public class AddBusinessAccountActivity extends BaseActivity implements View.OnClickListener, NetCallBack, TextWatcher {

    private RelativeLayout mRlBusinessLicense, mRlFront, mRlReverseSide;
    private EditText mTvCompanyName, mTvSocialCreditCode, mTvAddress, mTvName, mTvIdNumber, mEtPrincipal;
    private Button mBtnSubmit;
    private ImageView mIvBusinessLicense, mIvFront, mIvReverseSide;
    private BottomSelectDialog bottomSelectDialog;
    private BasePopupView basePopupView;
    /**
     * Set when an image slot is tapped and read again when the picker and upload callbacks return,
     * so it decides which slot each result lands in.
     */
    private int type;//1 营业执照 2 身份证人面 3 身份证国徽面
    /**
     * Gathers the image URLs from upload responses and the text fields at submit time, and is
     * passed whole to AddCardActivity.
     */
    private BusinessInfo businessInfo = new BusinessInfo();
    /**
     * Each stays null until its upload succeeds; verify checks all three.
     */
    private String company_lisence_pic, legal_card_front, legal_card_back;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("增加企业账户");
        mRlBusinessLicense = findViewById(R.id.rl_business_license);
        mRlBusinessLicense.setOnClickListener(this);
        mIvBusinessLicense = findViewById(R.id.iv_business_license);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvSocialCreditCode = findViewById(R.id.tv_social_credit_code);
        mTvAddress = findViewById(R.id.tv_address);
        mRlFront = findViewById(R.id.rl_front);
        mRlFront.setOnClickListener(this);
        mIvFront = findViewById(R.id.iv_front);
        mRlReverseSide = findViewById(R.id.rl_reverse_side);
        mRlReverseSide.setOnClickListener(this);
        mIvReverseSide = findViewById(R.id.iv_reverse_side);
        mTvName = findViewById(R.id.tv_name);
        mTvIdNumber = findViewById(R.id.tv_id_number);
        mEtPrincipal = findViewById(R.id.et_principal);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);

        // Every edit in any of these six fields reruns verify, so the submit button tracks the
        // field contents live.
        mTvCompanyName.addTextChangedListener(this);
        mTvSocialCreditCode.addTextChangedListener(this);
        mTvAddress.addTextChangedListener(this);
        mTvName.addTextChangedListener(this);
        mTvIdNumber.addTextChangedListener(this);
        mEtPrincipal.addTextChangedListener(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_add_business_account;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_business_license://营业执照
                type = 1;
                bottomSelect();
                break;
            case R.id.rl_front://身份证 人面
                type = 2;
                bottomSelect();
                break;
            case R.id.rl_reverse_side://身份证 国徽面
                type = 3;
                bottomSelect();
                break;
            case R.id.btn_submit://提交

                // The text fields are copied only here, at submit time, so edits made after an
                // upload still reach businessInfo; the image URLs were stored earlier by
                // onResponse.
                businessInfo.company_address = mTvAddress.getText().toString() ;
                businessInfo.company_lisence_no = mTvSocialCreditCode.getText().toString();
                businessInfo.company_name = mTvCompanyName.getText().toString();
                businessInfo.legal_truename = mTvName.getText().toString() ;
                businessInfo.legal_card_no = mTvIdNumber.getText().toString();
                businessInfo.legal_mobile = mEtPrincipal.getText().toString() ;

                // putExtra accepts the BusinessInfo object only because it is Serializable or
                // Parcelable; bank_type 2 goes along as an int extra.
                startActivity(new Intent(mActivity, AddCardActivity.class).putExtra("bank_type",2).putExtra("info",businessInfo));
                break;
        }

    }

    //选择相机或者相册
    private void bottomSelect() {
        // The dialog and popup are built on the first call and reused afterwards. The listener
        // starts the camera or album, then dismisses the popup; any other view id only dismisses
        // it.
        if (basePopupView == null){
            bottomSelectDialog = new BottomSelectDialog(this);
            bottomSelectDialog.setMyClickListener(new MyClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.tv_take_picture) {
                        //拍照
                        photograph();
                    } else if (view.getId() == R.id.tv_photo_album) {
                        //相册
                        photoAlbum();
                    }
                    basePopupView.dismiss();
                }
            });
            basePopupView = new XPopup.Builder(mActivity).asCustom(bottomSelectDialog).show();
        }else {
            basePopupView.show();
        }

    }

    //拍照
    private void photograph() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first returned item is previewed and scanned. This runs on the
                        // local path before the upload, so the name and ID fields can fill before
                        // the server replies; the upload reply comes back to onResponse under code
                        // 9527.
                        getIdentityInformation(result.get(0).getRealPath());
                        MyUtils.imageUpload(mActivity, result, AddBusinessAccountActivity.this, 9527);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void getIdentityInformation(String path) {
        // Only the ID front (type 2) is scanned on the device; the back is just previewed, and the
        // licence (type 1) is previewed only after upload, from its returned URL.
        if (type==2) {
            Glide.with(mContext).load(path).into(mIvFront);
            try {
                Bitmap bit = MyUtils.openImage(path);
                Result result = ScannerUtils.decodeIdCard(mActivity,bit);
                // result.data is JSON parsed into IdentityBean; any other result type leaves the
                // fields as they were.
                if (result.type == 1) {//识别正常
                    Gson gson = new Gson();
                    IdentityBean userBean = gson.fromJson(result.data,IdentityBean.class);
                    // setText fires afterTextChanged, so filling these fields also reruns verify.
                    mTvName.setText(userBean.getName());
                    mTvIdNumber.setText(userBean.getCardNumber());

                }
            } catch (Exception e) {
                // A decode or parse failure leaves the name and ID fields for manual entry.
                e.printStackTrace();
            }
        }else if (type==3){
            Glide.with(mContext).load(path).into(mIvReverseSide);

        }
    }

    //相册
    private void photoAlbum() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        getIdentityInformation(result.get(0).getRealPath());
                        MyUtils.imageUpload(mActivity, result, AddBusinessAccountActivity.this, 9527);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // Code 9527 marks an image upload reply and 9528 a licence recognition reply; both arrive
        // through this one callback.
        if (requestCode == 9527) {
            loadingPopupDismiss();
            ImageReturn imageReturn = new Gson().fromJson(json, ImageReturn.class);
            if (imageReturn.isStatus()) {
                // The slot comes from the current type, not from the response; for example, after
                // a tap on the ID back slot, type is 3 and the returned src goes to
                // legal_card_back.
                if (type == 1) {
                    company_lisence_pic = imageReturn.getData().getSrc();
                    businessInfo.company_lisence_pic = company_lisence_pic;
                    Glide.with(mContext).load(company_lisence_pic).into(mIvBusinessLicense);

                    //识别营业执照
                    networkRequest(netApi.identifyBusinessLicense(company_lisence_pic),this,9528);

                }else if (type == 2){
                    legal_card_front = imageReturn.getData().getSrc();
                    businessInfo.legal_card_front = legal_card_front;

                }else if (type == 3){
                    legal_card_back = imageReturn.getData().getSrc();
                    businessInfo.legal_card_back = legal_card_back;
                }

                // Runs after each successful upload because the three image URLs are part of
                // verify's condition.
                verify();
            }else {
                ToastUtil.show(imageReturn.getMsg());
            }
        }else if (requestCode == 9528){
            loadingPopupDismiss();
            CompanyBean companyBean = new Gson().fromJson(json,CompanyBean.class);
            if (companyBean.isStatus()){
                // Filling these three fields fires the text watchers, which rerun verify; on
                // failure only a toast is shown, and the licence URL stays stored so the fields
                // can be typed by hand.
                mTvSocialCreditCode.setText(companyBean.getData().getLicense_info().getLicense_no());
                mTvCompanyName.setText(companyBean.getData().getLicense_info().getCompany_name());
                mTvAddress.setText(companyBean.getData().getLicense_info().getAddress());
            }else {
                ToastUtil.show("图片识别失败，请重新上传");
            }
        }
    }

    private void verify() {

        // Starts true and any empty requirement clears it. For example, with all six fields typed
        // but legal_card_back still null, isClick ends false and the button stays disabled.
        boolean isClick = true;
        if (TextUtils.isEmpty(company_lisence_pic) || TextUtils.isEmpty(legal_card_back) || TextUtils.isEmpty(legal_card_front)) {

            isClick = false;
        }

        if (TextUtils.isEmpty(mTvCompanyName.getText()) || TextUtils.isEmpty(mTvSocialCreditCode.getText()) || TextUtils.isEmpty(mTvAddress.getText())) {
            isClick = false;
        }
        if (TextUtils.isEmpty(mTvName.getText()) || TextUtils.isEmpty(mTvIdNumber.getText()) || TextUtils.isEmpty(mEtPrincipal.getText())) {
            isClick = false;
        }

        mBtnSubmit.setEnabled(isClick);
        if (isClick) {
            mBtnSubmit.setBackgroundColor(Color.parseColor("#485EF4"));
        } else {
            // The same color with alpha 0x7F (127 of 255), so the disabled button shows at about
            // half opacity.
            mBtnSubmit.setBackgroundColor(Color.parseColor("#7F485EF4"));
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
        // Called for whichever of the six watched fields changed, and rechecks all of them.
        verify();
    }
}
