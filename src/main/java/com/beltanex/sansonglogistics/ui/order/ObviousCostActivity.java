/*
 * Shows a fee breakdown passed in through the launching Intent: an order type label, the total of
 * all fees, and separate unpaid and paid lists with their own sums. initView binds the views and
 * gives each RecyclerView its own FeeDetailAdapter. initData reads the extras, splits and sums the
 * fees with BigDecimal, and hides any section whose list is empty.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.FeeDetail;
import com.beltanex.sansonglogistics.ui.adapter.FeeDetailAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 费用明细
 */
public class ObviousCostActivity extends BaseActivity {

    private TextView mTvMoney;
    private TextView mTvUnpaidHint;
    private TextView mTvUnpaid;
    private RecyclerView mRvUnpaid;
    private TextView mTvHavePaid;
    private RecyclerView mRvHavePaid;
    private View mView;
    private LinearLayout mLlUnpaidHint;
    private TextView mTvOrderType;
    private LinearLayout mLlHavePaid;
    private TextView mTvHavePaidHint;
    private View mView2;
    private FeeDetailAdapter mUnpaidAdapter;
    private FeeDetailAdapter mHavePaidAdapter;

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("费用明细");
        mTvMoney = findViewById(R.id.tv_money);
        mTvOrderType = findViewById(R.id.tv_order_type);
        mTvUnpaidHint = findViewById(R.id.tv_unpaid_hint);
        mView = findViewById(R.id.view);
        mLlUnpaidHint = findViewById(R.id.ll_unpaid_hint);
        mTvUnpaid = findViewById(R.id.tv_unpaid);
        mRvUnpaid = findViewById(R.id.rv_unpaid);
        mTvHavePaid = findViewById(R.id.tv_have_paid);
        mRvHavePaid = findViewById(R.id.rv_have_paid);
        mTvHavePaidHint = findViewById(R.id.tv_have_paid_hint);
        mView2 = findViewById(R.id.view2);
        mLlHavePaid = findViewById(R.id.ll_have_paid);
        // initData calls setNewData on these adapters, so initView has to run before it.
        mUnpaidAdapter = new FeeDetailAdapter();
        mRvUnpaid.setAdapter(mUnpaidAdapter);
        mRvUnpaid.setLayoutManager(new LinearLayoutManager(this));
        mHavePaidAdapter = new FeeDetailAdapter();
        mRvHavePaid.setAdapter(mHavePaidAdapter);
        mRvHavePaid.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra reads as 0, which, like any value other than 1, shows 极速单.
        int type = intent.getIntExtra("orderType", 0);
        mTvOrderType.setText(type == 1 ? "指派单" : "极速单");
        ArrayList<FeeDetail> unpaidList = new ArrayList<>();
        ArrayList<FeeDetail> havePaidList = new ArrayList<>();
        // The FeeDetail extra has to be present, because the loop below reads the list without a
        // null check.
        ArrayList<FeeDetail> list = intent.getParcelableArrayListExtra("FeeDetail");
        // BigDecimal keeps the sums exact; addition takes the larger scale, so 10.50 plus 20 is
        // shown as 30.50.
        BigDecimal allBigDecimal = new BigDecimal("0");
        BigDecimal unpaidBigDecimal = new BigDecimal("0");
        BigDecimal havePaidBigDecimal = new BigDecimal("0");
        for (FeeDetail feeDetail : list) {
            // Every fee counts toward the total, but only status 0 goes to the unpaid list and
            // status 2 to the paid list; fees of 10 (status 0), 20 (status 2) and 5 (status 1)
            // give a total of 35, unpaid 10 and paid 20.
            allBigDecimal = allBigDecimal.add(new BigDecimal(feeDetail.getMoney()));
            if (feeDetail.getStatus() == 0) {
                unpaidList.add(feeDetail);
                unpaidBigDecimal = unpaidBigDecimal.add(new BigDecimal(feeDetail.getMoney()));
            }
            if (feeDetail.getStatus() == 2) {
                havePaidList.add(feeDetail);
                havePaidBigDecimal = havePaidBigDecimal.add(new BigDecimal(feeDetail.getMoney()));
            }
        }
        mTvMoney.setText(allBigDecimal.toString());
        // An empty unpaid list hides its hint, header row, divider and list, so unpaidBigDecimal
        // is never shown.
        if (MyUtils.isEmpty(unpaidList)) {
            mTvUnpaidHint.setVisibility(View.GONE);
            mLlUnpaidHint.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            mRvUnpaid.setVisibility(View.GONE);
        } else {
            mUnpaidAdapter.setNewData(unpaidList);
            mTvUnpaid.setText(unpaidBigDecimal.toString());
        }
        // The paid section is hidden the same way, using the second divider.
        if (MyUtils.isEmpty(havePaidList)) {
            mTvHavePaidHint.setVisibility(View.GONE);
            mLlHavePaid.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
            mRvHavePaid.setVisibility(View.GONE);
        } else {
            mHavePaidAdapter.setNewData(havePaidList);
            mTvHavePaid.setText(havePaidBigDecimal.toString());
        }
    }

    @Override
    public int initLayout() {
        // Layout resource for this screen.
        return R.layout.activity_obvious_cost;
    }
}
