/*
 * Adds, edits or deletes a department through one form. A Department parcelable passed as the
 * "department" extra puts the screen into edit mode, fills the three fields and shows the delete
 * link; without it, the form creates a new department. Every field change reruns verify, which
 * gates the submit button. The add, edit and delete requests all use request code 666 and share
 * one onResponse, which shows the server message as a toast and closes the screen on success.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.Department;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 添加部门页面
 */
public class AddDepartmentActivity extends BaseActivity implements TextWatcher, View.OnClickListener, NetCallBack {

    private EditText mEtDepartment;
    private EditText mEtManager;
    private EditText mEtPhone;
    private Button mBtnAdd;
    /**
     * Null in add mode. When set, its id is sent with edit and delete requests.
     */
    private Department department;
    private TextView mTvDelete;

    @Override
    public int initLayout() {
        return R.layout.activity_add_department;
    }

    @Override
    public void initView() {
        department = getIntent().getParcelableExtra("department");
        TextView textView = findViewById(R.id.tv_title);
        mBtnAdd = findViewById(R.id.btn_add);
        mTvDelete = findViewById(R.id.tv_delete);
        // Edit mode changes the title and button text, and this is the only place the delete link
        // is made visible.
        if (department != null) {
            textView.setText("修改部门");
            mBtnAdd.setText("确认修改");
            mTvDelete.setVisibility(View.VISIBLE);
        } else {
            textView.setText("增加部门");
        }
        mEtDepartment = findViewById(R.id.et_department);
        mEtManager = findViewById(R.id.et_manager);
        mEtPhone = findViewById(R.id.et_phone);
        mEtDepartment.addTextChangedListener(this);
        mEtManager.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mBtnAdd.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

    }

    @Override
    public void initData() {
        if (department != null) {
            mEtDepartment.setText(department.getDepartment_name());
            mEtManager.setText(department.getDepartment_contact());
            mEtPhone.setText(department.getDepartment_mobile());
        }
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
     * Enables the button only when department, manager and phone are all non-empty. For example, a
     * name and a phone with no manager gives false. The disabled colour is the same blue with a 7F
     * alpha prefix, so it looks faded.
     */
    private void verify() {
        boolean namesFilled = !TextUtils.isEmpty(mEtDepartment.getText());
        if (TextUtils.isEmpty(mEtManager.getText())) {
            namesFilled = false;
        }
        boolean phoneFilled = !TextUtils.isEmpty(mEtPhone.getText());
        boolean verify = namesFilled && phoneFilled;
        mBtnAdd.setEnabled(verify);
        mBtnAdd.setBackgroundColor(Color.parseColor(verify ? "#485EF4" : "#7F485EF4"));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {
            // The phone format is checked only here on submit, because verify only tests that the
            // phone field is non-empty.
            if (!MyUtils.isPhone(mEtPhone.getText().toString())) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
            Map<String, String> map = new ArrayMap<>();
            map.put("department_name", mEtDepartment.getText().toString());
            map.put("department_contact", mEtManager.getText().toString());
            map.put("department_mobile", mEtPhone.getText().toString());
            // An edit sends the same three fields plus department_id to edit_department. An add
            // leaves the id out.
            if (department != null) {
                map.put("department_id", String.valueOf(department.getDepartment_id()));
                networkRequest(netApi.edit_department(map), this,666);
            } else {
                networkRequest(netApi.add_department(map), this,666);
            }
        } else if (view.getId() == R.id.tv_delete) {
            // Deletion waits for the user to confirm in an XPopup dialog. Only onConfirm sends a
            // request, so cancelling sends nothing.
            ConfirmPopupView popup = new XPopup.Builder(mActivity).asConfirm("提示", "确定删除吗", "取消", "确定", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    networkRequest(netApi.del_department(department.getDepartment_id()),AddDepartmentActivity.this,666);
                }
            }, null, false);
            popup.show();
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {
        // Parsed as a plain BaseBean, whichever of the three requests answered. On a false status
        // the message is shown and the form stays open.
        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
        ToastUtil.show(bean.getMsg());
        if (bean.isStatus()){
            finish();
        }
    }
}
