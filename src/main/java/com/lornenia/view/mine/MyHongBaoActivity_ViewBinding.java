/*
 * Binds the views of the hongbao screen into fields of MyHongBaoActivity and sends clicks on the
 * back button and four tab views to the activity's onClick. The constructor looks up each view by
 * id under a root view and assigns it to the activity. For clickable views it also stores the view
 * privately and attaches a debouncing listener. It binds two plain Views, view2 and view3, without
 * a type cast. unbind clears every assigned field and listener and may run only once.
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

public class MyHongBaoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected and rejected.
   */
  private MyHongBaoActivity target;

  /**
   * Holds the back button only so unbind can detach its listener. The four fields below do the
   * same for the tab views.
   */
  private View titleBarBackSource;

  private View myCouponTyqSource;

  private View myCouponPpqSource;

  private View myCouponFlqSource;

  private View myCouponDlqSource;

  @UiThread
  public MyHongBaoActivity_ViewBinding(MyHongBaoActivity target) {
    // Uses the decor view as search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHongBaoActivity_ViewBinding(final MyHongBaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view type differs,
    // so a layout change surfaces here at bind time.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackSource = view;
    // Ignores a repeated click until the main thread re-enables clicks, then passes the view to
    // onClick, which switches on its id.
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
    // findRequiredView returns a plain View, so no type check is made for these two.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHongBaoActivity target = this.target;
    // Reading and nulling target before clearing anything makes a second unbind throw.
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
    target.view2 = null;
    target.view3 = null;

    // After the activity fields are nulled, these Source fields are the only handles left for
    // removing each listener.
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
