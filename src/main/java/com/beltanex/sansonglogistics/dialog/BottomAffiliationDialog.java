package com.beltanex.sansonglogistics.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Bottom sheet for choosing the logistics park (所属园区) of a city. Tapping a park reports its id
 * and name through MyClickListener2 and closes the sheet.
 */
public class BottomAffiliationDialog extends Dialog implements NetCallBack {

    private MyClickListener2 myClickListener;
    private final BaseActivity activity;
    /**
     * City sent as park_city; it is fixed when the dialog is built.
     */
    private final String city;
    private BaseQuickAdapter<ParkBean, BaseViewHolder> mAdapter;
    /**
     * Id of the park picked last, so reopening the sheet shows it ticked.
     */
    private int selectedId;

    public BottomAffiliationDialog(@NonNull BaseActivity activity, String city) {
        super(activity, R.style.MyBottomDialogStyle);
        this.activity = activity;
        this.city = city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select_lien);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT;
        params.height = MyUtils.getScreenHeight(getContext()) * 5 / 10;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("选择所属园区");
        // The shared layout's confirm button and tips belong to the line picker; a park is picked
        // by tapping its row.
        findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        findViewById(R.id.tv_tips).setVisibility(View.GONE);
        RecyclerView mRvList = findViewById(R.id.rv_list);
        mAdapter = new BaseQuickAdapter<ParkBean, BaseViewHolder>(R.layout.item_special_line) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ParkBean bean) {
                helper.setText(R.id.tv_refuse, bean.park_name);
                helper.setImageResource(R.id.iv_refuse, bean.park_id == selectedId ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty2, null));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkBean bean = mAdapter.getData().get(position);
                selectedId = bean.park_id;
                mAdapter.notifyDataSetChanged();
                dismiss();
                myClickListener.onClick(String.valueOf(bean.park_id), bean.park_name);
            }
        });

        activity.networkRequest(activity.netApi.getLogisticsParkList(city), this);
    }

    public void setMyClickListener(MyClickListener2 myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        ParkData data = new Gson().fromJson(json, ParkData.class);
        if (data.status) {
            mAdapter.setNewData(data.data.list);
        } else {
            ToastUtil.show(data.msg);
        }
    }

    /**
     * Reply of get_logistics_park_list: {status, msg, data: {list: [{park_id, park_name}]}}.
     */
    private static class ParkData {
        private boolean status;
        private String msg;
        private ListDTO data;

        private static class ListDTO {
            private List<ParkBean> list;
        }
    }

    /**
     * One park row.
     */
    private static class ParkBean {
        private int park_id;
        private String park_name;
    }
}
