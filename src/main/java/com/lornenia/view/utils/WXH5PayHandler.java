/*
 * Tracks one WeChat H5 payment inside a WebView, with all state kept per instance. pay stores the
 * pay page's redirect_url and lets the page load. launchWX opens the app link and records that it
 * started. isRedirectUrl matches only after a redirect target was stored, and redirect blocks that
 * return page until a launch has succeeded.
 */
package com.lornenia.view.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 网页里的一次微信 H5 支付：记下支付页的 redirect_url，把 weixin:// 链接交给微信；
 * 已拉起微信时放行回跳页，否则拦下回跳
 */
public class WXH5PayHandler {
    private static final String WX_H5_PAY = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb";
    private String mRedirectUrl;
    private boolean isLaunched;

    public static boolean isWXH5Pay(String url) {
        return url.startsWith(WX_H5_PAY);
    }

    /**
     * 支付页本身仍由 WebView 打开
     */
    public boolean pay(String url) {
        // getQueryParameter returns null when the parameter is absent, and then isRedirectUrl
        // never matches.
        mRedirectUrl = Uri.parse(url).getQueryParameter("redirect_url");
        return false;
    }

    public boolean isWXLaunchUrl(String url) {
        return url.startsWith("weixin://");
    }

    public void launchWX(WebView view, String url) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // Set only after startActivity returns, so a failure, such as no app that handles the
            // link, leaves it false and shows a toast.
            isLaunched = true;
        } catch (Exception e) {
            ShowUtils.showToast("未安装微信");
        }
    }

    public boolean isRedirectUrl(String url) {
        // A prefix match, so the return URL still counts when extra path or query text follows it.
        return mRedirectUrl != null && url.startsWith(mRedirectUrl);
    }

    /**
     * 返回 true 表示拦下回跳
     */
    public boolean redirect() {
        return !isLaunched;
    }
}
