/*
 * Shows a centered popup for quoting a price on a goods order, in one of two modes chosen from the
 * order data. If the order already carries a nonzero quote it is shown read-only with its time and
 * submit is hidden; otherwise the typed quote must be numeric and above the shipper's bid before
 * it is sent through the owning fragment's or activity's network helper, with this popup as
 * callback. A successful response writes the quote and current time back into the order object and
 * calls the listener; the phone field opens a reused bottom popup.
 */
package com.beltanex.sansonglogistics.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class QuotedPriceDialog extends CenterPopupView implements NetCallBack {
    private TextView mTvBid;
    private TextView mTvPhone;
    private TextView mTvRemark;
    private EditText mTvQuotedPrice;
    private TextView mTvQuotationTime;
    private Button mBtnSubmit;
    private BasePopupView basePopupView;
    private BottomSelectPhoneDialog selectPhoneDialog;

    private OrderGoodsBean info;
    private BaseFragment baseFragment;
    private BaseActivity baseActivity;
    private String phone;
    private MyClickListener listener;
    private String bid;
    private String quotedPrice;
    private int quotationTime;
    private String deliver_sn;

    public QuotedPriceDialog(BaseFragment baseFragment, BaseActivity baseActivity, OrderGoodsBean info) {
        // A non-null fragment wins for both the context and the later network call; otherwise the
        // activity and its mContext are used.
        super(baseFragment != null ? baseFragment.getContext() : baseActivity.mContext);
        this.baseFragment = baseFragment;
        this.baseActivity = baseActivity;
        this.info = info;

        // Snapshots the order values at construction; onCreate and the submit check read these
        // copies, while a successful quote updates info itself.
        bid = info.getLast_price();
        quotedPrice = info.getQuoted_price();
        quotationTime = info.getQuoted_create_time();
        deliver_sn = info.getDeliver_sn();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_quoted_price;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        mTvBid.setText(String.format("%s元", bid));
        // An empty string and "0" both mean no quote yet: "150" locks the field showing 150 with
        // its time, while "0" leaves it editable with the submit button visible.
        if (!TextUtils.isEmpty(quotedPrice) && !quotedPrice.equals("0")) {
            mTvQuotationTime.setVisibility(View.VISIBLE);
            mTvQuotationTime.setText(DateUtils.getTime(quotationTime));
            mTvQuotedPrice.setText(quotedPrice);
            mTvQuotedPrice.setEnabled(false);
            mBtnSubmit.setVisibility(View.GONE);
        } else {
            mTvQuotationTime.setVisibility(View.GONE);
            mTvQuotedPrice.setEnabled(true);
            mBtnSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getMaxWidth() {
        return MyUtils.getScreenWidth(getContext()) * 11 / 12;
    }

    private void initView() {
        mTvBid = findViewById(R.id.tv_bid);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvQuotedPrice = findViewById(R.id.tv_quoted_price);
        mTvRemark = findViewById(R.id.tv_remark);
        mTvQuotationTime = findViewById(R.id.tv_quotation_time);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mTvPhone.setOnClickListener(v -> {
            bottomSelect();
        });
        mBtnSubmit.setOnClickListener(v -> {
            // Only a number (not a lone ".") counts as a quote.
            if (!MyUtils.isNumber(mTvQuotedPrice.getText().toString())) {
                ToastUtil.show("请输入您的报价金额");
            } else if (Double.parseDouble(mTvQuotedPrice.getText().toString()) <= Double.parseDouble(bid)) {
                ToastUtil.show("您的报价金额必须大于货主出价");
            } else {
                if (baseFragment != null) {
                    // The request runs through whichever owner supplied the context, and its
                    // result comes back to onResponse below.
                    baseFragment.networkRequest(baseFragment.netApi.quotation(deliver_sn, mTvQuotedPrice.getText().toString()), this);
                } else {
                    baseActivity.networkRequest(baseActivity.netApi.quotation(deliver_sn, mTvQuotedPrice.getText().toString()), this);
                }
            }
        });
    }

    @Override
    public void onResponse(int CODE, String result, Response<ResponseBody> response) throws Exception {
        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
        if (baseBean.isStatus()) {
            ToastUtil.show("报价成功");
            info.setQuoted_price(mTvQuotedPrice.getText().toString());
            // Updates the caller's order object in place, time in whole seconds since the epoch,
            // so a popup built later from the same info shows the quote instead of an empty field.
            info.setQuoted_create_time((int) (System.currentTimeMillis() / 1000));
            // The listener receives null instead of a view, so it cannot rely on a view id, and it
            // must be set before the request returns.
            listener.onClick(null);
        } else {
            ToastUtil.show(baseBean.getMsg());
        }
    }

    /**
     * Failures give no message and change no state; the popup stays open with the entered text.
     */
    @Override
    public void onFailure(int CODE) {

    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.listener = myClickListener;
    }

    //底部菜单
    private void bottomSelect() {
        // Builds the phone popup once, bound to this order, and re-shows that same instance on
        // later taps instead of creating another.
        if (basePopupView == null) {
            selectPhoneDialog = new BottomSelectPhoneDialog(getContext(), info);
            basePopupView = new XPopup.Builder(getContext())
                    .asCustom(selectPhoneDialog)
                    .show();
        } else {
            basePopupView.show();
        }
    }
}
