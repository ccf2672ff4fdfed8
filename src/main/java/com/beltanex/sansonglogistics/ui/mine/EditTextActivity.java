/*
 * Prefills the name box from the "Content" extra. Save trims the text, rejects an empty name with
 * a toast, and otherwise sends the update. The reply's message is always shown, but the screen
 * closes only on a success status. A network failure leaves the screen open with nothing shown.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 修改姓名: edits the name given in the "Content" extra and saves it with update_user_info
 * (update_type "nickname"); PersonalInformationActivity reloads the profile when it resumes.
 */
public class EditTextActivity extends BaseActivity implements NetCallBack {
    private EditText mEtName;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改姓名");
        mEtName = findViewById(R.id.et_name);
        // If the extra is missing the value is null, and setText(null) leaves the box empty.
        mEtName.setText(getIntent().getStringExtra("Content"));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so surrounding spaces are not saved and a name of only spaces is
                // refused.
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                // No request code is given; onResponse handles the one request this screen sends.
                networkRequest(netApi.update_user_info("nickname", name), EditTextActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        BaseBean bean = new Gson().fromJson(json, BaseBean.class);
        ToastUtil.show(bean.getMsg());
        // On failure the screen stays open with the typed name for another try.
        if (bean.isStatus()) {
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }
}
