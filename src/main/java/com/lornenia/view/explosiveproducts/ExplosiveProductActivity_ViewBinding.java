/*
 * Connects ExplosiveProductActivity's fields to the views in its layout with ButterKnife and
 * routes the four button clicks to the activity's single onClick(View). The constructor looks up
 * every view by id and keeps the clickable views in its own fields. unbind later clears the
 * activity's fields and detaches those listeners. Construction must happen after the layout is
 * set, and unbind may be called only once.
 */
package com.lornenia.view.explosiveproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

import zzsk.com.basic_module.view.ScrollChangedScrollView;

/**
 * Binds the views of ExplosiveProductActivity and sends the four "more" buttons to onClick.
 */
public class ExplosiveProductActivity_ViewBinding implements Unbinder {
    /**
     * Set to null after unbind, which also serves as the already-unbound flag.
     */
    private ExplosiveProductActivity target;

    /**
     * Kept only so unbind can remove the click listeners it installed.
     */
    private View viewMoreDrug;
    private View viewMoreDjkx;
    private View viewMoreShyp;
    private View viewMoreYlqx;

    @UiThread
    public ExplosiveProductActivity_ViewBinding(ExplosiveProductActivity target) {
        // Without a source view, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExplosiveProductActivity_ViewBinding(final ExplosiveProductActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // or the view has another type, so a layout change fails here instead of later.
        target.anchorTagContainer = Utils.findRequiredViewAsType(source, R.id.anchor_tagContainer, "field 'anchorTagContainer'", TabLayout.class);
        target.anchorBodyContainer = Utils.findRequiredViewAsType(source, R.id.anchor_bodyContainer, "field 'anchorBodyContainer'", ScrollChangedScrollView.class);
        // findRequiredView and castView are split so the same view can be stored as drugBtn and
        // also given a listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.more_drug, "field 'drugBtn' and method 'onClick'");
        target.drugBtn = Utils.castView(view, R.id.more_drug, "field 'drugBtn'", Button.class);
        viewMoreDrug = view;
        // DebouncingOnClickListener ignores clicks until it re-enables itself on the next
        // main-thread post, so a second click arriving before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four buttons share onClick, which must tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_djkx, "field 'moreDjkx' and method 'onClick'");
        target.moreDjkx = Utils.castView(view, R.id.more_djkx, "field 'moreDjkx'", Button.class);
        viewMoreDjkx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_shyp, "field 'moreShyp' and method 'onClick'");
        target.moreShyp = Utils.castView(view, R.id.more_shyp, "field 'moreShyp'", Button.class);
        viewMoreShyp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_ylqx, "field 'moreYlqx' and method 'onClick'");
        target.moreYlqx = Utils.castView(view, R.id.more_ylqx, "field 'moreYlqx'", Button.class);
        viewMoreYlqx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvDrug = Utils.findRequiredViewAsType(source, R.id.rv_drug, "field 'rvDrug'", RecyclerView.class);
        target.rvDjkx = Utils.findRequiredViewAsType(source, R.id.rv_djkx, "field 'rvDjkx'", RecyclerView.class);
        target.rvShyp = Utils.findRequiredViewAsType(source, R.id.rv_shyp, "field 'rvShyp'", RecyclerView.class);
        target.rvYlqx = Utils.findRequiredViewAsType(source, R.id.rv_ylqx, "field 'rvYlqx'", RecyclerView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RelativeLayout.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RelativeLayout.class);
        target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RelativeLayout.class);
        target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExplosiveProductActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from reaching these views after unbind.
        target.anchorTagContainer = null;
        target.anchorBodyContainer = null;
        target.drugBtn = null;
        target.moreDjkx = null;
        target.moreShyp = null;
        target.moreYlqx = null;
        target.rvDrug = null;
        target.rvDjkx = null;
        target.rvShyp = null;
        target.rvYlqx = null;
        target.rv1 = null;
        target.rv2 = null;
        target.rv3 = null;
        target.rv4 = null;

        // The listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        viewMoreDrug.setOnClickListener(null);
        viewMoreDrug = null;
        viewMoreDjkx.setOnClickListener(null);
        viewMoreDjkx = null;
        viewMoreShyp.setOnClickListener(null);
        viewMoreShyp = null;
        viewMoreYlqx.setOnClickListener(null);
        viewMoreYlqx = null;
    }
}
