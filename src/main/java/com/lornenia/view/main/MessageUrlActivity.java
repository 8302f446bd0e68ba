/*
 * Opens the address from the "webUrl" extra in a WebView, titled by the "webTitle" extra, with
 * JavaScript enabled and zoom available through both pinch and the built-in controls.
 */
package com.lornenia.view.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

/**
 * Silences the lint warning raised by enabling JavaScript in onCreate.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MessageUrlActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_url);
        ButterKnife.bind(this);
        String webUrl = getIntent().getStringExtra("webUrl");
        String webTitle = getIntent().getStringExtra("webTitle");
        setToolBar(webTitle);
        webview.loadUrl(webUrl);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);//是否可以缩放，默认true
        settings.setBuiltInZoomControls(true);//显示放大缩小，设置成false时隐藏放大缩小，只支持双指缩放
    }
}
