/*
 * Runs the withdrawal screen, where the user enters an amount up to a balance passed in the
 * Intent, picks WeChat or a bank card as the destination, and submits. The chosen destination is
 * kept as the tag of mTvBankCard: "1" for WeChat, or the id from the card dialog. Submit sends
 * that tag as shoukuan_method. The bank list is requested in initView, and its reply (code 0)
 * builds the card dialog. Choosing WeChat without a stored openid starts a WeChat login, whose
 * answer comes back through EventBus to onEvent. onEvent trades the code for an openid and stores
 * it. A successful withdrawal (code 888) closes this screen and opens WithdrawalProcessActivity
 * with the new withdraw_id.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.AdvancePayment;
import com.beltanex.sansonglogistics.bean.BankCardData;
import com.beltanex.sansonglogistics.bean.MenuBean;
import com.beltanex.sansonglogistics.dialog.BottomSelectListDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.dialog.SelectBankCardDialog;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现
 */
public class WithdrawDepositActivity extends BaseActivity implements View.OnClickListener, NetCallBack {

    /**
     * Balance text taken from the "balance" Intent extra. It is used for the hint label and for
     * the full-withdrawal shortcut.
     */
    private String balance;
    private TextView mTvBill;
    private EditText mEtMoney;
    private TextView mTvMayWithdrawDeposit;
    private TextView mTvMayFullWithdrawal;
    private LinearLayout mLlWithdrawDepositBankCard;
    private TextView mTvBankCard;
    private Button mBtnSubmit;
    private IWXAPI msgApi;
    private ImageView mIvIcon;

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    public void initView() {
        // Registration has to happen before a WeChat login can answer, because onEvent receives
        // the result. onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTvBill = findViewById(R.id.tv_bill);
        mEtMoney = findViewById(R.id.et_money);
        mTvMayWithdrawDeposit = findViewById(R.id.tv_may_withdraw_deposit);
        mTvMayFullWithdrawal = findViewById(R.id.tv_may_full_withdrawal);
        mLlWithdrawDepositBankCard = findViewById(R.id.ll_withdraw_deposit_bank_card);
        mLlWithdrawDepositBankCard.setOnClickListener(this);
        mTvBankCard = findViewById(R.id.tv_bank_card);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mTvMayFullWithdrawal.setOnClickListener(this);
        mTvBill.setOnClickListener(this);
        // Fetched as soon as the views exist. Until this reply succeeds, selectBankCardDialog
        // stays null and the bank-card option does nothing.
        networkRequest(netApi.get_bank_list(20), this);
        msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        mIvIcon = findViewById(R.id.iv_icon);
    }

