/*
 * Builds its only view, a WebView, in code within the initContentView hook and loads the address
 * from the launching intent.
 */
package com.easy.component.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.easy.component.ibase.EasyBaseActivity;

/**
 * Shows the page named by the "url" extra.
 */
public class WebViewActivity extends EasyBaseActivity {

    public WebView webView;

    @Override
    public void initContentView() {
        webView = new WebView(this);
        // The default WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
