/*
 * A bottom-sheet filter dialog that collects a date range, one dedicated line, one order type and
 * one status, then hands them to a ScreenListener as a ScreenEvent. onCreate sizes the window,
 * fills the fixed status and type chip lists and attaches three ScreenAdapter lists. initData then
 * makes each list single-choice and asks the host fragment or activity for the line list, which
 * onResponse turns into chips. A host can call getSelectedTabPosition to lock the status to an
 * outer tab. Confirm dismisses the dialog and reads the checked item of every list into the event.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.bean.DedicatedLineDataBean;
import com.beltanex.sansonglogistics.bean.TabBean;
import com.beltanex.sansonglogistics.bean.event.ScreenEvent;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.ScreenAdapter;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.AutoLineFeedLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ScreenDialog extends Dialog implements NetCallBack, View.OnClickListener {

    /**
     * Each constructor sets only one of baseActivity and baseFragment, and initData sends its
     * request through whichever is non-null; context is kept for the date picker.
     */
    private BaseActivity baseActivity;
    private BaseFragment baseFragment;
    private Context context;

    public ScreenDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.MyBottomDialogStyle);
        this.baseActivity = baseActivity;
        this.context = baseActivity;
    }

    /**
     * Must be set through setMyClickListener before Confirm is tapped, because confirm calls it
     * directly.
     */
    private ScreenListener screenListener;
    private ScreenAdapter lineAdapter;
    private ScreenAdapter typeAdapter;
    private ScreenAdapter statusAdapter;
    private LinearLayout mLlScreen;
    private LinearLayout mLlTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private RecyclerView mRvLine;
    private RecyclerView mRvType;
    private RecyclerView mRvStatus;
    private TextView mTvReset;
    private TextView mTvConfirm;
    /**
     * Every type chip has an empty code, so confirm reports the chip's display name rather than
     * its code.
     */
    private final List<TabBean> typeList = new ArrayList<>();
    /**
     * Status chips: the second string is the code confirm sends, one chip carries two codes
     * "15,20", and the last chip has an empty code. Index i lines up with outer tab i+1 in
     * getSelectedTabPosition.
     */
    private final List<TabBean> tabBeanList = new ArrayList<>();



    /**
     * Takes the context from the fragment, so the fragment must be attached when the dialog is
     * built.
     */
    public ScreenDialog(BaseFragment baseFragment) {
        super(baseFragment.getContext(), R.style.MyBottomDialogStyle);
        this.baseFragment = baseFragment;
        this.context = baseFragment.getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The multiplication happens before the integer division, so a screen 2000 px tall gives
        // 14000/10 = 1400 px.
        lp.height = MyUtils.getScreenHeight(getContext()) * 7/10;
        window.setAttributes(lp);

        initView();

        // The order of these entries matters, because getSelectedTabPosition checks entry
        // position-1 for outer tab position.
        tabBeanList.add(new TabBean("待付款","0"));
        tabBeanList.add(new TabBean("待揽收","5"));
        tabBeanList.add(new TabBean("已入库","7"));
        tabBeanList.add(new TabBean("运输中","9"));
        tabBeanList.add(new TabBean("待签收","11"));
        tabBeanList.add(new TabBean("有回单","101"));
        tabBeanList.add(new TabBean("已完成","15,20"));
        tabBeanList.add(new TabBean("已取消","99"));
        tabBeanList.add(new TabBean("全部",""));

        typeList.add(new TabBean("全部",""));
        typeList.add(new TabBean("极速",""));
        typeList.add(new TabBean("指派",""));
        typeList.add(new TabBean("实时单",""));
        typeList.add(new TabBean("预约单",""));
        typeList.add(new TabBean("快运",""));
        typeList.add(new TabBean("普运",""));

        // The line adapter starts empty and is filled only when onResponse receives the line list.
        lineAdapter = new ScreenAdapter();
        mRvLine.setAdapter(lineAdapter);
        mRvLine.setLayoutManager(new AutoLineFeedLayoutManager());

        statusAdapter = new ScreenAdapter(tabBeanList);
        mRvStatus.setLayoutManager(new AutoLineFeedLayoutManager());
        mRvStatus.setAdapter(statusAdapter);

        typeAdapter = new ScreenAdapter(typeList);
        mRvType.setAdapter(typeAdapter);
        mRvType.setLayoutManager(new AutoLineFeedLayoutManager());

        // This runs last because initData attaches click listeners to the adapters created just
        // above.
        initData();
    }

    @Override
    public void onResponse(int whatApi, String data, Response<ResponseBody> response) throws Exception {
        // The reply is parsed without checking whatApi, because initData is the only place this
        // dialog issues a request.
        DedicatedLineDataBean bean = new Gson().fromJson(data, DedicatedLineDataBean.class);
        if (bean.isStatus()){
            // This local list shadows the status field, so the status chips are not touched here.
            List<TabBean> tabBeanList = new ArrayList<>();
            for (DedicatedLineBean line :bean.getData().getList()){
                // Removes the city suffix from both ends; for example, the pair "A市", "B市" becomes
                // the label "A-B", and the line id is kept as the chip's code.
                String startCity = line.getStart_city().replace("市","");
                String endCity = line.getEnd_city().replace("市","");
                tabBeanList.add(new TabBean(String.format("%s-%s",startCity,endCity)
                        ,String.valueOf(line.getLine_id())));
            }
           // Replaces the line data as a whole, so any line checked earlier is dropped.
           lineAdapter.setNewData(tabBeanList);
        }
    }

    /**
     * If the request fails, the line list stays empty and confirm reports an empty line.
     */
    @Override
    public void onFailure(int whatApi) {

    }

    private void initData() {
        lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every chip is cleared before the tapped chip is checked, then the
                // whole list is redrawn.
                for (TabBean tab : lineAdapter.getData()){
                    tab.setChecked(false);
                }
                lineAdapter.getData().get(position).setChecked(true);
                lineAdapter.notifyDataSetChanged();
            }
        });

        statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isHaveChoice is false while an outer tab has locked the status; a tap then only
                // shows a toast.
                if (statusAdapter.isHaveChoice) {
                    for (TabBean tab : tabBeanList) {
                        tab.setChecked(false);
                    }
                    tabBeanList.get(position).setChecked(true);
                    statusAdapter.notifyDataSetChanged();
                }else {
                    ToastUtil.show("不可选");
                }
            }
        });
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (TabBean tab : typeList) {
                    tab.setChecked(false);
                }
                typeList.get(position).setChecked(true);
                typeAdapter.notifyDataSetChanged();
            }
        });
        if(baseFragment != null){
            // Requests the special list with arguments 1 and 20; this dialog receives the reply as
            // the NetCallBack.
            baseFragment.networkRequest(baseFragment.netApi.getSpecialList(1,20),this);
        }else{
            baseActivity.networkRequest(baseActivity.netApi.getSpecialList(1,20),this);
        }
    }

    private void initView() {
        mLlScreen = findViewById(R.id.ll_screen);
        mLlTime = findViewById(R.id.ll_time);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mRvLine = findViewById(R.id.rv_line);
        mRvType = findViewById(R.id.rv_type);
        mRvStatus = findViewById(R.id.rv_status);
        mTvReset = findViewById(R.id.tv_reset);
        mTvConfirm = findViewById(R.id.tv_confirm);

        findViewById(R.id.fl_close).setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
    }

    // Only the first tab leaves the status free to choose; any other tab fixes it to the matching status.
    public void getSelectedTabPosition(int position) {
        // statusAdapter is created in onCreate, so this must be called after the dialog has been
        // shown. Position 0 unlocks the list and keeps the current checks.
        statusAdapter.isHaveChoice = position == 0;
        statusAdapter.notifyDataSetChanged();
        if (position == 0) {
            return;
        }
        for (TabBean tab : tabBeanList) {
            tab.setChecked(false);
        }
        // For example, position 4 checks index 3, which is the status with code "9".
        tabBeanList.get(position - 1).setChecked(true);
    }

    public void setMyClickListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_start_time) {
            DatePickerDialogShow(1);
        } else if (view.getId() == R.id.tv_end_time) {
           DatePickerDialogShow(2);
        } else if (view.getId() == R.id.tv_reset) {
            // Reset clears the dates, the line and the type. The status is cleared only while it
            // is free to choose, so a status locked by a tab survives a reset.
            mTvStartTime.setText("");
            mTvEndTime.setText("");
            for (TabBean tab : lineAdapter.getData()) {
                tab.setChecked(false);
            }
            for (TabBean tab : typeList) {
                tab.setChecked(false);
            }
            if(statusAdapter.isHaveChoice){
                for (TabBean tab : tabBeanList) {
                    tab.setChecked(false);
                }
                statusAdapter.notifyDataSetChanged();
            }
            lineAdapter.notifyDataSetChanged();
            typeAdapter.notifyDataSetChanged();

        } else if (view.getId() == R.id.tv_confirm) {
            // The dialog's views and lists keep their state after dismiss, so confirm can still
            // read them.
            dismiss();
            confirm();
        } else if (view.getId() == R.id.fl_close) {
            dismiss();
        }
    }

    /**
     * Each value stays an empty string when nothing in its list is checked. Line gives the line
     * id, type gives the display name, and status gives the code, which can be "15,20".
     */
    private void confirm() {
        String status = "";
        String type = "";
        String line = "";
        for (TabBean tab : lineAdapter.getData()) {
            if (tab.isChecked()) {
                line  = tab.getType();
            }
        }
        for (TabBean tab : typeList) {
            if (tab.isChecked()) {
                type  = tab.getTypeName();
            }
        }

        for (TabBean tab : tabBeanList) {
            if (tab.isChecked()) {
                 status  = tab.getType();
            }
        }
        // The date texts are sent as shown, so they are empty if never picked or after a reset.
        screenListener.onClick(new ScreenEvent(mTvStartTime.getText().toString(),
                mTvEndTime.getText().toString(),line,type,status));
    }



    /**
     * Records which field the open picker fills. It is set after show(), but the choose callback
     * runs only when the user picks a date later, so the value is in place by then.
     */
    private int timeType;
    private void DatePickerDialogShow(int whichTime) {
        String title = "";
        // A value of 1 means the start date; any other value means the end date.
        if (whichTime == 1) title = "设置开始时间";
        else title = "设置结束时间";
        new CardDatePickerDialog.Builder(context)
                .setTitle(title)
                .showBackNow(false)
                .setDisplayType(0, 1, 2)
                .setThemeColor(Color.parseColor("#485EF4"))
                .setOnChoose("确定", millliseconds -> {
                    if (timeType == 1) {//开始时间
                        // The chosen milliseconds are formatted by DateUtils.getYearMonthDay
                        // before they are shown.
                        mTvStartTime.setText(DateUtils.getYearMonthDay(millliseconds));
                    } else {//结束时间
                        this.mTvEndTime.setText(DateUtils.getYearMonthDay(millliseconds));
                    }
                    return null;
                })
                .build().show();
        timeType = whichTime;
    }
}
