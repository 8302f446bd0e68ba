/*
 * Shows a lottery web page in a WebView under a toolbar. The toolbar title comes from the
 * "imgname" extra, or a fixed title when that extra is missing. onCreate builds the page address
 * from the "weburl" extra (or a built-in fallback) plus the stored user id, loads it, and links a
 * progress bar to the load progress. The toolbar arrow and the hardware back key both step back
 * through WebView history before closing the activity. A one-shot flag clears that history on the
 * first history update, and a menu item opens the winning record screen.
 */
package com.lornenia.view.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.lornenia.basic.utils.http.v2.ServerUrl;
import com.lornenia.view.mine.WinningRecordActivity;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * Silences the lint warning that setJavaScriptEnabled(true) in onCreate would otherwise raise.
 */
@SuppressLint("SetJavaScriptEnabled")
public class LuckDrawActivity extends BaseActivity {

    @BindView(R.id.teViewTitle)
    TextView teViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pbWeb)
    ProgressBar pbWeb;
    /**
     * Every navigation handler in this class reads this view's history through canGoBack, and
     * onDestroy sets the field to null.
     */
    @BindView(R.id.web_luck_draw)
    WebView webLuckDraw;
    /**
     * 是否需要清空WebView历史访问记录，第一次加载完后，需要清空
     */
    private boolean needClearHistory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Either extra may be absent; null and empty are handled alike below, and each is replaced
        // by a default.
        String weburl = getIntent().getStringExtra("weburl");
        String imgname = getIntent().getStringExtra("imgname");
        // With no "imgname" the title falls back to "幸运抽奖"; any non-empty name is shown as given.
        if (imgname == null || imgname.isEmpty()) {
            teViewTitle.setText("幸运抽奖");
        } else {
            teViewTitle.setText(imgname);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Mirrors onKeyDown: one tap pops one WebView history entry while there is one, and only
        // an empty history finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webLuckDraw.canGoBack()) {
                    webLuckDraw.goBack();
                } else {
                    finish();
                }
            }
        });
        //加载H5对应的webview
        WebSettings settings = webLuckDraw.getSettings();
        //去掉放大缩小按钮
        settings.setBuiltInZoomControls(false);
        //设置webview支持javascript
        settings.setJavaScriptEnabled(true);
        //设置JS可以打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置webview的适配手机屏幕
        settings.setUseWideViewPort(true);
        //设置图片的适配手机屏幕
        settings.setLoadWithOverviewMode(true);
        //禁止访问文件
        settings.setAllowFileAccess(false);
        //设置WebView是否应该保存其密码
        settings.setSavePassword(false);
        //启用或禁用DOM存储API
        settings.setDomStorageEnabled(true);
        //查询是否支持多窗口
        settings.supportMultipleWindows();
        //是否可以访问数据
        settings.setAllowContentAccess(true);
        //使网页自身适应所使用webview，充分利用空间
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //保存表单数据
        settings.setSaveFormData(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //webview使用缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The stored user id is what the page receives as its id query parameter.
        String senconduid = SharedPreferencesUtils.init().getStringVlue("id");
        // Fallback address, used only when the caller passes no usable "weburl".
        String mengxinurl = "http://lottery.example:8897/aspx/Promotion/LuckyDraw/PhoneLottery.aspx";
        if (weburl == null || weburl.isEmpty()) {
            weburl = mengxinurl;
        }
        // Example: a weburl ending in /draw with stored id 42 gives .../draw?id=42.
        String street = weburl + "?id=" + senconduid;
        webLuckDraw.loadUrl(ServerUrl.of(street));
        webLuckDraw.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs 0 to 100: 0 shows the bar, 100 hides it, and values between only
                // move it, so visibility is whatever the last endpoint set; progress 40 sets the
                // value 40 without touching visibility.
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    pbWeb.setVisibility(View.GONE);
                } else if (newProgress == 0) {
                    //显示进度条
                    pbWeb.setVisibility(View.VISIBLE);
                } else {
                    pbWeb.setProgress(newProgress);
                }
            }
        });
        // doUpdateVisitedHistory fires as pages enter history; the first call wipes everything
        // recorded so far and lowers the flag, so later pages build history normally and canGoBack
        // counts only those.
        webLuckDraw.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                //清空历史访问记录
                if (needClearHistory) {
                    webLuckDraw.clearHistory();
                    //只需一次
                    needClearHistory = false;
                }
            }
        });
    }

    /**
     * Returning true makes the inflated history menu appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        // Without true here the menu, and so the item handled in onOptionsItemSelected, would not
        // be displayed.
        return true;
    }

    /**
     * Releases the WebView after the superclass teardown and drops the field, so the activity no
     * longer holds the view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips the teardown when the field is already cleared.
        if (webLuckDraw != null) {
            webLuckDraw.destroy();
            webLuckDraw.removeAllViews();
            webLuckDraw.stopLoading();
            webLuckDraw.clearCache(true);
            webLuckDraw.loadUrl("about:blank");
            webLuckDraw = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the page has history to return to; otherwise it goes
        // to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webLuckDraw.canGoBack()) {
            //返回上一页
            webLuckDraw.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only item_history does anything, opening WinningRecordActivity; every item, known or not,
     * returns true and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.item_history:
                startActivity(new Intent(this, WinningRecordActivity.class));
                break;
            default:
                break;
        }
        return true;
    }
}
