/*
 * Connects AddressManagerActivity's list, refresh layout and state view fields to its layout, and
 * forwards clicks on tv_add_adress to onViewClicked(). That clickable view is kept in a field only
 * so unbind can remove its listener. unbind clears every field and throws if bindings were already
 * cleared.
 */
package com.lornenia.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View view2131297548;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Without a given root, views are searched in the decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the field name if the id is not in the layout.
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.srlAddress = Utils.findRequiredViewAsType(source, R.id.srl_address, "field 'srlAddress'", SmartRefreshLayout.class);
    target.msvAddress = Utils.findRequiredViewAsType(source, R.id.msv_address, "field 'msvAddress'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_adress, "method 'onViewClicked'");
    view2131297548 = view;
    // Rapid repeated taps are collapsed, so one burst opens only one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    target.srlAddress = null;
    target.msvAddress = null;

    view2131297548.setOnClickListener(null);
    view2131297548 = null;
  }
}
