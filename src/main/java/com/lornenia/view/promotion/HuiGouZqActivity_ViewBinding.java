/*
 * Wires HuiGouZqActivity to its layout: the constructors look up the recycler view, the
 * multi-state view and the refresh layout by id and store them in the target's fields. They also
 * give the cart icon a debounced click listener that calls the target's onViewClicked. unbind
 * reverses all of this once.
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

public class HuiGouZqActivity_ViewBinding implements Unbinder {
  private HuiGouZqActivity target;

  private View ivCar;

  @UiThread
  public HuiGouZqActivity_ViewBinding(HuiGouZqActivity target) {
    // The window's decor view is the search root, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiGouZqActivity_ViewBinding(final HuiGouZqActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rvMoreproduct = Utils.findRequiredViewAsType(source, R.id.rv_moreproduct, "field 'rvMoreproduct'", RecyclerView.class);
    target.msvMoreGoods = Utils.findRequiredViewAsType(source, R.id.msv_moregoods, "field 'msvMoreGoods'", MultiStateView.class);
    target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    ivCar = view;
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
    HuiGouZqActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoreproduct = null;
    target.msvMoreGoods = null;
    target.srlGoods = null;

    // Dropping the listener stops the cart view from holding the anonymous listener, and through
    // it the activity.
    ivCar.setOnClickListener(null);
    ivCar = null;
  }
}
