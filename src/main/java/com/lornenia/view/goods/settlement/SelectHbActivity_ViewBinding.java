/*
 * Assigns SelectHbActivity's RecyclerView and SmartRefreshLayout fields from its layout and clears
 * them in unbind. No click methods are bound, so no views are kept besides the target. Each lookup
 * throws IllegalStateException if its id is missing, and a second unbind call throws because
 * target is already null.
 */
package com.lornenia.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

public class SelectHbActivity_ViewBinding implements Unbinder {
  private SelectHbActivity target;

  @UiThread
  public SelectHbActivity_ViewBinding(SelectHbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectHbActivity_ViewBinding(SelectHbActivity target, View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.srlHistory = null;
  }
}
