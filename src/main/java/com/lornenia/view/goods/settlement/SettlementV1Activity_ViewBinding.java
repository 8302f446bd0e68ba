/*
 * Connects SettlementV1Activity to its layout by finding each required view by ID, storing it in
 * the activity's fields and adding click listeners that forward to the activity's onViewClicked
 * handlers. The four clickable views are also kept in this object's own fields, because unbind
 * needs them to detach the listeners after it clears the activity's fields. Bind only once the
 * activity's layout is in place, and call unbind at most once per binding.
 */
package com.lornenia.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

public class SettlementV1Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null so a second call can be
     * detected.
     */
    private SettlementV1Activity target;

    /**
     * Clickable views are held here only so unbind can remove their listeners. teAddcar gets no
     * field on the activity, so teAddcarView is the only reference to that view.
     */
    private View ivGoodZSView;
    private View ivSubmitView;
    private View tvYHQView;
    private View teAddcarView;

    @UiThread
    public SettlementV1Activity_ViewBinding(SettlementV1Activity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementV1Activity_ViewBinding(final SettlementV1Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the ID is
        // missing or the view has another type, so every field assigned here is non-null
        // afterwards.
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivGoodZS, "field 'ivGoodZS' and method 'onViewClicked'");
        target.ivGoodZS = Utils.castView(view, R.id.ivGoodZS, "field 'ivGoodZS'", ImageView.class);
        ivGoodZSView = view;
        // The debouncing listener ignores further clicks until it re-enables itself with a post to
        // the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSubmit = Utils.findRequiredViewAsType(source, R.id.rvSubmit, "field 'rvSubmit'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivSubmit, "field 'ivSubmit' and method 'onViewClicked'");
        target.ivSubmit = Utils.castView(view, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
        ivSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSubmitFP = Utils.findRequiredViewAsType(source, R.id.rvSubmitFP, "field 'rvSubmitFP'", RecyclerView.class);
        target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvYHQ, "field 'tvYHQ' and method 'onViewClicked'");
        target.tvYHQ = Utils.castView(view, R.id.tvYHQ, "field 'tvYHQ'", TextView.class);
        tvYHQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other listeners, this one calls the no-argument onViewClicked
                // overload, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvYS = Utils.findRequiredViewAsType(source, R.id.tvYS, "field 'tvYS'", TextView.class);
        target.tvYH = Utils.findRequiredViewAsType(source, R.id.tvYH, "field 'tvYH'", TextView.class);
        target.teOldAllprice = Utils.findRequiredViewAsType(source, R.id.teOldAllprice, "field 'teOldAllprice'", TextView.class);
        // This view has only a click binding: it is looked up but never cast or stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.teAddcar, "method 'onViewClicked'");
        teAddcarView = view;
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
        SettlementV1Activity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be collected even while the activity
        // object is still reachable.
        target.rvAddress = null;
        target.rvGoods = null;
        target.ivGoodZS = null;
        target.rvSubmit = null;
        target.ivSubmit = null;
        target.rvSubmitFP = null;
        target.teAllprice = null;
        target.tvYHQ = null;
        target.refreshLayout = null;
        target.tvAmount = null;
        target.tvYS = null;
        target.tvYH = null;
        target.teOldAllprice = null;

        // Each anonymous listener holds the final target, so removing it breaks the link from the
        // view back to the activity. These fields are non-null here because the constructor either
        // set them all or threw.
        ivGoodZSView.setOnClickListener(null);
        ivGoodZSView = null;
        ivSubmitView.setOnClickListener(null);
        ivSubmitView = null;
        tvYHQView.setOnClickListener(null);
        tvYHQView = null;
        teAddcarView.setOnClickListener(null);
        teAddcarView = null;
    }
}
