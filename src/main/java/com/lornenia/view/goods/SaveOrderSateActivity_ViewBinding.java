/*
 * Connects SaveOrderSateActivity to its layout for ButterKnife. The five display views are found
 * by id and cast into the activity's fields, and the back button's clicks are forwarded to
 * onViewClicked. The first constructor uses the window's decor view as the root.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class SaveOrderSateActivity_ViewBinding implements Unbinder {
    private SaveOrderSateActivity target;

    /**
     * Back button, kept so unbind can remove its listener.
     */
    private View view2131296401;

    @UiThread
    public SaveOrderSateActivity_ViewBinding(SaveOrderSateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveOrderSateActivity_ViewBinding(final SaveOrderSateActivity target, View source) {
        this.target = target;

        View view;
        target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
        target.tvSaveState = Utils.findRequiredViewAsType(source, R.id.tv_save_state, "field 'tvSaveState'", TextView.class);
        target.tvOrderMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_message, "field 'tvOrderMessage'", TextView.class);
        target.tvOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tvOrderCoupon'", TextView.class);
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_order_back, "method 'onViewClicked'");
        view2131296401 = view;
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
        SaveOrderSateActivity target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields and the listener are cleared so the activity holds no views and the button no
        // longer calls into it.
        target.ivOrderState = null;
        target.tvSaveState = null;
        target.tvOrderMessage = null;
        target.tvOrderCoupon = null;
        target.rvCoupon = null;

        view2131296401.setOnClickListener(null);
        view2131296401 = null;
    }
}
