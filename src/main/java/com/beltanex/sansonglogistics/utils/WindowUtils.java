/*
 * Shows a full-screen overlay window announcing a new order, filled by setData and dismissed by a
 * tap, by the 3-second timer, or by a direct hidePopupWindow call. showPopupWindow inflates the
 * layout once and then reuses it, and setData needs that inflated view, so it must run after the
 * first showPopupWindow. The shared isShown flag keeps the view from being added twice or removed
 * when it is not attached.
 */
package com.beltanex.sansonglogistics.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.ui.order.SourceGoodsDetailsActivity;

public class WindowUtils {

    private final String LOG_TAG = "WindowUtils";

    private View mView = null;//视图
    private WindowManager mWindowManager = null;//管理者对象
    private Activity mContext = null;//上下文

    private TextView mTvOrderType, mTvPlaceDeparture, mTvDistance, mTvArrivalPoint, mTvMoney;

    /**
     * Set before addView and cleared only after removeView, so repeated show or hide calls do
     * nothing.
     */
    public Boolean isShown = false;//是否已经显示

    /**
     * 显示悬浮框
     *
     * @param context 上下文
     */
    public void showPopupWindow(Activity context) {
        if (isShown) {
            LogUtils.d(LOG_TAG, "return cause already shown");
            return;
        }

        isShown = true;

        LogUtils.d(LOG_TAG, "showPopupWindow");

        mContext = context;

        //创建WindowManager
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // The view is inflated only on the first call; later calls re-add the same view, so text
        // set by setData is kept.
        if (mView == null) {
            //设置一个View 用来填充
            mView = setUpView(context);
        }


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //类型
        params.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        //设置flag
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        //不设置这个弹出框的透明遮罩显示为黑色
        params.format = PixelFormat.TRANSLUCENT;

        // MATCH_PARENT in both directions makes the overlay cover the whole screen, so a tap
        // anywhere reaches the root click listener.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        //悬浮窗居中显示
        params.gravity = Gravity.CENTER;

        // 显示悬浮视图
        mWindowManager.addView(mView, params);

        LogUtils.d(LOG_TAG, "add view");

        // The Handler is bound to the calling thread's Looper, and 3000 ms later it hides the
        // window. If the window was already closed, the isShown check makes this call do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePopupWindow();
            }
        }, 3000);
    }

    /**
     * 隐藏弹框
     */
    public void hidePopupWindow() {
        LogUtils.d(LOG_TAG, "hide " + isShown + ", " + mView);

        // Both checks are needed: the timer and the click can both call this, and removeView
        // should only run for a view that was added.
        if (isShown && null != mView) {
            LogUtils.d(LOG_TAG, "hidePopupWindow");
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }

    private View view;

    /**
     * 创建视图
     */
    private View setUpView(Context context) {
        LogUtils.d(LOG_TAG, "setUp view");


        // The layout is inflated with no parent, because WindowManager.addView attaches it.
        view = LayoutInflater.from(context).inflate(R.layout.floating_window_new_order, null);
        //处理悬浮框点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });
        initView();
        return view;
    }

    /**
     * Caches the five text views of the inflated layout. It needs view to be set first, which
     * setUpView does before calling it.
     */
    private void initView() {
        mTvOrderType = view.findViewById(R.id.tv_order_type);
        mTvPlaceDeparture = view.findViewById(R.id.tv_place_departure);
        mTvDistance = view.findViewById(R.id.tv_distance);
        mTvArrivalPoint = view.findViewById(R.id.tv_arrival_point);
        mTvMoney = view.findViewById(R.id.tv_money);
    }

    public void setData(final OrderGoodsBean bean) {

        // Order type 1 is shown as assigned; every other value is shown as express.
        mTvOrderType.setText(bean.getOrder_type()==1?"指派":"极速");
        mTvPlaceDeparture.setText(bean.getPickup_address());
        mTvArrivalPoint.setText(bean.getReceive_address());
        // The distance runs from the pickup coordinates to the static company location. A pickup
        // longitude or latitude that is not numeric makes parseDouble throw.
        mTvDistance.setText(String.format("距您%s公里",
                GetDistanceUtils.getDistance(Double.parseDouble(bean.getPickup_longitude()),Double.parseDouble(bean.getPickup_latitude())
                ,Location.companyLon,Location.companyLat)));
        mTvMoney.setText(String.format("%s元",bean.getLast_price()));

        view.findViewById(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order details with its delivery number and type. The subscribe flag is
                // true when is_yuyue is greater than 0.
                mContext.startActivity(new Intent(mContext, SourceGoodsDetailsActivity.class)
                        .putExtra("deliver_sn",bean.getDeliver_sn()).putExtra("type",bean.getOrder_type())
                        .putExtra("subscribe",bean.getIs_yuyue()>0));
            }
        });
    }



}