    @Override
    public void initData() {
        balance = getIntent().getStringExtra("balance");
        mTvMayWithdrawDeposit.setText(String.format("可提现金额为%s元", balance));
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verify();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_may_full_withdrawal) {
            // Setting the text fires afterTextChanged, so verify runs and enables submit whenever
            // the balance text is non-empty.
            mEtMoney.setText(balance);
        } else if (v.getId() == R.id.tv_bill) {//历史账单
            startActivity(new Intent(mActivity, WithdrawalRecordActivity.class));
        } else if (v.getId() == R.id.btn_submit) {//提交
            submit();

        } else if (v.getId() == R.id.ll_withdraw_deposit_bank_card) {
            bottomSelect();
        }
    }

    /**
     * Built on the first tap and reused afterwards, so the menu and its listener are created only
     * once.
     */
    BottomSelectListDialog listDialog;

    private void bottomSelect() {
        if (listDialog == null) {
            List<MenuBean> menuBeans = new ArrayList<>();
            menuBeans.add(new MenuBean("微信", R.mipmap.ic_we_chat));
            menuBeans.add(new MenuBean("银行卡", R.mipmap.ic_bank_card));
            // "取消" matches neither branch in the listener, so choosing it triggers no action.
            menuBeans.add(new MenuBean("取消", 0));
            listDialog = new BottomSelectListDialog(mActivity, menuBeans);
            listDialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String menuName, String tag) {
                    // Menu entries are told apart by their display text, so these strings must
                    // match the ones added above.
                    if (menuName.equals("微信")) {
                        weChat();
                    } else if (menuName.equals("银行卡")) {
                        // The card list is only there once get_bank_list has answered.
                        if (selectBankCardDialog != null) {
                            selectBankCardDialog.show();
                        }
                    }
                }
            });
        }
        listDialog.show();
    }

    private void weChat() {
        // An openid cached in SharedPreferences skips the login. Otherwise the destination is set
        // later, in onEvent, once login succeeds.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(mActivity, "openid"))) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "sansong";
            msgApi.sendReq(req);
        } else {
            mTvBankCard.setText("微信");
            // The tag "1" is the value submit() sends as shoukuan_method for a WeChat withdrawal.
            mTvBankCard.setTag("1");
            mIvIcon.setImageResource(R.mipmap.ic_we_chat);
        }
    }

    private void submit() {
        Map<String, String> map = new ArrayMap<>();
        map.put("number", mEtMoney.getText().toString());
        map.put("wallet_type", "money01");
        // Before any destination is picked the tag is null, and String.valueOf then sends the text
        // "null".
        map.put("shoukuan_method", String.valueOf(mTvBankCard.getTag()));
        // Tag 888 routes the reply to the withdrawal branch of onResponse.
        networkRequest(netApi.apply_withdraw(map), this, 888);
    }

    private void verify() {
        boolean enable = !TextUtils.isEmpty(mEtMoney.getText());
        mBtnSubmit.setEnabled(enable);
        mBtnSubmit.setBackgroundColor(Color.parseColor(enable ? "#485EF4" : "#7F485EF4"));
    }

    /**
     * Stays null until the get_bank_list reply reports status true, and is built only once per
     * screen.
     */
    private SelectBankCardDialog selectBankCardDialog;

    @Override
    public void onResponse(int code, String result, Response<ResponseBody> response) throws Exception {
        // Code 0 is the get_bank_list reply, because initView issues that request without a code.
        if (code == 0) {
            BankCardData bankCardData = new Gson().fromJson(result, BankCardData.class);
            if (bankCardData.isStatus()) {
                selectBankCardDialog = new SelectBankCardDialog(mActivity, bankCardData.getData().getList());
                selectBankCardDialog.setMyClickListener(new MyClickListener2() {
                    @Override
                    public void onClick(String bankId, String bankLabel) {
                        mTvBankCard.setText(bankLabel);
                        mTvBankCard.setTag(bankId);
                        mIvIcon.setImageResource(R.mipmap.ic_bank_card);

                    }
                });
            } else {
                ToastUtil.show(bankCardData.getMsg());
            }
        } else if (code == 888) {
            AdvancePayment advancePayment = new Gson().fromJson(result, AdvancePayment.class);
            // The server message is shown whether or not the withdrawal succeeded.
            ToastUtil.show(advancePayment.getMsg());
            if (advancePayment.isStatus()) {
                // The screen is closed first, so Back from the progress screen skips this form.
                finish();
                startActivity(new Intent(mActivity, WithdrawalProcessActivity.class)
                        .putExtra("withdraw_id", advancePayment.getData().getWithdraw_id()));
            }
        }
    }

    @Override
    public void onFailure(int code) {

    }

    /**
     * Expects every BaseResp posted on the default bus to be a SendAuth.Resp, since the cast
     * throws for any other subtype.
     */
    @Subscribe
    public void onEvent(BaseResp baseResp) {
        String code = ((SendAuth.Resp) baseResp).code;
        Map<String, String> map = new ArrayMap<>();
        // Standard OAuth2 authorization-code exchange parameters for WeChat's access_token
        // endpoint.
        map.put("appid", "YOUR_WECHAT_APP_ID");
        map.put("secret", "YOUR_WECHAT_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        // Called directly rather than through networkRequest. On Android, Retrofit runs these
        // callbacks on the main thread, so views can be updated here.
        netApi.getAccess_token("https://api.weixin.qq.com/sns/oauth2/access_token", map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        // The destination switches to WeChat before the body is parsed, so it
                        // still shows WeChat if parsing fails below.
                        mTvBankCard.setText("微信");
                        mTvBankCard.setTag("1");
                        mIvIcon.setImageResource(R.mipmap.ic_we_chat);
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        // Throws JSONException when an HTTP 200 body has no openid. The catch
                        // below then only prints it, and nothing is stored.
                        String openid = jsonObject.getString("openid");
                        SharedPreferencesUtils.saveString(mActivity, "openid", openid);
                        // Tag 666 matches neither branch of onResponse, so this reply is not acted
                        // on.
                        networkRequest(netApi.update_user_info("openid", openid), WithdrawDepositActivity.this, 666);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show("网络错误" + response.message() + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.show("网络错误" + t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
