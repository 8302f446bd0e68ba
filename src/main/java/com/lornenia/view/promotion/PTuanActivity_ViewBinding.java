/*
 * Binds PTuanActivity's four annotated view fields by looking up their ids under a root view, and
 * clears them again on unbind.
 */
package com.lornenia.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class PTuanActivity_ViewBinding implements Unbinder {
    private PTuanActivity target;

    @UiThread
    public PTuanActivity_ViewBinding(PTuanActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PTuanActivity_ViewBinding(PTuanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or has another type, naming the quoted
        // field in the message.
        target.rvJcai = Utils.findRequiredViewAsType(source, R.id.rv_jcai, "field 'rvJcai'", RecyclerView.class);
        target.msvJcai = Utils.findRequiredViewAsType(source, R.id.msv_jcai, "field 'msvJcai'", MultiStateView.class);
        target.srlJcai = Utils.findRequiredViewAsType(source, R.id.srl_jcai, "field 'srlJcai'", SmartRefreshLayout.class);
        target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PTuanActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvJcai = null;
        target.msvJcai = null;
        target.srlJcai = null;
        target.tvTlRight = null;
    }
}
