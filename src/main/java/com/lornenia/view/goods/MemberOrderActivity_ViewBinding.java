/*
 * Connects the views of a MemberOrderActivity to its fields and click handlers, and later undoes
 * that. The two-argument constructor finds each required view by id under the source view. It
 * casts the view to the field's type and assigns it to the target. For three clickable views it
 * installs debouncing listeners that forward to the activity's handlers. unbind reverses all of
 * this and throws if the bindings were already cleared.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;

public class MemberOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a null here is how a repeated unbind is
   * detected.
   */
  private MemberOrderActivity target;

  /**
   * Listener holders are kept only so unbind can detach their listeners.
   */
  private View flotBtnView;

  private View ivSearchGoodsView;

  private View ivSearchMemberView;

  @UiThread
  public MemberOrderActivity_ViewBinding(MemberOrderActivity target) {
    // The window's decor view is the lookup root, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOrderActivity_ViewBinding(final MemberOrderActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rvToll, "field 'rvToll'", RecyclerView.class);
    // flotBtn is both a field and a click source. The view is fetched untyped first, then cast for
    // the field, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.flotBtn, "field 'flotBtn' and method 'onViewClicked'");
    target.flotBtn = Utils.castView(view, R.id.flotBtn, "field 'flotBtn'", FloatingActionButton.class);
    flotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", ShSwitchView.class);
    target.tvYH = Utils.findRequiredViewAsType(source, R.id.tvYH, "field 'tvYH'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ckKc = Utils.findRequiredViewAsType(source, R.id.ck_member_order_kc, "field 'ckKc'", CheckBox.class);
    // Both search icons call the same onImageViewClicked, so that handler has to tell them apart
    // by the id of v.
    view = Utils.findRequiredView(source, R.id.ivSearchGoods, "method 'onImageViewClicked'");
    ivSearchGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchMember, "method 'onImageViewClicked'");
    ivSearchMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberOrderActivity target = this.target;
    // A binding can be released only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.rvToll = null;
    target.flotBtn = null;
    target.mulState = null;
    target.switchView = null;
    target.tvYH = null;
    target.refreshLayout = null;
    target.ckKc = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    flotBtnView.setOnClickListener(null);
    flotBtnView = null;
    ivSearchGoodsView.setOnClickListener(null);
    ivSearchGoodsView = null;
    ivSearchMemberView.setOnClickListener(null);
    ivSearchMemberView = null;
  }
}
