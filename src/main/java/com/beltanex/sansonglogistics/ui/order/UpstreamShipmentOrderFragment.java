package com.beltanex.sansonglogistics.ui.order;

import android.view.View;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.ui.home.OrderGoodsListFragment;

/**
 * 已入库 page of the upstream-shipment screen: hosts an OrderGoodsListFragment in module 3 (upstream
 * orders, no order actions), which lists get_up_waybill_order_list with status "7" (已入库).
 */
public class UpstreamShipmentOrderFragment extends BaseFragment {

    public static UpstreamShipmentOrderFragment newInstance() {
        return new UpstreamShipmentOrderFragment();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_upstream_shipment_order;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // replace keeps a single list in fl_order if initData runs again. The child manager ties
        // the list to this page.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_order, OrderGoodsListFragment.newInstance("7", 3))
                .commit();
    }
}
