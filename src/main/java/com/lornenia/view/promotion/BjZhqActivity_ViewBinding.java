/*
 * Wires BjZhqActivity's three annotated view fields and its iv_car click handler to views found
 * under a root view, and undoes both in unbind. The views are looked up by id while the binding is
 * built, so the activity's layout must already be set by then.
 */
package com.lornenia.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class BjZhqActivity_ViewBinding implements Unbinder {
  private BjZhqActivity target;

  private View view2131296713;

  @UiThread
  public BjZhqActivity_ViewBinding(BjZhqActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BjZhqActivity_ViewBinding(final BjZhqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a changed
    // layout fails at bind time rather than later.
    target.rvMoreproduct = Utils.findRequiredViewAsType(source, R.id.rv_moreproduct, "field 'rvMoreproduct'", RecyclerView.class);
    target.msvMoreGoods = Utils.findRequiredViewAsType(source, R.id.msv_moregoods, "field 'msvMoreGoods'", MultiStateView.class);
    target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    // The click view is kept so that unbind can detach its listener.
    view2131296713 = view;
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
    BjZhqActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoreproduct = null;
    target.msvMoreGoods = null;
    target.srlGoods = null;

    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
