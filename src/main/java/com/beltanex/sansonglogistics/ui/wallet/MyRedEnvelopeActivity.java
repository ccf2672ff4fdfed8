/*
 * Shows the red-envelope balance, a task checklist and the rule text, and links to the record,
 * transfer, enterprise and line screens. Every onResume sends four requests with codes 666, 888,
 * 999 and 777, and onResponse routes each reply by its code to the views it updates, so replies
 * may land in any order. A task button becomes complete when its reply sets the label to "已完成",
 * and onClick then reads that label to skip navigation. The balance from the user-info reply is
 * kept in a field and handed to the transfer screen.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.BusinessAdministrationBean;
import com.beltanex.sansonglogistics.bean.CompanyApproveInfoBean;
import com.beltanex.sansonglogistics.bean.RedEnvelopeRule;
import com.beltanex.sansonglogistics.bean.UserInfoBean;
import com.beltanex.sansonglogistics.bean.event.CompanyInfo;
import com.beltanex.sansonglogistics.bean.event.Event;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.enterprise.AddLineActivity;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCollaborationActivity;
import com.beltanex.sansonglogistics.ui.other.WebViewActivity;
import com.beltanex.sansonglogistics.utils.DateUtils;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MyRedEnvelopeActivity extends BaseActivity implements View.OnClickListener, NetCallBack {

    private TextView mTvRecord;
    private TextView mTvMoney;
    private TextView mTvHint;
    private TextView mTvSettledEnterprise;
    private TextView mBtnSettledEnterprise;
    private TextView mTvLine;
    private TextView mBtnLine;
    private TextView mTvOrderReceiving;
    private TextView mBtnOrderReceiving;
    private TextView mTvAgreement;
    private TextView mTvClearingTime;
    private TextView mTvRule;
    /**
     * Filled only by the 666 reply. It stays null until that reply arrives and is passed as the
     * "balance" extra on the transfer tap.
     */
    private String balance;

    @Override
    public int initLayout() {
        return R.layout.activity_my_red_envelope;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的红包");

        mTvRecord = findViewById(R.id.tv_record);
        mTvRecord.setOnClickListener(this);

        mTvMoney = findViewById(R.id.tv_money);
        mTvHint = findViewById(R.id.tv_hint);

        mTvSettledEnterprise = findViewById(R.id.tv_settled_enterprise);
        mBtnSettledEnterprise = findViewById(R.id.btn_settled_enterprise);

        mTvLine = findViewById(R.id.tv_line);
        mBtnLine = findViewById(R.id.btn_line);

        mTvOrderReceiving = findViewById(R.id.tv_order_receiving);
        mBtnOrderReceiving = findViewById(R.id.btn_order_receiving);

        mTvAgreement = findViewById(R.id.tv_agreement);
        mTvRule = findViewById(R.id.tv_rule);

        mBtnLine.setOnClickListener(this);
        mBtnSettledEnterprise.setOnClickListener(this);
        mBtnOrderReceiving.setOnClickListener(this);

        findViewById(R.id.tv_transfer_balance).setOnClickListener(this);

        mTvClearingTime = findViewById(R.id.tv_clearing_time);

    }

    @Override
    public void initData() {
        // The link span runs from the index of 《 to one past 》, so both brackets are included; in
        // this 15-character string that is indices 7 to 15.
        String content = "详细规则请阅读《红包使用规则》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mActivity,WebViewActivity.class)
                        .putExtra("url", Config.getRedEnvelopeRule())
                        .putExtra("title", "红包规则"));

            }

            // Draws the link text in the given color with no underline, replacing the span's
            // default link look.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#485EF4"));
                ds.setUnderlineText(false);
            }
        }, content.indexOf("《"), content.indexOf("》") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod; without it
        // the rule link would not open.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(spannableStringBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume rather than once, so returning from the enterprise or line screens
        // re-reads their completion state and the balance.
        networkRequest(netApi.get_user_info(), this,666);
        networkRequest(netApi.getIndexInfo(), this, 888);
        networkRequest(netApi.getCompanyApproveInfo(), this, 999);
        networkRequest(netApi.get_redpack_config("logistics"), this, 777);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record:
                startActivity(new Intent(mActivity, RedEnvelopeRecordActivity.class));
                break;
            case R.id.btn_settled_enterprise:
                // The label text doubles as the completion flag: once the 999 reply sets "已完成",
                // taps do nothing.
                if (!mBtnSettledEnterprise.getText().toString().equals("已完成")) {
                    startActivity(new Intent(mActivity, EnterpriseCollaborationActivity.class));
                }
                break;
            case R.id.btn_line:
                if (!mBtnLine.getText().toString().equals("已完成")) {
                    startActivity(new Intent(mActivity, AddLineActivity.class));
                }
                break;
            case R.id.btn_order_receiving:
                // Closes this screen and posts Event(0) on the default EventBus for any subscriber
                // to act on.
                finish();
                EventBus.getDefault().post(new Event(0));
                break;
            case R.id.tv_transfer_balance:
                startActivity(new Intent(mActivity, RedEnvelopeTransferBalanceActivity.class)
                    .putExtra("balance",balance));
                break;
        }
    }

    /**
     * Failures are ignored, and views keep whatever the last successful reply set.
     */
    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String bodyString, Response<ResponseBody> response) throws Exception {
        if (requestCode==999){
            // Only this branch catches parse or null errors, leaving the button as it was; the
            // other branches let exceptions leave onResponse.
            try {
                CompanyApproveInfoBean companyApproveInfoBean = new Gson().fromJson(bodyString, CompanyApproveInfoBean.class);
                if (companyApproveInfoBean.isStatus()) {
                    // Only status 1 marks the task done. No branch turns it back, so it stays
                    // complete for this instance.
                    if (companyApproveInfoBean.getData().getCompany_approve_info().getStatus()==1){
                        mBtnSettledEnterprise.setBackgroundResource(R.drawable.bg_accomplish);
                        mBtnSettledEnterprise.setText("已完成");
                    }
                }
            }catch (Exception e){

            }
        }else if (requestCode == 888) {
            BusinessAdministrationBean businessAdministrationBean = new Gson().fromJson(bodyString, BusinessAdministrationBean.class);
            if (businessAdministrationBean.isStatus()) {
                // line_num is compared as a string, so any value but "0", such as "3", marks the
                // line task complete.
                if (!businessAdministrationBean.getData().getLine_num().equals("0")){
                    mBtnLine.setBackgroundResource(R.drawable.bg_accomplish);
                    mBtnLine.setText("已完成");
                }
            }
        }else if (requestCode == 777) {
            RedEnvelopeRule redEnvelopeRule = new Gson().fromJson(bodyString, RedEnvelopeRule.class);
            if (redEnvelopeRule.isStatus()) {
                // The clear time arrives in seconds and is multiplied by 1000L into milliseconds.
                // The long literal keeps the product in long arithmetic, so 3,000,000 s becomes
                // 3,000,000,000 ms, past the int maximum.
                mTvClearingTime.setText(String.format("清零时间：%s", DateUtils.getYearMonthDay(redEnvelopeRule.getData().getNextClearTime() * 1000L)));
                // The rule text is rendered as HTML markup.
                mTvRule.setText(Html.fromHtml(redEnvelopeRule.getData().getRuleStr()));
            }
        }else if (requestCode == 666){
            UserInfoBean userInfoBean = new Gson().fromJson(bodyString, UserInfoBean.class);
            if (userInfoBean.isStatus()) {
                CompanyInfo companyInfo = userInfoBean.getData().getLogistics_info();
                // The same money02 value is shown and stored for the transfer screen.
                mTvMoney.setText(companyInfo.getMoney02());
                balance = companyInfo.getMoney02();
            }
        }
    }
}
