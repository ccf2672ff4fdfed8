/*
 * Shows the progress of one withdrawal, identified by the withdraw_id Intent extra, which defaults
 * to 0 when it is absent. initData sets up the adapter and asks for get_withdraw_log_detail. The
 * reply fills the amount, time, status and destination views. It then sets the shared status field
 * before loading a fixed four-step timeline, whose rows carry status codes 3, 1, 0 and -1 from top
 * to bottom. The adapter compares each row's code with status: it highlights the equal row and
 * shows times only up to it. Any click on the registered view closes the screen.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.FlowPathBean;
import com.beltanex.sansonglogistics.bean.WithdrawalData;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 提现进度
 */
public class WithdrawalProcessActivity extends BaseActivity implements NetCallBack, View.OnClickListener {

    private TextView mTvAccomplish;
    private RecyclerView mRvFlowPath;
    private BaseQuickAdapter<FlowPathBean, BaseViewHolder> mAdapter;
    /**
     * Current stage of the withdrawal, read by the adapter's convert. It stays 0 until the detail
     * reply arrives.
     */
    private int status = 0;
    private TextView mTvMoney;
    private TextView mTvBankCard;
    private TextView mTvTime;
    private TextView mTvTypeWithdrawal;
    private TextView mTvStatus;
    private ImageView mIvUnderReview;
    private int create_time;

    @Override
    public int initLayout() {
        return R.layout.activity_withdrawal_process;
    }

    @Override
    public void initView() {
        mTvAccomplish = findViewById(R.id.tv_accomplish);
        mTvAccomplish.setOnClickListener(this);
        mRvFlowPath = findViewById(R.id.rv_flow_path);
        mTvMoney = findViewById(R.id.tv_money);
        mTvBankCard = findViewById(R.id.tv_bank_card);
        mTvTime = findViewById(R.id.tv_time);
        mTvTypeWithdrawal = findViewById(R.id.tv_type_withdrawal);
        mTvStatus = findViewById(R.id.tv_status);
        mIvUnderReview = findViewById(R.id.iv_under_review);
    }

    @Override
    public void initData() {
        mAdapter = new BaseQuickAdapter<FlowPathBean, BaseViewHolder>(R.layout.item_flow_path) {
            @Override
            protected void convert(BaseViewHolder helper, FlowPathBean item) {
                // With this adapter's setGone(id, visible), view2 appears on every row except the
                // last.
                helper.setGone(R.id.view2, helper.getLayoutPosition() != mAdapter.getData().size() - 1);
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_status, item.getStatus_msg());
                // Example: with status 1, rows 1, 0 and -1 show their time, row 3 hides it, and
                // only the "审核通过" row gets the blue dot. With status 3, every time shows and the
                // top row is blue.
                helper.setVisible(R.id.tv_time, item.getStatus() <= status);
                helper.setBackgroundRes(R.id.view, item.getStatus() == status
                        ? R.drawable.bg_oval_blue : R.drawable.bg_oval_grey);

            }
        };
        mRvFlowPath.setAdapter(mAdapter);
        mRvFlowPath.setLayoutManager(new LinearLayoutManager(mContext));
        int withdraw_id = getIntent().getIntExtra("withdraw_id", 0);
        networkRequest(netApi.get_withdraw_log_detail(withdraw_id), this);
    }

    @Override
    public void onResponse(int code, String result, Response<ResponseBody> response) throws Exception {
        WithdrawalData withdrawalData = new Gson().fromJson(result, WithdrawalData.class);
        if (withdrawalData.isStatus()) {
            mTvMoney.setText(String.format("￥%s", withdrawalData.getData().getMoney()));
            create_time = withdrawalData.getData().getCreate_time();
            mTvTime.setText(DateUtils.getTime2(withdrawalData.getData().getCreate_time()));
            mTvStatus.setText(withdrawalData.getData().getStatus_msg());
            // Set before setNewData below, so rows bound from the new list compare against the
            // fetched status.
            status = withdrawalData.getData().getStatus();
            mAdapter.notifyDataSetChanged();
            // Only status 3 swaps in the completed image. Other statuses keep whatever the layout
            // shows.
            if (withdrawalData.getData().getStatus() == 3) {
                Glide.with(mActivity).load(R.mipmap.ic_accomplish).into(mIvUnderReview);
            }
            String bank_number = withdrawalData.getData().getBank_number();
            // A WeChat withdrawal has no card number, so a number shorter than four is taken whole.
            String lastFour = MyUtils.lastFour(bank_number);
            mTvTypeWithdrawal.setText(String.format("提现到%s", MyUtils.getPayType(withdrawalData.getData().getBank_id())));
            // For bank_id above 2 the label reads like "name(1234)". Ids 1 and 2 show only the
            // bank name.
            if (withdrawalData.getData().getBank_id()>2){
                mTvBankCard.setText(String.format("%s(%s)", withdrawalData.getData().getBank_name(), lastFour));
            }else {
                mTvBankCard.setText(withdrawalData.getData().getBank_name());
            }
            List<FlowPathBean> list = new ArrayList<>();
            // Each step shows the same creation time, and the list is ordered from the last stage
            // to the first.
            list.add(new FlowPathBean("提现完成", DateUtils.getTime3(create_time), 3));
            list.add(new FlowPathBean("审核通过", DateUtils.getTime3(create_time), 1));
            list.add(new FlowPathBean("等待系统审核", DateUtils.getTime3(create_time), 0));
            list.add(new FlowPathBean("提交提现申请", DateUtils.getTime3(create_time), -1));
            mAdapter.setNewData(list);
        } else {
            ToastUtil.show(withdrawalData.getMsg());
        }
    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void onClick(View v) {
        // Only tv_accomplish has this listener, so any click here just closes the screen.
        finish();
    }
}
