/*
 * Assigns QuickOrderActivity's tab layout and pager fields from views found by id. Debounced taps
 * on the cart icon go to the no-argument onViewClicked. unbind clears both fields, removes that
 * listener and drops the activity reference, and throws if the bindings were already cleared.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.APSTSViewPager;

public class QuickOrderActivity_ViewBinding implements Unbinder {
  private QuickOrderActivity target;

  private View ivCarView;

  @UiThread
  public QuickOrderActivity_ViewBinding(QuickOrderActivity target) {
    // The decor view is the lookup root for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickOrderActivity_ViewBinding(final QuickOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tlOrder = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'tlOrder'", SlidingTabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", APSTSViewPager.class);
    // iv_car has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    ivCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickOrderActivity target = this.target;
    // A binding can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlOrder = null;
    target.vpOrder = null;

    ivCarView.setOnClickListener(null);
    ivCarView = null;
  }
}
