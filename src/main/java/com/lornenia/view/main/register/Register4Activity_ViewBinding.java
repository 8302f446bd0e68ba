/*
 * Looks up Register4Activity's three views by id, stores them in its fields and sends button
 * clicks through a DebouncingOnClickListener to onViewClicked, which suppresses rapid repeat taps.
 * unbind clears the fields and the listener, and throws if called twice.
 */
package com.lornenia.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class Register4Activity_ViewBinding implements Unbinder {
    private Register4Activity target;

    private View viewBtnRegisterNext;

    @UiThread
    public Register4Activity_ViewBinding(Register4Activity target) {
        // Looks views up in the whole window, so the content view must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Register4Activity_ViewBinding(final Register4Activity target, View source) {
        this.target = target;

        View view;
        target.tvRegisterResult = Utils.findRequiredViewAsType(source, R.id.tv_register_result, "field 'tvRegisterResult'", TextView.class);
        target.tvRegisterExplain = Utils.findRequiredViewAsType(source, R.id.tv_register_explain, "field 'tvRegisterExplain'", TextView.class);
        // The error description names both the field and the method, since this one view serves
        // both.
        view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
        target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
        viewBtnRegisterNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Register4Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call fails the check above.
        this.target = null;

        target.tvRegisterResult = null;
        target.tvRegisterExplain = null;
        target.btnRegisterNext = null;

        // Removing the listener drops the view's reference back to the activity.
        viewBtnRegisterNext.setOnClickListener(null);
        viewBtnRegisterNext = null;
    }
}
