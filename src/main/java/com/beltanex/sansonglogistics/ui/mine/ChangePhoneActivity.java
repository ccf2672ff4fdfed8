/*
 * Changes the account's phone number in two stages, and the submit button's caption is the stage
 * flag. While the caption reads 立即验证, the field shows the saved number masked and cannot be
 * focused by touch, get-code asks for a code for the saved number, and submit sends
 * check_old_mobile with request code 9527. A successful check clears the form, opens the field for
 * a new number and sets the caption to 确认. After that, get-code targets the typed number, and
 * submit first checks the format, then sends bind_new_mobile with code 9528; success stores the
 * new number and closes the screen.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.CountDownTimerUtils2;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 更换手机号页面
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, NetCallBack {

    private EditText mTvPhone;

    private TextView mTvGetCode;
    /**
     * Saved number read at open; it is masked for display and sent with stage one's requests.
     */
    private String phone;
    private EditText mTvCode;
    private Button mBtnSubmit;
    /**
     * Created on the first successful code send and reused afterwards, so each later send restarts
     * the same countdown on the get-code view.
     */
    CountDownTimerUtils2 countDownTimerUtils2;

    @Override
    public int initLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        phone = SharedPreferencesUtils.getString(mActivity, "phone");
        ((TextView) findViewById(R.id.tv_title)).setText("更换手机号");
        mTvPhone = findViewById(R.id.tv_phone);
        mTvCode = findViewById(R.id.tv_code);
        mTvGetCode = findViewById(R.id.tv_getCode);
        mTvGetCode.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        // Stops the field from taking keyboard focus by touch during stage one. The 9527 success
        // branch turns it back on.
        mTvPhone.setFocusableInTouchMode(false);
    }

    @Override
    public void initData() {
        mTvPhone.setText(MyUtils.phoneHide(phone));
        // Submit is enabled whenever the code field holds at least one character, in either stage.
        mTvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean verify = editable.length() > 0;
                mBtnSubmit.setEnabled(verify);
                mBtnSubmit.setBackgroundColor(Color.parseColor(verify ? "#485EF4" : "#7F485EF4"));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_getCode) {
            // Stage two asks the code for the new number typed in the field.
            networkRequest(netApi.getCode("1", mBtnSubmit.getText().toString().equals("立即验证") ? phone : mTvPhone.getText().toString()), this);
        } else if (view.getId() == R.id.btn_submit) {
            // The caption is the only state that tells the stages apart, so changing its text
            // anywhere else would change which request runs.
            if (mBtnSubmit.getText().toString().equals("立即验证")) {
                networkRequest(netApi.check_old_mobile(phone, mTvCode.getText().toString()), this, 9527);
            } else {
                // Only stage two checks the number format, because stage one sends the saved
                // number rather than typed text.
                if (!MyUtils.isPhone(mTvPhone.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                networkRequest(netApi.bind_new_mobile(mTvPhone.getText().toString(), mTvCode.getText().toString()), this, 9528);
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {
        // Code 0 is the get-code reply, since that is the only request here sent without an
        // explicit code. A countdown starts only on success; otherwise the server message is shown
        // as a toast.
        if (requestCode == 0) {
            BaseBean bean = new Gson().fromJson(result, BaseBean.class);
            if (bean.isStatus()) {
                if (countDownTimerUtils2 == null) {
                    countDownTimerUtils2 = new CountDownTimerUtils2(mTvGetCode, 60000, 1000);
                }
                countDownTimerUtils2.start();
            } else {
                ToastUtil.show(bean.getMsg());
            }
        } else if (requestCode == 9527) {
            BaseBean bean = new Gson().fromJson(result, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                // Resets the form for stage two. The field is emptied for the new number and the
                // code is cleared, which also disables submit through the code watcher. The
                // get-code view is made tappable again.
                mTvPhone.setText("");
                mTvPhone.setFocusableInTouchMode(true);
                mTvCode.setText("");
                mBtnSubmit.setText("确认");
                mTvGetCode.setText("获取验证码");
                mTvGetCode.setClickable(true);
                // No timer yet when the code was asked for on an earlier visit.
                if (countDownTimerUtils2 != null) {
                    countDownTimerUtils2.cancel();
                }
            }
        } else if (requestCode == 9528) {
            BaseBean bean = new Gson().fromJson(result, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                // Saves what was typed into the field, which in stage two is the new number, so
                // screens that read the "phone" key see the change.
                SharedPreferencesUtils.saveString(mActivity, "phone", mTvPhone.getText().toString());
                finish();
            }
        }
    }
}
