/*
 * Connects ReturnGoods2Activity to its layout for ButterKnife. The first constructor uses the
 * window's decor view as the root. The second looks up each required view by id, casts it into the
 * activity's fields, and attaches click listeners that forward tv_add, the three close buttons,
 * ll_photo and tv_submit to onViewClicked. Each clicked view is also kept here so unbind can
 * detach its listener. unbind clears the activity's fields and listeners and may run once; a
 * second call throws.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class ReturnGoods2Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ReturnGoods2Activity target;

    /**
     * Views holding click listeners, kept only so unbind can remove them.
     */
    private View view2131297547;
    private View view2131296720;
    private View view2131296721;
    private View view2131296722;
    private View view2131296857;
    private View view2131297770;

    @UiThread
    public ReturnGoods2Activity_ViewBinding(ReturnGoods2Activity target) {
        // Binds against the decor view, so the content view must already be set, as onCreate does
        // by calling setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnGoods2Activity_ViewBinding(final ReturnGoods2Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
        target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'ivPhoto1'", ImageView.class);
        target.rlPhoto1 = Utils.findRequiredViewAsType(source, R.id.rl_photo_1, "field 'rlPhoto1'", RelativeLayout.class);
        target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'ivPhoto2'", ImageView.class);
        target.rlPhoto2 = Utils.findRequiredViewAsType(source, R.id.rl_photo_2, "field 'rlPhoto2'", RelativeLayout.class);
        target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo_3, "field 'ivPhoto3'", ImageView.class);
        target.rlPhoto3 = Utils.findRequiredViewAsType(source, R.id.rl_photo_3, "field 'rlPhoto3'", RelativeLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        view2131297547 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. Every bound view
        // routes into the single onViewClicked switch, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_1, "method 'onViewClicked'");
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_2, "method 'onViewClicked'");
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_3, "method 'onViewClicked'");
        view2131296722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
        view2131296857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131297770 = view;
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
        ReturnGoods2Activity target = this.target;
        // Throws on a second call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.rvGoods = null;
        target.ivPhoto1 = null;
        target.rlPhoto1 = null;
        target.ivPhoto2 = null;
        target.rlPhoto2 = null;
        target.ivPhoto3 = null;
        target.rlPhoto3 = null;
        target.etRemark = null;

        // Listeners are removed so the views no longer call into the activity.
        view2131297547.setOnClickListener(null);
        view2131297547 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131296722.setOnClickListener(null);
        view2131296722 = null;
        view2131296857.setOnClickListener(null);
        view2131296857 = null;
        view2131297770.setOnClickListener(null);
        view2131297770 = null;
    }
}
