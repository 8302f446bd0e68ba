/*
 * Connects SalesPromotionActivity's refresh layout and CustomPromotionView fields to its layout
 * with ButterKnife, and clears them again on unbind. No click listeners are involved, so nothing
 * besides the two fields needs releasing.
 */
package com.lornenia.view.explosiveproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;
import com.lornenia.basic.view.custom.CustomPromotionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of SalesPromotionActivity.
 */
public class SalesPromotionActivity_ViewBinding implements Unbinder {
    private SalesPromotionActivity target;

    @UiThread
    public SalesPromotionActivity_ViewBinding(SalesPromotionActivity target) {
        // Without a source view, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesPromotionActivity_ViewBinding(SalesPromotionActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.cvSale = Utils.findRequiredViewAsType(source, R.id.cvSale, "field 'cvSale'", CustomPromotionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesPromotionActivity target = this.target;
        // A second unbind throws, because the target reference also marks the bound state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.cvSale = null;
    }
}
