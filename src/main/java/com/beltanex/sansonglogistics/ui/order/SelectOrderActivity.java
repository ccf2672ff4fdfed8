/*
 * Lets the user pick orders of one special line and returns them to the caller. The intent
 * supplies line_id, the orders chosen earlier as a comma-joined deliver_sn string, and a
 * deleteOrder list. initData fetches the server list; onResponse adds back deleteOrder entries
 * marked current, pre-checks rows whose deliver_sn appears in orders, and shows the count. Row
 * clicks and the select-all box keep the 已选 counter in step, and submit returns the checked
 * deliver_sn values and beans with result code 3.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsDataBean;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.OrderGoodsAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 选择订单
 */
public class SelectOrderActivity extends BaseActivity implements NetCallBack {
    private TextView mTvTitle;
    private RecyclerView mRvList;
    private CheckBox mCbAll;
    private TextView mTvSelected;
    private Button mBtnSubmit;
    private OrderGoodsAdapter adapter;
    /**
     * Comma-separated deliver_sn values from an earlier selection; null or empty means nothing is
     * pre-checked.
     */
    private String orders;
    private int line_id;
    //订单剩余单独过来的
    ArrayList<OrderGoodsBean> deleteOrder;

    @Override
    public void initView() {
        // Defaults to 0 when the caller passes no line id.
        line_id = getIntent().getIntExtra("line_id", 0);
        orders = getIntent().getStringExtra("orders");

        deleteOrder = getIntent().getParcelableArrayListExtra("deleteOrder");

        mTvTitle = findViewById(R.id.tv_title);
        mRvList = findViewById(R.id.rv_list);
        mCbAll = findViewById(R.id.cb_all);
        mTvSelected = findViewById(R.id.tv_selected);
        mBtnSubmit = findViewById(R.id.btn_submit);

        // The screen title comes from the "reach" extra.
        String title = getIntent().getStringExtra("reach");

        mTvTitle.setText(title);


        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the checked rows in adapter order, both as a deliver_sn string and as
                // the beans themselves.
                StringBuilder builder = new StringBuilder();
                ArrayList<OrderGoodsBean> list = new ArrayList<>();
                for (OrderGoodsBean data : adapter.getData()) {
                    if (data.isChecked()) {
                        builder.append(data.getDeliver_sn());
                        builder.append(",");
                        list.add(data);
                    }
                }

                // An empty builder means no row is checked: a toast is shown and the screen stays
                // open with no result set.
                if (TextUtils.isEmpty(builder)) {
                    ToastUtil.show("请选择一个订单");
                    return;
                } else {
                    Intent intent = new Intent();

                    // Cuts at the last comma to drop the trailing separator, so "A1,B2," becomes
                    // "A1,B2".
                    intent.putExtra("orders", builder.substring(0, builder.toString().lastIndexOf(',')));
                    intent.putExtra("ordersInfo", list);

                    // The caller tells this selection apart by result code 3.
                    setResult(3, intent);
                    finish();
                    return;
                }
            }
        });

        // Select-all changes every row and the "已选" counter with them.
        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (OrderGoodsBean data : adapter.getData()) {
                    data.setChecked(b);
                }
                // The count is all rows or zero, regardless of earlier state; for example, 5 rows
                // checked gives 已选5单.
                mTvSelected.setText(String.format("已选%s单", b ? adapter.getData().size() : 0));
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initData() {
        // Fetches this line's order list, and the result arrives in onResponse.
        networkRequest(netApi.getSpecialLineOrderList(100, line_id), this);
        adapter = new OrderGoodsAdapter(2);
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setMyClickListener(new MyClickListener() {
            @Override
            public void onClick(View view) {
                // Recounts from scratch on each row click; for example, 3 of 7 checked shows 已选3单.
                // The select-all box is left as it is.
                int checkedCount = 0;
                for (OrderGoodsBean data : adapter.getData()) {
                    if (data.isChecked()) {
                        checkedCount++;
                    }
                }
                mTvSelected.setText(String.format("已选%s单", checkedCount));
            }
        });
        // Shown while the adapter holds no rows.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null));

    }

    @Override
    public int initLayout() {
        return R.layout.activity_select_order;
    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {
        // Parses the raw response body into the bean.
        OrderGoodsDataBean dataBean = new Gson().fromJson(result, OrderGoodsDataBean.class);
        if (dataBean.isStatus()) {

            //将移除过的当前订单加回列表
            if (!MyUtils.isEmpty(deleteOrder)) {
                // Re-adds current removed orders at the end of the server list so they can be
                // matched and pre-checked below.
                for (OrderGoodsBean goodsBean : deleteOrder) {
                    if (goodsBean.isCurrent()) {
                        dataBean.getData().getList().add(goodsBean);
                    }
                }
            }

            int selected = 0;
            //如果orders不为空说明是做过已选的，进行匹配
            if (!TextUtils.isEmpty(orders)) {
                // Each row is compared with every token; for example, orders "A1,B2" and rows A1
                // and C3 check A1 and give a count of 1.
                String[] split = orders.split(",");
                for (OrderGoodsBean data : dataBean.getData().getList()) {
                    for (String datum : split) {
                        if (data.getDeliver_sn().equals(datum)) {
                            selected++;
                            data.setChecked(true);
                        }
                    }
                }
            }
            mTvSelected.setText(String.format("已选%s单", selected));
            // Replaces the adapter rows with the merged list, including the re-added entries and
            // the pre-checked flags.
            adapter.setNewData(dataBean.getData().getList());
        } else {
            // When status is false, the server message is shown and the list is left unchanged.
            ToastUtil.show(dataBean.getMsg());
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }
}
