package com.beltanex.sansonglogistics.ui.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;

/**
 * Web page screen (agreements, rules): loads the "url" extra in a WebView and shows the "title"
 * extra in the title bar.
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.webView);
        // The agreement pages are a script-driven site (routes after "#"), so JavaScript is on.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // WebView keeps DOM storage off by default, and script-driven pages that keep state in
        // localStorage need it.
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // The page loads after initView's settings are in place, so it runs with them from the
        // start.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
