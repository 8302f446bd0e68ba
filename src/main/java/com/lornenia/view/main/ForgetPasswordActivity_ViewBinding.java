/*
 * Connects ForgetPasswordActivity's fields to its layout and its click handler. The constructor
 * looks up each required view by id, casts it and stores it in the activity's field. For the two
 * clickable views it also keeps the View and attaches a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this: it clears the fields, detaches both listeners and
 * throws if called twice.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View btnFSView;

  private View btnLogView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edUser = Utils.findRequiredViewAsType(source, R.id.edUser, "field 'edUser'", AutoCompleteTextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.edYZM = Utils.findRequiredViewAsType(source, R.id.edYZM, "field 'edYZM'", AutoCompleteTextView.class);
    // Throws when the id is absent, and the description string names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.btnFS, "field 'btnFS' and method 'onViewClicked'");
    target.btnFS = Utils.castView(view, R.id.btnFS, "field 'btnFS'", TextView.class);
    // Kept so unbind can detach the listener later.
    btnFSView = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so a quick
    // double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", AutoCompleteTextView.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btnLog, "field 'btnLog' and method 'onViewClicked'");
    target.btnLog = Utils.castView(view, R.id.btnLog, "field 'btnLog'", Button.class);
    btnLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUser = null;
    target.spinner = null;
    target.edYZM = null;
    target.btnFS = null;
    target.llPwd = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.btnLog = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    btnFSView.setOnClickListener(null);
    btnFSView = null;
    btnLogView.setOnClickListener(null);
    btnLogView = null;
  }
}
