/*
 * A message dialog whose layout is built once in the constructor; setters only store text, flags
 * and listeners. show applies them: it hides or reveals the title, subtitle and "取消" and styles
 * the confirm button. Changes made after show take effect only on the next show. Instances come
 * from init, and every setter returns the dialog for chaining.
 */
package com.lornenia.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenia.basic.view.Views;

/**
 * 提示框：标题、副标题、内容和按钮（默认"确定"）。设置了确定监听时另有"取消"，
 * "取消"和右上角关闭都会回调 onNoClick / onCloseClick；每个按钮都先关闭提示框
 */
public class ShowMessageDialog extends Dialog {
    private static final int BLUE = 0xFF26A5F4;
    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final TextView tvMessage;
    private final TextView btnNo;
    private final TextView btnYes;
    /**
     * The confirm button's text, applied in show.
     */
    private String btnStr = "确定";
    /**
     * When true, the confirm button has blue text on white instead of white text on blue.
     */
    private boolean changeWhite;
    private OnYesOnclickListener yesOnclickListener;
    private OnNoOnclickListener noOnclickListener;
    private OnCloseOnclickListener closeOnclickListener;

    private ShowMessageDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        FrameLayout top = new FrameLayout(activity);
        tvTitle = Views.text(activity, "", 17, Color.BLACK);
        top.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = Views.text(activity, "×", 20, Color.GRAY);
        // The × shares the title's frame, drawn over the end of its full-width row.
        top.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        root.addView(top);
        tvSubTitle = Views.text(activity, "", 16, Color.BLACK);
        tvSubTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvSubTitle);
        tvMessage = Views.text(activity, "", 15, Color.DKGRAY);
        root.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(activity);
        btnNo = Views.text(activity, "取消", 16, Color.GRAY);
        btnYes = Views.text(activity, "", 16, Color.WHITE);
        buttons.addView(btnNo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnYes, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // The window is 80% of the screen width, e.g. 864px on a 1080px screen.
        getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shared by × and "取消". It dismisses first, then calls the no listener, then the close
        // listener, each only if set, so both fire for either tap.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                if (closeOnclickListener != null) {
                    closeOnclickListener.onCloseClick();
                }
            }
        };
        close.setOnClickListener(cancel);
        btnNo.setOnClickListener(cancel);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the yes listener runs, and also when none is set.
                dismiss();
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    public static ShowMessageDialog init(Activity activity) {
        return new ShowMessageDialog(activity);
    }

    public ShowMessageDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ShowMessageDialog setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
        return this;
    }

    public ShowMessageDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    /**
     * 只显示内容和"确定"
     */
    public ShowMessageDialog setOnlyMessage(String message) {
        tvTitle.setText("");
        tvSubTitle.setText("");
        // Clearing the yes listener also hides "取消" at the next show.
        yesOnclickListener = null;
        return setMessage(message);
    }

    /**
     * 内容的对齐方式，如 Gravity.LEFT
     */
    public ShowMessageDialog setTextLocation(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    public ShowMessageDialog setBtnStr(String btnStr) {
        this.btnStr = btnStr;
        return this;
    }

    /**
     * 白底蓝字的按钮
     */
    public ShowMessageDialog setChangeWhite(boolean changeWhite) {
        this.changeWhite = changeWhite;
        return this;
    }

    public ShowMessageDialog setYesOnclickListener(OnYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
        return this;
    }

    public ShowMessageDialog setNoOnclickListener(OnNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
        return this;
    }

    public ShowMessageDialog setCloseOnclickListener(OnCloseOnclickListener closeOnclickListener) {
        this.closeOnclickListener = closeOnclickListener;
        return this;
    }

    @Override
    public void show() {
        // An empty title is INVISIBLE, not GONE, so its row keeps its height. An empty subtitle is
        // GONE and takes no space.
        tvTitle.setVisibility(tvTitle.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSubTitle.setVisibility(tvSubTitle.length() > 0 ? View.VISIBLE : View.GONE);
        // "取消" shows only when a yes listener is set.
        btnNo.setVisibility(yesOnclickListener != null ? View.VISIBLE : View.GONE);
        btnYes.setText(btnStr);
        btnYes.setTextColor(changeWhite ? BLUE : Color.WHITE);
        btnYes.setBackgroundColor(changeWhite ? Color.WHITE : BLUE);
        super.show();
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

    public interface OnNoOnclickListener {
        void onNoClick();
    }

    public interface OnCloseOnclickListener {
        void onCloseClick();
    }
}
