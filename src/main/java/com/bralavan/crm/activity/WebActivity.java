/*
 * Shows one screen whose WebView loads a single fixed report URL held in a field.
 */
package com.bralavan.crm.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.bralavan.crm.R;
import com.bralavan.crm.base.BaseActivity;

public class WebActivity extends BaseActivity {
    private WebView webView;
    private String url = "http://203.0.113.10:4107/oa-api/expenseClaimApplication/reportHtml/f6b18e31-ed1d-46e2-8e46-858c0915ec1e";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookup below, or findViewById finds no WebView.
        setChildView(R.layout.activity_web);
        setTitle("测试页面");

        webView=(WebView)findViewById(R.id.webview);
        webView.loadUrl(url);

    }

}
