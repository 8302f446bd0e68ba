/*
 * Binds TimedTaskAddActivity's eight view fields to its layout. Clicks on the delete icon, the
 * edit icon and the toolbar's save text all go to the one onViewClicked(View), which switches on
 * the view id. Each of these three views is looked up once, cast into its activity field, and also
 * kept in a field here so unbind can detach its listener. unbind clears all activity fields, the
 * three listeners and the target, and a second call throws.
 */
package com.lornenia.view.mine.timed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui_ilbrary.view.InputEditTextView;
import com.lornenia.R;

public class TimedTaskAddActivity_ViewBinding implements Unbinder {
  private TimedTaskAddActivity target;

  private View view2131296725;

  private View view2131296730;

  private View view2131297531;

  @UiThread
  public TimedTaskAddActivity_ViewBinding(TimedTaskAddActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimedTaskAddActivity_ViewBinding(final TimedTaskAddActivity target,
      View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click source, so it is found once and then
    // cast; the description names both for the error message if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onViewClicked can tell the three views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four input fields and the edit bar are bound as fields only, with no click handler.
    target.ietName = Utils.findRequiredViewAsType(source, R.id.iet_name, "field 'ietName'", InputEditTextView.class);
    target.ietRq = Utils.findRequiredViewAsType(source, R.id.iet_rq, "field 'ietRq'", InputEditTextView.class);
    target.ietTime = Utils.findRequiredViewAsType(source, R.id.iet_time, "field 'ietTime'", InputEditTextView.class);
    target.ietRemark = Utils.findRequiredViewAsType(source, R.id.iet_remark, "field 'ietRemark'", InputEditTextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight_white, "field 'tvTlRightWhite' and method 'onViewClicked'");
    target.tvTlRightWhite = Utils.castView(view, R.id.tvTlRight_white, "field 'tvTlRightWhite'", TextView.class);
    view2131297531 = view;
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
    TimedTaskAddActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.ivEdit = null;
    target.ietName = null;
    target.ietRq = null;
    target.ietTime = null;
    target.ietRemark = null;
    target.llEdit = null;
    target.tvTlRightWhite = null;

    // Detaching each of the three listeners releases its reference to the activity.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
  }
}
