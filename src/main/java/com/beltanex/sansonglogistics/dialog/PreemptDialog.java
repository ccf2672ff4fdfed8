/*
 * Centered dialog showing the progress and outcome of grabbing an order. The owner drives it
 * through winningOrder, succeed, failure and overtime, each of which swaps the animation image,
 * status text and button visibility. onClick passes the clicked button's label to the
 * MyClickListener2 as key and then returns the views to the grabbing state. The views are looked
 * up in onCreate, so these state methods need the dialog to have been created first.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.bumptech.glide.Glide;

public class PreemptDialog extends Dialog implements View.OnClickListener {

    private ImageView mIvOrderGrabbingAnimation;
    private TextView mTvPreemptStatus;
    private Button mBtnCheckOrder;
    private Button mBtnBack;
    private MyClickListener2 listener;
    /**
     * Set true while a grab is in progress and false on success or failure; overtime leaves it
     * unchanged.
     */
    public boolean isWinningOrder;
    public String deliver_sn;

    public PreemptDialog(@NonNull Context context) {
        super(context, R.style.MyBottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preempt);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 80% of the screen, e.g. 1080 px gives 864 px.
        wl.width = MyUtils.getScreenWidth(getContext()) * 8 / 10;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        mIvOrderGrabbingAnimation = findViewById(R.id.iv_order_grabbing_animation);
        mTvPreemptStatus = findViewById(R.id.tv_preempt_status);
        mBtnCheckOrder = findViewById(R.id.btn_check_order);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(this);
        mBtnCheckOrder.setOnClickListener(this);

        mTvPreemptStatus.setText("抢单中...");
        mBtnCheckOrder.setVisibility(View.GONE);
        mBtnBack.setVisibility(View.GONE);

        Glide.with(getContext()).load(R.mipmap.ic_winning_order).into(mIvOrderGrabbingAnimation);

    }

    /**
     * Puts the dialog back in its grabbing state with both buttons hidden.
     */
    public void winningOrder() {
        isWinningOrder = true;
        mTvPreemptStatus.setText("抢单中...");
        mBtnCheckOrder.setVisibility(View.GONE);
        mBtnBack.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.mipmap.ic_winning_order).into(mIvOrderGrabbingAnimation);
    }

    /**
     * Type 3 shows the dialog here and uses the quote wording; other types expect it to be already
     * shown.
     */
    public void succeed(int deliverType) {
        if (deliverType == 3) {
            show();
        }
        isWinningOrder = false;
        Glide.with(getContext()).load(R.mipmap.ic_received_success).into(mIvOrderGrabbingAnimation);
        mTvPreemptStatus.setText(deliverType == 3 ? "报价接单成功" : "抢单成功");
        // "查看订单" becomes the key that onClick reports for this button.
        mBtnCheckOrder.setText("查看订单");
        mBtnCheckOrder.setVisibility(View.VISIBLE);
        mBtnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike succeed, only the check button is shown, relabelled "确认", so the owner gets "确认" as
     * the key; the back button keeps its current visibility.
     */
    public void failure() {
        isWinningOrder = false;
        Glide.with(getContext()).load(R.mipmap.ic_preempt_fail).into(mIvOrderGrabbingAnimation);
        mTvPreemptStatus.setText("抢单失败");
        mBtnCheckOrder.setVisibility(View.VISIBLE);
        mBtnCheckOrder.setText("确认");
    }

    /**
     * Same screen as failure but with a network-error text, and isWinningOrder is left unchanged.
     */
    public void overtime() {
        Glide.with(getContext()).load(R.mipmap.ic_preempt_fail).into(mIvOrderGrabbingAnimation);
        mTvPreemptStatus.setText("网络错误");
        mBtnCheckOrder.setVisibility(View.VISIBLE);
        mBtnCheckOrder.setText("确认");
    }

    public void setMyClickListener(MyClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check_order) {
            // The key is the button's current label, so the owner tells "查看订单" from "确认" by its
            // text; content is always null.
            listener.onClick(mBtnCheckOrder.getText().toString(), null);
        } else {
            listener.onClick(mBtnBack.getText().toString(), null);
        }
        // After reporting, the views go back to the grabbing state; the dialog itself is not
        // dismissed here.
        mTvPreemptStatus.setText("抢单中...");
        mBtnCheckOrder.setVisibility(View.GONE);
        mBtnBack.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.mipmap.ic_winning_order).into(mIvOrderGrabbingAnimation);
    }
}
