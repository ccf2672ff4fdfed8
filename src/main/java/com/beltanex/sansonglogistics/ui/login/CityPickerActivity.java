/*
 * Hosts the province, city and county picker screen: it binds the three lists and the search box
 * from its layout and hands them to CityPickerReuse, which loads the data and drives all
 * selection.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

public class CityPickerActivity extends BaseActivity {

    private TextView mTvTitle;
    private EditText mEtSearch;

    private RecyclerView mRvProvince, mRvCity, mRvCounty;

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mEtSearch = findViewById(R.id.et_search);

        mRvProvince = findViewById(R.id.rv_province);
        mRvCity = findViewById(R.id.rv_city);
        mRvCounty = findViewById(R.id.rv_county);
    }

    @Override
    public void initData() {
        // Runs in single-choice mode. The instance need not be stored here, because the listeners
        // and the network callback it installs keep it reachable.
        new CityPickerReuse(this, mRvProvince, mRvCity, mRvCounty, mEtSearch, false);
    }
    
    @Override
    public int initLayout() {
        return R.layout.activity_city_picker;
    }
}
