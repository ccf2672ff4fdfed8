/*
 * Bottom dialog that shows the tracking history of one order. onCreate sizes the window, wires the
 * views and the adapter, then requests the track list for the order number given to the
 * constructor. onResponse parses the JSON with Gson and hands the list to the adapter. The copy
 * text forwards its click to the MyClickListener, and any other registered click closes the
 * dialog.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.LogisticsTrackData;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.LogisticsTrackAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class LogisticsTrackDialog extends Dialog implements View.OnClickListener, NetCallBack {

    private TextView mTvWaybillNumber;
    private TextView mTvCopy2;
    private FrameLayout mFlClose;
    private RecyclerView mRvList;
    private LogisticsTrackAdapter logisticsTrackAdapter;
    private MyClickListener listener;
    private BaseActivity activity;
    /**
     * The order number is used both for the request and for the label at the top.
     */
    private String deliver_sn;

    public LogisticsTrackDialog(@NonNull BaseActivity activity, String deliver_sn) {
        super(activity, R.style.MyBottomDialogStyle);
        this.activity = activity;
        this.deliver_sn = deliver_sn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logistics_track);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // A dimAmount of 0 leaves the screen behind the dialog undimmed.
        wl.dimAmount = 0f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 70% of the screen, e.g. 2000 px gives 1400 px.
        wl.height = MyUtils.getScreenHeight(getContext()) * 7 / 10;
        window.setAttributes(wl);
        initView();

        // Request code 666 is passed along, but onResponse does not look at it.
        activity.networkRequest(activity.netApi.get_order_logistics(deliver_sn), this, 666);

        // The label comes from the constructor argument, so it is shown whatever the request
        // returns.
        mTvWaybillNumber.setText(String.format("订单号：%s", deliver_sn));
    }

    private void initView() {
        mTvWaybillNumber = findViewById(R.id.tv_waybill_number);
        mTvCopy2 = findViewById(R.id.tv_copy2);
        mTvCopy2.setOnClickListener(this);
        mFlClose = findViewById(R.id.fl_close);
        mFlClose.setOnClickListener(this);
        mRvList = findViewById(R.id.rv_list);

        logisticsTrackAdapter = new LogisticsTrackAdapter();
        mRvList.setAdapter(logisticsTrackAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setMyClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy2) {
            // The dialog stays open on copy; the owner receives the clicked view and decides what
            // to do with it.
            listener.onClick(v);
        } else {
            dismiss();
        }
    }

    @Override
    public void onFailure(int request) {

    }

    @Override
    public void onResponse(int request, String json, Response<ResponseBody> response) throws Exception {
        LogisticsTrackData logisticsTrackData = new Gson().fromJson(json, LogisticsTrackData.class);
        if (logisticsTrackData.isStatus()) {
            // setNewData replaces the adapter's whole list; when the status is false, the list is
            // left as it was.
            logisticsTrackAdapter.setNewData(logisticsTrackData.getData().getOrder_logistics_list());
        }
    }
}
