/*
 * Connects AboutAppActivity's annotated fields and click handler to the views of a layout, and
 * later undoes that. The constructor looks up each view by id, casts it to the field's type and
 * assigns it. It also keeps the four clickable views in fields so unbind can detach their
 * listeners. Each listener forwards the clicked View to onViewClicked, which branches on its id.
 * unbind may be called at most once; a second call throws.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the check against a second unbind.
     */
    private AboutAppActivity target;

    /**
     * These four hold teDeveloper, teGYWM_GW, teGYWM_RX and teGYWM_CODE in declaration order, so
     * unbind can remove each view's listener.
     */
    private View view2131297362;
    private View view2131297366;
    private View view2131297368;
    private View view2131297365;

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target) {
        // Searches the whole window from the decor view, so it works only once setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, because the same instance needs both a field cast and a
        // listener.
        View view;
        // Fails at bind time if the layout lacks the id or the view is not an ImageView, instead
        // of failing later on first use.
        target.imageGYWMLOGO = Utils.findRequiredViewAsType(source, R.id.imageGYWM_LOGO, "field 'imageGYWMLOGO'", ImageView.class);
        target.teGYWMWEB = Utils.findRequiredViewAsType(source, R.id.teGYWM_WEB, "field 'teGYWMWEB'", TextView.class);
        // Looked up as a plain View first so the same instance can get both the field and a click
        // listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.teGYWM_GW, "field 'teGYWMGW' and method 'onViewClicked'");
        target.teGYWMGW = Utils.castView(view, R.id.teGYWM_GW, "field 'teGYWMGW'", RelativeLayout.class);
        view2131297366 = view;
        // The debouncing listener filters rapid repeat taps, so one tap starts one Intent or one
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teGYWMPHONE = Utils.findRequiredViewAsType(source, R.id.teGYWM_PHONE, "field 'teGYWMPHONE'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teGYWM_RX, "field 'teGYWMRX' and method 'onViewClicked'");
        target.teGYWMRX = Utils.castView(view, R.id.teGYWM_RX, "field 'teGYWMRX'", RelativeLayout.class);
        view2131297368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teGYWMBB = Utils.findRequiredViewAsType(source, R.id.teGYWM_BB, "field 'teGYWMBB'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teDeveloper, "field 'teDeveloper' and method 'onViewClicked'");
        target.teDeveloper = Utils.castView(view, R.id.teDeveloper, "field 'teDeveloper'", TextView.class);
        view2131297362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // teGYWM_CODE has no field in the activity, so only its listener is set.
        view = Utils.findRequiredView(source, R.id.teGYWM_CODE, "method 'onViewClicked'");
        view2131297365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutAppActivity target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity let go of its views.
        target.imageGYWMLOGO = null;
        target.teGYWMWEB = null;
        target.teGYWMGW = null;
        target.teGYWMPHONE = null;
        target.teGYWMRX = null;
        target.teGYWMBB = null;
        target.teDeveloper = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captured target.
        view2131297366.setOnClickListener(null);
        view2131297366 = null;
        view2131297368.setOnClickListener(null);
        view2131297368 = null;
        view2131297362.setOnClickListener(null);
        view2131297362 = null;
        view2131297365.setOnClickListener(null);
        view2131297365 = null;
    }
}
