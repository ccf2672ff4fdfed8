/*
 * Searches orders by keyword, typed or picked from history, and by the filters chosen in a bottom
 * dialog. All of these write into one shared parameters map that loadData sends to getOrderList2.
 * Each reply replaces the shown list and shows the history panel only when there are no results.
 * History is kept in SharedPreferences under "HistorySearch" as one comma-joined string, newest
 * first, and is cut to 30 entries on start. Row clicks open order details. Child clicks go to
 * OrderOperation, whose success callback reloads page 1 with the current text.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsDataBean;
import com.beltanex.sansonglogistics.bean.event.ScreenEvent;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.ScreenDialog;
import com.beltanex.sansonglogistics.dialog.ScreenListener;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.HistoryAdapter;
import com.beltanex.sansonglogistics.ui.adapter.OrderGoodsAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.AutoLineFeedLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/*
搜索运单活动
 */
public class OrderSearchActivity extends BaseActivity implements NetCallBack, View.OnClickListener {
    /**
     * Set only to 1 anywhere here, so every request asks for the first page.
     */
    private int page = 1;
    /**
     * Lives for the whole screen, so filter keys from the dialog stay in later keyword searches,
     * and each load overwrites only search_key and page.
     */
    private Map<String, String> parameters = new ArrayMap<>();
    private RecyclerView mRvWaybill, mRvHistorySearch;
    private OrderGoodsAdapter orderGoodsAdapter;
    private ConstraintLayout mClHistorySearch;
    /**
     * Null when nothing has been saved, including after the history was cleared.
     */
    private String[] historyArray;
    /**
     * Mirrors the stored comma-joined history, with this session's searches added at the front.
     */
    private String historySearch;
    private TextView mTvClear, mTvHistorySearch;
    /**
     * Backs historyAdapter directly, so changes need notifyDataSetChanged; the newest entry is at
     * index 0.
     */
    private LinkedList<String> HistoryList = new LinkedList<>();
    private HistoryAdapter historyAdapter;
    private EditText mEtSearch;
    private OrderOperation orderOperation;

