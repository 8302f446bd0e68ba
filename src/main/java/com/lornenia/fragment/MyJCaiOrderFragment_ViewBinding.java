/*
 * Looks up each bound view of MyJCaiOrderFragment in the inflated layout, stores it in the
 * matching field and routes taps on tv_rq to the fragment's onClick. unbind reverses this by
 * nulling the fields and removing that listener. It must be called only once per binding.
 */
package com.lornenia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MyJCaiOrderFragment_ViewBinding implements Unbinder {
  private MyJCaiOrderFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvRqView;

  @UiThread
  public MyJCaiOrderFragment_ViewBinding(final MyJCaiOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain every bound id.
    target.rvFragmentOrder = Utils.findRequiredViewAsType(source, R.id.rv_fragment_order, "field 'rvFragmentOrder'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_rq, "field 'tvRq' and method 'onClick'");
    target.tvRq = Utils.castView(view, R.id.tv_rq, "field 'tvRq'", TextView.class);
    tvRqView = view;
    // The debouncing listener drops rapid repeated taps so the date dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivSearchSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_search, "field 'ivSearchSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJCaiOrderFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentOrder = null;
    target.refreshLayout = null;
    target.mulState = null;
    target.tvRq = null;
    target.etSearch = null;
    target.ivClose = null;
    target.llSearch = null;
    target.ivSearchSearch = null;

    // Detaching the listener stops the view from calling back into the fragment after unbinding.
    tvRqView.setOnClickListener(null);
    tvRqView = null;
  }
}
