package com.lornenia.view.goods;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class WxPayActivity extends BaseActivity {

    @BindView(R.id.web_wxpay)
    WebView webWxpay;

    @BindView(R.id.abl_toll)
    AppBarLayout ablToll;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        ButterKnife.bind(this);
        ablToll.setPadding(0,AppManager.getAndroidBarHeight(this),0,0);
        setToolBar("微信支付");

        String djbh = getIntent().getStringExtra("djbh");
        WebSettings webSettings = webWxpay.getSettings();
        // Appends to the existing default string rather than replacing it, so the page sees the
        // usual WebView agent plus the extra token.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"MicroMessenger/4.5.255");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webWxpay.setWebChromeClient(new WebChromeClient());
        //错误、拦截跳转都在这里处理,return true.webview就不会跳转,可以执行我们想要的操作
        WebViewClient mWebViewClient =new WebViewClient()
        {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                ShowUtils.showLog("error"+error.getUrl());
                // Cancelling means a page with an invalid certificate is not shown at all, with no
                // prompt to proceed.
                handler.cancel(); //拒绝无效证书
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ShowUtils.showLog( url );
                // contains matches the prefix anywhere in the URL, not only at its start.
                if(url.contains("weixin://wap/pay?"))
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ShowUtils.showLog("no activity for " + url);
                    }
                    // Returns true even when no app was found, so the WebView never tries to load
                    // the custom scheme itself.
                    return true;
                }
                // The base class returns false here, letting the WebView load the URL normally.
                return super.shouldOverrideUrlLoading( view, url );
            }

        };
        webWxpay.setWebViewClient(mWebViewClient);

        String url = "http://vip.example/WXpay/music.html" +
                "?order="+djbh +
                "&entid="+ SharedPreferencesUtils.init().getEntId();

       webWxpay.loadUrl("https://ibsbjstar.ccb.com.cn/CCBIS/QR?QRCODE=YOUR_QRCODE");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and relies on the bound field still being set.
        webWxpay.stopLoading ();
        webWxpay.removeAllViews ();
        webWxpay.destroy ();
        webWxpay=null;
    }
}
