/*
 * Finds BindingUserActivity's two EditText fields and its login button by id, sends button taps to
 * onViewClicked, and clears all three in unbind.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class BindingUserActivity_ViewBinding implements Unbinder {

    private BindingUserActivity target;

    /**
     * Holds the button so unbind can remove its listener.
     */
    private View view2131296380;

    @UiThread
    public BindingUserActivity_ViewBinding(BindingUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listener can capture it.
     */
    @UiThread
    public BindingUserActivity_ViewBinding(final BindingUserActivity target, View view) {
        this.target = target;

        target.etUserName = Utils.findRequiredViewAsType(view, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.edPassword = Utils.findRequiredViewAsType(view, R.id.edPassword, "field 'edPassword'", EditText.class);
        View view2 = Utils.findRequiredView(view, R.id.btnLog, "method 'onViewClicked'");
        view2131296380 = view2;
        // The debouncing listener filters rapid repeat taps, so one tap sends one login request.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BindingUserActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserName = null;
        target.edPassword = null;

        // Removing the listener drops the button's reference to the listener, which captured
        // target.
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
    }

}
