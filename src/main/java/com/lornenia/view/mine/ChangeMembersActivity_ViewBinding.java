/*
 * Connects ChangeMembersActivity to its layout. It looks up each view by id under a root view,
 * assigns the activity's fields and routes clicks on both buttons to onViewClicked through
 * debouncing listeners. unbind reverses this: it clears the fields, detaches the listeners and can
 * run only once.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class ChangeMembersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private ChangeMembersActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnFSYZMView;

  /**
   * btnLog has no field on the activity, so this reference is the only handle to it.
   */
  private View btnLogView;

  @UiThread
  public ChangeMembersActivity_ViewBinding(ChangeMembersActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMembersActivity_ViewBinding(final ChangeMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description appears in that error.
    target.teHYM = Utils.findRequiredViewAsType(source, R.id.teHYM, "field 'teHYM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFSYZM, "field 'btnFSYZM' and method 'onViewClicked'");
    target.btnFSYZM = Utils.castView(view, R.id.btnFSYZM, "field 'btnFSYZM'", Button.class);
    btnFSYZMView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
    target.edYM = Utils.findRequiredViewAsType(source, R.id.edYM, "field 'edYM'", EditText.class);
    // Only a click handler is wired for btnLog, with no field assignment.
    view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
    btnLogView = view;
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
    ChangeMembersActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teHYM = null;
    target.btnFSYZM = null;
    target.edPhone = null;
    target.edYM = null;

    // Detaching the listeners drops the views' references to the activity.
    btnFSYZMView.setOnClickListener(null);
    btnFSYZMView = null;
    btnLogView.setOnClickListener(null);
    btnLogView = null;
  }
}
