/*
 * Binds the four views of LuckDrawActivity onto its fields by id and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view. Each lookup throws if
 * the id is missing or the view has another type, and the quoted field name appears in that error.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  private LuckDrawActivity target;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target, View source) {
    this.target = target;

    target.teViewTitle = Utils.findRequiredViewAsType(source, R.id.teViewTitle, "field 'teViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pbWeb, "field 'pbWeb'", ProgressBar.class);
    target.webLuckDraw = Utils.findRequiredViewAsType(source, R.id.web_luck_draw, "field 'webLuckDraw'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActivity target = this.target;
    // Unbind works once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released while this binding object still
    // exists.
    target.teViewTitle = null;
    target.toolbar = null;
    target.pbWeb = null;
    target.webLuckDraw = null;
  }
}
