/*
 * Shows the user's own statistics as a two-column grid of nine cards, each with an icon and a
 * label, above a line chart. initView builds the fixed card list and its adapter. initData styles
 * the chart and gives it a data set made from the list field. A card with no value shows 0.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.DataBoardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class DataBoardMineFragment extends BaseFragment {
    private RecyclerView mRvList;
    /**
     * Card data handed to mAdapter in initView; its order sets the grid order, filled left to
     * right across two columns.
     */
    private List<DataBoardBean> mList = new ArrayList<>();
    private BaseQuickAdapter<DataBoardBean, BaseViewHolder> mAdapter;
    private LineChart line;
    /**
     * Chart entries that initData wraps in the LineDataSet; nothing in this class adds to them.
     */
    List<Entry> list = new ArrayList<>();

    public DataBoardMineFragment() {

    }

    public static DataBoardMineFragment newInstance() {
        return new DataBoardMineFragment();
    }

    @Override
    public void initView(View view) {
        mRvList = view.findViewById(R.id.rv_list);
        line = view.findViewById(R.id.line);
        // Each card gets only an icon and a label here, with no value, so convert shows 0 for it.
        mList.add(new DataBoardBean(R.mipmap.ic_gross_amount, "接单总金额(元)"));
        mList.add(new DataBoardBean(R.mipmap.ic_order_receivin_number, "接单总数量(笔)"));
        mList.add(new DataBoardBean(R.mipmap.ic_preempt_money, "抢单总金额(元)"));
        mList.add(new DataBoardBean(R.mipmap.ic_preempt_number, "抢单总数量(笔)"));
        mList.add(new DataBoardBean(R.mipmap.ic_refuse_an_order, "拒绝(笔)"));
        mList.add(new DataBoardBean(R.mipmap.ic_cancel_number, "取消(笔)"));
        mList.add(new DataBoardBean(R.mipmap.ic_visitor_distance, "访客记录"));
        mList.add(new DataBoardBean(R.mipmap.ic_call_me, "联系我"));
        mList.add(new DataBoardBean(R.mipmap.ic_collect_me, "收藏我的"));
        mAdapter = new BaseQuickAdapter<DataBoardBean, BaseViewHolder>(R.layout.item_brief_work_reports, mList) {
            @Override
            protected void convert(BaseViewHolder holder, DataBoardBean bean) {
                holder.setImageResource(R.id.iv_icon, bean.getIcon());
                holder.setText(R.id.tv_explain, bean.getExplain());
                // TextUtils.isEmpty is true for both null and "", so either case displays "0".
                holder.setText(R.id.tv_value, TextUtils.isEmpty(bean.getValue()) ? "0" : bean.getValue());
            }
        };
        mRvList.setAdapter(mAdapter);
        // Two spans lay the nine cards out in five rows, and the last row holds a single card.
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    public void initData() {
        // Text the chart draws when it has no data to plot.
        line.setNoDataText("暂无数据");
        // The label is left empty because the legend is turned off below.
        LineDataSet lineDataSet = new LineDataSet(list, "");
        LineData lineData = new LineData(lineDataSet);//LineData是用来统筹你所有的LineDataSet
        line.setData(lineData);
        XAxis xAxis = line.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With the description and legend off, only the line and the axes are drawn.
        line.getDescription().setEnabled(false);
        line.getLegend().setEnabled(false);

        lineDataSet.setColor(Color.parseColor("#979797"));//设置图表的线颜色
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(Color.parseColor("#979797"));// 里面的小圆点

        // Only the left Y axis stays visible.
        line.getAxisRight().setEnabled(false);// 去掉右边的Y轴
        line.setBorderColor(Color.GREEN);

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_data_board_mine;
    }
}
