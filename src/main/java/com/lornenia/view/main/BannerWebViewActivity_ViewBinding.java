/*
 * Looks up BannerWebViewActivity's webView and pbWeb by id, assigns them to its fields, and clears
 * both again in unbind; no click handlers are attached.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

public class BannerWebViewActivity_ViewBinding implements Unbinder {
    private BannerWebViewActivity target;

    @UiThread
    public BannerWebViewActivity_ViewBinding(BannerWebViewActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BannerWebViewActivity_ViewBinding(BannerWebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pbWeb, "field 'pbWeb'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BannerWebViewActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.pbWeb = null;
    }
}
