/*
 * Connects ShoppeActivity's view fields to views found by id, and disconnects them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root. Each lookup is required, so a missing id or a view of the wrong type
 * throws during binding. unbind nulls every field and the stored target, so a second unbind
 * throws.
 */
package com.lornenia.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ShoppeActivity_ViewBinding implements Unbinder {
  private ShoppeActivity target;

  @UiThread
  public ShoppeActivity_ViewBinding(ShoppeActivity target) {
    // The decor view is the root of the window, so every view placed there by setContentView can
    // be found; binding before setContentView finds nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppeActivity_ViewBinding(ShoppeActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message raised when the id is
    // missing or has the wrong type.
    target.tvPPTol = Utils.findRequiredViewAsType(source, R.id.tvPPTol, "field 'tvPPTol'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvCJTol = Utils.findRequiredViewAsType(source, R.id.tvCJTol, "field 'tvCJTol'", TextView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPPNo = Utils.findRequiredViewAsType(source, R.id.tvPPNo, "field 'tvPPNo'", TextView.class);
    target.tvCJNo = Utils.findRequiredViewAsType(source, R.id.tvCJNo, "field 'tvCJNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppeActivity target = this.target;
    // A cleared target means unbind already ran, and a repeat call is rejected with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPPTol = null;
    target.recycleview = null;
    target.tvCJTol = null;
    target.mulState = null;
    target.refreshLayout = null;
    target.tvPPNo = null;
    target.tvCJNo = null;
  }
}
