/*
 * Shows the details of one delivery order, found by the "deliver_sn" intent extra, as a sliding
 * panel over a map, with action buttons chosen by the order's numeric status. initView(Bundle)
 * sets up the map and the slide layout, initView() reads the extras and binds the buttons, and
 * initData wires the scroll and touch listeners. Each onResume fetches the order details, and
 * onResponse stores them in the data field, passes them to OrderDetailsReuse and then calls
 * setData to show or hide the sections. Action requests (collect, cancel, cash payment) use
 * nonzero request codes, and a successful one triggers a fresh detail fetch, so the screen always
 * redraws from server state.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.PictureShowBean;
import com.beltanex.sansonglogistics.bean.SourceGoodsDetailsBean;
import com.beltanex.sansonglogistics.dialog.LogisticsTrackDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureShowAdapter;
import com.beltanex.sansonglogistics.ui.mine.CustomerServiceActivity;
import com.beltanex.sansonglogistics.ui.waybill.WaybillDetailsActivity;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.StatusBarUtil;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.BubblePopupWindow;
import com.beltanex.sansonglogistics.view.IInterceptChecker;
import com.beltanex.sansonglogistics.view.SlideContentLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 货源详情-订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements IInterceptChecker, View.OnClickListener, NetCallBack {
    private TextView mTvHint;
    private FrameLayout mFlTitle;
    private SlideContentLayout mSlideLayout;
    private MapView mMapView = null;
    private Button mBtnIncrementalExpenses;
    private Button btnCashRegister;
    private Button btnConfirmCancellation;
    private Button btn_confirm_receipt;
    private Button mBtnConfirmReceipt;
    private Button mBtnConfirmDeparture;
    private Button mBtnConfirmSignFor;
    private Button mBtnReceiptPending;
    private LinearLayout mLlLogisticsTrack;
    private LinearLayout mLlStowage;
    private TextView mTvLicensePlateNumber;
    private TextView mTvDriver;
    private TextView mTvDriverPhone;
    private TextView mTvDepartureTime;
    private LinearLayout mLlSigner;
    private LinearLayout mLlReceipt;
    private RecyclerView mRvSigner;
    private TextView mTvSignerTime;
    private RecyclerView mRvReceipt;
    private TextView mTvReceiptTime;

    private TextView mTvArrivalInformation;

    private Button mBtnWaybill;
    private RelativeLayout mRlOperation;
    private TextView mTvMore;
    private ScrollView mSvInfo;

    private View mView2;
    private RelativeLayout mRlTitle;

    /**
     * Returned by checkIfIntercept so the slide layout knows whether it may take a drag; the
     * scroll listener keeps it true only while the info scroll view sits at its top.
     */
    boolean shouldIntercept = true;
    private OrderDetailsReuse orderDetailsReuse;
    private MapNavigation mapNavigation;
    private PictureShowAdapter showAdapter;
    /**
     * Null until the first successful detail response arrives; setData and the click handlers that
     * read order or waybill fields depend on it being set.
     */
    private SourceGoodsDetailsBean.DataDTO data;
    private LogisticsTrackDialog trackDialog;
    /**
     * Read from the "module" extra, defaulting to 0; the value 3 hides the waybill, cash register,
     * incremental expenses and more controls in setData.
     */
    private int module;
    /**
     * Order number used to fetch details, to open the track dialog, for the collect and payment
     * requests and for copying to the clipboard.
     */
    private String deliver_sn;
    /**
     * onResponse only tells request code 0 apart from nonzero codes, so this code and
     * CONFIRM_COLLECT_MONEY get the same handling: show the message and, on success, refetch.
     */
    private final int CONFIRM_RECEIPT = 101;
    private final int CONFIRM_COLLECT_MONEY = 102;

    @Override
    public int initLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mMapView = findViewById(R.id.map);
        mSlideLayout = findViewById(R.id.slide_layout);
        mSvInfo = findViewById(R.id.sv_info);
        mTvMore = findViewById(R.id.tv_more);
        mTvMore.setOnClickListener(this);
        mSlideLayout.setInterceptChecker(this);
        // The AMap MapView needs the activity lifecycle forwarded to it: onCreate here with the
        // saved state, then onResume, onPause, onSaveInstanceState and onDestroy in the overrides
        // below.
        mMapView.onCreate(savedInstanceState);
        mapNavigation = new MapNavigation(mContext);
        mapNavigation.initView(mMapView);
        LogUtils.d(MyUtils.getScreenHeight(mContext) + "px");
    }

    @Override
    public void initView() {
        // Missing extras give module 0 and a null deliver_sn, which is then sent as is in the
        // onResume detail request.
        module = getIntent().getIntExtra("module", 0);
        deliver_sn = getIntent().getStringExtra("deliver_sn");
        orderDetailsReuse = new OrderDetailsReuse(mActivity);
        btnConfirmCancellation = findViewById(R.id.btn_confirm_cancellation);
        btnConfirmCancellation.setOnClickListener(this);
        mBtnConfirmReceipt = findViewById(R.id.btn_confirm_receipt);
        mBtnConfirmDeparture = findViewById(R.id.btn_confirm_departure);
        mBtnConfirmSignFor = findViewById(R.id.btn_confirm_sign_for);
        mBtnReceiptPending = findViewById(R.id.btn_receipt_pending);

        mBtnConfirmReceipt.setOnClickListener(this);
        mBtnConfirmDeparture.setOnClickListener(this);
        mBtnConfirmSignFor.setOnClickListener(this);
        mBtnReceiptPending.setOnClickListener(this);


        mLlLogisticsTrack = findViewById(R.id.ll_Logistics_track);

        mRlTitle = findViewById(R.id.rl_title);
        mView2 = findViewById(R.id.view2);
        mLlLogisticsTrack.setOnClickListener(this);

        mLlStowage = findViewById(R.id.ll_stowage);
        mTvLicensePlateNumber = findViewById(R.id.tv_license_plate_number);
        mTvDriver = findViewById(R.id.tv_driver);
        mTvDriverPhone = findViewById(R.id.tv_driver_phone);
        mTvArrivalInformation = findViewById(R.id.tv_arrival_information);
        mTvDepartureTime = findViewById(R.id.tv_departure_time);

        mLlSigner = findViewById(R.id.ll_signer);
        mRvSigner = findViewById(R.id.rv_signer);
        mTvSignerTime = findViewById(R.id.tv_signer_time);

        mRvReceipt = findViewById(R.id.rv_receipt);
        mTvReceiptTime = findViewById(R.id.tv_receipt_time);
        mLlReceipt = findViewById(R.id.ll_receipt);

        mBtnIncrementalExpenses = findViewById(R.id.btn_incremental_expenses);
        mBtnIncrementalExpenses.setOnClickListener(this);
        btnCashRegister = findViewById(R.id.btn_cash_register);
        btnCashRegister.setOnClickListener(this);
        mTvHint = findViewById(R.id.tv_hint);

        mRlOperation = findViewById(R.id.rl_operation);
        mBtnWaybill = findViewById(R.id.btn_waybill);
        mBtnWaybill.setOnClickListener(this);
        findViewById(R.id.tv_service).setOnClickListener(this);

        mFlTitle = findViewById(R.id.fl_title);
        // Fills the full screen width with the map and gives it the same top half of the screen
        // that the room calculation below is based on.
        mFlTitle.post(new Runnable() {
            @Override
            public void run() {
                int titleHeight = mFlTitle.getHeight();
                int dividerHeight = mView2.getHeight();
                // Runs in post() because view heights are still 0 before the first layout pass.
                // The slide panel fills the top half of the screen, minus the title bar, the
                // divider and a 20px margin. Example: with a 2000px screen, a 150px title and a
                // 50px divider, room = 1000 - 150 - 50 = 800 and the panel height becomes 780.
                int room = MyUtils.getScreenHeight(mContext) / 2 - titleHeight - dividerHeight;
                mSlideLayout.setHeight(room - 20);
                mMapView.setLayoutParams(new RelativeLayout.LayoutParams(MyUtils.getScreenWidth(mContext), (MyUtils.getScreenHeight(mContext) / 2)));
            }
        });
    }

    @Override
    public void initData() {
        findViewById(R.id.fl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("???????");
            }
        });
        // Intercept is allowed only when the inner content cannot scroll further up. This lets a
        // downward drag at the top move the panel, while any other drag scrolls the content
        // instead.
        mSvInfo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mSvInfo.getScrollY() == 0) {
                    shouldIntercept = true;
                } else {
                    shouldIntercept = false;
                }
            }
        });
        mSlideLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fades the title bar and divider as the panel moves down. Example: at y=0 alpha
                // is 1 (opaque), at y=500 it is 0.5, and at y=1000 it reaches 0. Returning false
                // leaves the touch to the slide layout's own handling.
                float alpha = (1000 - mSlideLayout.getY()) / 1000;
                mRlTitle.setAlpha(alpha);
                mView2.setAlpha(alpha);
                return false;
            }
        });

        // Created once and reused by the signer grid on every refresh; the receipt grid builds its
        // own adapter in setData.
        showAdapter = new PictureShowAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Reloads on every return to the foreground, so status changes made in ShipmentsActivity
        // or SignForActivity show up when the user comes back. The two-argument request is the one
        // handled by the detail branch of onResponse.
        loadingPopupShow();
        networkRequest(netApi.getOrderDetails(deliver_sn), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean checkIfIntercept() {
        return shouldIntercept;

    }

    @Override
    public void onClick(View v) {
        // Cases that read data rely on a detail response having already arrived.
        switch (v.getId()) {
            case R.id.ll_Logistics_track:
                logisticsTrack();
                break;
            case R.id.btn_incremental_expenses:
                startActivity(new Intent(mActivity, IncrementalExpensesActivity.class)
                        .putExtra("deliver_sn", data.getOrder_info().getDeliver_sn()));
                break;
            case R.id.btn_cash_register:
                cashRegister();
                break;
            case R.id.btn_confirm_cancellation:
            // tv_confirm_cancellation lives in the bubble popup opened from tv_more, which
            // registers this activity as its click listener, so both cancel controls lead to the
            // same confirm dialog.
            case R.id.tv_confirm_cancellation:
                confirmCancel();
                break;
            case R.id.btn_confirm_receipt:
            case R.id.btn_confirm_departure:
            case R.id.btn_confirm_sign_for:
            case R.id.btn_receipt_pending:
                // All four status buttons share one handler, because changeStatus picks the action
                // from the order's current status, not from which button was tapped.
                changeStatus();
                break;
            case R.id.btn_waybill:
                startActivity(new Intent(mActivity, WaybillDetailsActivity.class)
                        .putExtra("waybill_sn", data.getWaybill_info().getWaybill_sn()));
                break;
            case R.id.tv_more:
                // A new popup and content view are inflated on every tap of the more control.
                BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_attach_more, null);
                bubblePopupWindow.setBubbleView(contentView);
                contentView.findViewById(R.id.tv_confirm_cancellation).setOnClickListener(this);
                bubblePopupWindow.show(mTvMore, Gravity.TOP, 0);
                break;
            case R.id.tv_service:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            case R.id.tv_copy2:
            case R.id.tv_waybill_number:
                // Copies the order number as plain text under the label "订单号" and confirms with a
                // toast.
                orderDetailsReuse.mClipData = ClipData.newPlainText("订单号", deliver_sn);
                orderDetailsReuse.mClipboardManager.setPrimaryClip(orderDetailsReuse.mClipData);
                ToastUtil.show("复制成功");
                break;
        }
    }

    private void logisticsTrack() {
        // The dialog is built lazily on first use and reused afterwards. Its copy button puts the
        // same order number on the clipboard as the copy cases in onClick.
        if (trackDialog == null) {
            trackDialog = new LogisticsTrackDialog(this, deliver_sn);
            trackDialog.setMyClickListener(new MyClickListener() {
                @Override
                public void onClick(View v) {
                    orderDetailsReuse.mClipData = ClipData.newPlainText("订单号", deliver_sn);
                    orderDetailsReuse.mClipboardManager.setPrimaryClip(orderDetailsReuse.mClipData);
                    ToastUtil.show("复制成功");
                }
            });
        }
        trackDialog.show();
    }

    private void confirmCancel() {
        XPopup.Builder builder = new XPopup.Builder(mActivity);
        builder.asConfirm("提示", "取消确认", "取消",
                        "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Sent with a nonzero request code, so onResponse shows the server message
                        // and refetches the details if the request succeeded.
                        networkRequest(netApi.confirm_cancel_apply(data.getOrder_info().getDeliver_sn()), OrderDetailsActivity.this, CONFIRM_RECEIPT);
                    }
                }, null, false)
                .show();
    }

    private void cashRegister() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asConfirm("提示", "确定已经现金收款吗", "取消",
                        "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // When pay_method is 1, the payment is confirmed against the fee_id of the
                        // last fee_detail entry (with three fees, index 2). This needs fee_detail
                        // to be non-empty. Any other pay method sends apply_pay_main with just the
                        // order number.
                        if (data.getOrder_info().getPay_method() == 1) {
                            networkRequest(netApi.confirm_pay_other(deliver_sn, data.getFee_detail()
                                            .get(data.getFee_detail().size() - 1).getFee_id()),
                                    OrderDetailsActivity.this, CONFIRM_COLLECT_MONEY);
                        } else {
                            networkRequest(netApi.apply_pay_main(deliver_sn), OrderDetailsActivity.this, CONFIRM_COLLECT_MONEY);
                        }

                    }
                }, null, false)
                .show();
    }

    /**
     * 改变订单状态
     */
    public void changeStatus() {
        // Captured when the button is tapped; the confirm callback below reads this same object,
        // not a later reload of data.
        SourceGoodsDetailsBean.DataDTO.OrderInfoDTO order_info = data.getOrder_info();

        String message = null;
        // Status 5 asks for confirmation before collecting. Status 7 opens ShipmentsActivity with
        // type 1. Status 11 opens SignForActivity with type 1, and status 13 opens it with type 2.
        // The last three return at once and skip the dialog.
        if (order_info.getStatus() == 5) {
            message = "您确定揽收吗？";
        } else if (order_info.getStatus() == 7) {
            startActivity(new Intent(this, ShipmentsActivity.class)
                    .putExtra("type", 1)
                    .putExtra("line_id", order_info.getLine_id())
                    .putExtra("deliver_sn", order_info.getDeliver_sn()));
            return;
        } else if (order_info.getStatus() == 11) {
            Intent intent = new Intent(this, SignForActivity.class)
                    .putExtra("deliver_sn", order_info.getDeliver_sn())
                    .putExtra("type", 1);
            startActivity(intent);
            return;
        } else if (order_info.getStatus() == 13) {
            Intent intent = new Intent(this, SignForActivity.class)
                    .putExtra("deliver_sn", order_info.getDeliver_sn())
                    .putExtra("type", 2);
            startActivity(intent);
            return;
        }
        // For any status other than 5, message stays null and the dialog is still shown, but its
        // confirm sends nothing, because only status 5 triggers a request.
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asConfirm("提示", message, "取消",
                        "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (order_info.getStatus() == 5) {
                            networkRequest(netApi.confirmRevenue(order_info.getDeliver_sn()), OrderDetailsActivity.this, CONFIRM_RECEIPT);
                        }
                    }
                }, null, false)
                .show();
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {
        // Nonzero codes are action results parsed as BaseBean. The message is always shown, and
        // success starts a reload that lands in the code-0 branch, which dismisses the loading
        // popup.
        if (requestCode != 0) {
            BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
            ToastUtil.show(baseBean.getMsg());
            if (baseBean.isStatus()) {
                loadingPopupShow();
                networkRequest(netApi.getOrderDetails(deliver_sn), this);
            }
        } else {
            loadingPopupDismiss();
            // Code 0 is the detail fetch. Data is handed to OrderDetailsReuse before setData runs,
            // and a failed status leaves the old data and views in place and only shows the
            // message.
            SourceGoodsDetailsBean goodsDetailsBean = new Gson().fromJson(result, SourceGoodsDetailsBean.class);
            if (goodsDetailsBean.isStatus()) {
                data = goodsDetailsBean.getData();
                orderDetailsReuse.initData(data);
                setData();
            } else {
                ToastUtil.show(goodsDetailsBean.getMsg());
            }
        }
    }

    private void setData() {
        SourceGoodsDetailsBean.DataDTO.OrderInfoDTO order_info = data.getOrder_info();

        // This visibility can be overridden further down: when the order is also unpaid and module
        // is not 3, cancel moves into the more popup and this button is hidden.
        btnConfirmCancellation.setVisibility(order_info.getCancel_status() == 1 ? View.VISIBLE : View.GONE);

        mBtnConfirmReceipt.setVisibility(order_info.getStatus() == 5 ? View.VISIBLE : View.GONE);
        mBtnConfirmDeparture.setVisibility(order_info.getStatus() == 7 ? View.VISIBLE : View.GONE);
        // The waybill button appears only at status 9, and never when module is 3.
        mBtnWaybill.setVisibility((order_info.getStatus() == 9 && module != 3) ? View.VISIBLE : View.GONE);
        mBtnConfirmSignFor.setVisibility(order_info.getStatus() == 11 ? View.VISIBLE : View.GONE);
        mBtnReceiptPending.setVisibility(order_info.getStatus() == 13 ? View.VISIBLE : View.GONE);
        // Cash collection is offered only while pay_status is 0, module is not 3 and status is not
        // 99.
        btnCashRegister.setVisibility(order_info.getPay_status() == 0 && module != 3
                && order_info.getStatus() != 99 ? View.VISIBLE : View.GONE);
        // The status text comes from MyUtils.getStatusMsg. A pending cancel request then replaces
        // it with the cancel reason, for example "货主申请取消订单(reason)".
        mTvHint.setText(MyUtils.getStatusMsg(order_info.getStatus(), order_info.getRefuse_notice(),
                order_info.getJiaohuo_type(), order_info.getPeisong_type()));
        if (order_info.getCancel_status()==1){
            mTvHint.setText(String.format("货主申请取消订单(%s)",data.getCancel_info().getCancel_reason()));
        }

        // Only ever set to GONE here, never back to VISIBLE, so once hidden the button stays
        // hidden across later refreshes of this activity.
        if (order_info.getStatus() >= 15 || module==3) {
            mBtnIncrementalExpenses.setVisibility(View.GONE);
        }
        if (order_info.getCancel_status() == 1 && order_info.getPay_status() == 0 && module != 3) {
            mTvMore.setVisibility(View.VISIBLE);
            btnConfirmCancellation.setVisibility(View.GONE);
        }
        // The stowage section appears only when the waybill has a license plate. It then fills in
        // the driver, the arrival-station details as four lines, and a departure time taken from
        // the waybill's create_time.
        if (!TextUtils.isEmpty(data.getWaybill_info().getLicense_plate())) {
            mLlStowage.setVisibility(View.VISIBLE);
            mTvLicensePlateNumber.setText(data.getWaybill_info().getLicense_plate());
            mTvDriver.setText(data.getWaybill_info().getDriver_name());
            mTvDriverPhone.setText(data.getWaybill_info().getDriver_mobile());
            String msg = String.format("到站公司：%s\n到站经理：%s\n到站电话：%s\n到站地址：%s",
                    data.getWaybill_info().getOutlets_name(), data.getWaybill_info().getOutlets_county(),
                    data.getWaybill_info().getOutlets_mobile(), data.getWaybill_info().getOutlets_address());

            mTvArrivalInformation.setText(msg);
            mTvDepartureTime.setText(DateUtils.stampToDate(data.getWaybill_info().getCreate_time()));

        } else {
            mLlStowage.setVisibility(View.GONE);
        }
        // The signer section is keyed on img_15 alone, but its grid also lists img_16 images.
        // Thumbnails use the raw paths and the full-screen viewer uses the watermark(...) paths.
        // Both lists are filled in the same order, so a grid position opens the matching image.
        // The signer time comes from the first img_15 entry.
        if (!MyUtils.isEmpty(data.getImage_list().getImg_15())) {
            mLlSigner.setVisibility(View.VISIBLE);
            List<Object> arrayList = new ArrayList<>();
            List<PictureShowBean> pictureShowBeans = new ArrayList<PictureShowBean>();
            for (SourceGoodsDetailsBean.DataDTO.ImageListDTO.ImgDTO imgDTO : data.getImage_list().getImg_15()) {
                pictureShowBeans.add(new PictureShowBean(imgDTO.getImg_path()));
                arrayList.add(MyUtils.watermark(imgDTO.getImg_path()));
            }
            for (SourceGoodsDetailsBean.DataDTO.ImageListDTO.ImgDTO imgDTO : data.getImage_list().getImg_16()) {
                pictureShowBeans.add(new PictureShowBean(imgDTO.getImg_path()));
                arrayList.add(MyUtils.watermark(imgDTO.getImg_path()));
            }
            // The shared adapter is reattached and setNewData replaces its list, so a refresh
            // shows only the current images and not an appended copy.
            mRvSigner.setAdapter(showAdapter);
            mRvSigner.setLayoutManager(new GridLayoutManager(mContext, 3));
            showAdapter.setNewData(pictureShowBeans);
            mTvSignerTime.setText(DateUtils.stampToDate(data.getImage_list().getImg_15().get(0).getCreate_time()));

            showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    new XPopup.Builder(mActivity).asImageViewer((ImageView) view.findViewById(R.id.iv_picture), position, arrayList,
                            null, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
            });
        } else {
            mLlSigner.setVisibility(View.GONE);
        }
        // The receipt section uses img_13 images only, with a new adapter on each refresh.
        // Thumbnails and viewer paths line up by index as in the signer grid, and the receipt time
        // comes from the first img_13 entry.
        if (!MyUtils.isEmpty(data.getImage_list().getImg_13())) {
            mLlReceipt.setVisibility(View.VISIBLE);
            List<Object> arrayList = new ArrayList<>();
            List<PictureShowBean> pictureShowBeans = new ArrayList<PictureShowBean>();
            for (SourceGoodsDetailsBean.DataDTO.ImageListDTO.ImgDTO imgDTO : data.getImage_list().getImg_13()) {
                pictureShowBeans.add(new PictureShowBean(imgDTO.getImg_path()));
                arrayList.add(MyUtils.watermark(imgDTO.getImg_path()));
            }
            PictureShowAdapter showAdapter = new PictureShowAdapter();
            mRvReceipt.setAdapter(showAdapter);
            mRvReceipt.setLayoutManager(new GridLayoutManager(mContext, 3));
            showAdapter.setNewData(pictureShowBeans);
            mTvReceiptTime.setText(DateUtils.stampToDate(data.getImage_list().getImg_13().get(0).getCreate_time()));
            showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    new XPopup.Builder(mActivity).asImageViewer((ImageView) view.findViewById(R.id.iv_picture), position, arrayList,
                            null, new SmartGlideImageLoader()).isShowSaveButton(false).show();
                }
            });
        } else {
            mLlReceipt.setVisibility(View.GONE);
        }
    }
}
