/*
 * Looks up every view SingleAuditActivity needs inside a source view, assigns them to the
 * activity's fields and attaches debounced click listeners. unbind reverses both steps. The
 * clickable views are also kept in this object's own fields, so their listeners can still be
 * removed after the activity's fields are cleared. The target field doubles as the bound flag, so
 * only one unbind is allowed.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * Binds the views of SingleAuditActivity: the four state tabs go to onViewClicked(View), tvTime to onViewClicked().
 */
public class SingleAuditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the views are bound. unbind checks it first and then sets it to null, which
     * makes a second call fail.
     */
    private SingleAuditActivity target;

    /**
     * Held apart from the target's fields so that unbind can still reach these views to clear
     * their listeners.
     */
    private View viewTvIng;
    private View viewTvTrue;
    private View viewTvFalse;
    private View viewTvNoDelivery;
    private View viewTvTime;

    @UiThread
    public SingleAuditActivity_ViewBinding(SingleAuditActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleAuditActivity_ViewBinding(final SingleAuditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // description string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fetched first as a plain View so that the same object can be cast into the field and
        // also kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.tvIng, "field 'tvIng' and method 'onViewClicked'");
        target.tvIng = Utils.castView(view, R.id.tvIng, "field 'tvIng'", TextView.class);
        viewTvIng = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // previous one, so rapid taps on different tabs run only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTrue, "field 'tvTrue' and method 'onViewClicked'");
        target.tvTrue = Utils.castView(view, R.id.tvTrue, "field 'tvTrue'", TextView.class);
        viewTvTrue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFalse, "field 'tvFalse' and method 'onViewClicked'");
        target.tvFalse = Utils.castView(view, R.id.tvFalse, "field 'tvFalse'", TextView.class);
        viewTvFalse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNoDelivery, "field 'tvNoDelivery' and method 'onViewClicked'");
        target.tvNoDelivery = Utils.castView(view, R.id.tvNoDelivery, "field 'tvNoDelivery'", TextView.class);
        viewTvNoDelivery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the four tabs, this listener calls the onViewClicked overload that takes
                // no clicked view.
                target.onViewClicked();
            }
        });
        target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleAuditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer refers to the views after unbind.
        target.toolbar = null;
        target.tvIng = null;
        target.tvTrue = null;
        target.tvFalse = null;
        target.tvNoDelivery = null;
        target.recycleview = null;
        target.refreshLayout = null;
        target.tvTime = null;
        target.mulState = null;

        // The listeners are removed because each one captures target, which would otherwise stay
        // reachable from the views.
        viewTvIng.setOnClickListener(null);
        viewTvIng = null;
        viewTvTrue.setOnClickListener(null);
        viewTvTrue = null;
        viewTvFalse.setOnClickListener(null);
        viewTvFalse = null;
        viewTvNoDelivery.setOnClickListener(null);
        viewTvNoDelivery = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
    }
}
