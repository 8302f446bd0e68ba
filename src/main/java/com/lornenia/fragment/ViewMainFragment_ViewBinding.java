/*
 * Connects ViewMainFragment to its layout. The constructor finds the video list, the refresh
 * layout and the state view in source by id and stores them in the fragment's fields, failing if
 * one is missing or has another type. unbind sets the fields back to null and may run only once; a
 * second call throws IllegalStateException.
 */
package com.lornenia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ViewMainFragment_ViewBinding implements Unbinder {
  private ViewMainFragment target;

  @UiThread
  public ViewMainFragment_ViewBinding(ViewMainFragment target, View source) {
    this.target = target;

    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.srlVideo = Utils.findRequiredViewAsType(source, R.id.srl_video, "field 'srlVideo'", SmartRefreshLayout.class);
    target.msvVideo = Utils.findRequiredViewAsType(source, R.id.msv_video, "field 'msvVideo'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.srlVideo = null;
    target.msvVideo = null;
  }
}
