/*
 * Wires the activity's five view fields to views looked up by id, and clears them again on unbind.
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

public class WebSavemoneyActivity_ViewBinding implements Unbinder {
  private WebSavemoneyActivity target;

  @UiThread
  public WebSavemoneyActivity_ViewBinding(WebSavemoneyActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSavemoneyActivity_ViewBinding(WebSavemoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.webSavemoney = Utils.findRequiredViewAsType(source, R.id.web_savemoney, "field 'webSavemoney'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.teViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'teViewTitle'", TextView.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pbWeb, "field 'pbWeb'", ProgressBar.class);
    target.abl = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'abl'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSavemoneyActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webSavemoney = null;
    target.toolbar = null;
    target.teViewTitle = null;
    target.pbWeb = null;
    target.abl = null;
  }
}
