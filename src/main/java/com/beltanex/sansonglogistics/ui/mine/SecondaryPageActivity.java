/*
 * Shows one of two sets of link rows, chosen by the "type" extra: type 1 keeps the user and
 * privacy agreement rows, and any other value, including a missing extra (0), keeps the business
 * license and appreciation rows. initView reads the extra and binds the rows, and initData hides
 * one pair, so initView has to run first. Tapping an agreement row opens WebViewActivity with the
 * matching URL from Config and a title.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.ui.other.WebViewActivity;

public class SecondaryPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent in initView and used only by initData to decide which rows stay
     * visible.
     */
    private int type;
    private LinearLayout mLlBusinessLicense, mLlAppreciation, mLlUserAgreement, mLlPrivacyAgreement;

    @Override
    public void initData() {
        // Relies on initView having set type and the four row fields; any run before that would
        // find them null.
        if (type == 1) {
            mLlBusinessLicense.setVisibility(View.GONE);
            mLlAppreciation.setVisibility(View.GONE);
        } else {
            mLlUserAgreement.setVisibility(View.GONE);
            mLlPrivacyAgreement.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("隐私和用户协议");

        mLlBusinessLicense = findViewById(R.id.ll_business_license);
        mLlAppreciation = findViewById(R.id.ll_appreciation);
        mLlUserAgreement = findViewById(R.id.ll_user_agreement);
        mLlPrivacyAgreement = findViewById(R.id.ll_privacy_agreement);

        mLlBusinessLicense.setOnClickListener(this);
        mLlAppreciation.setOnClickListener(this);
        mLlUserAgreement.setOnClickListener(this);
        mLlPrivacyAgreement.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_secondary_page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_privacy_agreement: // 隐私协议
                // WebViewActivity receives both the page URL and the header title as extras.
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", Config.getPrivacyPolicyUrl()).putExtra("title","隐私协议"));
                break;
            case R.id.ll_user_agreement: // 用户协议
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("url", Config.getUserProtocolUrl()).putExtra("title","用户协议"));

                break;
        }
    }
}
