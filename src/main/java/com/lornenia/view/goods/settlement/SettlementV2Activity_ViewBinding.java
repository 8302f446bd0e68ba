/*
 * Binds SettlementV2Activity to its layout. The constructor resolves each required view ID, copies
 * typed views into the activity's fields, and attaches click listeners to eight views; every
 * listener calls the activity's onViewClicked(View) with the view that was tapped. The clickable
 * views are remembered here as well, since unbind detaches their listeners after nulling the
 * activity's fields. The activity's content view must exist before construction, and unbind may be
 * called only once.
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

public class SettlementV2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind swaps it to null before clearing anything, and a null value
     * makes a later call throw.
     */
    private SettlementV2Activity target;

    /**
     * Views whose listeners unbind must remove. Six of them, rlAddress through teAddcar, are never
     * stored on the activity, so without these fields their listeners could not be detached.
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
    public SettlementV2Activity_ViewBinding(SettlementV2Activity target) {
        // The decor view spans the whole window, including decoration around the content, so an ID
        // from the activity's layout is found once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementV2Activity_ViewBinding(final SettlementV2Activity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException on a missing or mistyped view, so
        // after this constructor returns every assigned activity field is non-null.
        target.tvKhname = Utils.findRequiredViewAsType(source, R.id.tv_khname, "field 'tvKhname'", TextView.class);
        target.tvKhaddress = Utils.findRequiredViewAsType(source, R.id.tv_khaddress, "field 'tvKhaddress'", TextView.class);
        target.tvDkxdName = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_name, "field 'tvDkxdName'", TextView.class);
        target.tvDkxdPhone = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_phone, "field 'tvDkxdPhone'", TextView.class);
        target.tvDkxdAddress = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_address, "field 'tvDkxdAddress'", TextView.class);
        // Lookup and cast are split here because the untyped view also receives the listener and
        // is saved in llDkxdView.
        view = Utils.findRequiredView(source, R.id.ll_dkxd, "field 'llDkxd' and method 'onViewClicked'");
        target.llDkxd = Utils.castView(view, R.id.ll_dkxd, "field 'llDkxd'", LinearLayout.class);
        llDkxdView = view;
        // The debouncing wrapper blocks further clicks until its re-enable post runs on the main
        // thread, so a fast double tap reaches onViewClicked only once.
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
        // The input field is only stored; no listener is attached to it.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.srlSettlement = Utils.findRequiredViewAsType(source, R.id.srl_settlement, "field 'srlSettlement'", SmartRefreshLayout.class);
        target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
        target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz'", TextView.class);
        target.tvAmountList = Utils.findRequiredViewAsType(source, R.id.tv_amount_list, "field 'tvAmountList'", TextView.class);
        // The remaining click targets are bound by method only. They are never cast, so the layout
        // may use any View type for them.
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
        // As with every other listener in this constructor, the handler passes the tapped view on,
        // so onViewClicked must branch on it to act.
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
        SettlementV2Activity target = this.target;
        // Calling unbind a second time fails fast here instead of reaching the null-field and
        // listener-removal steps.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the eighteen activity fields set in the constructor, so the activity no longer
        // references any bound view.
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
        target.tvHz = null;
        target.tvAmountList = null;

        // Removing each listener drops the captured activity reference that the view would
        // otherwise keep. None of these fields can be null here, because the constructor sets all
        // of them or throws.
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
