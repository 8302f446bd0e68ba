/*
 * Connects GoodsDetailActivity's fields to its layout views with ButterKnife and routes nine
 * clickable views to the activity's single onClick(View). The constructor must run after the
 * layout is set. It stores each clickable view in its own field so unbind can detach the
 * listeners. unbind clears the activity's fields and may be called only once. The shop-cart view
 * is wired for clicks without a matching activity field.
 */
package com.lornenia.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.MyScrollView;

/**
 * Binds the views of GoodsDetailActivity and sends its nine clicks to onClick.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null after unbind, which makes a second unbind throw.
     */
    private GoodsDetailActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewTvAddshopcart;
    private View viewButton;
    private View viewTvTitle1;
    private View viewTvTitle2;
    private View viewTvTitle3;
    private View viewGooddetailJiagao;
    private View viewGooddetailQuehuo;
    private View viewGooddetailShoucang;
    private View viewGooddetailShopcart;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Without a source view, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw IllegalStateException naming the field when the id is missing
        // from the layout or the view has a different type.
        target.msvGoods = Utils.findRequiredViewAsType(source, R.id.msv_goods, "field 'msvGoods'", MultiStateView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearLayout'", LinearLayout.class);
        // Calling findRequiredView and then castView lets one view be stored in a field and also
        // given a listener. The description lists both uses for error messages.
        view = Utils.findRequiredView(source, R.id.tv_addshopcart, "field 'tvAddShopcart' and method 'onClick'");
        target.tvAddShopcart = Utils.castView(view, R.id.tv_addshopcart, "field 'tvAddShopcart'", TextView.class);
        viewTvAddshopcart = view;
        // DebouncingOnClickListener drops clicks until it re-enables itself on the next
        // main-thread post, so a second click arriving before that post runs is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same onClick, which has to branch on the view's
                // id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", FloatingActionButton.class);
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three title views share the same onClick path as the buttons, so onClick must tell
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onClick'");
        target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        viewTvTitle1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onClick'");
        target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        viewTvTitle2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3' and method 'onClick'");
        target.tvTitle3 = Utils.castView(view, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        viewTvTitle3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views are only stored and get no listener.
        target.gooddetailFragment = Utils.findRequiredViewAsType(source, R.id.gooddetail_fragment, "field 'gooddetailFragment'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'appBarLayout'", AppBarLayout.class);
        // The three gooddetail text views are also clickable. Together with the five above and the
        // shop-cart view, they make nine listeners.
        view = Utils.findRequiredView(source, R.id.gooddetail_jiagao, "field 'gooddetailJiagao' and method 'onClick'");
        target.gooddetailJiagao = Utils.castView(view, R.id.gooddetail_jiagao, "field 'gooddetailJiagao'", TextView.class);
        viewGooddetailJiagao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gooddetail_quehuo, "field 'gooddetailQuehuo' and method 'onClick'");
        target.gooddetailQuehuo = Utils.castView(view, R.id.gooddetail_quehuo, "field 'gooddetailQuehuo'", TextView.class);
        viewGooddetailQuehuo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gooddetail_shoucang, "field 'gooddetailShoucang' and method 'onClick'");
        target.gooddetailShoucang = Utils.castView(view, R.id.gooddetail_shoucang, "field 'gooddetailShoucang'", TextView.class);
        viewGooddetailShoucang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // gooddetail_shopcart is looked up only for its click, so no activity field is set and
        // unbind has no field to clear for it.
        view = Utils.findRequiredView(source, R.id.gooddetail_shopcart, "method 'onClick'");
        viewGooddetailShopcart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null so the activity keeps no views after unbind.
        target.msvGoods = null;
        target.linearLayout = null;
        target.tvAddShopcart = null;
        target.button = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;
        target.gooddetailFragment = null;
        target.toolbar = null;
        target.scrollView = null;
        target.appBarLayout = null;
        target.gooddetailJiagao = null;
        target.gooddetailQuehuo = null;
        target.gooddetailShoucang = null;

        // Each stored clickable view drops its listener, whose anonymous class holds the activity.
        viewTvAddshopcart.setOnClickListener(null);
        viewTvAddshopcart = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
        viewTvTitle1.setOnClickListener(null);
        viewTvTitle1 = null;
        viewTvTitle2.setOnClickListener(null);
        viewTvTitle2 = null;
        viewTvTitle3.setOnClickListener(null);
        viewTvTitle3 = null;
        viewGooddetailJiagao.setOnClickListener(null);
        viewGooddetailJiagao = null;
        viewGooddetailQuehuo.setOnClickListener(null);
        viewGooddetailQuehuo = null;
        viewGooddetailShoucang.setOnClickListener(null);
        viewGooddetailShoucang = null;
        // The shop-cart view is released here too, even though the activity never held it.
        viewGooddetailShopcart.setOnClickListener(null);
        viewGooddetailShopcart = null;
    }
}
