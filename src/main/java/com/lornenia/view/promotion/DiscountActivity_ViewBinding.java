/*
 * Wires DiscountActivity's three annotated view fields and its iv_car click handler to views found
 * under a root view, and clears them in unbind. Lookups happen while the binding is built, so the
 * layout must already be set, and each required id must exist with the declared type or
 * construction throws.
 */
package com.lornenia.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;
import com.lornenia.basic.view.custom.CustomDiscountView;

import zzsk.com.basic_module.view.MultiStateView;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  private View view2131296713;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    target.cvDiscount = Utils.findRequiredViewAsType(source, R.id.cvDiscount, "field 'cvDiscount'", CustomDiscountView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    // The click view is kept so that unbind can remove its listener.
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity's switch can check its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvDiscount = null;
    target.refreshLayout = null;
    target.multiStateView = null;

    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
