/*
 * Wires MineFragment's layout to its fields and click handlers. The constructor looks up each view
 * in source and stores it in the target's field. Each clickable view is also kept in a holder
 * field of its own and given a debouncing listener that forwards to target.onViewClicked or
 * target.onClick. unbind reverses this: it nulls the target's fields and detaches every listener.
 * It may run only once, because it clears target and throws on a second call. Every id looked up
 * must exist in source with the expected type, or the Butterknife lookup throws.
 */
package com.lornenia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of MineFragment: teCJ/teCJ1 go to onClick, the sixteen pinned ids of onViewClicked
 * to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment. It is null after unbind, which is how a second
     * call is detected.
     */
    private MineFragment target;

    /**
     * Views that got listeners are held here so unbind can detach them after the fragment's fields
     * are nulled. Where such a view is also cast, the number in the holder's name is the same
     * literal passed to castView.
     */
    private View view2131297356;
    private View view2131297399;
    private View view2131296940;
    private View view2131297125;
    private View view2131297141;
    /**
     * teCJ and teCJ1 have holders named after their fields, matching their castView calls, which
     * take R.id values.
     */
    private View viewTeCJ;
    private View viewTeCJ1;
    private View view2131297149;
    private View view2131297526;
    private View view2131297527;
    private View view2131297152;
    private View view2131296619;
    private View view2131296614;
    private View view2131297143;
    private View view2131297145;
    private View view2131297151;
    private View view2131297147;
    /**
     * There are eighteen holders in all: sixteen for onViewClicked views and two for onClick
     * views.
     */
    private View view2131297126;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        // Stored first so unbind has the fragment to clear.
        this.target = target;

        // A reused scratch variable. Each clickable lookup writes it, and the view is then cast,
        // saved and given a listener before the next lookup overwrites it.
        View view;
        // Views that are only stored use findRequiredViewAsType, which looks up and casts in one
        // step and attaches no listener. The quoted description is what the library's error
        // message names when the view is missing or of the wrong type.
        target.imageZZXX = Utils.findRequiredViewAsType(source, R.id.imageZZXX, "field 'imageZZXX'", ImageView.class);
        target.imageUser = Utils.findRequiredViewAsType(source, R.id.imageUser, "field 'imageUser'", ImageView.class);
        // The description names both a field and a method because this view is stored and also
        // clicked.
        view = Utils.findRequiredView(source, R.id.teBack, "field 'teBack' and method 'onViewClicked'");
        // The lookup on the line above already used R.id.teBack. This call only casts the view
        // that was found into the field's type.
        target.teBack = Utils.castView(view, 2131297356, "field 'teBack'", TextView.class);
        view2131297356 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick
        // double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler receives the clicked view itself. That view is all that tells the
                // sixteen sources of onViewClicked apart.
                target.onViewClicked(p0);
            }
        });
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rvAmount, "field 'rvAmount'", RecyclerView.class);
        target.rvAptitude = Utils.findRequiredViewAsType(source, R.id.rvAptitude, "field 'rvAptitude'", RecyclerView.class);
        target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rvBusiness, "field 'rvBusiness'", RecyclerView.class);
        target.teUserName = Utils.findRequiredViewAsType(source, R.id.teUserName, "field 'teUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teUpdate, "field 'teUpdate' and method 'onViewClicked'");
        target.teUpdate = Utils.castView(view, 2131297399, "field 'teUpdate'", TextView.class);
        view2131297399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field llTtoll is filled from id ll_toll. The two names differ, so search by the id when
        // the layout changes.
        target.llTtoll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llTtoll'", LinearLayout.class);
        // Cast to RelativeLayout, unlike the TextViews above. castView throws if the layout
        // changes this view's type.
        view = Utils.findRequiredView(source, R.id.mine_dingdan, "field 'mineDingdan' and method 'onViewClicked'");
        target.mineDingdan = Utils.castView(view, 2131296940, "field 'mineDingdan'", RelativeLayout.class);
        view2131296940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dhls, "field 'rlDhls' and method 'onViewClicked'");
        target.rlDhls = Utils.castView(view, 2131297125, "field 'rlDhls'", RelativeLayout.class);
        view2131297125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qiankuan, "field 'rlQiankuan' and method 'onViewClicked'");
        target.rlQiankuan = Utils.castView(view, 2131297141, "field 'rlQiankuan'", RelativeLayout.class);
        view2131297141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // refreshLayout and the counters below are only stored. No listener is attached to them
        // here.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvJgqhnum = Utils.findRequiredViewAsType(source, R.id.tv_jgqhnum, "field 'tvJgqhnum'", TextView.class);
        target.tvSclynum = Utils.findRequiredViewAsType(source, R.id.tv_sclynum, "field 'tvSclynum'", TextView.class);
        target.tvWddlnum = Utils.findRequiredViewAsType(source, R.id.tv_wddlnum, "field 'tvWddlnum'", TextView.class);
        target.tvQkcx = Utils.findRequiredViewAsType(source, R.id.tv_qkcx, "field 'tvQkcx'", TextView.class);
        // teCJ forwards to onClick instead of onViewClicked, so its clicks go to a separate
        // handler on the fragment.
        view = Utils.findRequiredView(source, R.id.teCJ, "field 'teCJ' and method 'onClick'");
        // castView gets R.id.teCJ here, while the onViewClicked views are given literal numbers.
        target.teCJ = Utils.castView(view, R.id.teCJ, "field 'teCJ'", TextView.class);
        viewTeCJ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // teCJ1 follows the same pattern. Both it and teCJ call the same onClick, passing the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.teCJ1, "field 'teCJ1' and method 'onClick'");
        target.teCJ1 = Utils.castView(view, R.id.teCJ1, "field 'teCJ1'", TextView.class);
        viewTeCJ1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDsrw = Utils.findRequiredViewAsType(source, R.id.tvDsrw, "field 'tvDsrw'", TextView.class);
        target.tvJF = Utils.findRequiredViewAsType(source, R.id.tvJF, "field 'tvJF'", TextView.class);
        target.tvYE = Utils.findRequiredViewAsType(source, R.id.tvYE, "field 'tvYE'", TextView.class);
        target.tvDdje = Utils.findRequiredViewAsType(source, R.id.tvDdje, "field 'tvDdje'", TextView.class);
        target.tvYhje = Utils.findRequiredViewAsType(source, R.id.tvYhje, "field 'tvYhje'", TextView.class);
        target.tvCgpgs = Utils.findRequiredViewAsType(source, R.id.tvCgpgs, "field 'tvCgpgs'", TextView.class);
        target.tvCgcs = Utils.findRequiredViewAsType(source, R.id.tvCgcs, "field 'tvCgcs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
        target.rlUpdate = Utils.castView(view, 2131297149, "field 'rlUpdate'", RelativeLayout.class);
        view2131297149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvTime and tvTimeZdy are TextViews, yet they share onViewClicked with the layout rows.
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, 2131297526, "field 'tvTime'", TextView.class);
        view2131297526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTimeZdy, "field 'tvTimeZdy' and method 'onViewClicked'");
        target.tvTimeZdy = Utils.castView(view, 2131297527, "field 'tvTimeZdy'", TextView.class);
        view2131297527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zengpin, "field 'rlZengpin' and method 'onViewClicked'");
        target.rlZengpin = Utils.castView(view, 2131297152, "field 'rlZengpin'", RelativeLayout.class);
        view2131297152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imageUser was already stored in its field above. This second lookup of the same id only
        // attaches a listener, so the field and the holder refer to the same view.
        view = Utils.findRequiredView(source, R.id.imageUser, "method 'onViewClicked'");
        view2131296619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are clickable only. No target field is set, so the description
        // names just the method, and unbind has no fragment field to null for them.
        view = Utils.findRequiredView(source, R.id.imageGo, "method 'onViewClicked'");
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_scly, "method 'onViewClicked'");
        view2131297143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_task, "method 'onViewClicked'");
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id rl_xx_unnamed is used as it stands. Like the others, its holder is named by
        // number.
        view = Utils.findRequiredView(source, R.id.rl_xx_unnamed, "method 'onViewClicked'");
        view2131297151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tjkh, "method 'onViewClicked'");
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_djdl, "method 'onViewClicked'");
        view2131297126 = view;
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
        // Read into a local before this.target is cleared, so the fragment's fields can still be
        // nulled below.
        MineFragment target = this.target;
        // A second unbind lands here and throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty fields the constructor set on the fragment are nulled, so the fragment stops
        // referencing these views. A binding added to the constructor needs its line here too.
        target.imageZZXX = null;
        target.imageUser = null;
        target.teBack = null;
        target.rvAmount = null;
        target.rvAptitude = null;
        target.rvBusiness = null;
        target.teUserName = null;
        target.teUpdate = null;
        target.llTtoll = null;
        target.mineDingdan = null;
        target.rlDhls = null;
        target.rlQiankuan = null;
        target.refreshLayout = null;
        target.tvJgqhnum = null;
        target.tvSclynum = null;
        target.tvWddlnum = null;
        target.tvQkcx = null;
        target.teCJ = null;
        target.teCJ1 = null;
        target.tvDsrw = null;
        target.tvJF = null;
        target.tvYE = null;
        target.tvDdje = null;
        target.tvYhje = null;
        target.tvCgpgs = null;
        target.tvCgcs = null;
        target.rlUpdate = null;
        target.tvTime = null;
        target.tvTimeZdy = null;
        target.rlZengpin = null;

        // Listeners are detached through the holders rather than the fragment fields. Those fields
        // were just nulled, and six clickable views, imageGo and the five rows after it, never had
        // a fragment field.
        view2131297356.setOnClickListener(null);
        view2131297356 = null;
        view2131297399.setOnClickListener(null);
        view2131297399 = null;
        view2131296940.setOnClickListener(null);
        view2131296940 = null;
        view2131297125.setOnClickListener(null);
        view2131297125 = null;
        view2131297141.setOnClickListener(null);
        view2131297141 = null;
        viewTeCJ.setOnClickListener(null);
        viewTeCJ = null;
        viewTeCJ1.setOnClickListener(null);
        viewTeCJ1 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
        view2131297526.setOnClickListener(null);
        view2131297526 = null;
        view2131297527.setOnClickListener(null);
        view2131297527 = null;
        view2131297152.setOnClickListener(null);
        view2131297152 = null;
        view2131296619.setOnClickListener(null);
        view2131296619 = null;
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
        view2131297151.setOnClickListener(null);
        view2131297151 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        // This is the last of eighteen clear-then-null pairs, one per holder, in the constructor's
        // binding order.
        view2131297126.setOnClickListener(null);
        view2131297126 = null;
    }
}
