/*
 * Runs the about screen: initView binds the rows and makes this activity their click listener,
 * initData fills in the version labels and the service number, and onClick sends each tapped row
 * to its action. The number shown in initData and the number dialled from the service row both
 * come from the serviceTel field, so the two always match.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.VersionUpdatingUtils;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvVersions;
    private LinearLayout mLlNewVersion;
    private TextView mTvName;
    private LinearLayout mLlService;
    private LinearLayout mLlRealNameAuthentication;
    private LinearLayout mLlCertification;
    private LinearLayout mLlAgreement;
    private TextView mTvServiceTel;
    private LinearLayout mLlMyCircle;
    /**
     * The one value used both for the displayed service number and for the number passed to
     * MyUtils.callPhone.
     */
    private final String serviceTel = "4000000000";

    @Override
    public int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于伞送");
        mTvVersions = findViewById(R.id.tv_versions);
        mLlNewVersion = findViewById(R.id.ll_new_version);
        mTvName = findViewById(R.id.tv_name);
        mLlService = findViewById(R.id.ll_service);
        mLlRealNameAuthentication = findViewById(R.id.ll_real_name_authentication);
        mLlCertification = findViewById(R.id.ll_certification);
        mLlAgreement = findViewById(R.id.ll_agreement);
        mLlService.setOnClickListener(this);
        mLlAgreement.setOnClickListener(this);
        mLlCertification.setOnClickListener(this);
        mLlNewVersion.setOnClickListener(this);
        mTvServiceTel = findViewById(R.id.tv_service_tel);
    }

    @Override
    public void initData() {
        // Formats as "V1.0.8". The same string is written to both the version label and the name
        // label.
        mTvVersions.setText(String.format("V%s", "1.0.8"));
        mTvName.setText(String.format("V%s", "1.0.8"));
        mTvServiceTel.setText(serviceTel);
    }

    @Override
    public void onClick(View view) {
        // Only the four rows registered in initView reach this switch. The certification and
        // agreement rows both open SecondaryPageActivity and differ only in the "type" extra, 2
        // versus 1.
        switch (view.getId()) {
            case R.id.ll_new_version:
                // Passes this activity to VersionUpdatingUtils, which handles the version check.
                VersionUpdatingUtils.versionUpdating(mActivity);
                break;
            case R.id.ll_service:
                MyUtils.callPhone(mActivity, serviceTel);
                break;
            case R.id.ll_certification:
                startActivity(new Intent(mActivity, SecondaryPageActivity.class).putExtra("type", 2));
                break;
            case R.id.ll_agreement:
                startActivity(new Intent(mActivity, SecondaryPageActivity.class).putExtra("type", 1));
                break;
        }
    }
}
