/*
 * Shows a web page in a WebView, taking the toolbar title from the "imgname" extra and the address
 * from "weburl". Navigation is intercepted: links to goods.html that carry an id query open the
 * native GoodsDetailActivity, and other links are also handed to the system as an ACTION_VIEW
 * intent. The toolbar's back button steps through web history before closing. History is cleared
 * once after the first page, so back cannot go further than that page. A progress bar follows the
 * load, and the WebView is destroyed with the activity.
 */
package com.lornenia.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

import java.util.HashMap;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_savemoney)
    WebView webSavemoney;
    private HashMap<String, String> nextMap;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title1)
    TextView teViewTitle;
    @BindView(R.id.pbWeb)
    ProgressBar pbWeb;
    private String mName;
    private String mUrl;
    /**
     * True until the first history update, where the WebView's history is cleared once and the
     * flag drops.
     */
    private boolean needClearHistory = true;
    @BindView(R.id.abl_toll)
    AppBarLayout abl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_savemoney);
        ButterKnife.bind(this);
        // Pads the app bar's top by the height returned from AppManager.getAndroidBarHeight.
        abl.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mName = getIntent().getStringExtra("imgname");
        mUrl = getIntent().getStringExtra("weburl");
        teViewTitle.setText(mName);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through the page's own history first and closes the activity only
                // when there is nothing left to go back to.
                if (webSavemoney.canGoBack()) {
                    webSavemoney.goBack();
                } else finish();
            }
        });

        nextMap = new HashMap<>();
        WebSettings webSettings = webSavemoney.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setAllowFileAccess(false);  //禁止访问文件
        webSettings.setSavePassword(false);         //设置 WebView 是否保存密码
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);    //是否可访问Content Provider的资源，默认值 true
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  // 支持内容重新布局
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true);      //自动加载图片
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSavemoney.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Acts on the first history update only; clearing there leaves the first loaded
                // page as the oldest entry.
                if (needClearHistory) {
                    if (webSavemoney != null) {
                        webSavemoney.clearHistory();
                        needClearHistory = false;
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ShowUtils.showLog(url);
                // Any URL containing goods.html with an id query parameter opens the native detail
                // screen instead of loading in the WebView.
                if (url.contains("goods.html")) {
                    // id is read from the query string wherever it appears, e.g. "goods.html?x=1&id=42" gives "42".
                    Uri goodsUri = Uri.parse(url);
                    // getQueryParameter throws on opaque URIs such as "mailto:" ones, so the
                    // isHierarchical check turns those into a null id instead.
                    String s = goodsUri.isHierarchical() ? goodsUri.getQueryParameter("id") : null;
                    if (s == null) {
                        // Without an id, the goods page is left for the WebView to load.
                        return false;
                    }
                    startActivity(new Intent(WebActivity.this, GoodsDetailActivity.class).putExtra("articleid", s));
                    return true;
                } else {
                    // Other URLs go to the system as ACTION_VIEW through AppManager.activity. If
                    // no app handles it, the exception is logged and false is returned.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri parse = Uri.parse(url);
                        intent.setData(parse);
                        AppManager.activity.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("TAG", e.toString());
                        return false;
                    }
                }
                // Returning false lets the WebView continue loading the URL as well.
                return false;
            }
        });
        webSavemoney.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown again only when a later load reports 0;
                // values in between only move it.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);
                } else if (newProgress == 0) {
                    pbWeb.setVisibility(View.VISIBLE);
                } else {
                    pbWeb.setProgress(newProgress);
                }
            }
        });

        webSavemoney.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown has run.
        webSavemoney.destroy();
    }


}
