/*
 * Connects the views declared with @BindView in NewPurchaseActivity to its fields and routes
 * save-button clicks to onViewClicked; ButterKnife.bind(this) in that activity's onCreate
 * constructs this class. The constructor looks up each id under the given root and assigns it.
 * unbind later reverses this by clearing the fields and the button listener, and it may run only
 * once.
 */
package com.lornenia.view.mine.want_buy.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui_ilbrary.view.InputEditTextView;
import com.lornenia.R;

public class NewPurchaseActivity_ViewBinding implements Unbinder {
  private NewPurchaseActivity target;

  private View btnSaveView;

  @UiThread
  public NewPurchaseActivity_ViewBinding(NewPurchaseActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPurchaseActivity_ViewBinding(final NewPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has another type, so a layout edit that drops one of these ids breaks the screen at
    // bind time.
    target.ietLxr = Utils.findRequiredViewAsType(source, R.id.iet_lxr, "field 'ietLxr'", InputEditTextView.class);
    target.ietLxdh = Utils.findRequiredViewAsType(source, R.id.iet_lxdh, "field 'ietLxdh'", InputEditTextView.class);
    target.ietQgyp = Utils.findRequiredViewAsType(source, R.id.iet_qgyp, "field 'ietQgyp'", InputEditTextView.class);
    target.ietSccj = Utils.findRequiredViewAsType(source, R.id.iet_sccj, "field 'ietSccj'", InputEditTextView.class);
    target.ietYpgg = Utils.findRequiredViewAsType(source, R.id.iet_ypgg, "field 'ietYpgg'", InputEditTextView.class);
    target.ietQgshl = Utils.findRequiredViewAsType(source, R.id.iet_qgshl, "field 'ietQgshl'", InputEditTextView.class);
    target.ietQgjg = Utils.findRequiredViewAsType(source, R.id.iet_qgjg, "field 'ietQgjg'", InputEditTextView.class);
    target.ietBz = Utils.findRequiredViewAsType(source, R.id.iet_bz, "field 'ietBz'", InputEditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    btnSaveView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, which keeps a fast double tap from calling onViewClicked twice.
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
    NewPurchaseActivity target = this.target;
    // Guards against a second unbind; target is set to null just below, so any later call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ietLxr = null;
    target.ietLxdh = null;
    target.ietQgyp = null;
    target.ietSccj = null;
    target.ietYpgg = null;
    target.ietQgshl = null;
    target.ietQgjg = null;
    target.ietBz = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
