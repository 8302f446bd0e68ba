/*
 * Intercepts WebView navigation, handing non-web schemes to other apps and tracking a WeChat H5
 * payment across page loads. A pay URL creates a WXH5PayHandler held in mWXH5PayHandler. The next
 * network URL either completes the redirect through that handler or clears it, so the handler
 * lasts for one following load.
 */
package com.lornenia.view.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class XWebViewClient extends WebViewClient {
    private WXH5PayHandler mWXH5PayHandler;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the WebView does not load the URL itself.
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        // intent:// 开头的需要处理
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {

            // 路径有错误
            return true;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            if (mWXH5PayHandler != null && mWXH5PayHandler.isWXLaunchUrl(url)) {
                mWXH5PayHandler.launchWX(view, url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the intent to resolve by action,
                    // data and browsable category only.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Non-network URLs are always consumed, even when no app could open them.
            return true;
        }

        if (WXH5PayHandler.isWXH5Pay(url)) {
            mWXH5PayHandler = new WXH5PayHandler();
            return mWXH5PayHandler.pay(url);
        }
        if (mWXH5PayHandler != null) {
            if (mWXH5PayHandler.isRedirectUrl(url)) {
                boolean isRedirected = mWXH5PayHandler.redirect();
                mWXH5PayHandler = null;
                return isRedirected;
            }else {
                mWXH5PayHandler = null;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
