/*
 * Runs a camera scanner with a custom viewfinder and bank-card recognition enabled, under a
 * translucent status bar with dark icons. The first result is returned to the caller as the "data"
 * string extra and the screen closes. The scanner's onResume and onPause are forwarded from the
 * activity's own.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.StatusBarUtil;
import com.beltanex.sansonglogistics.view.ViewFinder;
import com.bradero.scanner.Callback;
import com.bradero.scanner.Result;
import com.bradero.scanner.ScannerView;

public class ScanActivity extends BaseActivity {

    private ScannerView scannerView;

    @Override
    public int initLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this, true);
        StatusBarUtil.setStatusBarDarkTheme(ScanActivity.this, true);
        scannerView = findViewById(R.id.sv);
    }

    @Override
    public void initData() {
        scannerView.setViewFinder(new ViewFinder(this)); // 自定义取景器
        scannerView.setEnableBankCard(true);
        scannerView.setCallback(new Callback() {
            @Override
            public void result(Result r) {
                Intent data = new Intent();
                data.putExtra("data", r.data); // string类型结果

                // The caller receives result code 3, not RESULT_OK, along with the extra.
                setResult(3, data); // 设置结果
                finish();
                scannerView.restartPreviewAfterDelay(2000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forwarded so the scanner runs only while this screen is in the foreground.
        scannerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        scannerView.onPause();
    }
}
