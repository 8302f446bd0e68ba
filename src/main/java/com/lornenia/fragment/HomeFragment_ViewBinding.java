/*
 * Binds a HomeFragment's view fields to the views with matching ids under a root view, and wires
 * three of those views to the fragment's onViewClicked. The constructor looks up and casts each
 * view. It keeps the three clickable views in its own fields so unbind can later detach their
 * listeners. unbind nulls every fragment field it set and clears its own target. Construct once
 * per inflated view and call unbind exactly once, because a second call throws.
 */
package com.lornenia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.ScrollRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; unbind sets this to null, which both marks the binding as
   * cleared and makes any later unbind call throw.
   */
  private HomeFragment target;

  /**
   * Held only so unbind can remove the click listener; the other two clickable views have no field
   * on the fragment, so these three fields are their only references here.
   */
  private View cvLoginView;

  private View llMainTitleSearchView;

  private View ivMessageView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if no view with the id exists under source or if it is not an instance of
    // the given class; the quoted text names the field in that error, so a layout change shows up
    // at bind time rather than as a later null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
    target.rvMzJx = Utils.findRequiredViewAsType(source, R.id.rv_jx, "field 'rvMzJx'", RecyclerView.class);
    target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMzjx = Utils.findRequiredViewAsType(source, R.id.ll_mzjx, "field 'llMzjx'", LinearLayout.class);
    target.homeRexiao = Utils.findRequiredViewAsType(source, R.id.home_rexiao, "field 'homeRexiao'", LinearLayout.class);
    target.rvDjrx = Utils.findRequiredViewAsType(source, R.id.rv_djrx, "field 'rvDjrx'", RecyclerView.class);
    target.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
    target.rvJYBJ = Utils.findRequiredViewAsType(source, R.id.rvJYBJ, "field 'rvJYBJ'", ScrollRecyclerView.class);
    target.llJYBJ = Utils.findRequiredViewAsType(source, R.id.llJYBJ, "field 'llJYBJ'", LinearLayout.class);
    target.rvJtcb = Utils.findRequiredViewAsType(source, R.id.rvJtcb, "field 'rvJtcb'", ScrollRecyclerView.class);
    target.llJtcb = Utils.findRequiredViewAsType(source, R.id.ll_jtcb, "field 'llJtcb'", LinearLayout.class);
    target.ivPptj = Utils.findRequiredViewAsType(source, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
    target.llHomeCptj = Utils.findRequiredViewAsType(source, R.id.ll_home_cptj, "field 'llHomeCptj'", LinearLayout.class);
    target.rvHomeCptj = Utils.findRequiredViewAsType(source, R.id.rv_home_cptj, "field 'rvHomeCptj'", RecyclerView.class);
    target.llForyou = Utils.findRequiredViewAsType(source, R.id.home_recommandforyou, "field 'llForyou'", LinearLayout.class);
    target.rvForyou = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvForyou'", ScrollRecyclerView.class);
    target.tvMzjx = Utils.findRequiredViewAsType(source, R.id.tv_mzjx, "field 'tvMzjx'", TextView.class);
    target.tvDjrx = Utils.findRequiredViewAsType(source, R.id.tv_djrx, "field 'tvDjrx'", TextView.class);
    target.tvCptj = Utils.findRequiredViewAsType(source, R.id.tv_cptj, "field 'tvCptj'", TextView.class);
    target.tvWntj = Utils.findRequiredViewAsType(source, R.id.tv_wntj, "field 'tvWntj'", TextView.class);
    target.tvJybj = Utils.findRequiredViewAsType(source, R.id.tv_jybj, "field 'tvJybj'", TextView.class);
    target.tvJtcb = Utils.findRequiredViewAsType(source, R.id.tv_jtcb, "field 'tvJtcb'", TextView.class);
    target.llHomeToll = Utils.findRequiredViewAsType(source, R.id.llHomeToll, "field 'llHomeToll'", LinearLayout.class);
    target.tvMzjxRemark = Utils.findRequiredViewAsType(source, R.id.tv_mzjx_remark, "field 'tvMzjxRemark'", TextView.class);
    target.tvDjrxRemark = Utils.findRequiredViewAsType(source, R.id.tv_djrx_remark, "field 'tvDjrxRemark'", TextView.class);
    target.tvCptjRemark = Utils.findRequiredViewAsType(source, R.id.tv_cptj_remark, "field 'tvCptjRemark'", TextView.class);
    target.tvWntjRemark = Utils.findRequiredViewAsType(source, R.id.tv_wntj_remark, "field 'tvWntjRemark'", TextView.class);
    target.tvJybjRemark = Utils.findRequiredViewAsType(source, R.id.tv_jybj_remark, "field 'tvJybjRemark'", TextView.class);
    target.tvJtcbRemark = Utils.findRequiredViewAsType(source, R.id.tv_jtcb_remark, "field 'tvJtcbRemark'", TextView.class);
    // Lookup and cast are split so the same untyped View can be stored for unbind, assigned to the
    // fragment field and given the listener; the description mentions both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.cv_login, "field 'cvLogin' and method 'onViewClicked'");
    target.cvLogin = Utils.castView(view, R.id.cv_login, "field 'cvLogin'", CardView.class);
    cvLoginView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable post has
    // run, and that flag is shared by all such listeners, so two fast taps on any of these views
    // reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the single fragment handler can branch on its id for
        // all three views.
        target.onViewClicked(clicked);
      }
    });
    // No fragment field is bound here; the view is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
    llMainTitleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must run on the thread that touches the views, usually when the fragment's view is destroyed,
   * so the fragment stops pointing at views that belong to the discarded hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so the null check guards every later call
    // even if the rest of this method were to fail.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled here, so any fragment code that runs after
    // unbind must null-check these views.
    target.banner = null;
    target.rvMoudle = null;
    target.rvMzJx = null;
    target.rvCJTJ = null;
    target.refreshLayout = null;
    target.llMzjx = null;
    target.homeRexiao = null;
    target.rvDjrx = null;
    target.homeCjtj = null;
    target.rvJYBJ = null;
    target.llJYBJ = null;
    target.rvJtcb = null;
    target.llJtcb = null;
    target.ivPptj = null;
    target.llHomeCptj = null;
    target.rvHomeCptj = null;
    target.llForyou = null;
    target.rvForyou = null;
    target.tvMzjx = null;
    target.tvDjrx = null;
    target.tvCptj = null;
    target.tvWntj = null;
    target.tvJybj = null;
    target.tvJtcb = null;
    target.llHomeToll = null;
    target.tvMzjxRemark = null;
    target.tvDjrxRemark = null;
    target.tvCptjRemark = null;
    target.tvWntjRemark = null;
    target.tvJybjRemark = null;
    target.tvJtcbRemark = null;
    target.cvLogin = null;

    // Each anonymous listener captures the final target, so a view that outlives this binding
    // would otherwise keep the fragment reachable and still call into it.
    cvLoginView.setOnClickListener(null);
    cvLoginView = null;
    llMainTitleSearchView.setOnClickListener(null);
    llMainTitleSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
