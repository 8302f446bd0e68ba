/*
 * Binds the two view fields of OrderTrackingActivity to their layout ids, failing at construction
 * if either view is missing or of another type; unbind nulls them and throws if called again.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

public class OrderTrackingActivity_ViewBinding implements Unbinder {
    private OrderTrackingActivity target;

    @UiThread
    public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target) {
        // The decor view lets lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTrackingActivity_ViewBinding(OrderTrackingActivity target, View source) {
        this.target = target;

        target.orderTrackingDdbh = Utils.findRequiredViewAsType(source, R.id.order_tracking_ddbh, "field 'orderTrackingDdbh'", TextView.class);
        target.rvOrderTracking = Utils.findRequiredViewAsType(source, R.id.rv_order_tracking, "field 'rvOrderTracking'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTrackingActivity target = this.target;
        // target doubles as the cleared flag, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderTrackingDdbh = null;
        target.rvOrderTracking = null;
    }
}