    @Override
    public int initLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    public void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvHistorySearch = findViewById(R.id.tv_history_search);
        mTvClear = findViewById(R.id.tv_clear);
        mTvClear.setOnClickListener(this);
        mRvHistorySearch = findViewById(R.id.rv_history_search);
        mRvWaybill = findViewById(R.id.rv_waybill);
        mClHistorySearch = findViewById(R.id.cl_history_search);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    // The request uses the untrimmed text, while search() trims it before saving:
                    // "  abc " is sent as typed but stored as "abc".
                    loadData(mEtSearch.getText().toString());
                    search();
                    return true;
                }
                return false;
            }
        });
        TextView mTvDressingScreening = findViewById(R.id.tv_dressing_screening);
        mTvDressingScreening.setOnClickListener(this);

        /* 历史搜索最多保存30条 */
        historySearch = SharedPreferencesUtils.getString(this, "HistorySearch", null);
        // The key is absent on first run or after clearing, and getString then returns the null
        // default.
        if (historySearch != null) {
            //根据逗号分割
            historyArray = historySearch.split(",");
            // Only the first 30 entries are written back, shown and kept for the next save.
            if (historyArray.length > 30) {
                // Example: with 35 stored entries, the 30 newest at the front are joined again and
                // saved, and the 5 oldest at the end are dropped.
                StringBuilder strBuilder = new StringBuilder(historyArray[0]);
                //用逗号拼接前30条
                for (int i = 1; i < 30; i++) {
                    strBuilder.append(",");
                    strBuilder.append(historyArray[i]);
                }
                //条目大于30，只存30条数据
                SharedPreferencesUtils.saveString(this, "HistorySearch", strBuilder.toString());
                historySearch = strBuilder.toString();
                // Keeps the array the same length as the trimmed string so the list below gets the
                // same 30 entries.
                historyArray = Arrays.copyOf(historyArray, 30);
            }
        }
        if (historyArray != null) {
            HistoryList.addAll(Arrays.asList(historyArray));
        }
        historyAdapter = new HistoryAdapter(HistoryList);
        mRvHistorySearch.setAdapter(historyAdapter);
        mRvHistorySearch.setLayoutManager(new AutoLineFeedLayoutManager());
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Loads that keyword without putting it into the search box and without moving it
                // in the history.
                page = 1;
                loadData(HistoryList.get(position));
            }
        });
    }

    private void loadData(String keywords) {
        parameters.put("search_key", keywords);
        parameters.put("page", String.valueOf(page));
        // Both keyword and filter searches reply to onResponse in this activity.
        networkRequest(netApi.getOrderList2(parameters), this);
    }

    @Override
    public void initData() {
        // Built without a type, so the expense screen opened from a row receives a null "type".
        orderOperation = new OrderOperation(this);
        orderGoodsAdapter = new OrderGoodsAdapter(1);
        mRvWaybill.setAdapter(orderGoodsAdapter);
        mRvWaybill.setLayoutManager(new LinearLayoutManager(mActivity));
        orderGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodsBean data = (OrderGoodsBean) adapter.getData().get(position);
                startActivity(new Intent(mActivity, OrderDetailsActivity.class)
                        .putExtra("deliver_sn", data.getDeliver_sn()));
            }
        });
        orderOperation.operation(orderGoodsAdapter);
        // After an action succeeds, the list is fetched again from page 1 with the box's current
        // text and the filters still in parameters.
        orderOperation.setMyClickListener(new MyClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData(mEtSearch.getText().toString());
            }
        });

    }

    @Override
    public void onResponse(int requestCode, String resultStr, Response<ResponseBody> response) throws Exception {
        // setNewData replaces the whole list rather than appending, which matches page always
        // being 1.
        OrderGoodsDataBean orderGoodsDataBean = new Gson().fromJson(resultStr, OrderGoodsDataBean.class);
        if (orderGoodsDataBean.isStatus()) {
            orderGoodsAdapter.setNewData(orderGoodsDataBean.getData().getList());
            // History is hidden while there are results and shown again when a search returns
            // none.
            if (!MyUtils.isEmpty(orderGoodsDataBean.getData().getList())) {
                mClHistorySearch.setVisibility(View.GONE);
            } else {
                mClHistorySearch.setVisibility(View.VISIBLE);
            }
        } else {
            // A refused search only toasts the message and leaves the previous results on screen.
            ToastUtil.show(orderGoodsDataBean.getMsg());
        }

    }

    @Override
    public void onFailure(int requestCode) {

    }

    /**
     * Created the first time it is needed and then reused, so its listener is attached only once.
     */
    ScreenDialog screenDialog;

    private void bottomSelect() {
        if (screenDialog == null) {
            screenDialog = new ScreenDialog(mActivity);
            screenDialog.setMyClickListener(new ScreenListener() {
                @Override
                public void onClick(ScreenEvent event) {
                    page = 1;
                    // start_time, end_time and line_id are overwritten each time; the status-based
                    // keys are cleared first so an earlier pay_status, with_receipt or status does
                    // not carry over, and at most one of them is set again.
                    parameters.put("start_time", event.getStart());
                    parameters.put("end_time", event.getEnd());
                    parameters.put("line_id", event.getLineId());
                    parameters.put("pay_status", "");
                    parameters.put("with_receipt", "");
                    parameters.put("status", "");
                    // An empty status leaves all three keys empty. "0" sets pay_status, "101" sets
                    // with_receipt to "2", and any other value, such as "5", goes into status
                    // unchanged.
                    if (!TextUtils.isEmpty(event.getStatus())) {
                        if (event.getStatus().equals("0")) {
                            parameters.put("pay_status", "0");
                        } else if (event.getStatus().equals("101")) {
                            parameters.put("with_receipt", "2");
                        } else {
                            parameters.put("status", event.getStatus());
                        }
                    }
                    // Each type label sets at most one of these three keys, and a label matching
                    // none leaves all three empty. getType() is called with equals, so it must not
                    // be null.
                    parameters.put("order_type", "");
                    parameters.put("deliver_type", "");
                    parameters.put("is_yuyue", "");
                    if (event.getType().equals("极速")) {
                        parameters.put("order_type", "2");
                    }
                    if (event.getType().equals("指派")) {
                        parameters.put("order_type", "1");
                    }
                    if (event.getType().equals("快运")) {
                        parameters.put("deliver_type", "2");
                    }
                    if (event.getType().equals("普运")) {
                        parameters.put("deliver_type", "1");
                    }
                    if (event.getType().equals("实时单")) {
                        parameters.put("is_yuyue", "0");
                    }
                    if (event.getType().equals("预约单")) {
                        parameters.put("is_yuyue", "1");
                    }
                    // Filter searches send an empty search_key even if the box holds text; a later
                    // keyword search or post-action reload sends the text together with these
                    // filters.
                    loadData("");
                }
            });
            screenDialog.show();
        } else {
            screenDialog.show();
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Blank input is not saved to history, though the request for it has already been sent.
        String s = mEtSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            boolean repetition = false;
            // An exact duplicate stops the save and stays where it is, rather than moving to the
            // front.
            for (String str : HistoryList) {
                if (str.equals(s)) {
                    repetition = true;
                    break;
                }
            }
            if (repetition) {
                return;
            }
            // historySearch is the history loaded at startup (at most 30 entries) plus this
            // session's searches; it is cut back to 30 at the next start.
            if (historySearch == null) {
                historySearch = s;
            } else {
                //每次添加历史话术在最前面插入
                historySearch = s + "," + historySearch;
            }
            // The whole joined string is written again on each new search, so storage matches
            // HistoryList at once.
            SharedPreferencesUtils.saveString(this, "HistorySearch", historySearch);
            HistoryList.addFirst(s);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dressing_screening) {
            bottomSelect();
        } else if (v.getId() == R.id.tv_clear) {
            // Removes only the stored history and the chips; the current results and the filter
            // parameters are kept.
            SharedPreferencesUtils.clear(this, "HistorySearch");
            historySearch = null;
            HistoryList.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }
}
