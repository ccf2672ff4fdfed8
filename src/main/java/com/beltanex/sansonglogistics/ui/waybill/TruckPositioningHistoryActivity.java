/*
 * Shows location history rows in a list with an empty-state view. The adapter is built here with
 * the item layout, but convert leaves each row as inflated and sets no text, so the rows carry no
 * LocationHistoryBean fields. The empty view is shown while the adapter holds no data.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.LocationHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 车辆定位历史记录
 */
public class TruckPositioningHistoryActivity extends BaseActivity {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseQuickAdapter<LocationHistoryBean, BaseViewHolder> mAdapter;

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("历史记录");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        // The adapter is created in initData rather than initView, so mAdapter stays null until
        // initData runs.
        mAdapter = new BaseQuickAdapter<LocationHistoryBean, BaseViewHolder>(R.layout.item_location_history) {

            @Override
            protected void convert(BaseViewHolder helper, LocationHistoryBean item) {

            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_truck_positioning_history;
    }
}
