/*
 * Full-width bottom dialog, 70% of the screen tall, that hosts a province, city and county picker
 * and returns its result on confirm. The picking is done by a CityPickerReuse built in onCreate
 * from the views that initView finds. The confirm handler reads that picker's county list and
 * getData. A multi-choice flag set at construction is passed to the picker, changes the title and
 * requires a checked county before confirm succeeds.
 */
package com.beltanex.sansonglogistics.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.CityBean;
import com.beltanex.sansonglogistics.ui.login.CityPickerReuse;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;

public class CityPickerDialog extends Dialog implements View.OnClickListener {

    private BaseActivity baseActivity;
    private boolean isMultipleChoice;
    private EditText mEtSearch;
    private TextView mTvCounty;
    private RecyclerView mRvProvince;
    private RecyclerView mRvCity;
    private RecyclerView mRvCounty;
    private TextView mTvTitle;

    public CityPickerReuse cityPickerReuse;

    public CityPickerDialog(@NonNull BaseActivity baseActivity, boolean isMultipleChoice) {
        super(baseActivity, R.style.MyBottomDialogStyle);
        this.baseActivity = baseActivity;
        this.isMultipleChoice = isMultipleChoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_picker);  // 加载布局
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); //显示在底部
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT; //宽度铺满屏幕
        // Multiplies first, so a 2000 px screen gives 1400 px.
        params.height = MyUtils.getScreenHeight(getContext()) * 7 / 10; //设置高度
        window.setAttributes(params);
        initView();
        // Built after initView because it needs the three lists and the search field. It is
        // public, so other code can reach it once onCreate has run.
        cityPickerReuse = new CityPickerReuse(baseActivity, mRvProvince, mRvCity, mRvCounty, mEtSearch, isMultipleChoice);
        if (isMultipleChoice) {
            mTvTitle.setText("选择地址(多选)");
        }
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        mEtSearch = findViewById(R.id.et_search);
        mTvCounty = findViewById(R.id.tv_county);
        mRvProvince = findViewById(R.id.rv_province);
        mRvCity = findViewById(R.id.rv_city);
        mRvCounty = findViewById(R.id.rv_county);
        mTvTitle = findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        // Any button takes focus off the search field before anything else happens.
        mEtSearch.clearFocus();
        if (v.getId() == R.id.tv_confirm) {
            // With no listener set, confirm does nothing, not even dismiss.
            if (myClickListener != null) {
                if (isMultipleChoice) {
                    boolean countyChecked = false;
                    // One checked county is enough. The loop does not stop early, but the result
                    // is the same.
                    for (CityBean cityBean : cityPickerReuse.countyList) {
                        if (cityBean.isCheck()) {
                            countyChecked = true;
                        }
                    }
                    if (!countyChecked) {
                        // The dialog stays open so the user can still pick a county.
                        ToastUtil.show("请选择区县");
                        return;
                    }
                }
                dismiss();
                // Dismisses, then hands getData to the listener as the second argument; the first
                // argument is always null.
                myClickListener.onClick(null, cityPickerReuse.getData());
            }
        } else {
            dismiss();
        }
    }

    private MyClickListener2 myClickListener;

    public void setMyClickListener(MyClickListener2 myClickListener) {
        this.myClickListener = myClickListener;
    }
}
