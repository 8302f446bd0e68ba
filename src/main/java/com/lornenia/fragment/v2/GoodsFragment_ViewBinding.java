/*
 * Connects GoodsFragment's view fields to the views in its inflated layout and undoes that on
 * unbind. The constructor looks up each id in source, checks the view's type and assigns the
 * field; ll_cx_state is the only view that also gets a click listener, which forwards to
 * onViewClicked. unbind, called through the Unbinder kept by GoodsFragment, sets every field to
 * null and detaches that listener, and it may run only once.
 */
package com.lornenia.fragment.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.NumberAddSubView;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GoodsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View llCxStateView;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment fragment, View source) {
    this.target = fragment;

    View view;
    // Each lookup fails with the quoted field description if the id is missing from source or the
    // view is not of the given class.
    fragment.banner = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'banner'", Banner.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    fragment.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    fragment.tvKC = Utils.findRequiredViewAsType(source, R.id.tvKC, "field 'tvKC'", TextView.class);
    fragment.tvTimetol = Utils.findRequiredViewAsType(source, R.id.tvTimetol, "field 'tvTimetol'", TextView.class);
    fragment.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    fragment.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    fragment.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    fragment.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    fragment.tvLsj = Utils.findRequiredViewAsType(source, R.id.tv_lsj, "field 'tvLsj'", TextView.class);
    fragment.tvZhhy = Utils.findRequiredViewAsType(source, R.id.tv_zhy, "field 'tvZhhy'", TextView.class);
    fragment.llHd = Utils.findRequiredViewAsType(source, R.id.ll_hd, "field 'llHd'", LinearLayout.class);
    fragment.nasvNum = Utils.findRequiredViewAsType(source, R.id.nasv_goodsnum, "field 'nasvNum'", NumberAddSubView.class);
    fragment.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_gooddetail, "field 'rvGoods'", RecyclerView.class);
    fragment.llPrice = Utils.findRequiredViewAsType(source, R.id.cl_price, "field 'llPrice'", LinearLayout.class);
    // Looked up once and used both as the llCxSate field and as the click target.
    view = Utils.findRequiredView(source, R.id.ll_cx_state, "field 'llCxSate' and method 'onViewClicked'");
    fragment.llCxSate = Utils.castView(view, R.id.ll_cx_state, "field 'llCxSate'", LinearLayout.class);
    llCxStateView = view;
    // The debouncing listener drops taps that follow the first one too closely, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
    fragment.rvCx = Utils.findRequiredViewAsType(source, R.id.rv_cx, "field 'rvCx'", RecyclerView.class);
    fragment.llCx = Utils.findRequiredViewAsType(source, R.id.ll_cx, "field 'llCx'", LinearLayout.class);
    fragment.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    fragment.tvSq = Utils.findRequiredViewAsType(source, R.id.tv_sq, "field 'tvSq'", TextView.class);
    fragment.cBoxZj = Utils.findRequiredViewAsType(source, R.id.cBoxZj, "field 'cBoxZj'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvKC = null;
    target.tvTimetol = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvLsj = null;
    target.tvZhhy = null;
    target.llHd = null;
    target.nasvNum = null;
    target.rvGoods = null;
    target.llPrice = null;
    target.llCxSate = null;
    target.rvCx = null;
    target.llCx = null;
    target.tvGg = null;
    target.tvSq = null;
    target.cBoxZj = null;

    // Detaching the listener removes the view's reference to the fragment, which the listener
    // captured.
    llCxStateView.setOnClickListener(null);
    llCxStateView = null;
  }
}
