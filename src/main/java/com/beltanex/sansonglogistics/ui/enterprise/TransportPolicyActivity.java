/*
 * Shows the transport policy photos passed in the "attachment" extra in a three-column grid and
 * uploads the adapter's images. initData builds the picture items and, alongside them, a list of
 * watermarked URLs for the full-screen viewer. The submit button sends adapter.getImages(), and
 * onResponse shows the server message and closes on success.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.PictureBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class TransportPolicyActivity extends BaseActivity implements NetCallBack {

	private PictureSelectAdapter adapter;
	private RecyclerView mRvTransportPolicy;
	private Button mBtnSubmit;

	@Override
	public int initLayout() {
		return R.layout.activity_transport_policy;
	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.tv_title)).setText("运输保单");
		mRvTransportPolicy = findViewById(R.id.rv_Transport_Policy);
		mBtnSubmit = findViewById(R.id.btn_submit);
		mBtnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty image string means nothing was picked, so no request is sent.
				if (TextUtils.isEmpty(adapter.getImages())) {
					ToastUtil.show("请选择照片");
				}else {
					submit();
				}
			}
		});
	}

	private void submit() {
		networkRequest(netApi.uploadInsurance(adapter.getImages()), this);
	}

	@Override
	public void initData() {
		adapter = new PictureSelectAdapter(9, this);
		mRvTransportPolicy.setAdapter(adapter);
		mRvTransportPolicy.setLayoutManager(new GridLayoutManager(this, 3));
		ArrayList<String> imageList = getIntent().getStringArrayListExtra("attachment");
		List<PictureBean> data = new ArrayList<>();
		List<Object> urls = new ArrayList<>();
		for (String image : imageList) {
			data.add(new PictureBean(image, image));
			// urls holds one entry per passed image in the same order as data, so a clicked
			// position picks the matching picture in the viewer.
			urls.add(MyUtils.watermark(image));
		}
		// Caps the total at 9 pictures: with 4 passed images, 5 more may be chosen and an add tile
		// is appended, while with 9 the limit is 0 and no add tile appears.
		adapter.setMaxSelectNum(9 - data.size());
		if (adapter.getMaxSelectNum() != 0) {
			data.add(new PictureBean(PictureBean.add));
		}
		adapter.setNewData(data);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				new XPopup.Builder(mActivity)
						.asImageViewer((ImageView) view.findViewById(R.id.iv_picture), position, urls, null,
								new SmartGlideImageLoader())
						.isShowSaveButton(false)
						.show();
			}
		});
	}

	@Override
	public void onFailure(int requestCode) {

	}

	@Override
	public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
		BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
		// The server message is shown whatever the status; only a successful upload closes the
		// screen.
		ToastUtil.show(baseBean.getMsg());
		if (baseBean.isStatus()) {
			finish();
		}
	}
}
