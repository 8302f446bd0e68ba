/*
 * Binds three views of MyRedEnvelopesActivity (a RecyclerView, a SmartRefreshLayout and a
 * MultiStateView) into its fields by resource id, and clears those fields again on unbind.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MyRedEnvelopesActivity_ViewBinding implements Unbinder {
  private MyRedEnvelopesActivity target;

  @UiThread
  public MyRedEnvelopesActivity_ViewBinding(MyRedEnvelopesActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedEnvelopesActivity_ViewBinding(MyRedEnvelopesActivity target, View source) {
    this.target = target;

    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
    target.msvHistory = Utils.findRequiredViewAsType(source, R.id.msv_history, "field 'msvHistory'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedEnvelopesActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.srlHistory = null;
    target.msvHistory = null;
  }
}
