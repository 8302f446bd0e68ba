/*
 * Connects a SearchSalesmanActivity to its layout. The constructor finds the search EditText and
 * the RecyclerView by id and stores them in the activity's fields, then sends debounced clicks on
 * the toolbar's right-hand text to onViewClicked. unbind undoes this once, clearing the fields and
 * the click listener; a second call throws.
 */
package com.lornenia.view.mine.report_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class SearchSalesmanActivity_ViewBinding implements Unbinder {
  private SearchSalesmanActivity target;

  private View view2131297530;

  @UiThread
  public SearchSalesmanActivity_ViewBinding(SearchSalesmanActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSalesmanActivity_ViewBinding(final SearchSalesmanActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "method 'onViewClicked'");
    view2131297530 = view;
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
    SearchSalesmanActivity target = this.target;
    // A null target marks the bindings as already cleared, which makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recycleview = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
  }
}
