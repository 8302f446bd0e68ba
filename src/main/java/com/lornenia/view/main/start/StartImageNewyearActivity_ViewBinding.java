/*
 * Connects StartImageNewyearActivity's tvTime and bnStartImage fields to R.id.tvNum and
 * R.id.bnStartImage in the bound view tree, and nulls them in unbind. ButterKnife.bind in the
 * activity's onCreate creates it.
 */
package com.lornenia.view.main.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;
import com.zzsk.banner.Banner;

public class StartImageNewyearActivity_ViewBinding implements Unbinder {
  private StartImageNewyearActivity target;

  @UiThread
  public StartImageNewyearActivity_ViewBinding(StartImageNewyearActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartImageNewyearActivity_ViewBinding(StartImageNewyearActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not of
    // the expected type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvTime'", TextView.class);
    target.bnStartImage = Utils.findRequiredViewAsType(source, R.id.bnStartImage, "field 'bnStartImage'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartImageNewyearActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.bnStartImage = null;
  }
}
