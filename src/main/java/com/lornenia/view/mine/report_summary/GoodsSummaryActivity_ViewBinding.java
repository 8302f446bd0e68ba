/*
 * Connects GoodsSummaryActivity to its layout. The constructor finds each view by id under a root
 * view and stores it into the activity's fields. It also attaches click listeners to the time,
 * goods-name and amount views that forward to onViewClicked. Those three views are kept here as
 * well, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.lornenia.view.mine.report_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class GoodsSummaryActivity_ViewBinding implements Unbinder {
    private GoodsSummaryActivity target;

    private View viewTvTime;
    private View viewTvGsGoodsname;
    private View viewTvGsAmount;

    @UiThread
    public GoodsSummaryActivity_ViewBinding(GoodsSummaryActivity target) {
        // When only the activity is given, its window's decor view is the root searched for the
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsSummaryActivity_ViewBinding(final GoodsSummaryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent, so the layout
        // ids and fields must match.
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        // DebouncingOnClickListener ignores a further click until the re-enable it posts to the
        // main thread has run, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gs_goodsname, "field 'tvGsGoodsname' and method 'onViewClicked'");
        target.tvGsGoodsname = Utils.castView(view, R.id.tv_gs_goodsname, "field 'tvGsGoodsname'", TextView.class);
        viewTvGsGoodsname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The spec and quantity headers have no click handler, so they are only looked up and
        // cast.
        target.tvGsSpace = Utils.findRequiredViewAsType(source, R.id.tv_gs_space, "field 'tvGsSpace'", TextView.class);
        target.tvGsNum = Utils.findRequiredViewAsType(source, R.id.tv_gs_num, "field 'tvGsNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_gs_amount, "field 'tvGsAmount' and method 'onViewClicked'");
        target.tvGsAmount = Utils.castView(view, R.id.tv_gs_amount, "field 'tvGsAmount'", TextView.class);
        viewTvGsAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.srlGs = Utils.findRequiredViewAsType(source, R.id.srl_gs, "field 'srlGs'", SmartRefreshLayout.class);
        target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsSummaryActivity target = this.target;
        // A second unbind throws instead of clearing again. target is nulled right after the check
        // so the next call fails it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvGsGoodsname = null;
        target.tvGsSpace = null;
        target.tvGsNum = null;
        target.tvGsAmount = null;
        target.recycleview = null;
        target.srlGs = null;
        target.mulState = null;

        // Listeners are removed through the kept view references, because the activity's fields
        // are already null at this point.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvGsGoodsname.setOnClickListener(null);
        viewTvGsGoodsname = null;
        viewTvGsAmount.setOnClickListener(null);
        viewTvGsAmount = null;

    }
}
