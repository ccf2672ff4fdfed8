/*
 * Shows the dedicated-line list from the server and handles the buttons in each row. initData sets
 * up the adapter and sends one request for page 1 with 10 items. onResponse parses the reply with
 * Gson, pre-checks the first line and hands the list to the adapter, replacing what it showed. Row
 * buttons open the transport-range screen for that line, dial a phone number, or flip the line's
 * checked flag.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.bean.DedicatedLineDataBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.DedicatedLineAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 专线信息Fragment
 */
public class PrivateLineInformationFragment extends BaseFragment implements NetCallBack {
	private RecyclerView mRvList;
	private DedicatedLineAdapter mAdapter;
	/**
	 * Only ever 1 here, so just the first 10 lines are loaded.
	 */
	private int page = 1;
	public static PrivateLineInformationFragment newInstance() {
		return new PrivateLineInformationFragment();
	}

	@Override
	public int initLayout() {
		return R.layout.fragment_private_line_information;
	}

	@Override
	public void initView(View view) {
		mRvList = view.findViewById(R.id.rv_list);
	}

	@Override
	public void initData() {
		mAdapter = new DedicatedLineAdapter(R.layout.item_dedicated_line2);
		mRvList.setAdapter(mAdapter);
		mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
		loadData();
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				DedicatedLineBean dedicatedLineBean = mAdapter.getData().get(position);
				switch (view.getId()) {
					case R.id.btn_range_transport:
						// end_county is passed as one string; RangeTransportActivity splits it on
						// commas to mark several counties.
						startActivity(new Intent(getActivity(), RangeTransportActivity.class)
								.putExtra("end_city", dedicatedLineBean.getEnd_city())
								.putExtra("end_county", dedicatedLineBean.getEnd_county())
								.putExtra("end_province", dedicatedLineBean.getEnd_province()));
						break;
					case R.id.fl_phone_number:
						MyUtils.callPhone(getContext(), dedicatedLineBean.getLine_mobile());
						break;
					case R.id.fl_shipping_phone:
						// Dials the number of the first outlet in the line's outlet list.
						MyUtils.callPhone(getContext(),
								dedicatedLineBean.getOutlets_list().get(0).getOutlets_mobile());
						break;
					case R.id.iv_status:
					case R.id.tv_line_name:
						// Toggling and redrawing only this position leaves the other rows' checked
						// state unchanged.
						dedicatedLineBean.setChecked(!dedicatedLineBean.isChecked());
						mAdapter.notifyItemChanged(position);
						break;
				}
			}
		});
	}
	private void loadData() {
		networkRequest(netApi.getSpecialList(page, 10), this);
	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
		DedicatedLineDataBean dedicatedLineBean = new Gson().fromJson(json, DedicatedLineDataBean.class);
		// When status is false, or the request fails, the list keeps what it already showed.
		if (dedicatedLineBean.isStatus()){
			if (!dedicatedLineBean.getData().getList().isEmpty()) {
				dedicatedLineBean.getData().getList().get(0).setChecked(true);
			}
			mAdapter.setNewData(dedicatedLineBean.getData().getList());
		}
	}
}
