/*
 * Turns child clicks in an order list into order actions: copying the delivery number, opening the
 * waybill, expense, shipment or sign-for screens, showing cancel details, or asking for
 * confirmation and then sending a request. Requests go through the host activity's networkRequest
 * with this object as the callback. Every reply is read as a BaseBean and its message is toasted.
 * On success the listener set through setMyClickListener is called so the host can reload, so that
 * listener has to be set before any request succeeds.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.ViewCancelDialog;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.OrderGoodsAdapter;
import com.beltanex.sansonglogistics.ui.waybill.WaybillDetailsActivity;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OrderOperation implements NetCallBack {
    /**
     * Only forwarded as the "type" extra to IncrementalExpensesActivity; it stays null when the
     * one-argument constructor is used.
     */
    private String type;
    private ClipData mClipData;
    private ClipboardManager mClipboardManager;
    private BaseActivity activity;
    /**
     * Called with a null view after any successful request started here.
     */
    private MyClickListener listener;

    public OrderOperation(BaseActivity activity, String type) {
        this.activity = activity;
        mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        this.type = type;
    }

    /**
     * Leaves type null, so the expenses screen then gets a null "type" extra.
     */
    public OrderOperation(BaseActivity activity) {
        this.activity = activity;
        mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Installs a single child-click handler on the adapter, replacing any set before, and picks
     * the action by the id of the clicked view.
     */
    public void operation(OrderGoodsAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, whose items are assumed to be
                // OrderGoodsBean.
                OrderGoodsBean data = (OrderGoodsBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // All seven ids go to changeStatus, which chooses what to do from the order's
                    // status, not from which of these views was tapped.
                    case R.id.tv_receipt:
                    case R.id.tv_sign_for:
                    case R.id.btn_confirm_departure:
                    case R.id.btn_confirm_arrival:
                    case R.id.btn_confirm_sign_for:
                    case R.id.btn_confirm_receipt:
                    case R.id.btn_receipt_pending:
                        changeStatus(data);
                        break;
                    case R.id.btn_waybill:
                        activity.startActivity(new Intent(activity, WaybillDetailsActivity.class).putExtra("waybill_sn", data.getWaybill_sn()));
                        break;
                    case R.id.btn_cash_register:
                        cashRegister(data);
                        break;
                    case R.id.btn_confirm_cancel:
                        confirmCancel(data);
                        break;
                    case R.id.tv_order_number:
                        // The clip holds deliver_sn, the same number the detail and expense
                        // screens receive, not the waybill number.
                        mClipData = ClipData.newPlainText("Simple text", data.getDeliver_sn());
                        mClipboardManager.setPrimaryClip(mClipData);
                        ToastUtil.show("复制成功");
                        break;
                    case R.id.btn_incremental_expenses:
                        activity.startActivity(new Intent(activity, IncrementalExpensesActivity.class).putExtra("deliver_sn", data.getDeliver_sn()).putExtra("type", type));
                        break;
                    case R.id.btn_view_cancel:
                        new XPopup.Builder(activity).asCustom(new ViewCancelDialog(activity, data.getCancel_info())).show();
                        break;
                }
            }
        });
    }

    private void cashRegister(OrderGoodsBean data) {
        // A confirmation popup comes first, and the request is sent only from onConfirm;
        // cancelling passes no callback and does nothing.
        new XPopup.Builder(activity).asConfirm("提示", "确定已经现金收款吗", "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (data.getPay_method() == 1) {
                    // The reply comes back to onResponse of this object.
                    activity.networkRequest(activity.netApi.apply_pay_main(data.getDeliver_sn()), OrderOperation.this);
                } else {
                    activity.networkRequest(activity.netApi.apply_pay_main(data.getDeliver_sn()), OrderOperation.this);
                }
            }
        }, null, false).show();
    }

    private void confirmCancel(OrderGoodsBean data) {
        new XPopup.Builder(activity).asConfirm("提示", "取消确认", "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The cancel confirmation is keyed by deliver_sn, and its reply is handled in
                // onResponse like the other requests.
                activity.networkRequest(activity.netApi.confirm_cancel_apply(data.getDeliver_sn()), OrderOperation.this);
            }
        }, null, false).show();
    }

    /**
     * Statuses 7, 11 and 13 open a screen straight away and return without a dialog. Status 5 asks
     * for confirmation and then calls confirmRevenue. For example, status 11 opens SignForActivity
     * with type 1, and status 13 opens it with type 2.
     */
    public void changeStatus(OrderGoodsBean data) {
        String content = null;
        if (data.getStatus() == 5) {
            content = "您确定揽收吗？";
        } else if (data.getStatus() == 7) {
            activity.startActivity(new Intent(activity, ShipmentsActivity.class)
                    .putExtra("type", 1)
                    .putExtra("line_id", data.getLine_id())
                    .putExtra("deliver_sn", data.getDeliver_sn()));
            return;
        } else if (data.getStatus() == 11) {
            activity.startActivity(new Intent(activity, SignForActivity.class)
                    .putExtra("deliver_sn", data.getDeliver_sn())
                    .putExtra("type", 1));
            return;
        } else if (data.getStatus() == 13) {
            activity.startActivity(new Intent(activity, SignForActivity.class)
                    .putExtra("deliver_sn", data.getDeliver_sn())
                    .putExtra("type", 2));
            return;
        }
        // Reached for status 5 and for any status not matched above; for those other statuses
        // content stays null and confirming sends nothing, because onConfirm acts only on status
        // 5.
        new XPopup.Builder(activity).asConfirm("提示", content, "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (data.getStatus() == 5) {
                    activity.networkRequest(activity.netApi.confirmRevenue(data.getDeliver_sn()), OrderOperation.this);
                }
            }
        }, null, false).show();
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String resultStr, Response<ResponseBody> response) throws Exception {
        BaseBean baseBean = new Gson().fromJson(resultStr, BaseBean.class);
        ToastUtil.show(baseBean.getMsg());
        if (baseBean.isStatus()) {
            listener.onClick(null);
        }
    }

    public void setMyClickListener(MyClickListener listener) {
        this.listener = listener;
    }
}
