/*
 * Binds the refreshLayout and cvSale fields of PromotionActivity to views found in the source
 * view, and unbind sets them back to null. There are no click handlers, and unbind may run only
 * once.
 */
package com.lornenia.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;
import com.lornenia.basic.view.custom.CustomSalesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of PromotionActivity.
 */
public class PromotionActivity_ViewBinding implements Unbinder {
    private PromotionActivity target;

    @UiThread
    public PromotionActivity_ViewBinding(PromotionActivity target) {
        // The decor-view form requires setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Throws, naming the quoted field, when R.id.cvSale is absent or is not a CustomSalesView.
        target.cvSale = Utils.findRequiredViewAsType(source, R.id.cvSale, "field 'cvSale'", CustomSalesView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionActivity target = this.target;
        // A second unbind fails because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.cvSale = null;
    }
}
