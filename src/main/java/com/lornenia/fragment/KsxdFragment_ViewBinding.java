/*
 * Binds KsxdFragment's seven view fields from the given root by id and routes iv_close clicks
 * through a debounced listener to onViewClicked. unbind nulls those fields and detaches the
 * listener, and throws if it is called a second time.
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

public class KsxdFragment_ViewBinding implements Unbinder {
  private KsxdFragment target;

  /**
   * Kept so unbind can detach the close button's listener, which captures the fragment.
   */
  private View ivCloseView;

  @UiThread
  public KsxdFragment_ViewBinding(final KsxdFragment target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.msvData = Utils.findRequiredViewAsType(source, R.id.msv_data, "field 'msvData'", MultiStateView.class);
    target.srlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srlData'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Looked up untyped so the same view can be both cast into ivClose and given the click
    // listener; the description names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, because the fragment handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KsxdFragment target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.msvData = null;
    target.srlData = null;
    target.etSearch = null;
    target.ivClose = null;
    target.llSearch = null;
    target.tvSearch = null;

    // Removing the listener stops the close button from calling into the fragment once the binding
    // is cleared.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
