/*
 * Shows the transport range of a line as three linked columns of provinces, cities and counties.
 * One request fetches the whole range tree. onResponse fills the province list, then uses the
 * end_province, end_city and end_county extras to check the matching province and city, load their
 * children into the next columns and check the listed counties. Each column's adapter wraps its
 * list field directly, so the code edits the lists in place and then notifies the adapters.
 * Clicking a province or city replaces the columns below it with that item's children.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.RangeName;
import com.beltanex.sansonglogistics.bean.RangeTransportBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.RangeNameAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RangeTransportActivity extends BaseActivity implements NetCallBack {

	private RecyclerView mRvProvince;
	private RecyclerView mRvCounty;
	private RangeNameAdapter mProvinceAdapter, mCountyAdapter, mCityAdapter;
	private List<RangeName> mProvinceList = new ArrayList<>();//省
	private List<RangeName> mCityList = new ArrayList<>();//市
	private List<RangeName> mCountyList = new ArrayList<>();//县
	private RecyclerView mRvCity;
	private String end_city, end_province, end_county;
	private String[] endCountys;

	@Override
	public int initLayout() {
		return R.layout.activity_range_transport;
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("查询运输范围");
		mRvProvince = findViewById(R.id.rv_province);
		mRvCity = findViewById(R.id.rv_city);
		mRvCounty = findViewById(R.id.rv_county);
		networkRequest(netApi.getSpecialLineRange(), this);
		TextView tvLineName = findViewById(R.id.tv_line_name);
		end_city = getIntent().getStringExtra("end_city");
		end_province = getIntent().getStringExtra("end_province");
		end_county = getIntent().getStringExtra("end_county");
		if (!TextUtils.isEmpty(end_city)) {
			// Counties arrive as one comma-separated string, so for example "A,B" gives two names
			// to check in onResponse; the split only happens when end_city is present.
			endCountys = end_county.split(",");
			tvLineName.setText(String.format("线路名称：%s专线", end_city));
		} else {
			tvLineName.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		mProvinceAdapter = new RangeNameAdapter(1, mProvinceList);
		mCityAdapter = new RangeNameAdapter(2, mCityList);
		mCountyAdapter = new RangeNameAdapter(3, mCountyList);
		mRvProvince.setAdapter(mProvinceAdapter);
		mRvCity.setAdapter(mCityAdapter);
		mRvCounty.setAdapter(mCountyAdapter);
		mRvProvince.setLayoutManager(new LinearLayoutManager(this));
		mRvCity.setLayoutManager(new LinearLayoutManager(this));
		mRvCounty.setLayoutManager(new LinearLayoutManager(this));
		mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A province click shows its cities and the first city's counties, which needs the
				// province to have at least one city; clicks do not change any check flags.
				mCityList.clear();
				mCityList.addAll(mProvinceList.get(position).getChild());
				mCountyList.clear();
				mCountyList.addAll(mCityList.get(0).getChild());
				mCityAdapter.notifyDataSetChanged();
				mCountyAdapter.notifyDataSetChanged();
			}
		});
		mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				mCountyList.clear();
				mCountyList.addAll(mCityList.get(position).getChild());
				mCountyAdapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
		RangeTransportBean rangeTransportBean = new Gson().fromJson(json, RangeTransportBean.class);
		if (rangeTransportBean.isStatus()) {
			// The range is appended to the province list, which starts empty.
			mProvinceList.addAll(rangeTransportBean.getData().getRange());
			// Only the first province whose name equals end_province is checked and expanded; with
			// no match the city list stays empty here.
			for (RangeName province : mProvinceList) {
				if (province.getName().equals(end_province)) {
					province.setCheck(true);
					mCityList.addAll(province.getChild());
					break;
				}
			}
			if (!TextUtils.isEmpty(end_city)) {
				for (RangeName city : mCityList) {
					if (city.getName().equals(end_city)) {
						city.setCheck(true);
						mCountyList.addAll(city.getChild());
						break;
					}
				}
			} else if (mCityList.isEmpty()) {
				// Without end_city and a matched province, the city list gets the first province's
				// cities.
				mCityList.addAll(mProvinceList.get(0).getChild());
			}
			if (TextUtils.isEmpty(end_county)) {
				// With no end_county, the matched city's counties stay; else the first city's
				// counties are shown, so mCityList must not be empty here.
				if (mCountyList.isEmpty()) {
					mCountyList.addAll(mCityList.get(0).getChild());
				}
			} else {
				// Every county shown is set checked or unchecked by whether its name is in
				// endCountys; for example, counties [A, C] against "A,B" give A checked and C
				// unchecked.
				for (RangeName county : mCountyList) {
					boolean checked = false;
					for (String endCounty : endCountys) {
						if (county.getName().equals(endCounty)) {
							checked = true;
							break;
						}
					}
					county.setCheck(checked);
				}
			}
			// All three columns are redrawn because any of their lists may have changed above.
			mProvinceAdapter.notifyDataSetChanged();
			mCityAdapter.notifyDataSetChanged();
			mCountyAdapter.notifyDataSetChanged();

		}
	}
}
