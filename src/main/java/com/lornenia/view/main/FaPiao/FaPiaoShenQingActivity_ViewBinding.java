/*
 * Connects FaPiaoShenQingActivity to its layout. The constructor looks up twelve views by id
 * inside a root view and stores eleven of them in the activity's fields. It attaches click
 * listeners to six of those views, and each listener forwards to the activity's single
 * onClick(View). The six clicked views are also kept here so that unbind can later detach their
 * listeners and drop the field references. Construct once after the layout is set, then call
 * unbind at most once, since a second call throws.
 */
package com.lornenia.view.main.FaPiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class FaPiaoShenQingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private FaPiaoShenQingActivity target;

  /**
   * This field and the five below it each hold one view that received a click listener, so that
   * unbind can remove it again.
   */
  private View view2131297530;

  private View view2131296874;

  private View view2131296841;

  private View view2131296845;

  private View view2131296842;

  private View view2131296385;

  @UiThread
  public FaPiaoShenQingActivity_ViewBinding(FaPiaoShenQingActivity target) {
    // Searching from the window's decor view covers the whole window, so ids anywhere in the
    // content view resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPiaoShenQingActivity_ViewBinding(final FaPiaoShenQingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the quoted field when the id is absent from
    // source or the view has another type. A layout missing any of these views therefore breaks
    // binding at construction instead of leaving a null field.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
    target.msvHistory = Utils.findRequiredViewAsType(source, R.id.msv_history, "field 'msvHistory'", MultiStateView.class);
    // The view is looked up once and then cast, so the same instance both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onClick'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    view2131297530 = view;
    // Debouncing listeners drop a click that arrives before the previous one has been handled, so
    // a quick double tap reaches onClick once. Each handler forwards the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFplx = Utils.findRequiredViewAsType(source, R.id.tv_fplx, "field 'tvFplx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fplx, "field 'llFplx' and method 'onClick'");
    target.llFplx = Utils.castView(view, R.id.ll_fplx, "field 'llFplx'", LinearLayout.class);
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHkfs = Utils.findRequiredViewAsType(source, R.id.tv_hkfs, "field 'tvHkfs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hkfs, "field 'llHkfs' and method 'onClick'");
    target.llHkfs = Utils.castView(view, R.id.ll_hkfs, "field 'llHkfs'", LinearLayout.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fpsq, "field 'llFpsq' and method 'onClick'");
    target.llFpsq = Utils.castView(view, R.id.ll_fpsq, "field 'llFpsq'", LinearLayout.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnTj is bound for its click only, with no activity field, so this is the only reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnTj, "method 'onClick'");
    view2131296385 = view;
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
    FaPiaoShenQingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views.
    target.rvHistory = null;
    target.srlHistory = null;
    target.msvHistory = null;
    target.tvTlRight = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvFplx = null;
    target.llFplx = null;
    target.tvHkfs = null;
    target.llHkfs = null;
    target.llFpsq = null;

    // Each anonymous listener captures target, so leaving the listeners set would keep the
    // activity reachable from its views.
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
