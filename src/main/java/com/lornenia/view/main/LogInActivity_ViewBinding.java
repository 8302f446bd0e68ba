/*
 * Connects LogInActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id and assigns it to the matching field. The clickable views get listeners that
 * all forward to onViewClicked, which switches on the view id. unbind() clears the fields and
 * listeners, and can run only once.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenia.R;

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind(), which is how a second unbind() call is detected.
   */
  private LogInActivity target;

  /**
   * A reference to each clickable view is kept so unbind() can remove its listener; views that are
   * not clicked are not kept.
   */
  private View imageClearView;

  private View tvYhmLoginView;

  private View tvSjhLoginView;

  private View btnYzmView;

  private View teWJMMView;

  private View btnLogView;

  private View tvRegisterView;

  private View imgBtnWxView;

  @UiThread
  public LogInActivity_ViewBinding(LogInActivity target) {
    // Binds against the window's decor view, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the description string naming the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.imageClear, "field 'imageClear' and method 'onViewClicked'");
    target.imageClear = Utils.castView(view, R.id.imageClear, "field 'imageClear'", ImageView.class);
    imageClearView = view;
    // The debouncing listener drops a rapid repeat tap before it reaches onViewClicked, so, for
    // example, a double tap on the code button does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.teTs = Utils.findRequiredViewAsType(source, R.id.teTs, "field 'teTs'", TextView.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.edUser, "field 'edUser'", AutoCompleteTextView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhm_login, "field 'tvYhmLogin' and method 'onViewClicked'");
    target.tvYhmLogin = Utils.castView(view, R.id.tv_yhm_login, "field 'tvYhmLogin'", TextView.class);
    tvYhmLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sjh_login, "field 'tvSjhLogin' and method 'onViewClicked'");
    target.tvSjhLogin = Utils.castView(view, R.id.tv_sjh_login, "field 'tvSjhLogin'", TextView.class);
    tvSjhLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.rlPsd = Utils.findRequiredViewAsType(source, R.id.rl_psd, "field 'rlPsd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    btnYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbJzmm = Utils.findRequiredViewAsType(source, R.id.cb_jzmm, "field 'cbJzmm'", CheckBox.class);
    // The forgot-password view has no field, so only its listener is attached, and nothing but the
    // listener is cleared for it later.
    view = Utils.findRequiredView(source, R.id.teWJMM, "method 'onViewClicked'");
    teWJMMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
    btnLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnWx, "method 'onViewClicked'");
    imgBtnWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClear = null;
    target.teTs = null;
    target.edUser = null;
    target.edPassword = null;
    target.tvTlRight = null;
    target.tvYhmLogin = null;
    target.tvSjhLogin = null;
    target.rlUser = null;
    target.rlPsd = null;
    target.btnYzm = null;
    target.cbJzmm = null;

    // Listeners are removed along with the references so that the views no longer hold handlers
    // that point at the activity.
    imageClearView.setOnClickListener(null);
    imageClearView = null;
    tvYhmLoginView.setOnClickListener(null);
    tvYhmLoginView = null;
    tvSjhLoginView.setOnClickListener(null);
    tvSjhLoginView = null;
    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    teWJMMView.setOnClickListener(null);
    teWJMMView = null;
    btnLogView.setOnClickListener(null);
    btnLogView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    imgBtnWxView.setOnClickListener(null);
    imgBtnWxView = null;
  }
}
