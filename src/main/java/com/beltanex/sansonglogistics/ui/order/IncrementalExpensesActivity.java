/*
 * Collects a fee type chosen in a dialog, an amount typed by the user and picked photos, then
 * sends them as one form for the order named by the intent. The submit path checks that the type
 * and amount are not empty, builds the field map and sends it. The reply is shown as a toast. On
 * success it posts a RefreshOrder event when a list type was given, then closes.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.event.RefreshOrder;
import com.beltanex.sansonglogistics.dialog.FeeTypeDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 增项费用: adds an extra fee (type from FeeTypeDialog, amount, up to 3 proof photos) to the order
 * in the "deliver_sn" extra through add_order_fee. The fee comes back in the order's fee_detail as
 * fee_notice / money / fee_pic. An optional "type" extra names the order list to refresh.
 */
public class IncrementalExpensesActivity extends BaseActivity implements View.OnClickListener, NetCallBack {
    private TextView mTvFeeType;
    private EditText mEtCost;
    private RecyclerView mRvList;
    private PictureSelectAdapter adapter;
    private FeeTypeDialog feeTypeDialog;
    /**
     * Sent as the order key in every submission.
     */
    private String deliver_sn;
    /**
     * Null when the intent has no "type" extra; in that case no refresh event is posted.
     */
    private String type;

    @Override
    public int initLayout() {
        return R.layout.activity_incremental_expenses;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("增项费用");
        deliver_sn = getIntent().getStringExtra("deliver_sn");
        type = getIntent().getStringExtra("type");
        mTvFeeType = findViewById(R.id.tv_fee_type);
        mEtCost = findViewById(R.id.et_cost);
        mRvList = findViewById(R.id.rv_list);
        mTvFeeType.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
        adapter = new PictureSelectAdapter(3, this);
        mRvList.setAdapter(adapter);
        // The picked photos are shown in a three-column grid.
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_fee_type) {
            // The dialog is created and given its listener once, then reused on later taps.
            if (feeTypeDialog == null) {
                feeTypeDialog = new FeeTypeDialog(mActivity);
                feeTypeDialog.setMyClickListener(new MyClickListener2() {
                    @Override
                    public void onClick(String id, String name) {
                        // Only the chosen name is kept, and it is shown in the text view; the id
                        // is dropped. The text view is what submit later reads as the fee type.
                        mTvFeeType.setText(name);
                    }
                });
            }
            feeTypeDialog.show();
        } else if (v.getId() == R.id.btn_submit) {
            // An empty text here means no type has been picked yet.
            String feeType = mTvFeeType.getText().toString();
            // Trimmed before checking, so input of only spaces is rejected. A value such as " 12.5
            // " is sent as "12.5".
            String money = mEtCost.getText().toString().trim();
            if (TextUtils.isEmpty(feeType)) {
                ToastUtil.show("请选择费用类型");
                return;
            }
            if (TextUtils.isEmpty(money)) {
                ToastUtil.show("请输入费用金额");
                return;
            }
            Map<String, String> map = new ArrayMap<>();
            map.put("deliver_sn", deliver_sn);
            map.put("fee_notice", feeType);
            map.put("money", money);
            // The photos are sent as a single string value produced by the adapter.
            map.put("fee_pic", adapter.getImages());
            networkRequest(netApi.add_order_fee(map), this);
        }
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        BaseBean bean = new Gson().fromJson(json, BaseBean.class);
        // The server's message is shown whether the call succeeded or not.
        ToastUtil.show(bean.getMsg());
        // On failure the screen stays open with its input, so the user can correct it and submit
        // again.
        if (bean.isStatus()) {
            if (type != null) {
                EventBus.getDefault().post(new RefreshOrder(type));
            }
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }
}
