/*
 * Connects StartImageActivity's tvTime and bnStartImage fields to the views R.id.tvNum and
 * R.id.bnStartImage, and clears them again in unbind. The activity's ButterKnife.bind call drives
 * the constructor.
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

public class StartImageActivity_ViewBinding implements Unbinder {
  private StartImageActivity target;

  @UiThread
  public StartImageActivity_ViewBinding(StartImageActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartImageActivity_ViewBinding(StartImageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvTime'", TextView.class);
    target.bnStartImage = Utils.findRequiredViewAsType(source, R.id.bnStartImage, "field 'bnStartImage'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartImageActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.bnStartImage = null;
  }
}
