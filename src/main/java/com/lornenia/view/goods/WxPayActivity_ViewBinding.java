/*
 * Assigns the WebView and app bar fields of WxPayActivity from views found by id, and nulls them
 * on unbind.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

public class WxPayActivity_ViewBinding implements Unbinder {
  private WxPayActivity target;

  @UiThread
  public WxPayActivity_ViewBinding(WxPayActivity target) {
    // Uses the activity window's decor view as lookup root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPayActivity_ViewBinding(WxPayActivity target, View source) {
    this.target = target;

    target.webWxpay = Utils.findRequiredViewAsType(source, R.id.web_wxpay, "field 'webWxpay'", WebView.class);
    target.ablToll = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'ablToll'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxPayActivity target = this.target;
    // Throws on a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webWxpay = null;
    target.ablToll = null;
  }
}
