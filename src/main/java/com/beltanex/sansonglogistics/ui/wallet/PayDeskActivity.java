/*
 * Lets the user pick one of four payment methods on a pay-desk screen. Each method row's click
 * stores a numeric code in payType and passes that row's icon to setChecked, which clears all four
 * icons and marks only the chosen one.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

/**
 * 推广支付
 */
public class PayDeskActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTvTitle;
    private LinearLayout mLlPaymentSuccess;
    private LinearLayout mLlPayDesk;
    private TextView mTvTradingHour;
    private TextView mTvMoney;
    private TextView mTvBalance;
    private ImageView mIvBalancePay;
    private TextView mTvBankCard;
    private ImageView mIvBankCardPay;
    private ImageView mIvAlipay;
    private ImageView mIvWeChat;
    private CheckBox mCbRedPacket;
    private Button mBtnSubmit;
    private Button mBtnBack;

    /**
     * Method code set by onClick: 1 for balance, 2 for bank card, 3 for Alipay and 4 for WeChat.
     * It starts at 1, the balance code.
     */
    private int payType = 1;
    private int tradingHour = 15;

    @Override
    public int initLayout() {
        return R.layout.activity_pay_desk;
    }

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("推广支付");

        mLlPaymentSuccess = findViewById(R.id.ll_payment_success);
        mLlPayDesk = findViewById(R.id.ll_pay_desk);
        mTvTradingHour = findViewById(R.id.tv_trading_hour);
        mTvMoney = findViewById(R.id.tv_money);
        mTvBalance = findViewById(R.id.tv_balance);
        mIvBalancePay = findViewById(R.id.iv_balance_pay);
        mTvBankCard = findViewById(R.id.tv_bank_card);
        mIvBankCardPay = findViewById(R.id.iv_bank_card_pay);
        mIvAlipay = findViewById(R.id.iv_alipay);
        mIvWeChat = findViewById(R.id.iv_we_chat);
        mCbRedPacket = findViewById(R.id.cb_red_packet);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnBack = findViewById(R.id.btn_back);

        // Clicks are taken on the whole row layouts, not on the icons, so the icon fields are only
        // drawn to.
        findViewById(R.id.ll_we_chat).setOnClickListener(this);
        findViewById(R.id.ll_alipay).setOnClickListener(this);
        findViewById(R.id.ll_bank_card).setOnClickListener(this);
        findViewById(R.id.ll_balance).setOnClickListener(this);


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case sets the code first and then the matching icon, so the code and the checked
        // icon always agree after a tap.
        switch (v.getId()){
            case R.id.ll_we_chat:
                payType = 4;
                setChecked(mIvWeChat);
                break;
            case R.id.ll_alipay:
                payType = 3;
                setChecked(mIvAlipay);
                break;
            case R.id.ll_bank_card:
                payType = 2;
                setChecked(mIvBankCardPay);
                break;
            case R.id.ll_balance:
                payType = 1;
                setChecked(mIvBalancePay);
                break;
        }
    }

    /**
     * All four icons are reset before the chosen one is checked, so exactly one shows checked;
     * reversing the order would clear the new choice too. Tapping the current method just redraws
     * the same state.
     */
    private void setChecked(ImageView imageView){
        mIvAlipay.setImageResource(R.mipmap.ic_unchecked);
        mIvBalancePay.setImageResource(R.mipmap.ic_unchecked);
        mIvWeChat.setImageResource(R.mipmap.ic_unchecked);
        mIvBankCardPay.setImageResource(R.mipmap.ic_unchecked);

        imageView.setImageResource(R.mipmap.ic_checked);
    }
}
