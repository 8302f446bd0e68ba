/*
 * Looks up the home screen's views by resource id in a supplied root view, assigns them to the
 * matching fields of a HomeFragment, and routes clicks from eight of those views to the fragment's
 * single onViewClicked method. The constructor performs all lookups and listener wiring at once.
 * unbind reverses both steps by nulling every injected field and detaching every listener it
 * attached. The two calls share the target reference and the eight stored click views, so unbind
 * must be called once after construction and never again.
 */
package com.lornenia.fragment.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.ScrollRecyclerView;
import zzsk.com.basic_module.view.viewpager.MoreItemViewPager;
import zzsk.com.basic_module.view.viewpager.UIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment receiving the bound views; set to null by unbind, which is how a second unbind call
     * is detected.
     */
    private HomeFragment target;

    /**
     * Each of these eight fields keeps one view that received a click listener, so unbind can
     * detach exactly those listeners even though two of the views have no matching fragment field.
     */
    private View view5206;
    private View view5091;
    private View view5120;
    private View view5121;
    private View view5122;
    private View view5123;
    private View view5297;
    private View view5299;

    /**
     * Runs on the UI thread. Each required lookup throws IllegalStateException if the id is absent
     * from source or the view is not of the requested class, so a layout missing any of these ids
     * fails at bind time rather than later.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, before it is copied into
        // its own viewNNNN field.
        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
        target.rvMzJx = Utils.findRequiredViewAsType(source, R.id.rv_jx, "field 'rvMzJx'", RecyclerView.class);
        target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llMzjx = Utils.findRequiredViewAsType(source, R.id.ll_mzjx, "field 'llMzjx'", LinearLayout.class);
        target.llDjrx = Utils.findRequiredViewAsType(source, R.id.home_rexiao, "field 'llDjrx'", LinearLayout.class);
        target.mipDjrx = Utils.findRequiredViewAsType(source, R.id.mip_djrx, "field 'mipDjrx'", MoreItemViewPager.class);
        target.uiDjrx = Utils.findRequiredViewAsType(source, R.id.ui_djrx, "field 'uiDjrx'", UIndicator.class);
        target.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
        target.mipJybj = Utils.findRequiredViewAsType(source, R.id.mip_jybj, "field 'mipJybj'", MoreItemViewPager.class);
        target.uiJybj = Utils.findRequiredViewAsType(source, R.id.ui_jybj, "field 'uiJybj'", UIndicator.class);
        target.llJYBJ = Utils.findRequiredViewAsType(source, R.id.llJYBJ, "field 'llJYBJ'", LinearLayout.class);
        target.mipJtcb = Utils.findRequiredViewAsType(source, R.id.mip_jtcb, "field 'mipJtcb'", MoreItemViewPager.class);
        target.uiJtcb = Utils.findRequiredViewAsType(source, R.id.ui_jtcb, "field 'uiJtcb'", UIndicator.class);
        target.llJtcb = Utils.findRequiredViewAsType(source, R.id.ll_jtcb, "field 'llJtcb'", LinearLayout.class);
        // Looked up and cast in two steps because the uncast View is also needed to attach the
        // listener and to store in view5206.
        view = Utils.findRequiredView(source, R.id.iv_home_pptj, "field 'ivPptj' and method 'onViewClicked'");
        target.ivPptj = Utils.castView(view, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
        view5206 = view;
        // The debouncing listener drops a click that arrives while an earlier click's callback is
        // still pending, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here calls the same method, so the fragment tells them
                // apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.llHomeCptj = Utils.findRequiredViewAsType(source, R.id.ll_home_cptj, "field 'llHomeCptj'", LinearLayout.class);
        target.rvHomeCptj = Utils.findRequiredViewAsType(source, R.id.rv_home_cptj, "field 'rvHomeCptj'", RecyclerView.class);
        target.llForyou = Utils.findRequiredViewAsType(source, R.id.home_recommandforyou, "field 'llForyou'", LinearLayout.class);
        target.mipWntj = Utils.findRequiredViewAsType(source, R.id.mip_wntj, "field 'mipWntj'", MoreItemViewPager.class);
        target.uiWntj = Utils.findRequiredViewAsType(source, R.id.ui_wntj, "field 'uiWntj'", UIndicator.class);
        target.tvMzjx = Utils.findRequiredViewAsType(source, R.id.tv_mzjx, "field 'tvMzjx'", TextView.class);
        target.tvDjrx = Utils.findRequiredViewAsType(source, R.id.tv_djrx, "field 'tvDjrx'", TextView.class);
        target.tvCptj = Utils.findRequiredViewAsType(source, R.id.tv_cptj, "field 'tvCptj'", TextView.class);
        target.tvWntj = Utils.findRequiredViewAsType(source, R.id.tv_wntj, "field 'tvWntj'", TextView.class);
        target.tvJybj = Utils.findRequiredViewAsType(source, R.id.tv_jybj, "field 'tvJybj'", TextView.class);
        target.tvJtcb = Utils.findRequiredViewAsType(source, R.id.tv_jtcb, "field 'tvJtcb'", TextView.class);
        target.llHomeToll = Utils.findRequiredViewAsType(source, R.id.llHomeToll, "field 'llHomeToll'", LinearLayout.class);
        target.tvMzjxRemark = Utils.findRequiredViewAsType(source, R.id.tv_mzjx_remark, "field 'tvMzjxRemark'", TextView.class);
        target.tvDjrxRemark = Utils.findRequiredViewAsType(source, R.id.tv_djrx_remark, "field 'tvDjrxRemark'", TextView.class);
        target.tvCptjRemark = Utils.findRequiredViewAsType(source, R.id.tv_cptj_remark, "field 'tvCptjRemark'", TextView.class);
        target.tvWntjRemark = Utils.findRequiredViewAsType(source, R.id.tv_wntj_remark, "field 'tvWntjRemark'", TextView.class);
        target.tvJybjRemark = Utils.findRequiredViewAsType(source, R.id.tv_jybj_remark, "field 'tvJybjRemark'", TextView.class);
        target.tvJtcbRemark = Utils.findRequiredViewAsType(source, R.id.tv_jtcb_remark, "field 'tvJtcbRemark'", TextView.class);
        // The login card is bound as a CardView field and also wired to the shared click handler.
        view = Utils.findRequiredView(source, R.id.cv_login, "field 'cvLogin' and method 'onViewClicked'");
        target.cvLogin = Utils.castView(view, R.id.cv_login, "field 'cvLogin'", CardView.class);
        view5091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only as a field; no click listener is attached to this image.
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        // The four ivZhq images follow the same pattern, each with its own stored view, so all
        // four call onViewClicked with their own view.
        view = Utils.findRequiredView(source, R.id.iv_zhq1, "field 'ivZhq1' and method 'onViewClicked'");
        target.ivZhq1 = Utils.castView(view, R.id.iv_zhq1, "field 'ivZhq1'", ImageView.class);
        view5120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhq2, "field 'ivZhq2' and method 'onViewClicked'");
        target.ivZhq2 = Utils.castView(view, R.id.iv_zhq2, "field 'ivZhq2'", ImageView.class);
        view5121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhq3, "field 'ivZhq3' and method 'onViewClicked'");
        target.ivZhq3 = Utils.castView(view, R.id.iv_zhq3, "field 'ivZhq3'", ImageView.class);
        view5122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zhq4, "field 'ivZhq4' and method 'onViewClicked'");
        target.ivZhq4 = Utils.castView(view, R.id.iv_zhq4, "field 'ivZhq4'", ImageView.class);
        view5123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llZhqtj = Utils.findRequiredViewAsType(source, R.id.ll_zhqtj, "field 'llZhqtj'", LinearLayout.class);
        // The search bar gets a listener but no fragment field, so view5297 is the only reference
        // to it that this binder keeps.
        view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
        view5297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like the search bar, the message icon is kept only in view5299 for later listener
        // removal.
        view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
        view5299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses overriding this must call super so these fields and listeners are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local because the field is cleared before the fragment's fields are nulled.
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first marks this binder as used, so any later unbind call throws.
        this.target = null;

        // Each injected field is set to null so the fragment keeps no references to views from the
        // layout that was bound.
        target.banner = null;
        target.rvMoudle = null;
        target.rvMzJx = null;
        target.rvCJTJ = null;
        target.refreshLayout = null;
        target.llMzjx = null;
        target.llDjrx = null;
        target.mipDjrx = null;
        target.uiDjrx = null;
        target.homeCjtj = null;
        target.mipJybj = null;
        target.uiJybj = null;
        target.llJYBJ = null;
        target.mipJtcb = null;
        target.uiJtcb = null;
        target.llJtcb = null;
        target.ivPptj = null;
        target.llHomeCptj = null;
        target.rvHomeCptj = null;
        target.llForyou = null;
        target.mipWntj = null;
        target.uiWntj = null;
        target.tvMzjx = null;
        target.tvDjrx = null;
        target.tvCptj = null;
        target.tvWntj = null;
        target.tvJybj = null;
        target.tvJtcb = null;
        target.llHomeToll = null;
        target.tvMzjxRemark = null;
        target.tvDjrxRemark = null;
        target.tvCptjRemark = null;
        target.tvWntjRemark = null;
        target.tvJybjRemark = null;
        target.tvJtcbRemark = null;
        target.cvLogin = null;
        target.ivUser = null;
        target.ivZhq1 = null;
        target.ivZhq2 = null;
        target.ivZhq3 = null;
        target.ivZhq4 = null;
        target.llZhqtj = null;

        // Listeners are removed because each anonymous listener captures target, so a view that
        // outlives the fragment would otherwise still reach it. Each stored view is then nulled so
        // this binder holds none of them.
        view5206.setOnClickListener(null);
        view5206 = null;
        view5091.setOnClickListener(null);
        view5091 = null;
        view5120.setOnClickListener(null);
        view5120 = null;
        view5121.setOnClickListener(null);
        view5121 = null;
        view5122.setOnClickListener(null);
        view5122 = null;
        view5123.setOnClickListener(null);
        view5123 = null;
        view5297.setOnClickListener(null);
        view5297 = null;
        view5299.setOnClickListener(null);
        view5299 = null;
    }
}
