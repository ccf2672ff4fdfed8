/*
 * Shows the red-envelope balance handed over as the "balance" extra and checks it against the
 * transfer rules. initData shows two placeholder rows and requests the config with code 777. The
 * reply rebuilds both rows as current/minimum pairs and enables submit only when the balance and
 * the finished-order count each meet their minimum. Submit sends the balance in a request without
 * that code, so its reply takes the else branch. That branch toasts the message and, on success,
 * opens SuccessfullyAddedActivity and closes this screen.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.CloseAccountBean;
import com.beltanex.sansonglogistics.bean.RedEnvelopeRule;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.SatisfyAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RedEnvelopeTransferBalanceActivity extends BaseActivity implements NetCallBack, View.OnClickListener {


    private TextView mTvMoney;
    private RecyclerView mRvList;


    private SatisfyAdapter mAdapter;
    private List<CloseAccountBean> mList = new ArrayList<>();
    /**
     * Kept as the string received. It is shown and sent unchanged and is parsed to a double only
     * for the rule check.
     */
    private String balance;
    private Button mBtnSubmit;

    @Override
    public void initView() {
        balance = getIntent().getStringExtra("balance");
        ((TextView) findViewById(R.id.tv_title)).setText("红包转余额");
        mTvMoney = findViewById(R.id.tv_money);
        mRvList = findViewById(R.id.rv_list);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mTvMoney.setText(balance);
        networkRequest(netApi.get_redpack_config("logistics"),this,777);
        // Unmet placeholders with empty progress, so the list has rows while the config loads.
        mList.add(new CloseAccountBean("满足金额", "", false));
        mList.add(new CloseAccountBean("完结订单", "", false));
        mAdapter = new SatisfyAdapter(mList);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_red_envelope_transfer_balance;
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        // The submit button is the only view given this listener.
        networkRequest(netApi.apply_zhuanyuee(balance),this);
    }

    @Override
    public void onResponse(int requestCode, String bodyString, Response<ResponseBody> response) throws Exception {
        if (requestCode == 777) {
            RedEnvelopeRule redEnvelopeRule = new Gson().fromJson(bodyString, RedEnvelopeRule.class);
            if (redEnvelopeRule.isStatus()) {
                // Cleared before refilling so a repeated reply does not add duplicate rows.
                mList.clear();

                // Compared as numbers, not strings: a balance of "12.5" against a minimum of "10"
                // gives 12.5 >= 10, which is true.
                boolean conditionSatisfaction1 = Double.parseDouble(balance) >= Double.parseDouble(redEnvelopeRule.getData().getMinMoney());
                boolean conditionSatisfaction2 = redEnvelopeRule.getData().getOrderNumber() >= redEnvelopeRule.getData().getMinOrder();

                mList.add(new CloseAccountBean("满足金额", String.format("%s/%s",balance,redEnvelopeRule.getData().getMinMoney()), conditionSatisfaction1));
                mList.add(new CloseAccountBean("完结订单", String.format("%s/%s",redEnvelopeRule.getData().getOrderNumber(),redEnvelopeRule.getData().getMinOrder()), conditionSatisfaction2));

                // Both conditions must hold. The disabled color is the same blue with alpha 7F,
                // about half opacity.
                mBtnSubmit.setEnabled(conditionSatisfaction1&&conditionSatisfaction2);
                mBtnSubmit.setBackgroundColor(Color.parseColor(conditionSatisfaction1&&conditionSatisfaction2?"#485EF4":"#7F485EF4"));
                mAdapter.setNewData(mList);
            }
        }else{
            BaseBean bean=new Gson().fromJson(bodyString,BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                // Finishing after the start keeps this screen out of the back stack, so going back
                // from the success screen skips it.
                startActivity(new Intent(mActivity, SuccessfullyAddedActivity.class));
                finish();
            }
        }

    }
}
