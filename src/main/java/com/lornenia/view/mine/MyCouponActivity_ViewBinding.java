/*
 * Binds the views of a coupon screen into fields of MyCouponActivity and sends clicks on five of
 * them to the activity's single onClick method. The constructor looks up each view by resource id
 * under a root view and assigns it to the activity. For each clickable view it also keeps the view
 * in a private field and attaches a debouncing listener. unbind reverses both steps, so it is
 * valid only once per binding.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MyCouponActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view. The four fields below do the
   * same for the tab text views.
   */
  private View titleBarBackSource;

  private View myCouponTyqSource;

  private View myCouponPpqSource;

  private View myCouponFlqSource;

  private View myCouponDlqSource;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing under source or the view has the wrong type. A layout without any of these ids
    // therefore fails here, not later with a null field.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackSource = view;
    // The debouncing listener ignores a repeated click until the main thread re-enables clicks. It
    // then passes the clicked view to onClick, which tells the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarRighttext = Utils.findRequiredViewAsType(source, R.id.title_bar_righttext, "field 'titleBarRighttext'", TextView.class);
    target.toll = Utils.findRequiredViewAsType(source, R.id.title_bart_relative, "field 'toll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_coupon_tyq, "field 'myCouponTyq' and method 'onClick'");
    target.myCouponTyq = Utils.castView(view, R.id.my_coupon_tyq, "field 'myCouponTyq'", TextView.class);
    myCouponTyqSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_ppq, "field 'myCouponPpq' and method 'onClick'");
    target.myCouponPpq = Utils.castView(view, R.id.my_coupon_ppq, "field 'myCouponPpq'", TextView.class);
    myCouponPpqSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_flq, "field 'myCouponFlq' and method 'onClick'");
    target.myCouponFlq = Utils.castView(view, R.id.my_coupon_flq, "field 'myCouponFlq'", TextView.class);
    myCouponFlqSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_dlq, "field 'myCouponDlq' and method 'onClick'");
    target.myCouponDlq = Utils.castView(view, R.id.my_coupon_dlq, "field 'myCouponDlq'", TextView.class);
    myCouponDlqSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // Reading and then nulling target first makes a second unbind throw instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mulState = null;
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBarRighttext = null;
    target.toll = null;
    target.myCouponTyq = null;
    target.myCouponPpq = null;
    target.myCouponFlq = null;
    target.myCouponDlq = null;
    target.refreshLayout = null;

    // The activity fields are already null here, so the Source fields are the only remaining
    // handles for detaching each click listener.
    titleBarBackSource.setOnClickListener(null);
    titleBarBackSource = null;
    myCouponTyqSource.setOnClickListener(null);
    myCouponTyqSource = null;
    myCouponPpqSource.setOnClickListener(null);
    myCouponPpqSource = null;
    myCouponFlqSource.setOnClickListener(null);
    myCouponFlqSource = null;
    myCouponDlqSource.setOnClickListener(null);
    myCouponDlqSource = null;
  }
}
