/*
 * Connects Register3Activity's annotated fields to views in a layout and sends the next button's
 * clicks to onViewClicked; unbind undoes all of it. The one-argument constructor looks the views
 * up in the activity window's decor view. Clicks pass through DebouncingOnClickListener, which
 * drops rapid repeat taps.
 */
package com.lornenia.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class Register3Activity_ViewBinding implements Unbinder {
    private Register3Activity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View viewBtnRegisterNext;

    @UiThread
    public Register3Activity_ViewBinding(Register3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Register3Activity_ViewBinding(final Register3Activity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw, citing the given description, when the id is absent or the
        // view has another type.
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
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
        Register3Activity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPicture = null;
        target.btnRegisterNext = null;

        viewBtnRegisterNext.setOnClickListener(null);
        viewBtnRegisterNext = null;
    }
}
