/*
 * Binds WntToBuyActivity's recycler, state-view and refresh-layout fields and routes taps on the
 * floating button to onViewClicked, which opens NewPurchaseActivity. ButterKnife.bind(this) in
 * onCreate creates this class, so the fields are set before the adapter and listeners are
 * configured there. unbind clears the fields and the listener, and it may run only once.
 */
package com.lornenia.view.mine.want_buy.v2;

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

public class WntToBuyActivity_ViewBinding implements Unbinder {
  private WntToBuyActivity target;

  private View flotBtnView;

  @UiThread
  public WntToBuyActivity_ViewBinding(WntToBuyActivity target) {
    // Searches from the decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WntToBuyActivity_ViewBinding(final WntToBuyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the quoted name in the message.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.flotBtn, "method 'onViewClicked'");
    flotBtnView = view;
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
    WntToBuyActivity target = this.target;
    // target is set to null just below, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mulState = null;
    target.refreshLayout = null;

    // Detaches the debouncing listener so the button no longer holds the activity.
    flotBtnView.setOnClickListener(null);
    flotBtnView = null;
  }
}
