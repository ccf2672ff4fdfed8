/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, real-name and company
 * certification status, and usual city. Every onResume fetches the user info again, and the code 0
 * branch of onResponse fills the views from it, so changes made on the edit or certification
 * screens appear on return. Sex and city edits go straight to update_user_info. A new avatar is
 * either uploaded first (request code 9527), with the returned src then saved as headerpic (9528),
 * or picked from preset faces and saved directly with 9528. Bottom sheets are built on first use
 * and kept in fields for reuse.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.GlideEngine;
import com.beltanex.sansonglogistics.bean.ImageReturn;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.UserDTO;
import com.beltanex.sansonglogistics.bean.UserInfoBean;
import com.beltanex.sansonglogistics.bean.event.CompanyInfo;
import com.beltanex.sansonglogistics.dialog.BottomSelect2Dialog;
import com.beltanex.sansonglogistics.dialog.BottomSelectDialog;
import com.beltanex.sansonglogistics.dialog.BottomSelectiveFaceDialog;
import com.beltanex.sansonglogistics.dialog.CityPickerDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.library.view.ScrollPickerView;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCertificationActivity;
import com.beltanex.sansonglogistics.ui.login.RealNameAuthenticationActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener, NetCallBack {

    private ScrollPickerView mRvList;
    /**
     * Popups and dialogs are created lazily on first open and then reused, so listeners are
     * attached only once.
     */
    private BasePopupView basePopupView;
    BasePopupView basePopupView2;
    private BottomSelectDialog bottomSelectDialog;
    BottomSelect2Dialog bottomSelect2Dialog;
    CityPickerDialog cityPickerDialog;
    BottomSelectiveFaceDialog faceDialog;
    private TextView mTvName, mTvSex, mTvRealNameAuthentication, mTvCompanyCertification, mTvCity;
    private ShapeableImageView mIvHead;

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        // The title view is only needed here, so it is not kept as a field.
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("个人信息");
        mIvHead = findViewById(R.id.iv_head);
        findViewById(R.id.ll_name).setOnClickListener(this);
        mTvName = findViewById(R.id.tv_name);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        mTvSex = findViewById(R.id.tv_sex);
        findViewById(R.id.ll_real_name_authentication).setOnClickListener(this);
        mTvRealNameAuthentication = findViewById(R.id.tv_real_name_authentication);
        findViewById(R.id.ll_company_certification).setOnClickListener(this);
        mTvCompanyCertification = findViewById(R.id.tv_company_certification);
        findViewById(R.id.ll_city).setOnClickListener(this);
        mTvCity = findViewById(R.id.tv_city);
        findViewById(R.id.ll_my_circle).setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        findViewById(R.id.tv_change_picture).setOnClickListener(this);
        mRvList = findViewById(R.id.rv_list);

    }

    private void bottomSelectSex() {
        // basePopupView2 doubles as the "already built" flag, so the option list and listener are
        // created only on the first tap.
        if (basePopupView2 == null) {
            List<String> list = new ArrayList<>();
            list.add("男");
            list.add("女");
            bottomSelect2Dialog = new BottomSelect2Dialog(mActivity, list);
            bottomSelect2Dialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String id, String name) {
                    // The label changes at once, before the server answers the update.
                    mTvSex.setText(name);
                    // Only "男" maps to "1"; any other name, e.g. "女", sends "0".
                    String sex = name.equals("男") ? "1" : "0";
                    networkRequest(netApi.update_user_info("sex", sex), PersonalInformationActivity.this);
                }
            });
            basePopupView2 = new XPopup.Builder(this)
                    .asCustom(bottomSelect2Dialog)
                    .show();
        } else basePopupView2.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not once in initData, keeps the fields current after
        // returning from EditTextActivity or the certification screens.
        networkRequest(netApi.get_user_info(), this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name: // 姓名
                // The current nickname is passed as "Content" so the edit screen can start from
                // it.
                startActivity(new Intent(mActivity, EditTextActivity.class).putExtra("Content", mTvName.getText().toString()));

                break;
            case R.id.ll_sex: // 性别
                bottomSelectSex();
                break;
            case R.id.ll_real_name_authentication: // 实名认证
                startActivity(new Intent(mActivity, RealNameAuthenticationActivity.class));
                break;
            case R.id.ll_company_certification: // 企业认证
                // The branch depends on the label text set in onResponse, so until the first
                // user-info response arrives it uses whatever text the layout holds.
                if (mTvCompanyCertification.getText().toString().equals("去认证")) {
                    // The nickname goes along as "Content" together with type 1.
                    startActivity(new Intent(mActivity, EnterpriseCertificationActivity.class).putExtra("Content"
                            , mTvName.getText().toString()).putExtra("type", 1));
                } else {
                    ToastUtil.show("已认证");
                }

                break;
            case R.id.ll_city: // 常用城市
                bottomSelectCity();
                break;
            case R.id.ll_my_circle: // 我的云圈
                break;
            case R.id.iv_head: // 修改头像
                bottomSelect();
                break;
            case R.id.tv_change_picture: // 修改图片-选择图片
                bottomSelect();
                break;
        }
    }

    private void bottomSelectCity() {
        // The picker is built once, but show and setCity run on every call.
        if (cityPickerDialog == null) {
            cityPickerDialog = new CityPickerDialog(this, false);
            cityPickerDialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String id, String name) {
                    // 取逗号分隔的第二段作为城市名
                    String[] temps = name.split(",");
                    // The picked name must contain at least one comma, because index 1 is read;
                    // for "a,b,c" the city saved and shown is "b".
                    mTvCity.setText(temps[1]);
                    networkRequest(netApi.update_user_info("city", temps[1]), PersonalInformationActivity.this);

                }
            });
        }
        cityPickerDialog.show();
        // Runs after show on every open, so the picker is reset to the city held in Location.city
        // rather than the last pick.
        cityPickerDialog.cityPickerReuse.setCity(Location.city);
    }

    private void bottomSelect() { // 内部通用 -> 选择图片
        if (basePopupView == null) {
            bottomSelectDialog = new BottomSelectDialog(this);
            // Configures the shared bottom sheet for picture choice, passing 1.
            bottomSelectDialog.showSelectPicture(1);
            bottomSelectDialog.setMyClickListener(new MyClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.tv_take_picture) { // 拍摄
                        photograph();
                    } else if (view.getId() == R.id.tv_photo_album) { // 相册
                        photoAlbum();
                    } else if (view.getId() == R.id.tv_select_picture) {// 选择头像
                        selectFace();
                    }

                    // Runs after any of the three choices, and for any other view the listener
                    // receives, so the sheet closes before the camera, gallery or face dialog
                    // takes over.
                    basePopupView.dismiss();
                }
            });
            basePopupView = new XPopup.Builder(mActivity)
                    .asCustom(bottomSelectDialog)
                    .show();
        } else basePopupView.show();

    }

    private void selectFace() {
        if (faceDialog == null) {
            // The face dialog is built once and its listener set once, after which only show runs.
            faceDialog = new BottomSelectiveFaceDialog(this);

            faceDialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String id, String name) {

                    // The chosen name is loaded as the image source and then saved unchanged as
                    // headerpic.
                    Glide.with(mContext)
                            .load(name)
                            .into(mIvHead);

                    // Code 9528 sends the reply to the branch that only dismisses the loading
                    // popup, since the image is already on screen.
                    networkRequest(netApi.update_user_info("headerpic", name), PersonalInformationActivity.this, 9528);

                }
            });
        }
        faceDialog.show();


    }

    private void photograph() {
        // The capture is locked to portrait orientation.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // The captured images go to the shared upload helper under code 9527, so
                        // its reply lands in the matching onResponse branch.
                        MyUtils.imageUpload(mActivity, list, PersonalInformationActivity.this, 9527);
                    }

                    // Cancelling the camera does nothing; the avatar stays as it is.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void photoAlbum() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        MyUtils.imageUpload(mActivity, result, PersonalInformationActivity.this, 9527);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Holds the user record from the last successful user-info response.
     */
    private UserDTO userDTO;

    @Override
    public int initLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void onResponse(int code, String json, Response<ResponseBody> response) throws Exception {

        if (code == 0) {
            // The code 0 branch parses the user-info response.
            UserInfoBean userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
            if (userInfoBean.isStatus()) {
                userDTO = userInfoBean.getData().getUser_info();
                Glide.with(this)
                        .load(userDTO.getHeaderpic())
                        .into(mIvHead);
                mTvName.setText(userDTO.getNickname());
                mTvSex.setText(MyUtils.getSexName(userDTO.getSex()));
                // Only an is_approve value of 1 counts as certified; any other value shows "去认证".
                mTvRealNameAuthentication.setText(userDTO.getIs_approve() == 1 ? "已认证" : "去认证");
                mTvCity.setText(userDTO.getCity());
                // logistics_info is read without a null check, so the response must contain it.
                CompanyInfo companyInfo = userInfoBean.getData().getLogistics_info();
                // This text is what onClick compares with "去认证" to decide whether to open
                // enterprise certification.
                mTvCompanyCertification.setText(companyInfo.getIs_company_approve() == 1 ? "已认证" : "去认证");

            } else {
                ToastUtil.show(userInfoBean.getMsg());
            }

        } else if (code == 9527) { // 修改头像

            // The 9527 reply is the image upload result.
            ImageReturn imageReturn = new Gson().fromJson(json, ImageReturn.class);

            if (imageReturn.isStatus()) {
                // The uploaded src is shown at once, and the same src is then saved as headerpic
                // under 9528.
                Glide.with(mContext)
                        .load(imageReturn.getData().getSrc())
                        .into(mIvHead);
                networkRequest(netApi.update_user_info("headerpic", imageReturn.getData().getSrc()), this, 9528);
            } else {
                // On a failed upload the loading popup is closed here, because no 9528 request
                // follows.
                loadingPopupDismiss();
                ToastUtil.show(imageReturn.getMsg());
            }

        } else if (code == 9528) {

            // A 9528 reply only needs to close the loading popup; its body is not parsed.
            loadingPopupDismiss();

        }

    }

    @Override
    public void onFailure(int code) {

        // Every failed request, whatever its code, only closes the loading popup, so the views
        // keep their last values.
        loadingPopupDismiss();

    }


}
