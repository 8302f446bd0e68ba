/*
 * Connects OrderSummaryActivity's annotated fields and its click handler to views found by id
 * under a root view. Three of the views (tvTime, tvOrderprice and ivSearch) send clicks to
 * onViewClicked. Those views are kept so unbind can detach their listeners, null every bound field
 * and drop the target.
 */
package com.lornenia.view.mine.report_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class OrderSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private OrderSummaryActivity target;

  /**
   * Kept only so unbind can remove the click listeners that were set on these views.
   */
  private View tvTimeView;
  private View tvOrderpriceView;
  private View ivSearchView;

  @UiThread
  public OrderSummaryActivity_ViewBinding(OrderSummaryActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSummaryActivity_ViewBinding(final OrderSummaryActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is absent. Its message names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the main thread
    // re-enables clicks, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleman = Utils.findRequiredViewAsType(source, R.id.tvSaleman, "field 'tvSaleman'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tvSalesman, "field 'tvSalesman'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tvOrdernum, "field 'tvOrdernum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderprice, "field 'tvOrderprice' and method 'onViewClicked'");
    target.tvOrderprice = Utils.castView(view, R.id.tvOrderprice, "field 'tvOrderprice'", TextView.class);
    tvOrderpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKh = Utils.findRequiredViewAsType(source, R.id.tvKh, "field 'tvKh'", TextView.class);
    // ivSearch has no field, only a click handler, so the view is kept just for its listener.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    ivSearchView = view;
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
    OrderSummaryActivity target = this.target;
    // A second unbind call fails here instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvSaleman = null;
    target.recycleview = null;
    target.mulState = null;
    target.refreshLayout = null;
    target.tvSalesman = null;
    target.tvOrdernum = null;
    target.tvOrderprice = null;
    target.tvKh = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvOrderpriceView.setOnClickListener(null);
    tvOrderpriceView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
