/*
 * Shows a centered confirmation popup after an order is taken, with a heading chosen by the type
 * passed in and two buttons whose clicks are all forwarded to one listener.
 */
package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class QuotationReceivedSuccessfullyDialog extends CenterPopupView implements View.OnClickListener {
    private MyClickListener listener;
    private TextView mTvHint;
    private Button mBtnCheckOrder;
    private Button mBtnConfirm;
    /**
     * 1 selects the plain order-taken heading; any other value selects the quote-and-take heading.
     */
    private int type;

    public QuotationReceivedSuccessfullyDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_quotation_received_successfully;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        if (type == 1) {
            mTvHint.setText("接单成功");
        } else {
            mTvHint.setText("报价接单成功");
        }
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup at nine tenths of the screen width, e.g. 972 px on a 1080 px screen.
        return MyUtils.getScreenWidth(getContext()) * 9 / 10;
    }

    private void initView() {
        mTvHint = findViewById(R.id.tv_hint);
        mBtnCheckOrder = findViewById(R.id.btn_check_order);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnCheckOrder.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.listener = myClickListener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons land here, so the listener must tell them apart by view id, and it has to
        // be set before either is tapped.
        listener.onClick(v);
    }
}
