/*
 * Searches shipping records by keyword and shows the results in one list whose adapter is swapped
 * to match the keyword. A keyword typed in the search box, tapped in the history, or reused after
 * an order action goes to loadData. If the keyword contains "SS", loadData sends an order-list
 * request; otherwise it sends a waybill-list request. Both replies come back through onResponse,
 * which uses the request code to fill the matching adapter and toggle the history panel. Search
 * history is stored in shared preferences as one comma-joined string, newest first, and is
 * mirrored in an in-memory list that backs the history adapter.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsDataBean;
import com.beltanex.sansonglogistics.bean.WaybillBean;
import com.beltanex.sansonglogistics.bean.WaybillDataBean;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.HistoryAdapter;
import com.beltanex.sansonglogistics.ui.adapter.OrderGoodsAdapter;
import com.beltanex.sansonglogistics.ui.adapter.WaybillAdapter;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.ui.order.OrderOperation;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.AutoLineFeedLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 运单搜索界面
 */
public class WaybillSearchActivity extends BaseActivity implements NetCallBack, View.OnClickListener {

    private EditText mEtSearch;
    /**
     * Sent as the page number in both requests; every load path sets it to 1 first.
     */
    private int page = 1; //页码
    private TextView mTvHistorySearch;
    private RecyclerView mRvHistorySearch, mRvWaybill;
    private TextView mTvClear;
    /**
     * Comma-joined history string, newest entry first, or null when nothing is saved or after
     * clearing; search() prepends to it.
     */
    private String historySearch;
    private String[] historyArray;
    private HistoryAdapter historyAdapter;
    private ClipData mClipData;
    private ClipboardManager mClipboardManager;
    /**
     * Request codes passed to networkRequest and read back in onResponse; any code other than
     * WAYBILL and ORDER_GOODS is handled as a plain status-and-message reply.
     */
    private final int CONFIRM_ARRIVAL = 102; //确定到达
    private final int ORDER_GOODS = 103; //订单货物
    private final int WAYBILL = 104; //运单记录
    /**
     * Holds the same entries as historySearch in the same order and is the backing list of
     * historyAdapter, so every change here must be followed by notifyDataSetChanged.
     */
    private LinkedList<String> HistoryList = new LinkedList<>();
    /**
     * One map is reused for every order search; the three keys are overwritten on each call.
     */
    private Map<String, String> parameters = new ArrayMap<>();

    private WaybillAdapter waybillAdapter;
    private ConstraintLayout mClHistorySearch;
    private OrderGoodsAdapter orderGoodsAdapter;
    private OrderOperation orderOperation;

    @Override
    public int initLayout() {
        return R.layout.activity_waybill_search;
    }

    @Override
    public void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvHistorySearch = findViewById(R.id.tv_history_search);
        mTvClear = findViewById(R.id.tv_clear);
        mTvClear.setOnClickListener(this);
        mRvHistorySearch = findViewById(R.id.rv_history_search);
        mRvWaybill = findViewById(R.id.rv_waybill);

        findViewById(R.id.iv_scan_code).setOnClickListener(this);


