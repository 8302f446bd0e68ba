/*
 * Binds ReleaseEvaluateActivity's annotated fields to views in its layout and sends clicks on the
 * upload image and the toolbar's right text to onViewClicked. The constructor looks up each view
 * by id, failing when a required one is missing or of the wrong type, and keeps the two clickable
 * views in fields so unbind can detach their listeners. unbind clears the target's fields and
 * listeners and may run only once.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;
import com.lornenia.basic.view.StarBar;

public class ReleaseEvaluateActivity_ViewBinding implements Unbinder {
  private ReleaseEvaluateActivity target;

  private View view2131296779;

  private View view2131297530;

  @UiThread
  public ReleaseEvaluateActivity_ViewBinding(ReleaseEvaluateActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseEvaluateActivity_ViewBinding(final ReleaseEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.ivGooodsImage = Utils.findRequiredViewAsType(source, R.id.iv_gooods_image, "field 'ivGooodsImage'", ImageView.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_up_image, "field 'ivUpImage' and method 'onViewClicked'");
    target.ivUpImage = Utils.castView(view, R.id.iv_up_image, "field 'ivUpImage'", ImageView.class);
    view2131296779 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one has been
    // handled, so a quick double tap on the upload image opens one action sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpname = Utils.findRequiredViewAsType(source, R.id.tv_spname, "field 'tvSpname'", TextView.class);
    target.sbZpd = Utils.findRequiredViewAsType(source, R.id.sb_zpd, "field 'sbZpd'", StarBar.class);
    target.tvPj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onViewClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    view2131297530 = view;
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
    ReleaseEvaluateActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGooodsImage = null;
    target.ivUpImage = null;
    target.tvSpname = null;
    target.sbZpd = null;
    target.tvPj = null;
    target.etContent = null;
    target.tvTlRight = null;

    // Listeners are removed before the references are dropped, so a later tap on these views can
    // no longer reach the activity.
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
  }
}
