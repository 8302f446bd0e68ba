/*
 * Connects SetMealActivity's view fields and its cart-icon click to the inflated layout, and
 * undoes both in unbind. The constructor looks up each required view by id under the source view
 * and assigns it. It then routes clicks on iv_car to onViewClicked through a
 * DebouncingOnClickListener. unbind nulls the fields and removes that listener, and a second call
 * throws.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class SetMealActivity_ViewBinding implements Unbinder {
    private SetMealActivity target;

    /**
     * Kept so that unbind can remove the click listener from the iv_car view.
     */
    private View view2131296713;

    @UiThread
    public SetMealActivity_ViewBinding(SetMealActivity target) {
        // Uses the window's decor view as the root when searching for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
        this.target = target;

        View view;
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.msvSetMeal = Utils.findRequiredViewAsType(source, R.id.msv_set_meal, "field 'msvSetMeal'", MultiStateView.class);
        target.srlSetMeal = Utils.findRequiredViewAsType(source, R.id.srl_set_meal, "field 'srlSetMeal'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
        view2131296713 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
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
        SetMealActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind fails fast instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.msvSetMeal = null;
        target.srlSetMeal = null;

        view2131296713.setOnClickListener(null);
        view2131296713 = null;
    }
}
