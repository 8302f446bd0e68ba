/*
 * Wires SettlementV22Activity to its inflated layout. The constructor looks up every required view
 * by ID, assigns text, list, input and refresh views to the activity's fields, and registers click
 * listeners on eight views. Each listener forwards the tapped view to the activity's single
 * onViewClicked(View), which has to tell the views apart itself. The clickable views are also
 * stored in this object so that unbind can detach their listeners after it clears the activity's
 * fields. Construct after the layout is set, and call unbind no more than once.
 */
package com.lornenia.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;

public class SettlementV22Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind. Its null state marks a binding
     * that has already been released.
     */
    private SettlementV22Activity target;

    /**
     * References kept only for removing click listeners in unbind. rlAddress, llHb, llYhq, llPsfs,
     * llFplx and teAddcar have no matching field on the activity, so these are the only handles to
     * them.
     */
    private View llDkxdView;
    private View ivGoodZSView;
    private View rlAddressView;
    private View llHbView;
    private View llYhqView;
    private View llPsfsView;
    private View llFplxView;
    private View teAddcarView;

    @UiThread
    public SettlementV22Activity_ViewBinding(SettlementV22Activity target) {
        // Uses the decor view as the search root, so IDs resolve anywhere in the window. If
        // setContentView has not run yet, the first required lookup throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementV22Activity_ViewBinding(final SettlementV22Activity target, View source) {
        this.target = target;

        View view;
        // A missing ID or a view of the wrong class raises IllegalStateException whose message
        // includes the quoted field name. Binding then stops partway, with some activity fields
        // set and no unbind possible.
        target.tvKhname = Utils.findRequiredViewAsType(source, R.id.tv_khname, "field 'tvKhname'", TextView.class);
        target.tvKhaddress = Utils.findRequiredViewAsType(source, R.id.tv_khaddress, "field 'tvKhaddress'", TextView.class);
        target.tvDkxdName = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_name, "field 'tvDkxdName'", TextView.class);
        target.tvDkxdPhone = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_phone, "field 'tvDkxdPhone'", TextView.class);
        target.tvDkxdAddress = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_address, "field 'tvDkxdAddress'", TextView.class);
        // A view that is both a field and a click target is fetched untyped first, so the same
        // instance can be cast for the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.ll_dkxd, "field 'llDkxd' and method 'onViewClicked'");
        target.llDkxd = Utils.castView(view, R.id.ll_dkxd, "field 'llDkxd'", LinearLayout.class);
        llDkxdView = view;
        // Repeated taps arriving before the debouncer's re-enable post runs on the main thread are
        // dropped, so onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.rvPays = Utils.findRequiredViewAsType(source, R.id.rvPays, "field 'rvPays'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivGoodZS, "field 'ivGoodZS' and method 'onViewClicked'");
        target.ivGoodZS = Utils.castView(view, R.id.ivGoodZS, "field 'ivGoodZS'", ImageView.class);
        ivGoodZSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
        target.tvHb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tvHb'", TextView.class);
        target.tvPsfs = Utils.findRequiredViewAsType(source, R.id.tv_psfs, "field 'tvPsfs'", TextView.class);
        target.tvFplx = Utils.findRequiredViewAsType(source, R.id.tv_fplx, "field 'tvFplx'", TextView.class);
        // The remark input is bound only as a field; reading its text is left to the activity.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // The refresh layout is only stored. Any refresh callbacks are attached elsewhere, not by
        // this binding.
        target.srlSettlement = Utils.findRequiredViewAsType(source, R.id.srl_settlement, "field 'srlSettlement'", SmartRefreshLayout.class);
        target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
        target.teOldAllprice = Utils.findRequiredViewAsType(source, R.id.teOldAllprice, "field 'teOldAllprice'", TextView.class);
        target.tvAmountList = Utils.findRequiredViewAsType(source, R.id.tv_amount_list, "field 'tvAmountList'", TextView.class);
        target.tvAmountZk = Utils.findRequiredViewAsType(source, R.id.tv_amount_zk, "field 'tvAmountZk'", TextView.class);
        target.tvAmountYhq = Utils.findRequiredViewAsType(source, R.id.tv_amount_yhq, "field 'tvAmountYhq'", TextView.class);
        target.tvAmountHb = Utils.findRequiredViewAsType(source, R.id.tv_amount_hb, "field 'tvAmountHb'", TextView.class);
        // From here on each view gets a click handler but no activity field. The view is not cast,
        // so any View subclass in the layout is accepted.
        view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
        rlAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hb, "method 'onViewClicked'");
        llHbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yhq, "method 'onViewClicked'");
        llYhqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_psfs, "method 'onViewClicked'");
        llPsfsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fplx, "method 'onViewClicked'");
        llFplxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last listener. Every handler in this constructor passes the tapped view to the same
        // one-argument onViewClicked.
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
        SettlementV22Activity target = this.target;
        // Throwing when target is already null keeps a double unbind from leaving the activity
        // half-cleared or silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field the constructor assigned, so the activity no longer holds the
        // view tree once unbind returns.
        target.tvKhname = null;
        target.tvKhaddress = null;
        target.tvDkxdName = null;
        target.tvDkxdPhone = null;
        target.tvDkxdAddress = null;
        target.llDkxd = null;
        target.rvGoods = null;
        target.rvPays = null;
        target.ivGoodZS = null;
        target.tvYhq = null;
        target.tvHb = null;
        target.tvPsfs = null;
        target.tvFplx = null;
        target.etRemark = null;
        target.srlSettlement = null;
        target.teAllprice = null;
        target.teOldAllprice = null;
        target.tvAmountList = null;
        target.tvAmountZk = null;
        target.tvAmountYhq = null;
        target.tvAmountHb = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the activity, and a view that outlives it would otherwise keep it reachable.
        llDkxdView.setOnClickListener(null);
        llDkxdView = null;
        ivGoodZSView.setOnClickListener(null);
        ivGoodZSView = null;
        rlAddressView.setOnClickListener(null);
        rlAddressView = null;
        llHbView.setOnClickListener(null);
        llHbView = null;
        llYhqView.setOnClickListener(null);
        llYhqView = null;
        llPsfsView.setOnClickListener(null);
        llPsfsView = null;
        llFplxView.setOnClickListener(null);
        llFplxView = null;
        teAddcarView.setOnClickListener(null);
        teAddcarView = null;
    }
}
