/*
 * Sends a grab request for the deliver_sn passed in the intent as soon as data is initialised. The
 * winning image is shown first and replaced by a failure image and text when the server refuses
 * the grab or the request fails. The message from a reply is toasted either way. initView has to
 * run before initData, because the request and the image use the values it sets.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

/*
抢单回调活动
 */
public class PreemptActivity extends BaseActivity implements NetCallBack {
    /**
     * Taken from the "deliver_sn" extra and passed on unchecked, so a missing extra sends null.
     */
    private String deliver_sn;
    private TextView mTvPreemptStatus;
    private Button mBtnCheckOrder;
    private Button mBtnBack;
    private ImageView mIvOrderGrabbingAnimation;

    @Override
    public void onFailure(int requestCode) {
        // A network failure gets the same failure image, with its own text, and no toast.
        Glide.with(mActivity).load(R.mipmap.ic_preempt_fail).into(mIvOrderGrabbingAnimation);
        mTvPreemptStatus.setText("网络错误");
    }

    @Override
    public void onResponse(int requestCode, String resultStr, Response<ResponseBody> response) throws Exception {
        // The result is shown as a message; a refused grab also shows the failure image and text.
        BaseBean baseBean = new Gson().fromJson(resultStr, BaseBean.class);
        ToastUtil.show(baseBean.getMsg());
        if (!baseBean.isStatus()) {
            Glide.with(mActivity).load(R.mipmap.ic_preempt_fail).into(mIvOrderGrabbingAnimation);
            mTvPreemptStatus.setText("抢单失败");
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_preempt;
    }

    @Override
    public void initView() {
        deliver_sn = getIntent().getStringExtra("deliver_sn");
        mTvPreemptStatus = findViewById(R.id.tv_preempt_status);
        mBtnCheckOrder = findViewById(R.id.btn_check_order);
        mBtnBack = findViewById(R.id.btn_back);
        mIvOrderGrabbingAnimation = findViewById(R.id.iv_order_grabbing_animation);
    }

    @Override
    public void initData() {
        // Shown before any reply arrives, and kept when the grab succeeds.
        Glide.with(mActivity).load(R.mipmap.ic_winning_order).into(mIvOrderGrabbingAnimation);
        networkRequest(netApi.preempt(deliver_sn), this);
    }
}
