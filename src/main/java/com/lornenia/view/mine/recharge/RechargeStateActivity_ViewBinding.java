/*
 * Binds the ivResult and tvResult fields of RechargeStateActivity to views in the given source,
 * and sends clicks on the title bar's left text to onViewClicked through a debouncing listener.
 * unbind undoes this: it nulls the fields and drops the click listener. It may run only once per
 * binding.
 */
package com.lornenia.view.mine.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

/**
 * Binds the result views of RechargeStateActivity; the title bar's back text calls onViewClicked.
 */
public class RechargeStateActivity_ViewBinding implements Unbinder {
    private RechargeStateActivity target;

    private View viewTvTlLeft;

    @UiThread
    public RechargeStateActivity_ViewBinding(RechargeStateActivity target) {
        // The one-argument form searches the activity's decor view, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeStateActivity_ViewBinding(final RechargeStateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type.
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvTlLeft, "method 'onViewClicked'");
        viewTvTlLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener filters out quick repeat taps before doClick runs.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeStateActivity target = this.target;
        // A second unbind fails fast because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivResult = null;
        target.tvResult = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        viewTvTlLeft.setOnClickListener(null);
        viewTvTlLeft = null;
    }
}
