/*
 * Connects Register1Activity's five view fields to layout views and routes taps on btn_yzm and
 * btn_register_next to onViewClicked, which tells them apart by id. The two clickable views are
 * kept in fields so that unbind can detach their listeners; unbind nulls every bound field.
 */
package com.lornenia.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class Register1Activity_ViewBinding implements Unbinder {
  private Register1Activity target;

  /**
   * btn_yzm view, kept so that unbind can remove its click listener.
   */
  private View view2131296409;

  /**
   * btn_register_next view, kept for the same reason.
   */
  private View view2131296403;

  @UiThread
  public Register1Activity_ViewBinding(Register1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register1Activity_ViewBinding(final Register1Activity target, View source) {
    this.target = target;

    View view;
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterYzm = Utils.findRequiredViewAsType(source, R.id.et_register_yzm, "field 'etRegisterYzm'", EditText.class);
    // findRequiredView throws if the id is missing; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    view2131296409 = view;
    // DebouncingOnClickListener drops taps that arrive too quickly after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register1Activity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterYzm = null;
    target.btnYzm = null;
    target.btnRegisterNext = null;
    target.llSend = null;

    // The listeners capture target, so clearing them drops the views' reference to the activity.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
