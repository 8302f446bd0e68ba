/*
 * Binds six views of ModifyPasswordActivity onto its fields by id and routes taps on btnLog to
 * onViewClicked through a DebouncingOnClickListener, which filters repeated taps. The one-argument
 * constructor searches the activity window's decor view. Each required lookup throws, naming the
 * quoted field or method, when the id is absent or has the wrong type.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * The submit button has no field in the activity, so its view is kept here for unbind to detach
   * the listener.
   */
  private View btnLogView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edXMM = Utils.findRequiredViewAsType(source, R.id.edXMM, "field 'edXMM'", EditText.class);
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.imageRight, "field 'imageRight'", ImageView.class);
    target.edXMM2 = Utils.findRequiredViewAsType(source, R.id.edXMM2, "field 'edXMM2'", EditText.class);
    target.imageRight2 = Utils.findRequiredViewAsType(source, R.id.imageRight2, "field 'imageRight2'", ImageView.class);
    target.edYMM = Utils.findRequiredViewAsType(source, R.id.edYMM, "field 'edYMM'", EditText.class);
    target.rlvYMM = Utils.findRequiredViewAsType(source, R.id.rlvYMM, "field 'rlvYMM'", RelativeLayout.class);
    // The description names the method this view feeds, and it appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
    btnLogView = view;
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
    ModifyPasswordActivity target = this.target;
    // Unbind works once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edXMM = null;
    target.imageRight = null;
    target.edXMM2 = null;
    target.imageRight2 = null;
    target.edYMM = null;
    target.rlvYMM = null;

    // Detaching the listener stops later taps from reaching an activity whose fields were just
    // cleared.
    btnLogView.setOnClickListener(null);
    btnLogView = null;
  }
}
