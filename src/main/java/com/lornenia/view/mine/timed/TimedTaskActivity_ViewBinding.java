/*
 * Connects TimedTaskActivity to its layout. The constructor finds the RecyclerView and the
 * MultiStateView by id and stores them in the activity's fields, then routes debounced clicks on
 * the add-task view to onViewClicked. unbind clears those fields and the click listener and can
 * run only once.
 */
package com.lornenia.view.mine.timed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;

public class TimedTaskActivity_ViewBinding implements Unbinder {
    private TimedTaskActivity target;

    private View view2131297549;

    @UiThread
    public TimedTaskActivity_ViewBinding(TimedTaskActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must have run first
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimedTaskActivity_ViewBinding(final TimedTaskActivity target,
                                         View source) {
        this.target = target;

        View view;
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
        target.msvTask = Utils.findRequiredViewAsType(source, R.id.msv_task, "field 'msvTask'", MultiStateView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_task, "method 'onViewClicked'");
        // The clicked view is kept in its own field so unbind can detach its listener later.
        view2131297549 = view;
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
        TimedTaskActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTask = null;
        target.msvTask = null;

        // Detaching the listener releases the anonymous listener's reference to the activity.
        view2131297549.setOnClickListener(null);
        view2131297549 = null;
    }
}
