/*
 * Connects AddressDetailsActivity's annotated fields and click method to the views in its layout,
 * and later disconnects them. The constructor looks up each view by id and assigns it to its
 * field. For tvTlRight, tv_area and tv_save_adress it installs a click listener that forwards to
 * onViewClicked(View) and keeps the view so the listener can be removed. unbind clears all fields
 * and listeners and may be called only once.
 */
package com.lornenia.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

import zzsk.com.basic_module.view.ShSwitchView;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
  private AddressDetailsActivity target;

  private View view2131297530;

  private View view2131297558;

  private View view2131297732;

  @UiThread
  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailsActivity_ViewBinding(final AddressDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException naming the field and method when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onViewClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    view2131297530 = view;
    // A DebouncingOnClickListener collapses rapid repeated clicks, so a double tap on save or
    // delete reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ssvDefault = Utils.findRequiredViewAsType(source, R.id.ssv_default, "field 'ssvDefault'", ShSwitchView.class);
    // This view only has a click method and no field, so it is held only in view2131297732 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_save_adress, "method 'onViewClicked'");
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailsActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTlRight = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.ssvDefault = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold a
    // reference to the activity.
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
  }
}
