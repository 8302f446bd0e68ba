/*
 * Connects BrandlistActivity's annotated fields and click handler to its views. The constructor
 * finds each view by id under a source view, which defaults to the window's decor view, and stores
 * it in the target's fields. It also attaches debouncing click listeners to flotBtn and iv_car
 * that forward to onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class BrandlistActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private BrandlistActivity target;

    /**
     * The two views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296563;
    private View view2131296713;

    @UiThread
    public BrandlistActivity_ViewBinding(BrandlistActivity target) {
        // Uses the decor view as the root, so every id is searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandlistActivity_ViewBinding(final BrandlistActivity target, View source) {
        this.target = target;

        View view;
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        // flotBtn is looked up once and used both as a bound field and as a click source.
        view = Utils.findRequiredView(source, R.id.flotBtn, "field 'flotBtn' and method 'onViewClicked'");
        target.flotBtn = Utils.castView(view, R.id.flotBtn, "field 'flotBtn'", FloatingActionButton.class);
        view2131296563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // iv_car only gets a click listener and is not stored in any field of the target.
        view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
        view2131296713 = view;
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
        BrandlistActivity target = this.target;
        // A second unbind call throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.flotBtn = null;
        target.mulState = null;
        target.refreshLayout = null;

        // Removing the listeners stops these views from holding references to the activity through
        // their click handlers.
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296713.setOnClickListener(null);
        view2131296713 = null;
    }
}
