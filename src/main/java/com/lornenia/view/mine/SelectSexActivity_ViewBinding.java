/*
 * Binds SelectSexActivity's nine views, a mark, a label and a row container for each of three
 * options. The three rows are also wired to the target's onClick, which tells them apart by the
 * view passed in. Required lookups throw when an id is missing or has the wrong type, so the
 * layout must hold all nine views. unbind runs once: it clears every target field and then removes
 * the three row listeners.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class SelectSexActivity_ViewBinding implements Unbinder {
  private SelectSexActivity target;

  /**
   * The row views are kept here as plain View references, so unbind can reach their listeners
   * after the target's typed fields are nulled.
   */
  private View llSelectsexNsView;

  private View llSelectsexNvsView;

  private View llSelectsexBmView;

  @UiThread
  public SelectSexActivity_ViewBinding(SelectSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
    this.target = target;

    View view;
    target.ivSelectsexNs = Utils.findRequiredViewAsType(source, R.id.iv_selectsex_ns, "field 'ivSelectsexNs'", ImageView.class);
    target.tvSelectsexNs = Utils.findRequiredViewAsType(source, R.id.tv_selectsex_ns, "field 'tvSelectsexNs'", TextView.class);
    // Each row is looked up once and used both as a field and as a click source, which is why the
    // message names both.
    view = Utils.findRequiredView(source, R.id.ll_selectsex_ns, "field 'llSelectsexNs' and method 'onClick'");
    // castView checks the found view is a LinearLayout before storing it; a different type fails
    // here rather than later.
    target.llSelectsexNs = Utils.castView(view, R.id.ll_selectsex_ns, "field 'llSelectsexNs'", LinearLayout.class);
    llSelectsexNsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked row is passed as p0, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.ivSelectsexNvs = Utils.findRequiredViewAsType(source, R.id.iv_selectsex_nvs, "field 'ivSelectsexNvs'", ImageView.class);
    target.tvSelectsexNvs = Utils.findRequiredViewAsType(source, R.id.tv_selectsex_nvs, "field 'tvSelectsexNvs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectsex_nvs, "field 'llSelectsexNvs' and method 'onClick'");
    target.llSelectsexNvs = Utils.castView(view, R.id.ll_selectsex_nvs, "field 'llSelectsexNvs'", LinearLayout.class);
    llSelectsexNvsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelectsexBm = Utils.findRequiredViewAsType(source, R.id.iv_selectsex_bm, "field 'ivSelectsexBm'", ImageView.class);
    target.tvSelectsexBm = Utils.findRequiredViewAsType(source, R.id.tv_selectsex_bm, "field 'tvSelectsexBm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectsex_bm, "field 'llSelectsexBm' and method 'onClick'");
    target.llSelectsexBm = Utils.castView(view, R.id.ll_selectsex_bm, "field 'llSelectsexBm'", LinearLayout.class);
    llSelectsexBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexActivity target = this.target;
    // Calling unbind twice throws; the target is cleared first so later calls fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectsexNs = null;
    target.tvSelectsexNs = null;
    target.llSelectsexNs = null;
    target.ivSelectsexNvs = null;
    target.tvSelectsexNvs = null;
    target.llSelectsexNvs = null;
    target.ivSelectsexBm = null;
    target.tvSelectsexBm = null;
    target.llSelectsexBm = null;

    // The listeners are removed from the stored row views, which are still reachable after the
    // target fields above were nulled.
    llSelectsexNsView.setOnClickListener(null);
    llSelectsexNsView = null;
    llSelectsexNvsView.setOnClickListener(null);
    llSelectsexNvsView = null;
    llSelectsexBmView.setOnClickListener(null);
    llSelectsexBmView = null;
  }
}
