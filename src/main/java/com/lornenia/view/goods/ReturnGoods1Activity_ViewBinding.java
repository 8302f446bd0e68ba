/*
 * Binds ReturnGoods1Activity's list, select-all checkbox and state view, and sends clicks on the
 * checkbox and on the confirm view to onViewClicked. The confirm view gets a listener but no
 * field, because the activity has no field for it. unbind clears the fields and listeners and may
 * run only once.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ReturnGoods1Activity_ViewBinding implements Unbinder {
  private ReturnGoods1Activity target;

  private View view2131296440;

  private View view2131297698;

  @UiThread
  public ReturnGoods1Activity_ViewBinding(ReturnGoods1Activity target) {
    // Searches the whole window's view tree for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoods1Activity_ViewBinding(final ReturnGoods1Activity target, View source) {
    this.target = target;

    View view;
    target.rvReturnGoods = Utils.findRequiredViewAsType(source, R.id.rv_return_goods, "field 'rvReturnGoods'", RecyclerView.class);
    // The checkbox is both a field and a click target; the activity reads its checked state inside
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ck_qx, "field 'ckQx' and method 'onViewClicked'");
    target.ckQx = Utils.castView(view, R.id.ck_qx, "field 'ckQx'", CheckBox.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msvGoods = Utils.findRequiredViewAsType(source, R.id.msv_goods, "field 'msvGoods'", MultiStateView.class);
    // Looked up only to attach the click handler, so it is kept solely in view2131297698 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_qd, "method 'onViewClicked'");
    view2131297698 = view;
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
    ReturnGoods1Activity target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReturnGoods = null;
    target.ckQx = null;
    target.msvGoods = null;

    // Detaching the listeners before dropping the views stops later taps from calling into the
    // activity.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
  }
}
