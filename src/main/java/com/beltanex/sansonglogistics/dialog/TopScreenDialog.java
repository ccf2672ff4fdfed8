/*
 * Not a Dialog: it drives a filter panel that is already in UpstreamShipmentActivity's layout and
 * looks up its views by id. The constructor binds those views and builds a single-choice list of
 * line chips, and setData fills the list. Confirm hides the activity's mFlScreen container and
 * posts a ScreeningEvent on EventBus that carries the checked line id and the one chosen date.
 */
package com.beltanex.sansonglogistics.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.LineListBean;
import com.beltanex.sansonglogistics.bean.event.ScreeningEvent;
import com.beltanex.sansonglogistics.ui.waybill.UpstreamShipmentActivity;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.view.AutoLineFeedLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopScreenDialog implements View.OnClickListener {
    private UpstreamShipmentActivity activity;
    private LinearLayout mLlTime;
    private TextView mTvTime;
    private RecyclerView mRvList;
    private TextView mTvReset;
    private TextView mTvConfirm;
    private BaseQuickAdapter<LineListBean, BaseViewHolder> mAdapter;

    /**
     * Must be built after the activity has set its content view, because initView finds the
     * panel's views by id and attaches listeners to them.
     */
    public TopScreenDialog(UpstreamShipmentActivity activity) {
        this.activity = activity;
        initView();
        // The adapter starts without data; the lines arrive later through setData.
        mAdapter = new BaseQuickAdapter<LineListBean, BaseViewHolder>(R.layout.item_line) {
            @Override
            protected void convert(BaseViewHolder helper, LineListBean item) {
                TextView mTvName = helper.getView(R.id.tv_name);
                mTvName.setText(item.getLine_name());
                // A checked chip gets a blue background with white text; an unchecked chip gets a
                // bordered background with black text.
                mTvName.setBackgroundResource(item.isChecked() ? R.drawable.bg_blue_14 : R.drawable.border_black_14);
                mTvName.setTextColor(item.isChecked() ? mContext.getColor(R.color.white) : mContext.getColor(R.color.black));
            }
        };

        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new AutoLineFeedLayoutManager());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every line and then checks the tapped one, so confirm finds at most one.
                for (LineListBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }
                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initView() {
        mLlTime = activity.findViewById(R.id.ll_time);
        mTvTime = activity.findViewById(R.id.tv_time);
        mRvList = activity.findViewById(R.id.rv_list);
        mTvReset = activity.findViewById(R.id.tv_reset);
        mTvConfirm = activity.findViewById(R.id.tv_confirm);

        mLlTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    /**
     * Replaces the list as a whole; the checked flags come from the beans passed in.
     */
    public void setData(List<LineListBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_time) {
            new CardDatePickerDialog.Builder(activity)
                    .setTitle("选择时间")
                    .showBackNow(false)
                    .setDisplayType(0, 1, 2)
                    .setThemeColor(Color.parseColor("#485EF4"))
                    .setOnChoose("确定", millliseconds -> {
                        // The picked milliseconds are shown as formatted by
                        // DateUtils.getYearMonthDay.
                        mTvTime.setText(DateUtils.getYearMonthDay(millliseconds));
                        return null;
                    })
                    .build().show();
        } else if (view.getId() == R.id.tv_reset) {
            // Reset clears the date and the line selection but does not post an event or hide the
            // panel.
            mTvTime.setText("");
            for (LineListBean bean : mAdapter.getData()) {
                bean.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_confirm) {
            // Stays null when no line is checked, where ScreenDialog uses an empty string.
            String line = null;
            for (LineListBean bean : mAdapter.getData()) {
                if (bean.isChecked()) {
                    line = String.valueOf(bean.getLine_id());
                }
            }
            activity.mFlScreen.setVisibility(View.GONE);
            // The same date text is passed as both the second and the third argument, and it is an
            // empty string if no date was picked.
            EventBus.getDefault().post(new ScreeningEvent(line,mTvTime.getText().toString(),mTvTime.getText().toString()));
        }
    }
}
