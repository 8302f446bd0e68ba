/*
 * Wires MySignActivity's fourteen view fields and routes clicks on four views to its
 * onViewClicked. The back button and rules text are not kept as fields; they only get click
 * listeners. The four clicked views are held here so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class MySignActivity_ViewBinding implements Unbinder {
  private MySignActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View ivSignJfscView;
  private View tvSignView;
  private View ivSignBackView;
  private View tvSignGuizeView;

  @UiThread
  public MySignActivity_ViewBinding(MySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySignActivity_ViewBinding(final MySignActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then cast, so the same instance backs both the field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.iv_sign_jfsc, "field 'ivSignJfsc' and method 'onViewClicked'");
    target.ivSignJfsc = Utils.castView(view, R.id.iv_sign_jfsc, "field 'ivSignJfsc'", ImageView.class);
    ivSignJfscView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched, so a quick double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignLjnum = Utils.findRequiredViewAsType(source, R.id.tv_sign_ljnum, "field 'tvSignLjnum'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.rvSignHistory = Utils.findRequiredViewAsType(source, R.id.rv_sign_history, "field 'rvSignHistory'", RecyclerView.class);
    target.nsvSign = Utils.findRequiredViewAsType(source, R.id.nsv_sign, "field 'nsvSign'", NestedScrollView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llToll2 = Utils.findRequiredViewAsType(source, R.id.ll_toll_2, "field 'llToll2'", LinearLayout.class);
    target.tvAddJfAnimation = Utils.findRequiredViewAsType(source, R.id.tv_addjf_animation, "field 'tvAddJfAnimation'", TextView.class);
    target.tvSignOver = Utils.findRequiredViewAsType(source, R.id.tv_sign_over, "field 'tvSignOver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOtherReward = Utils.findRequiredViewAsType(source, R.id.rv_other_reward, "field 'rvOtherReward'", RecyclerView.class);
    target.llOtherReward = Utils.findRequiredViewAsType(source, R.id.ll_other_reward, "field 'llOtherReward'", LinearLayout.class);
    target.llToll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llToll'", LinearLayout.class);
    // iv_sign_back has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_sign_back, "method 'onViewClicked'");
    ivSignBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_guize, "method 'onViewClicked'");
    tvSignGuizeView = view;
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
    MySignActivity target = this.target;
    // target is nulled straight after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSignJfsc = null;
    target.tvSignLjnum = null;
    target.rvSign = null;
    target.rvSignHistory = null;
    target.nsvSign = null;
    target.llSign = null;
    target.llToll2 = null;
    target.tvAddJfAnimation = null;
    target.tvSignOver = null;
    target.tvSign = null;
    target.rvOtherReward = null;
    target.llOtherReward = null;
    target.llToll = null;

    // Detaching the listeners stops these views from keeping the activity alive through the
    // anonymous listeners that capture target.
    ivSignJfscView.setOnClickListener(null);
    ivSignJfscView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivSignBackView.setOnClickListener(null);
    ivSignBackView = null;
    tvSignGuizeView.setOnClickListener(null);
    tvSignGuizeView = null;
  }
}
