/*
 * Connects ShopcartFragment to its layout and routes four clicks to it. The constructor looks up
 * each view by id and stores most of them in the fragment's fields. It gives the search icon,
 * tv_select_cx, jiesuan and tv_car_clear a debouncing listener that calls target.onClick with the
 * clicked view, so onClick must tell these views apart itself. References to those four views are
 * kept so unbind can detach their listeners; unbind also nulls every field and throws if called
 * twice.
 */
package com.lornenia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ShopcartFragment_ViewBinding implements Unbinder {
  private ShopcartFragment target;

  /**
   * These four fields hold the clickable views bound below so unbind can remove their listeners.
   * jiesuan and tv_car_clear are included even though they have no field in the fragment.
   */
  private View view2131297283;

  private View view2131297740;

  private View view2131296790;

  private View view2131297564;

  @UiThread
  public ShopcartFragment_ViewBinding(final ShopcartFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done in two steps because the same view is both stored in a field and
    // given a listener; the error text names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.shopcart_search, "field 'shopcartSearch' and method 'onClick'");
    target.shopcartSearch = Utils.castView(view, R.id.shopcart_search, "field 'shopcartSearch'", ImageView.class);
    view2131297283 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rv_shopCart, "field 'rvShopCart'", RecyclerView.class);
    target.cBoxShopSelct = Utils.findRequiredViewAsType(source, R.id.cBoxShopSelct, "field 'cBoxShopSelct'", CheckBox.class);
    // This field name differs from its id, as does llTtoll's, so search by id when editing the
    // layout.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvHJ, "field 'tvAmount'", TextView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.msvCar = Utils.findRequiredViewAsType(source, R.id.msvCar, "field 'msvCar'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRecommendTj = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tj, "field 'tvRecommendTj'", TextView.class);
    target.llTtoll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llTtoll'", LinearLayout.class);
    target.rlJs = Utils.findRequiredViewAsType(source, R.id.rl_js, "field 'rlJs'", RelativeLayout.class);
    target.tvOAmount = Utils.findRequiredViewAsType(source, R.id.tv_other_amount, "field 'tvOAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_cx, "field 'tvSelectCx' and method 'onClick'");
    target.tvSelectCx = Utils.castView(view, R.id.tv_select_cx, "field 'tvSelectCx'", TextView.class);
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiesuan, "method 'onClick'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_clear, "method 'onClick'");
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any second call fails at the check above.
    this.target = null;

    target.shopcartSearch = null;
    target.rvShopCart = null;
    target.cBoxShopSelct = null;
    target.tvAmount = null;
    target.mulState = null;
    target.msvCar = null;
    target.refreshLayout = null;
    target.tvRecommendTj = null;
    target.llTtoll = null;
    target.rlJs = null;
    target.tvOAmount = null;
    target.tvSelectCx = null;

    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
  }
}
