/*
 * Binds PersonalInformation's views by id. It fills the recycleview and tvTlRight fields from the
 * layout, sends tvTlRight taps to ontvTlRightClicked and sends btnLogOut taps to onViewClicked.
 * The required-view lookups throw when an id is missing or has the wrong type, so the layout must
 * be set before binding. unbind reverses the work a single time.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class PersonalInformation_ViewBinding implements Unbinder {
  private PersonalInformation target;

  /**
   * Kept so unbind can detach the tvTlRight listener after the target's field is nulled.
   */
  private View tvTlRightView;

  /**
   * Holds the btnLogOut view found below, kept only so unbind can clear its listener.
   */
  private View btnBackView;

  @UiThread
  public PersonalInformation_ViewBinding(PersonalInformation target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformation_ViewBinding(final PersonalInformation target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'ontvTlRightClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    tvTlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTlRightClicked();
      }
    });
    // btnLogOut is bound only for its click, so no field on the target refers to it.
    view = Utils.findRequiredView(source, R.id.btnLogOut, "method 'onViewClicked'");
    btnBackView = view;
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
    PersonalInformation target = this.target;
    // A second unbind throws; target is nulled first so no later call can reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.tvTlRight = null;

    tvTlRightView.setOnClickListener(null);
    tvTlRightView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
