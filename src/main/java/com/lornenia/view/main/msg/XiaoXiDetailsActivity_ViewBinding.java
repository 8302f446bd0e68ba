/*
 * Binds the three text views of XiaoXiDetailsActivity by id and clears them in unbind, which may
 * run only once. No listeners are set here, so unbinding only nulls fields.
 */
package com.lornenia.view.main.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

public class XiaoXiDetailsActivity_ViewBinding implements Unbinder {
  private XiaoXiDetailsActivity target;

  @UiThread
  public XiaoXiDetailsActivity_ViewBinding(XiaoXiDetailsActivity target) {
    // The window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoXiDetailsActivity_ViewBinding(XiaoXiDetailsActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here, naming the quoted field.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoXiDetailsActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvTitle = null;
    target.tvTime = null;
  }
}
