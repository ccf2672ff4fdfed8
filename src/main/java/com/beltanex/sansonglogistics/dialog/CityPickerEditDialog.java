/*
 * Bottom-sheet dialog that loads the full region tree over the network, narrows it to the province
 * and city passed in, and lets the user pick one county or, in multiple-choice mode, several.
 * onCreate builds the three lists and their adapters and starts the request. onResponse fills the
 * lists and restores the initial checks, and the county click listener keeps those checks
 * consistent. onClick joins the checked names and hands them to the MyClickListener2. The adapters
 * wrap the three lists directly, so the lists are changed in place and the adapters are notified
 * afterwards.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.CityBean;
import com.beltanex.sansonglogistics.bean.CityDataBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.CityAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CityPickerEditDialog extends Dialog implements View.OnClickListener, NetCallBack {
    private MyClickListener2 myClickListener;
    private BaseActivity baseActivity;
    private RecyclerView mRvProvince;
    private RecyclerView mRvCity;
    private RecyclerView mRvCounty;
    private CityAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CityAdapter countyAdapter;
    private List<CityBean> provinceList = new ArrayList<>();
    private List<CityBean> cityList = new ArrayList<>();
    /**
     * Rows the county adapter shows; in multiple-choice mode row 0 is the added "全市" entry and the
     * real counties follow it.
     */
    public List<CityBean> countyList = new ArrayList<>();
    private boolean isMultipleChoice;
    //初始化数据：省市县名称
    private String province;
    private String city;
    private String county;
    /**
     * Single choice only: position of the currently checked county, so the next click can uncheck
     * it without scanning the list. It stays 0 if the initial county is not found.
     */
    private int countIndex = 0;
    /**
     * Multiple choice only: the initial county string split on commas, e.g. "A,B" gives ["A","B"].
     * onResponse checks every row whose name appears in it.
     */
    String[] countys;

    private TextView mTvCounty;
    private TextView mTvTitle;


    public CityPickerEditDialog(@NonNull BaseActivity baseActivity, boolean isMultipleChoice, String province, String city, String county) {
        super(baseActivity, R.style.MyBottomDialogStyle);
        this.baseActivity = baseActivity;
        this.isMultipleChoice = isMultipleChoice;
        this.province = province;
        this.city = city;
        this.county = county;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 70% of the screen; multiplying before dividing keeps integer precision, e.g.
        // 2000 px gives 14000 / 10 = 1400 px.
        wl.height = MyUtils.getScreenHeight(getContext()) * 7 / 10;
        window.setAttributes(wl);
        initView();
        if (isMultipleChoice) {
            mTvTitle.setText("选择地址(多选)");
        }

        baseActivity.networkRequest(baseActivity.netApi.getCityData(), this);

        if (isMultipleChoice) {
            // Split only in multiple-choice mode; otherwise countys stays null, and only the
            // multiple-choice branch of onResponse reads it.
            countys = county.split(",");
        }

        // Each adapter wraps the same list object that onResponse later fills, so filling the list
        // and calling notifyDataSetChanged is enough to show the data.
        cityAdapter = new CityAdapter(cityList, 2, isMultipleChoice);
        mRvCity.setAdapter(cityAdapter);
        mRvCity.setLayoutManager(new LinearLayoutManager(baseActivity));

        countyAdapter = new CityAdapter(countyList, 3, isMultipleChoice);
        mRvCounty.setAdapter(countyAdapter);
        mRvCounty.setLayoutManager(new LinearLayoutManager(baseActivity));

        provinceAdapter = new CityAdapter(provinceList, 1, isMultipleChoice);
        mRvProvince.setAdapter(provinceAdapter);
        mRvProvince.setLayoutManager(new LinearLayoutManager(baseActivity));

        countyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isMultipleChoice) {
                    // Clicking "全市" flips it and then copies its new state to every row, itself
                    // included, so it works as select-all or clear-all.
                    if (countyList.get(position).getCity_name().equals("全市")) {
                        countyList.get(position).setCheck(!countyList.get(position).isCheck());
                        for (CityBean cityBean : countyList) {
                            cityBean.setCheck(countyList.get(position).isCheck());
                        }
                    } else {
                        // Any other county toggles on its own, and then "全市" is recomputed:
                        // unchecking one county clears it, and checking the last unchecked county
                        // sets it.
                        countyList.get(position).setCheck(!countyList.get(position).isCheck());
                        // The loop skips row 0, "全市" itself, which is set below from the counties.
                        boolean allChecked = true;
                        for (CityBean cityBean : countyList.subList(1, countyList.size())) {
                            if (!cityBean.isCheck()) {
                                allChecked = false;
                                break;
                            }
                        }
                        countyList.get(0).setCheck(allChecked);
                    }
                } else {
                    // Single choice: uncheck the previous row and check the clicked one, e.g.
                    // countIndex 2 and a tap on row 5 turn row 2 off and row 5 on, and countIndex
                    // becomes 5. Tapping the same row leaves it checked.
                    countyList.get(countIndex).setCheck(false);
                    countyList.get(position).setCheck(true);
                    countIndex = position;
                }
                // A full refresh is used because a "全市" click can change every row.
                countyAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Confirm builds the result; any other registered view, the cancel text, just closes the
        // dialog. With no listener set, confirm does nothing.
        if (v.getId() == R.id.tv_confirm) {
            if (myClickListener != null) {
                StringBuilder countyStr = new StringBuilder();
                for (CityBean cityBean : countyList) {
                    if (cityBean.isCheck()) {
                        // Single choice takes the first checked name and stops. Multiple choice
                        // appends every checked name, "全市" included, each followed by a comma.
                        if (!isMultipleChoice) {
                            countyStr.append(cityBean.getCity_name());
                            break;
                        } else {
                            countyStr.append(cityBean.getCity_name());
                            countyStr.append(",");
                        }
                    }
                }
                // An empty result means no row was checked, so the dialog stays open for the user
                // to pick one.
                if (TextUtils.isEmpty(countyStr)) {
                    ToastUtil.show("必须选择一个区县");
                    return;
                }
                if (isMultipleChoice) {
                    // Drops the trailing comma, e.g. checked rows "全市", A and B build "全市,A,B,"
                    // and yield "全市,A,B". The builder is non-empty here, and in this mode it
                    // always ends with a comma.
                    countyStr.delete(countyStr.length() - 1, countyStr.length());
                }
                // The dialog is dismissed before the callback, which gets a null key and the
                // joined names as content.
                dismiss();
                myClickListener.onClick(null, countyStr.toString());
            }
        } else {
            dismiss();
        }
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.et_search).setVisibility(View.GONE);

        mTvCounty = findViewById(R.id.tv_county);
        mRvProvince = findViewById(R.id.rv_province);
        mRvCity = findViewById(R.id.rv_city);
        mRvCounty = findViewById(R.id.rv_county);


    }

    @Override
    public void onFailure(int request) {

    }

    //省市二级联动城市数据
    @Override
    public void onResponse(int request, String json, Response<ResponseBody> response) throws Exception {

        CityDataBean cityDataBean = new Gson().fromJson(json, CityDataBean.class);
        if (cityDataBean.isStatus()) {
            // Only the province whose name equals the one passed in is kept, checked, so the
            // province column shows that single row; the city is narrowed the same way below. The
            // province and city adapters have no click listener, so only counties can be changed.
            List<CityBean> provinces = cityDataBean.getData().getCity_china();
            //联动数据
            for (CityBean province : provinces) {
                if (province.getCity_name().equals(this.province)) {
                    province.setCheck(true);
                    provinceList.add(province);
                    break;
                }
            }
            //联动数据
            for (CityBean city : provinceList.get(0).getChildren()) {
                if (city.getCity_name().equals(this.city)) {
                    city.setCheck(true);
                    cityList.add(city);
                    break;
                }
            }

            // "全市" must go in before the real counties so that it sits at row 0, which the click
            // listener relies on.
            if (isMultipleChoice) {
                countyList.add(new CityBean("全市"));
            }
            countyList.addAll(cityList.get(0).getChildren());

            //区县选中状态
            for (int i = 0; i < countyList.size(); i++) {
                boolean check = false;
                if (isMultipleChoice) {
                    for (String county : countys) {
                        if (countyList.get(i).getCity_name().equals(county)) {
                            check = true;
                            break;
                        }
                    }
                } else {
                    if (countyList.get(i).getCity_name().equals(this.county)) {
                        countyList.get(i).setCheck(true);
                        countIndex = i;
                        break;
                    }
                }
                countyList.get(i).setCheck(check);
            }

            // All three columns refresh together because each list was filled in place.
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.notifyDataSetChanged();
            countyAdapter.notifyDataSetChanged();
        } else {
            // When the status is false, the server message is shown and the lists stay empty.
            ToastUtil.show(cityDataBean.getMsg());
        }
    }

    public void setMyClickListener(MyClickListener2 clickListener) {
        this.myClickListener = clickListener;
    }
}
