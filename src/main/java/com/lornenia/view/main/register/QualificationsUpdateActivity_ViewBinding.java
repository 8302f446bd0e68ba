/*
 * Binds rvPicture on QualificationsUpdateActivity to the rv_picture view, which by default is
 * looked up from the window's decor view; unbind clears the binding again.
 */
package com.lornenia.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

public class QualificationsUpdateActivity_ViewBinding implements Unbinder {
  private QualificationsUpdateActivity target;

  @UiThread
  public QualificationsUpdateActivity_ViewBinding(QualificationsUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationsUpdateActivity_ViewBinding(QualificationsUpdateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks rv_picture or it is not a RecyclerView.
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationsUpdateActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPicture = null;
  }
}
