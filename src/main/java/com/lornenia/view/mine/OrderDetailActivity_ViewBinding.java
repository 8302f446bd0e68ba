/*
 * Connects the annotated fields of OrderDetailActivity to views in its layout and sends clicks to
 * its onClick. The constructor looks up each id in the source view and casts it to the field's
 * type, failing when a view is absent or of another type. The three clickable views get debounced
 * listeners and are kept so that unbind can detach them, and unbind nulls every field and listener
 * and may run only once.
 */
package com.lornenia.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private OrderDetailActivity target;

    /**
     * view7f080168 holds orderdetail_spqd, view7f08021e holds order_detail_img and view7f080272
     * holds tv_pay; they are kept only so that unbind can remove their listeners.
     */
    private View view7f080168;
    private View view7f080272;
    private View view7f08021e;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the source, so ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.orderdetailDdbh = Utils.findRequiredViewAsType(source, R.id.orderdetail_ddbh, "field 'orderdetailDdbh'", TextView.class);
        target.orderdetailXdsj = Utils.findRequiredViewAsType(source, R.id.orderdetail_xdsj, "field 'orderdetailXdsj'", TextView.class);
        target.orderdetailFkzt = Utils.findRequiredViewAsType(source, R.id.orderdetail_fkzt, "field 'orderdetailFkzt'", TextView.class);
        // The view is found once and then cast, because both the field and the listener need it;
        // the message text names the field and method in the error raised for a missing view.
        view = Utils.findRequiredView(source, R.id.orderdetail_spqd, "field 'orderdetailSpqd' and method 'onClick'");
        target.orderdetailSpqd = Utils.castView(view, R.id.orderdetail_spqd, "field 'orderdetailSpqd'", TextView.class);
        view7f080168 = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // has handled the first one, so a double tap on pay doesn't start PayActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderdetailZffs = Utils.findRequiredViewAsType(source, R.id.orderdetail_zffs, "field 'orderdetailZffs'", TextView.class);
        target.orderdetailSpzj = Utils.findRequiredViewAsType(source, R.id.orderdetail_spzj, "field 'orderdetailSpzj'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.orderdetailYfkje = Utils.findRequiredViewAsType(source, R.id.orderdetail_yfkje, "field 'orderdetailYfkje'", TextView.class);
        target.rvOrderdetailSpqd = Utils.findRequiredViewAsType(source, R.id.rv_orderdetail_spqd, "field 'rvOrderdetailSpqd'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.order_detail_img, "field 'orderDetailImg' and method 'onClick'");
        target.orderDetailImg = Utils.castView(view, R.id.order_detail_img, "field 'orderDetailImg'", ImageView.class);
        view7f08021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view7f080272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.rvKd = Utils.findRequiredViewAsType(source, R.id.rv_kd, "field 'rvKd'", RecyclerView.class);
        target.orderdetailXddz = Utils.findRequiredViewAsType(source, R.id.orderdetail_xddz, "field 'orderdetailXddz'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderdetailDdbh = null;
        target.orderdetailXdsj = null;
        target.orderdetailFkzt = null;
        target.orderdetailSpqd = null;
        target.orderdetailZffs = null;
        target.orderdetailSpzj = null;
        target.tvDiscount = null;
        target.orderdetailYfkje = null;
        target.rvOrderdetailSpqd = null;
        target.orderDetailImg = null;
        target.tvCountTime = null;
        target.tvPay = null;
        target.llPay = null;
        target.rvKd = null;
        target.orderdetailXddz = null;

        // Detaching the listeners drops the views' references to the activity held by the
        // anonymous listeners.
        view7f080168.setOnClickListener(null);
        view7f080168 = null;
        view7f08021e.setOnClickListener(null);
        view7f08021e = null;
        view7f080272.setOnClickListener(null);
        view7f080272 = null;
    }
}
