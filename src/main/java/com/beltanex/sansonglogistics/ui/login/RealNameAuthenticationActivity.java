/*
 * Collects a real name and an ID card number, checks the number locally, then runs a face
 * verification in three steps. Submitting sends the name and number to one endpoint and, at the
 * same time, starts a face-verification session (request 888) that carries the ZIM SDK's device
 * meta info. A successful reply supplies a certify id, and the SDK's verify screen runs with it.
 * On SDK success the result is queried again (request 999). The boolean intent extra "type"
 * decides both whether the skip label is shown and where a successful verification leads.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.MyApplication;
import com.beltanex.sansonglogistics.bean.Authentication;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCertificationActivity;
import com.beltanex.sansonglogistics.utils.IDCard;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RealNameAuthenticationActivity extends BaseActivity implements TextWatcher, NetCallBack, View.OnClickListener {
    private TextView mTvSkip;
    private EditText mEtName;
    private EditText mEtIdNumber;
    private Button mBtnSubmit;
    /**
     * User id, read from shared preferences in initView and sent as "unid" with both
     * face-verification requests.
     */
    private String uid;

    @Override
    public int initLayout() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    public void initView() {
        // Installed here, before onClick calls getMetaInfos and onResponse calls verify.
        ZIMFacade.install(MyApplication.getContext());
        mTvSkip = findViewById(R.id.tv_skip);
        mEtName = findViewById(R.id.et_name);
        mEtIdNumber = findViewById(R.id.et_id_number);
        mBtnSubmit = findViewById(R.id.btn_submit);


        mEtName.addTextChangedListener(this);
        mEtIdNumber.addTextChangedListener(this);
        mTvSkip.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        uid = SharedPreferencesUtils.getString(mActivity, "uid");
    }

    @Override
    public void initData() {
        // When the extra is missing or false, the skip route is hidden and a successful
        // verification simply finishes this screen.
        if (!getIntent().getBooleanExtra("type", false)) {
            mTvSkip.setVisibility(View.GONE);
        }


        // Only digits and an upper-case X can be typed, so a lower-case x is refused as it is
        // typed. The phone input class asks for a phone-style keypad.
        mEtIdNumber.setKeyListener(new NumberKeyListener() {
            //重写getAcceptedChars方法，返回接受的字符； 
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0','X'};
            }

            //重写getInputType方法，返回输入法的类型， 
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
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
     * Network failures are ignored, so a failed request leaves the screen unchanged with no
     * message.
     */
    @Override
    public void onFailure(int requestCode) {

    }

    private void verify() {
        // Same gating as the login screen: submit is enabled only when both fields have text.
        boolean isNoEmpty = !TextUtils.isEmpty(mEtName.getText());
        isNoEmpty = isNoEmpty && !TextUtils.isEmpty(mEtIdNumber.getText());
        mBtnSubmit.setEnabled(isNoEmpty);
        mBtnSubmit.setBackgroundColor(Color.parseColor(isNoEmpty ? "#485EF4" : "#7F485EF4"));
    }

    @Override
    public void onClick(View v) {
        // Any click other than the skip label is treated as submit, since only these two views
        // register this listener.
        if (v.getId() == R.id.tv_skip) {
            startActivity(new Intent(mActivity, EnterpriseCertificationActivity.class));
        } else {
            try {
                // If IDCardValidate throws ParseException, it is rethrown unchecked, so it never
                // becomes a toast the way a plain false result does.
                if (!IDCard.IDCardValidate(mEtIdNumber.getText().toString())) {
                    ToastUtil.show("身份证号码格式错误");
                    return;
                }
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            // This request and the 888 request below are sent together without waiting on each
            // other, so their replies may arrive in either order.
            networkRequest(netApi.peopleApprove(mEtName.getText().toString(), mEtIdNumber.getText().toString()), this);

            Map<String,String> map=new ArrayMap<>();
            map.put("unid",uid);
            map.put("metaInfo", ZIMFacade.getMetaInfos(MyApplication.getContext()));
            map.put("truename",mEtName.getText().toString());
            map.put("cardno",mEtIdNumber.getText().toString());
            map.put("platform","logistics");


            networkRequest(netApi.get_init_face_verify(map), this, 888);

        }
    }

    @Override
    public void onResponse(int requestCode, String data, Response<ResponseBody> response) throws Exception {
        if (requestCode == 0) {
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);

        }else  if (requestCode==888){
            // The message is shown whatever the status; only a successful status starts the SDK
            // verify flow with the returned certify id.
            Authentication bean = new Gson().fromJson(data, Authentication.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                LogUtils.d(bean.getData().getCertifyId());
                ZIMFacadeBuilder.create(getApplicationContext()).verify(bean.getData().getCertifyId(), true, null, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse zimResponse) {
                        //验证的结果
                        if (1000 == zimResponse.code) {
                            // 1000 is the only result code taken as success. The certify id and
                            // face_sn from the 888 reply are then sent back as request 999.
                            LogUtils.d("认证成功。");
                            Map<String,String> map=new ArrayMap<>();
                            map.put("unid",uid);
                            map.put("CertifyId",bean.getData().getCertifyId());
                            map.put("face_sn",bean.getData().getFace_sn());
                            networkRequest(netApi.get_describe_face_verify(map), RealNameAuthenticationActivity.this, 999);
                        }else {
                            ToastUtil.show("认证失败");
                        }
                        return true;
                    }
                });
            }


        } else if (requestCode==999){
            // On a successful status, a true "type" extra continues to
            // EnterpriseCertificationActivity and leaves this screen in the back stack; otherwise
            // this screen finishes.
            Authentication bean = new Gson().fromJson(data, Authentication.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                if (getIntent().getBooleanExtra("type", false)) {
                    startActivity(new Intent(mActivity, EnterpriseCertificationActivity.class));
                } else {
                    finish();
                }
            }

        }
    }
}
