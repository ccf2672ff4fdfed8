package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.ArriveBean;
import com.beltanex.sansonglogistics.ui.adapter.ArriveAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Bottom sheet for choosing the arrival branch (到站网点) of a line. A tap ticks the branch, closes
 * the sheet and reports (outlets_id, outlets_name) through MyClickListener2.
 */
public class BottomSelectArriveAddressDialog extends BottomPopupView {

    private MyClickListener2 myClickListener;
    /**
     * The caller's list, used as is: the tick stays on the bean for the next opening.
     */
    private final List<ArriveBean> list;

    public BottomSelectArriveAddressDialog(@NonNull Context context, List<ArriveBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_select_arrive_address;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("选择到站网点");
        RecyclerView mRvList = findViewById(R.id.rv_list);
        final ArriveAdapter mAdapter = new ArriveAdapter(list);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty2, null));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (ArriveBean bean : list) {
                    bean.setChecked(false);
                }
                ArriveBean bean = list.get(position);
                bean.setChecked(true);
                mAdapter.notifyDataSetChanged();
                dismiss();
                // The listener is set by callers after show(), which is before any tap.
                myClickListener.onClick(String.valueOf(bean.getOutlets_id()), bean.getOutlets_name());
            }
        });
    }

    public void setMyClickListener(MyClickListener2 myClickListener) {
        this.myClickListener = myClickListener;
    }
}
