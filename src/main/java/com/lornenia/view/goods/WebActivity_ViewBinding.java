/*
 * Connects WebActivity's five view fields to views in the inflated layout and clears them again.
 * The constructor finds each required view by id under the source view and assigns it with the
 * expected type. unbind nulls every field and throws if it is called a second time.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        // Uses the window's decor view as the root when searching for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.webSavemoney = Utils.findRequiredViewAsType(source, R.id.web_savemoney, "field 'webSavemoney'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.teViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'teViewTitle'", TextView.class);
        target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pbWeb, "field 'pbWeb'", ProgressBar.class);
        target.abl = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'abl'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webSavemoney = null;
        target.toolbar = null;
        target.teViewTitle = null;
        target.pbWeb = null;
        target.abl = null;
    }
}
