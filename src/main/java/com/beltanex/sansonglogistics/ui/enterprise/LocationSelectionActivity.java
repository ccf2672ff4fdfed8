/*
 * Lets the user pick a place on an AMap map and returns it to the caller. Each location report
 * from the map layer runs a POI search. When no "city" extra was given, it also reverse-geocodes
 * the point to fill city, which later searches then use. Typing in the search box runs a keyword
 * search. Every search result replaces mList, and the first item is ticked whenever the result is
 * not empty. Finish returns the ticked item with result code 3, while Cancel closes without a
 * result.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.LocationBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectionActivity extends BaseActivity implements AMap.OnMyLocationChangeListener,
		PoiSearch.OnPoiSearchListener, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

	private MapView mMapView = null;
	private AMap aMap;
	private MyLocationStyle myLocationStyle;
	private UiSettings mUiSettings;
	private RecyclerView rvList;
	private final List<LocationBean> mList = new ArrayList<>();
	private BaseQuickAdapter<LocationBean, BaseViewHolder> adapter;
	private double latitude;
	private double longitude;
	private String city;
	private PoiSearch poiSearch;
	private GeocodeSearch geocoderSearch;
	private EditText etSearch;
	@Override
	public int initLayout() {
		return R.layout.activity_location_selection;
	}

	@Override
	public void initView() {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState); 
		city = getIntent().getStringExtra("city");
		StatusBarUtil.setTranslucentStatus(this, true);
		// AMap's privacy flags are set before the map view is created or any search object is
		// built below.
		ServiceSettings.updatePrivacyShow(this, true, true);
		ServiceSettings.updatePrivacyAgree(this, true);
		mMapView = findViewById(R.id.map);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.btn_accomplish).setOnClickListener(this);
		rvList = findViewById(R.id.rv_list);
		mMapView.onCreate(savedInstanceState);// 地图生命周期管理

		if (aMap == null) {
			aMap = mMapView.getMap();
		}
		myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);// 定位模式
		myLocationStyle.interval(2000); //定位间隔，单位为毫秒。
		aMap.setMyLocationStyle(myLocationStyle);
		// This enabling of the button is overridden below, where mUiSettings hides it again.
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 显示默认的定位按钮
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setOnMyLocationChangeListener(this);
		mUiSettings = aMap.getUiSettings();
		mUiSettings.setZoomControlsEnabled(false);// 缩放按钮，false：隐藏，true：显示
		mUiSettings.setMyLocationButtonEnabled(false);// 定位按钮，false：隐藏，true：显示
		aMap.animateCamera(CameraUpdateFactory.zoomTo(17));
	}

	@Override
	public void initData() {
		adapter = new BaseQuickAdapter<LocationBean, BaseViewHolder>(R.layout.item_address, mList) {
			@Override
			protected void convert(BaseViewHolder helper, LocationBean item) {
				helper.setText(R.id.tv_name, item.getName());
				helper.setText(R.id.tv_address, item.getAddress());
				helper.setText(R.id.tv_distance, item.getDistance());
				helper.setGone(R.id.tv_distance, !item.getDistance().equals("-1m"));
				helper.setGone(R.id.decollator, !item.getDistance().equals("-1m"));
				// The tick icon follows isTick, which onPoiSearched and the click handler below
				// keep to one item at a time.
				helper.setGone(R.id.iv_tick, item.isTick());
			}
		};
		rvList.setAdapter(adapter);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Clearing every tick before setting the clicked one keeps the list single-choice,
				// which Finish relies on when it returns the first ticked item.
				for (LocationBean next : mList) {
					next.setTick(false);
				}
				mList.get(position).setTick(true);
				adapter.notifyDataSetChanged();
			}
		});
		etSearch = findViewById(R.id.et_search);
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit starts a new search; clearing the box gives an empty keyword, which
				// searchPoi turns into a nearby search around the last known position.
				searchPoi(s.toString());
			}
		});

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * Both branches start a search whose result replaces the list. The reverse lookup runs only
	 * while city is empty, and onRegeocodeSearched fills city on success. So with no "city" extra,
	 * the first report searches within 1000 m of the point, and reports after a successful lookup
	 * search with the returned city name as keyword.
	 */
	@Override
	public void onMyLocationChange(Location location) {
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		if (TextUtils.isEmpty(city)) {
			searchPoi("");
			try {
				geocoderSearch = new GeocodeSearch(this);
			} catch (AMapException e) {
				throw new RuntimeException(e);
			}
			geocoderSearch.setOnGeocodeSearchListener(this);
			LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
			// Reverse-geocodes the current point with a 200 search radius in AMap's own coordinate
			// system; the answer arrives in onRegeocodeSearched.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
			geocoderSearch.getFromLocationAsyn(query);//根据坐标搜索地址
		} else {
			searchPoi(city);
		}
	}

	/**
	 * 地址检索
	 */
	private void searchPoi(String keyword) {
		// The third argument limits the search to city, which is empty until set; only the first
		// page of at most 10 items is fetched, so the list never holds more than 10 places.
		PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(1);//设置查询页码
		try {
			poiSearch = new PoiSearch(this, query);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		poiSearch.setOnPoiSearchListener(this);
		// An empty keyword has nothing to match, so the search is bounded instead to a 1000 m
		// circle around the latest latitude and longitude from onMyLocationChange.
		if (TextUtils.isEmpty(keyword)) {
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));//设置附近检索的中心点和区域半径
		}
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int i) {
		// Each result replaces the list completely, and the first item is pre-ticked so that
		// Finish always has a choice when results exist. A failed search (no result) empties it.
		mList.clear();
		List<PoiItem> lists = i == AMapException.CODE_AMAP_SUCCESS ? poiResult.getPois() : new ArrayList<PoiItem>();
		for (PoiItem item : lists) {
			// County comes from the POI's district name (getAdName) and is what Finish sends back
			// as "county".
			mList.add(new LocationBean(item.getTitle(), item.getSnippet(), item.getDistance() + "m",
					item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(),
					item.getAdName(), item.getCityName()));
		}
		if (!mList.isEmpty()) {
			mList.get(0).setTick(true);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden first for either button, since the activity may close right
		// after.
		MyUtils.hideSoftInputWindow(mActivity, etSearch);
		switch (v.getId()) {
			case R.id.btn_accomplish:
				// Returns the first ticked item; if the list is empty nothing is ticked, the loop
				// ends and the activity stays open.
				for (LocationBean next : mList) {
					if (next.isTick()) {
						Intent intent = new Intent();
						intent.putExtra("address", next.getAddress());
						intent.putExtra("latitude", next.getLatitude());
						intent.putExtra("longitude", next.getLongitude());
						intent.putExtra("county", next.getCounty());
						intent.putExtra("city", next.getCity());
						setResult(3, intent);
						finish();
						return;
					}
				}
				break;
			case R.id.tv_cancel:
				// Cancel finishes without setResult, so the caller gets no data from this screen.
				finish();
				break;
		}
	}

	@Override

	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
		// A failed lookup (no result) leaves city as it is.
		if (i == AMapException.CODE_AMAP_SUCCESS) {
			// Storing the geocoded city stops further reverse lookups in onMyLocationChange and
			// makes it the city for all later searches.
			city = regeocodeResult.getRegeocodeAddress().getCity();
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}
}
