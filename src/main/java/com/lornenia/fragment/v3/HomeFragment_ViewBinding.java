/*
 * Binds a HomeFragment's views to its fields by looking each one up by id under the given root
 * view. It also attaches debounced click listeners to four views, and all four forward to the
 * fragment's onViewClicked. The constructor keeps the fragment and those four views so that unbind
 * can later null every bound field and remove the listeners. unbind may run only once after
 * construction; a second call throws IllegalStateException.
 */
package com.lornenia.fragment.v3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ui_ilbrary.view.vertical_textview.AutoVerticalScrollTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.R;
import com.zzsk.banner.Banner;

import zzsk.com.basic_module.view.ScrollRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private HomeFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them. The search view has no
   * field on the fragment, so this is its only reference.
   */
  private View ivPptjClickView;
  private View cvLoginClickView;
  private View imgGgxxClickView;
  private View llMainTitleSearchClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment homeFragment, View source) {
    target = homeFragment;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is absent from the layout or the view is not of the requested type.
    homeFragment.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    homeFragment.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
    homeFragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    homeFragment.llHomeToll = Utils.findRequiredViewAsType(source, R.id.llHomeToll, "field 'llHomeToll'", LinearLayout.class);
    homeFragment.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
    // This view is both a field and a click source. It is fetched untyped, cast for the field,
    // then kept for unbinding; the description names both uses so a lookup error reports them.
    view = Utils.findRequiredView(source, R.id.iv_home_pptj, "field 'ivPptj' and method 'onViewClicked'");
    homeFragment.ivPptj = Utils.castView(view, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
    ivPptjClickView = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession before handing
    // the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view it receives, for example by its id.
        homeFragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_login, "field 'cvLogin' and method 'onViewClicked'");
    homeFragment.cvLogin = Utils.castView(view, R.id.cv_login, "field 'cvLogin'", CardView.class);
    cvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        homeFragment.onViewClicked(v);
      }
    });
    homeFragment.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    homeFragment.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
    homeFragment.rvFloor = Utils.findRequiredViewAsType(source, R.id.rv_floor, "field 'rvFloor'", RecyclerView.class);
    homeFragment.rvZhqtj = Utils.findRequiredViewAsType(source, R.id.rv_zhqtj, "field 'rvZhqtj'", RecyclerView.class);
    homeFragment.nsvHome = Utils.findRequiredViewAsType(source, R.id.nsvHome, "field 'nsvHome'", NestedScrollView.class);
    homeFragment.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    homeFragment.avstGongGao = Utils.findRequiredViewAsType(source, R.id.avst_gonggao, "field 'avstGongGao'", AutoVerticalScrollTextView.class);
    homeFragment.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgGgxx, "field 'imgGgxx' and method 'onViewClicked'");
    homeFragment.imgGgxx = Utils.castView(view, R.id.imgGgxx, "field 'imgGgxx'", ImageView.class);
    imgGgxxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        homeFragment.onViewClicked(v);
      }
    });
    // Bound only for its click, with no matching fragment field.
    view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
    llMainTitleSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        homeFragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the fields are nulled, so a
    // second call hits the null check and throws instead of nulling twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the fragment from holding views that are no longer in use
    // once it is unbound.
    target.banner = null;
    target.rvMoudle = null;
    target.refreshLayout = null;
    target.llHomeToll = null;
    target.homeCjtj = null;
    target.ivPptj = null;
    target.cvLogin = null;
    target.ivUser = null;
    target.rvCJTJ = null;
    target.rvFloor = null;
    target.rvZhqtj = null;
    target.nsvHome = null;
    target.ivBackground = null;
    target.avstGongGao = null;
    target.llMsg = null;
    target.imgGgxx = null;

    // Removing the listeners drops the anonymous classes that hold homeFragment, so the views no
    // longer reference the fragment.
    ivPptjClickView.setOnClickListener(null);
    ivPptjClickView = null;
    cvLoginClickView.setOnClickListener(null);
    cvLoginClickView = null;
    imgGgxxClickView.setOnClickListener(null);
    imgGgxxClickView = null;
    llMainTitleSearchClickView.setOnClickListener(null);
    llMainTitleSearchClickView = null;
  }
}
