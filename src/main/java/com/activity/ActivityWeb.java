/*
 * Shows one web page: onCreate sets the web layout and the titled toolbar, enables JavaScript,
 * installs a default WebViewClient and then loads the URL from the intent's "url" extra, so the
 * client is in place before loading starts.
 */
package com.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.BaseActivity;

import org.obvaren.ymfw.R;

/**
 * 网页：显示 extra "url" 指向的页面
 */
public class ActivityWeb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initToolBar((Toolbar) findViewById(R.id.toolbar), getString(R.string.title_web));
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页内链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
