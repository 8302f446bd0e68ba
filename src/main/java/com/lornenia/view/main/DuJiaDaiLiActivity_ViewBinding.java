/*
 * Looks up nine views of DuJiaDaiLiActivity by id, assigns them to its fields, and clears them
 * again in unbind. No listeners are attached here; the activity sets its own refresh callbacks.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class DuJiaDaiLiActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; also serves as the check for an earlier unbind.
     */
    private DuJiaDaiLiActivity target;

    @UiThread
    public DuJiaDaiLiActivity_ViewBinding(DuJiaDaiLiActivity target) {
        // The decor view is the search root, so this works only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DuJiaDaiLiActivity_ViewBinding(DuJiaDaiLiActivity target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and its type, so a layout that lacks any of
        // these ids, or holds a different view class, fails here at bind time.
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
        target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ablToll = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'ablToll'", AppBarLayout.class);
        target.toll = Utils.findRequiredViewAsType(source, R.id.toll, "field 'toll'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DuJiaDaiLiActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once unbound.
        target.rvMessage = null;
        target.mulState = null;
        target.refreshLayout = null;
        target.tvTlRight = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.toolbar = null;
        target.ablToll = null;
        target.toll = null;
    }
}
