package com.beltanex.sansonglogistics.utils;

import android.content.Context;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Hands a server-signed WeChat Pay order to the WeChat app; the result comes back to
 * WXPayEntryActivity.
 */
public class PayUtils {

    /**
     * Without the WeChat app nothing can be paid: the user is told so and no request is made.
     */
    public static void weChatPay(Context context, PayInfo.DataDTO.PayParamsDTO payParams, IWXAPI api) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context.getString(R.string.label_pay_fail) + "：请先安装微信");
            return;
        }
        // All seven fields are passed on unchanged from the server's order, since the sign covers
        // them and an altered field makes WeChat reject the request.
        PayReq req = new PayReq();
        req.appId = payParams.getAppid();
        req.partnerId = payParams.getPartnerid();
        req.prepayId = payParams.getPrepayid();
        req.packageValue = payParams.getPackageValue();
        req.nonceStr = payParams.getNoncestr();
        req.timeStamp = payParams.getTimestamp();
        req.sign = payParams.getSign();
        // false means the request never reached WeChat. true says nothing about payment; that
        // result arrives later in WXPayEntryActivity.
        if (!api.sendReq(req)) {
            ToastUtil.show(context.getString(R.string.label_pay_fail));
        }
    }
}
