/*
 * Receives WeChat pay results. onCreate and onNewIntent hand the incoming intent to the WeChat
 * API, which calls back onResp. For pay responses, a toast reports success, cancellation or
 * failure, and success also opens the balance screen.
 */
package com.beltanex.sansonglogistics.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.wallet.BalanceActivity;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it rather than the one that
        // first launched the activity.
        setIntent(intent);
        // api is created in onCreate, which runs before any onNewIntent.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String message;
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                message = getString(R.string.pay_success);

                //启动
                startActivity(new Intent(this, BalanceActivity.class));
            } else {
                // Every error code other than ERR_OK and ERR_USER_CANCEL is shown as a failure.
                message = baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
                        ? getString(R.string.pay_cancel)
                        : getString(R.string.label_pay_fail);
            }
            ToastUtil.show(message);
        }
        // This runs for every response, so non-pay responses also close the activity, without a
        // toast.
        finish();
    }
}
