/*
 * Displays a web page in a WebView under a custom toolbar whose title comes from the intent. The
 * start page is either the intent's URL or, when that is missing or empty, one fetched from a
 * server. The server response also carries a list that pairs link URLs with module labels, stored
 * in nextMap. Link taps never navigate inside the WebView: shouldOverrideUrlLoading either opens a
 * native activity for the URL's label or closes the screen. The toolbar arrow walks back through
 * WebView history before finishing, and history is cleared once so the start page has nothing
 * behind it.
 */
package com.lornenia.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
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
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.view.integraimall.IntegMallHomeActivity;
import com.lornenia.view.promotion.DiscountActivity;
import com.lornenia.view.promotion.PromotionActivity;
import com.lornenia.view.promotion.ShoppeActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebSavemoneyActivity extends BaseActivity {

    @BindView(R.id.web_savemoney)
    WebView webSavemoney;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title1)
    TextView teViewTitle;
    @BindView(R.id.pbWeb)
    ProgressBar pbWeb;

    @BindView(R.id.abl_toll)
    AppBarLayout abl;
    private String mName;
    private String mUrl;

    /**
     * Maps a link URL to its module label and is filled only by getWebData; when the intent
     * supplies a URL the map stays empty, so every tapped link finishes the activity.
     */
    private HashMap<String ,String> nextMap;

    /**
     * True until the first history update; this one-shot flag makes clearHistory run only once per
     * activity.
     */
    private boolean needClearHistory = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_savemoney);
        ButterKnife.bind(this);
        abl.setPadding(0,AppManager.getAndroidBarHeight(this),0,0);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);                //给左上角图标的左边加上一个返回的图标
            actionBar.setDisplayShowTitleEnabled(false);       //禁掉原来的标题
        }

        mName = getIntent().getStringExtra("imgname");
        mUrl = getIntent().getStringExtra("weburl");
        teViewTitle.setText(mName);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses WebView history first, so the arrow only closes the screen once no page is
                // left behind the current one.
                if (webSavemoney.canGoBack()){
                    webSavemoney.goBack();
                }else {
                    finish();
                }
            }
        });
        // Created before the WebView client is set and before getWebData can run, so the callbacks
        // never see a null map.
        nextMap = new HashMap<>();

        WebSettings webSettings = webSavemoney.getSettings();
        //设置WebView属性,运行执行js脚本
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Serves cached content whenever it is present, even if stale, and only goes to the
        // network on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSavemoney.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // The null check guards against the field having already been cleared in
                // onDestroy.
                if (needClearHistory && webSavemoney != null) {
                    webSavemoney.clearHistory();//清除历史记录
                    needClearHistory = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Known links open the matching native page; any other link closes this screen
                String mAim =  nextMap.get(url);
                // A URL absent from the map gives null, which fails instanceof and goes to the
                // finish branch; a label not matched by the switch does nothing, and the current
                // page stays.
                if (mAim instanceof String){
                    switch (mAim){
                        case "促销卖场":
                            startActivity(new Intent(activity, PromotionActivity.class));
                            break;
                        case "限时低价":
                            startActivity(new Intent(activity, DiscountActivity.class));
                            break;
                        case "积分商城":
                            startActivity(new Intent(activity, IntegMallHomeActivity.class));
                            break;
                        case "品牌专柜":
                            startActivity(new Intent(activity, ShoppeActivity.class));
                            break;
                        default:
                            break;
                    }
                }else {
                    finish();
                }

                // Returning true keeps the WebView from loading the tapped URL in every case,
                // including the finish branch.
                return true;
            }
        });

        webSavemoney.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The bar is shown at 0 and hidden at 100; values in between only move it, e.g. 40
                // sets progress to 40 without changing visibility.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);
                } else if (newProgress == 0) {
                    pbWeb.setVisibility(View.VISIBLE);
                } else {
                    pbWeb.setProgress(newProgress);
                }

            }
        });

        // A null or empty weburl extra falls back to the server-provided start page.
        if (mUrl != null && !mUrl.isEmpty()){
            webSavemoney.loadUrl(mUrl);
        }else {
            getWebData();
        }

    }

    private void getWebData() {
        HttpHelperV2.setValue("http://203.0.113.18:8081/jiekou/v2/app_shengqiangonglve.ashx").loadDateV2(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject response) {
                try {
                    // A missing Result or start_url throws here, so nothing loads and the error is
                    // only logged.
                    JSONObject mResult = response.getJSONObject("Result");
                    String startUrl = mResult.getString("start_url");
                    // The start page is loaded before the list is read, so if parsing the list
                    // throws, the page is already loading and nextMap holds only the entries read
                    // before the failure.
                    if (webSavemoney != null && startUrl != null && !startUrl.isEmpty()){
                        webSavemoney.loadUrl(startUrl);
                    }
                    JSONArray mList = mResult.getJSONArray("list");
                    for (int i = 0;i< mList.length();i++){
                        JSONObject next = mList.getJSONObject(i);
                        // Entries with the same next_url overwrite each other, so the later label
                        // wins; e.g. two entries for one URL labelled A then B leave B.
                        nextMap.put(next.getString("next_url"),next.getString("next_moudle"));
                    }
                } catch (JSONException e) {
                    ShowUtils.showErrorLog(e);
                }
            }

            @Override
            public void loadError(String error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loading, clears history and cache, shows a blank page and destroys the WebView
        // before dropping the reference. The WebView client checks this field for null afterwards.
        if (webSavemoney != null) {
            webSavemoney.stopLoading();
            webSavemoney.clearHistory();
            webSavemoney.clearCache(true);
            webSavemoney.loadUrl("about:blank");
            webSavemoney.destroy();
            webSavemoney = null;
        }
    }
}
