/*
 * Binds the two inputs and two buttons of PhoneYzmActivity onto its fields and sends taps on both
 * buttons to its single onClick(View), which tells them apart by id. Each button's view is also
 * kept here so unbind can detach its listener. The one-argument constructor searches the activity
 * window's decor view, and each required lookup throws, naming the quoted field or method, when
 * the id is absent.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class PhoneYzmActivity_ViewBinding implements Unbinder {
  private PhoneYzmActivity target;

  /**
   * Held only so unbind can remove the listener from the code button.
   */
  private View btnYzmView;

  private View btnRegisterNextView;

  @UiThread
  public PhoneYzmActivity_ViewBinding(PhoneYzmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneYzmActivity_ViewBinding(final PhoneYzmActivity target, View source) {
    this.target = target;

    View view;
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterYzm = Utils.findRequiredViewAsType(source, R.id.et_register_yzm, "field 'etRegisterYzm'", EditText.class);
    // One lookup serves both the field and the click target; castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onClick'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    btnYzmView = view;
    // The debouncing listener filters repeated taps before forwarding the view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the next button, with the same onClick as the target.
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onClick'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
    btnRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneYzmActivity target = this.target;
    // Unbind works once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterYzm = null;
    target.btnYzm = null;
    target.btnRegisterNext = null;

    // Removing both listeners keeps later taps from calling into an activity whose fields are now
    // null.
    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
  }
}
