/*
 * Drives a three-level province, city and county picker over three RecyclerViews from one network
 * fetch of nested CityBean data. onResponse fills the province list and selects its first entry;
 * provinceSelect then rebuilds the city list and countySelect the county list, so a tap at any
 * level refreshes the levels beneath it. The three lists are shared with their adapters and are
 * changed in place, and the three index fields record the checked row of each level. search moves
 * all three selections to the first name containing the typed text, and getData reads the current
 * selection back as one comma-joined string.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.CityBean;
import com.beltanex.sansonglogistics.bean.CityDataBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.CityAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CityPickerReuse implements NetCallBack {

    private List<CityBean> provinceList = new ArrayList<>();
    private List<CityBean> cityList = new ArrayList<>();
    public List<CityBean> countyList = new ArrayList<>();
    /**
     * Each holds the position of the checked row in its list. Click handlers uncheck the row at
     * the old index before moving it, so each index must stay in range of its current list. In
     * multi-choice mode, county taps do not use countyIndex.
     */
    private int cityIndex = 0, countyIndex = 0, provinceIndex = 0;
    private RecyclerView mRvProvince, mRvCity, mRvCounty;
    private EditText mEtSearch;
    private CityAdapter provinceAdapter, cityAdapter, countyAdapter;
    /**
     * Holds a name to preselect once data arrives; see setCity.
     */
    private String city;

    /**
     * When true, the county list gets a leading "全市" row, and county taps toggle rows instead of
     * moving a single check.
     */
    private boolean isMultipleChoice;


    public CityPickerReuse(BaseActivity activity, RecyclerView rvProvince,
                           RecyclerView rvCity, RecyclerView rvCounty, EditText etSearch, boolean isMultipleChoice) {
        mRvCity = rvCity;
        mRvProvince = rvProvince;
        mRvCounty = rvCounty;
        mEtSearch = etSearch;
        this.isMultipleChoice = isMultipleChoice;

        // The adapters created below already hold provinceList, so the response only has to fill
        // it and notify.
        activity.networkRequest(activity.netApi.getCityData(), this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action consumes it; other editor actions keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Because every edit triggers a search, the search key only repeats it. An empty
                // box matches every name, since contains("") is true, and so selects the first
                // province, city and county.
                search(s.toString());
            }
        });

        cityAdapter = new CityAdapter(cityList, 2, isMultipleChoice);
        rvCity.setAdapter(cityAdapter);
        rvCity.setLayoutManager(new LinearLayoutManager(activity));

        countyAdapter = new CityAdapter(countyList, 3, isMultipleChoice);
        rvCounty.setAdapter(countyAdapter);
        rvCounty.setLayoutManager(new LinearLayoutManager(activity));

        provinceAdapter = new CityAdapter(provinceList, 1, isMultipleChoice);
        rvProvince.setAdapter(provinceAdapter);
        rvProvince.setLayoutManager(new LinearLayoutManager(activity));

        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old row is unchecked by its index before provinceIndex is replaced.
                // provinceSelect then resets the city selection to row 0 and rebuilds the
                // counties.
                provinceList.get(provinceIndex).setCheck(false);
                provinceList.get(position).setCheck(true);
                provinceAdapter.notifyDataSetChanged();

                provinceIndex = position;
                provinceSelect(position);
            }
        });


        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cityList.get(cityIndex).setCheck(false);
                cityList.get(position).setCheck(true);
                cityAdapter.notifyDataSetChanged();

                cityIndex = position;
                // Rebuilding the county list for the tapped city also resets the county selection.
                countySelect(position);
            }
        });

        countyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice behaves like radio buttons: exactly one checked row, tracked by
                // countyIndex.
                if (!isMultipleChoice) {
                    countyList.get(countyIndex).setCheck(false);
                    countyList.get(position).setCheck(true);
                    countyIndex = position;
                } else {
                    // Toggling a normal county re-derives "全市" at index 0. It is checked only when
                    // every county after it is checked. Index 0 is always "全市" in this mode
                    // because countySelect inserts it first.
                    if (!countyList.get(position).getCity_name().equals("全市")) {
                        countyList.get(position).setCheck(!countyList.get(position).isCheck());
                        boolean check = true;
                        for (CityBean cityBean : countyList.subList(1, countyList.size())) {
                            if (!cityBean.isCheck()) {
                                check = false;
                                break;
                            }
                        }
                        countyList.get(0).setCheck(check);

                    } else {
                        // Tapping "全市" flips it and copies its new state to every row, so it
                        // checks or clears the whole city at once.
                        countyList.get(position).setCheck(!countyList.get(position).isCheck());
                        for (CityBean county : countyList) {
                            county.setCheck(countyList.get(position).isCheck());
                        }
                    }
                }
                countyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only onResponse reads this value, so it must be set before the city data arrives to take
     * effect.
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Finds the first match depth first: a province name, then each city of that province, and
     * each county of a city before moving to the next city. A province match stops with c and cy
     * at 0; with no match at all, p, c and cy stay 0. For example, text found in county 4 of city
     * 1 of province 2 gives p=2, c=1, cy=4. Matching is a plain substring test.
     */
    public void search(String s) {

        boolean exit1 = false;
        int p = 0, c = 0, cy = 0;
        for (int j = 0; j < provinceList.size(); j++) {
            if (provinceList.get(j).getCity_name().contains(s)) {
                p = j;
                break;
            }
            for (int i = 0; i < provinceList.get(j).getChildren().size(); i++) {

                if (provinceList.get(j).getChildren().get(i).getCity_name().contains(s)) {
                    exit1 = true;
                    p = j;
                    c = i;
                    break;
                }

                for (int l = 0; l < provinceList.get(j).getChildren().get(i).getChildren().size(); l++) {
                    if (provinceList.get(j).getChildren().get(i).getChildren().get(l).getCity_name().contains(s)) {
                        exit1 = true;
                        p = j;
                        c = i;
                        cy = l;
                        break;
                    }
                }
                if (exit1) {
                    break;
                }
            }

            if (exit1) {
                break;
            }
        }

        // Old checks are cleared while the old indexes are still known. In multi-choice mode every
        // county row is cleared, because several may be checked.
        provinceList.get(provinceIndex).setCheck(false);
        cityList.get(cityIndex).setCheck(false);
        if (!isMultipleChoice) {
            countyList.get(countyIndex).setCheck(false);
        } else {
            for (CityBean cityBean : countyList) {
                cityBean.setCheck(false);
            }
        }

        provinceIndex = p;
        cityIndex = c;
        countyIndex = cy;

        // Cities are rebuilt here rather than through provinceSelect, which would check row 0 and
        // build counties for city 0 instead of the match.
        cityList.clear();
        cityList.addAll(provinceList.get(p).getChildren());
        for (CityBean cityBean : cityList) {
            cityBean.setCheck(false);
        }
        // Rebuilt as on a tap, so multi-choice keeps its leading "全市" row; the match is checked.
        countySelect(c);
        // countySelect checks row 0 in single-choice mode, so it is cleared to leave only the
        // match checked. In multi-choice mode the leading row shifts counties down by one: cy=2
        // becomes countyIndex 3.
        countyList.get(0).setCheck(false);
        countyIndex = isMultipleChoice ? cy + 1 : cy;

        provinceList.get(p).setCheck(true);
        cityList.get(c).setCheck(true);
        countyList.get(countyIndex).setCheck(true);

        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
        countyAdapter.notifyDataSetChanged();

        mRvProvince.scrollToPosition(p);
        mRvProvince.smoothScrollToPosition(p);
        mRvCounty.scrollToPosition(cy);
        mRvCounty.smoothScrollToPosition(cy);
        mRvCity.scrollToPosition(c);
        mRvCity.smoothScrollToPosition(c);

    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void onResponse(int code, String data, Response<ResponseBody> response) throws Exception {
        // Parses the whole province tree in one call. On a false status only the server message is
        // shown, and the lists stay empty.
        CityDataBean dataBean = new Gson().fromJson(data, CityDataBean.class);

        if (dataBean.isStatus()) {
            // The search box is shown only after provinces exist, since search indexes into these
            // lists.
            mEtSearch.setVisibility(View.VISIBLE);
            provinceList.addAll(dataBean.getData().getCity_china());

            // provinceIndex is still 0 here, matching the checked row; provinceSelect(0) then
            // fills the cities and counties for it.
            provinceList.get(0).setCheck(true);

            provinceSelect(0);
            provinceAdapter.notifyDataSetChanged();

            // A name passed through setCity overrides the default first-row selection.
            if (!TextUtils.isEmpty(city)) {
                search(city);
            }
        } else {
            ToastUtil.show(dataBean.getMsg());
        }

    }

    /**
     * Assumes the province has at least one city, since cityList.get(0) throws on an empty child
     * list. cityIndex is reset because the old position may not exist in the new list.
     */
    private void provinceSelect(int position) {
        cityList.clear();
        cityList.addAll(provinceList.get(position).getChildren());
        for (CityBean cityBean : cityList) {
            cityBean.setCheck(false);
        }

        cityIndex = 0;
        cityList.get(0).setCheck(true);
        cityAdapter.notifyDataSetChanged();
        countySelect(0);
    }

    private void countySelect(int c_position) {
        // The list is cleared and refilled rather than replaced, because countyAdapter holds it.
        countyList.clear();

        if (isMultipleChoice) {
            // In multi-choice mode a fresh "全市" row heads the list, and the county click handler
            // relies on it being at index 0.
            countyList.add(new CityBean("全市"));
        }

        countyList.addAll(cityList.get(c_position).getChildren());
        for (CityBean cityBean : countyList) {
            cityBean.setCheck(false);
        }

        countyIndex = 0;
        // Only single choice starts with row 0 checked, which needs the city to have at least one
        // county; multi-choice starts with nothing checked.
        if (!isMultipleChoice) {
            countyList.get(0).setCheck(true);
        }

        countyAdapter.notifyDataSetChanged();

    }

    /**
     * Joins the names with commas. Single choice gives province,city,county. Multi-choice gives
     * the province and city, then every checked county row in list order, "全市" included: with it
     * and counties A and B checked, the result ends ",全市,A,B". With no county checked, it is just
     * province,city.
     */
    public String getData() {
        StringBuilder data = new StringBuilder();


        if (isMultipleChoice) {
            data.append(provinceList.get(provinceIndex).getCity_name());
            data.append(",");
            data.append(cityList.get(cityIndex).getCity_name());
            for (CityBean cityBean : countyList) {
                if (cityBean.isCheck()) {
                    data.append(",");
                    data.append(cityBean.getCity_name());
                }
            }
        } else {
            data.append(provinceList.get(provinceIndex).getCity_name())
                    .append(",")
                    .append(cityList.get(cityIndex).getCity_name())
                    .append(",")
                    .append(countyList.get(countyIndex).getCity_name());
        }

        return data.toString();
    }
}
