/*
 * Wires LiuYanActivity's fields to views in its layout and sends clicks on the tvTlRight view to
 * the activity's onClick. unbind undoes both the fields and the click handler. The click view is
 * kept in a field between construction and unbind only so that unbind can detach its listener.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class LiuYanActivity_ViewBinding implements Unbinder {
  private LiuYanActivity target;

  private View tvTlRightClick;

  @UiThread
  public LiuYanActivity_ViewBinding(LiuYanActivity target) {
    // The decor view as root lets the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuYanActivity_ViewBinding(final LiuYanActivity target, View source) {
    this.target = target;

    View view;
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is fetched once and used three ways: cast for the field, kept in tvTlRightClick,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onClick'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    tvTlRightClick = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
    // re-enables it, so a quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ablToll = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'ablToll'", AppBarLayout.class);
    target.toll = Utils.findRequiredViewAsType(source, R.id.toll, "field 'toll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuYanActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.mulState = null;
    target.refreshLayout = null;
    target.tvTlRight = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.toolbar = null;
    target.ablToll = null;
    target.toll = null;

    // Removing the listener drops the last reference this view holds to the activity through the
    // captured target.
    tvTlRightClick.setOnClickListener(null);
    tvTlRightClick = null;
  }
}
