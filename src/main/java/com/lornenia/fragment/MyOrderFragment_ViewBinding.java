/*
 * Fills MyOrderFragment's four view fields from the inflated layout and nulls them again in
 * unbind. No click listeners are attached.
 */
package com.lornenia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.APSTSViewPager;

public class MyOrderFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind call is detected.
   */
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or has the wrong type.
    target.mineOrderTabs = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'mineOrderTabs'", SlidingTabLayout.class);
    target.vpMineOrder = Utils.findRequiredViewAsType(source, R.id.vp_mine_order, "field 'vpMineOrder'", APSTSViewPager.class);
    target.ablTtoll = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'ablTtoll'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineOrderTabs = null;
    target.vpMineOrder = null;
    target.ablTtoll = null;
    target.tvTitle = null;
  }
}
