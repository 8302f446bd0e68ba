/*
 * Binds SearchActivity's search box and both lists by id. It sends taps on tvTlRight and
 * tvTlSearch to the same onViewClicked, which tells them apart by the view passed in. Only the two
 * clickable views are kept here; unbind nulls the three fields and detaches both listeners.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Neither title-bar view is a field on the target, so these references are what let unbind reach
   * them.
   */
  private View tvTlRightView;

  private View tvTlSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "method 'onViewClicked'");
    tvTlRightView = view;
    // The clicked view is forwarded as p0, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTlSearch, "method 'onViewClicked'");
    tvTlSearchView = view;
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
    SearchActivity target = this.target;
    // A second unbind throws; the target is dropped first so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recycleview = null;
    target.rvMember = null;

    tvTlRightView.setOnClickListener(null);
    tvTlRightView = null;
    tvTlSearchView.setOnClickListener(null);
    tvTlSearchView = null;
  }
}