        // The search key loads results for the untrimmed text, then search() records the trimmed
        // text in history; returning true consumes only the search action.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    loadData(mEtSearch.getText().toString());
                    search();
                    return true;
                }
                return false;
            }
        });

        //拿到保存的字符串
        historySearch = SharedPreferencesUtils.getString(WaybillSearchActivity.this, "HistorySearch", null);

        // Nothing was saved yet or history was cleared, so historyArray stays null and the list
        // starts empty.
        if (historySearch != null) {
            //分割字符串存到数组中
            historyArray = historySearch.split(",");
            //最多只记录30条数据
            if (historyArray.length > 30) {
                //复制原来前30的数据到新的字符串中
                StringBuilder strBuilder = new StringBuilder(historyArray[0]);
                for (int i = 1; i < 30; i++) {
                    strBuilder.append(",").append(historyArray[i]);
                }
                //保存新的字符串
                SharedPreferencesUtils.saveString(WaybillSearchActivity.this, "HistorySearch", strBuilder.toString());
                historySearch = strBuilder.toString();
                // Keeps the array in step with the shortened string before it fills the list.
                historyArray = Arrays.copyOf(historyArray, 30);
            }
        }

        //添加到集合
        if (historyArray != null) HistoryList.addAll(Arrays.asList(historyArray));

        historyAdapter = new HistoryAdapter(HistoryList);
        mRvHistorySearch.setAdapter(historyAdapter);

        mRvHistorySearch.setLayoutManager(new AutoLineFeedLayoutManager());
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                page = 1;

                //获取搜索条件
                loadData(HistoryList.get(position));
            }
        });

        mClHistorySearch = findViewById(R.id.cl_history_search);

        // Tapping a history entry reruns that keyword from page 1 without moving it to the front
        // of the history.
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                page = 1;
                loadData(HistoryList.get(position));
            }
        });
    }

    private void loadData(String keywords) {

        // Case-sensitive substring test anywhere in the text: "SS1001" and "AB-SS-7" go to the
        // order search, while "ss1001" goes to the waybill search.
        if (keywords.contains("SS")) {
            //获取订单
            mRvWaybill.setAdapter(orderGoodsAdapter);
            parameters.put("search_key", keywords);
            parameters.put("from_page", "waybill_search");
            parameters.put("page", String.valueOf(page));
            networkRequest(netApi.get_order_list(parameters), this, ORDER_GOODS);
        } else {
            mRvWaybill.setAdapter(waybillAdapter);

            //获取运单记录
            networkRequest(netApi.getWaybillLis(page, keywords), this, WAYBILL);
        }
    }

    /**
     * Records the trimmed search text in history; empty text is ignored, and an existing entry is
     * neither duplicated nor moved.
     */
    private void search() {
        //获取搜索条件
        String trim = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(trim))
            return;
        //判断搜索条是否已经存在了
        boolean exists = false;
        for (String s : HistoryList) {
            if (s.equals(trim)) {
                exists = true;
                break;

            }
        }
        if (!exists) {
            //添加到到集合里
            if (historySearch == null) {
                historySearch = trim;
            } else
                historySearch = trim + "," + historySearch;

            SharedPreferencesUtils.saveString(WaybillSearchActivity.this, "HistorySearch", historySearch);
            HistoryList.addFirst(trim);
            //更新搜索历史的数据
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {

        //运单记录
        waybillAdapter = new WaybillAdapter(2);
        mRvWaybill.setLayoutManager(new LinearLayoutManager(this));

        waybillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the waybill details screen, keyed by the row's waybill number.
                startActivity(new Intent(mActivity, WaybillDetailsActivity.class).putExtra("waybill_sn",
                        ((WaybillBean) adapter.getData().get(position)).getWaybill_sn()));
            }
        });

        waybillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                WaybillBean waybillBean = (WaybillBean) adapter.getData().get(position);
                // Any child click other than the adjust button opens the arrival confirmation
                // dialog.
                if (view.getId() == R.id.btn_adjust)
                    startActivity(new Intent(mActivity, AdjustWaybillActivity.class).putExtra("waybill_sn", waybillBean.getWaybill_sn()));
                else
                    new XPopup.Builder(mActivity)
                            .asConfirm("提示", "确认到达吗？", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The reply to this request falls into the last branch of
                                    // onResponse.
                                    networkRequest(netApi.waybilConfirmArrival(waybillBean.getWaybill_sn()), WaybillSearchActivity.this, CONFIRM_ARRIVAL);
                                }
                            }, null, false)
                            .show();
            }
        });

        // Shown by the adapter whenever its data list is empty.
        waybillAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, null));

        orderGoodsAdapter = new OrderGoodsAdapter(1);
        orderGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodsBean orderGoodsBean = (OrderGoodsBean) adapter.getData().get(position);
                // A row tap opens order details, keyed by the row's deliver number.
                startActivity(new Intent(mActivity, OrderDetailsActivity.class).putExtra("deliver_sn", orderGoodsBean.getDeliver_sn()));
            }
        });

        orderOperation = new OrderOperation(mActivity);
        // Hands the order adapter to OrderOperation; its click callback below reruns the current
        // search text from page 1.
        orderOperation.operation(orderGoodsAdapter);

        orderOperation.setMyClickListener(new MyClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData(mEtSearch.getText().toString());
            }
        });
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        if (requestCode == WAYBILL) {
            WaybillDataBean waybillDataBean = new Gson().fromJson(json, WaybillDataBean.class);
            // A false status shows the server message and leaves the list and history panel
            // unchanged.
            if (waybillDataBean.isStatus()) {
                waybillAdapter.setNewData(waybillDataBean.getData().getList());

                // When results arrive the history panel is hidden; an empty list shows a toast and
                // brings the history back.
                if (!MyUtils.isEmpty(waybillDataBean.getData().getList()))
                    mClHistorySearch.setVisibility(View.GONE);
                else {

                    ToastUtil.show("未搜索到记录");
                    mClHistorySearch.setVisibility(View.VISIBLE);
                }
            } else
                ToastUtil.show(waybillDataBean.getMsg());
        } else if (requestCode == ORDER_GOODS) {
            OrderGoodsDataBean orderGoodsDataBean = new Gson().fromJson(json, OrderGoodsDataBean.class);
            if (orderGoodsDataBean.isStatus()) {
                orderGoodsAdapter.setNewData(orderGoodsDataBean.getData().getList());

                // Same visibility rule as the waybill branch, applied to the order list.
                if (!MyUtils.isEmpty(orderGoodsDataBean.getData().getList()))
                    mClHistorySearch.setVisibility(View.GONE);
                else {

                    ToastUtil.show("未搜索到记录");
                    mClHistorySearch.setVisibility(View.VISIBLE);
                }
            } else
                ToastUtil.show(orderGoodsDataBean.getMsg());
        } else {

            // Handles the arrival confirmation reply; on success it reloads with an empty keyword,
            // which contains no "SS" and therefore refreshes the waybill list from page 1.
            BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
            ToastUtil.show(baseBean.getMsg());
            if (baseBean.isStatus()) {
                page = 1;
                loadData("");
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_scan_code)
            initScanner();
        else if (v.getId() == R.id.tv_clear) {
            //清空搜索历史
            SharedPreferencesUtils.clear(WaybillSearchActivity.this, "HistorySearch");
            historySearch = null;
            //更新搜索历史的数据
            HistoryList.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registered as a field initializer, because AndroidX requires result launchers to be
     * registered before the activity is started; results with null contents are skipped.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() != null)
                    LogUtils.d(result.getContents());
            });

    private void initScanner() {

        ScanOptions scanOptions = new ScanOptions();

        // Limits scanning to QR codes, allows free rotation and sets the viewfinder prompt before
        // launching.
        scanOptions.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
        scanOptions.setOrientationLocked(false);
        scanOptions.setPrompt("请将二维码置于取景框内扫描");

        barcodeLauncher.launch(scanOptions);

    }
}
