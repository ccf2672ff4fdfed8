/*
 * Shows a centered popup with an order's cancellation reason and cancellation time. The
 * constructor only stores the cancel info. onCreate then looks up the two text views and fills
 * them from that info, so the info must be non-null before the popup is created.
 */
package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.lxj.xpopup.core.CenterPopupView;

@SuppressWarnings("all")
public class ViewCancelDialog extends CenterPopupView {

    private TextView mTvCancel;
    private TextView mTvCancelTime;
    private OrderGoodsBean.CancelInfoDTO cancelInfoDTO;

    public ViewCancelDialog(Context context, OrderGoodsBean.CancelInfoDTO cancelInfoDTO) {
        super(context);
        this.cancelInfoDTO = cancelInfoDTO;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the popup width at ten twelfths of the screen width. Integer math multiplies first,
        // so a 1080 px screen gives 10800 / 12 = 900 px.
        return MyUtils.getScreenWidth(getContext()) * 10 / 12;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run before the setText calls below, because both text view fields stay
        // null until it does.
        initView();
        mTvCancel.setText(String.format("取消原因：%s", cancelInfoDTO.getCancel_reason()));
        mTvCancelTime.setText(String.format("取消时间：%s",DateUtils.getTime2(cancelInfoDTO.getCreate_time())));
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancelTime = findViewById(R.id.tv_cancel_time);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_view_cancel;
    }
}
