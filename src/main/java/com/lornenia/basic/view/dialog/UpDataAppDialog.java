/*
 * An update dialog built in code: a fixed heading, the release notes, a ButtonProgressBar and a
 * "以后再说" link, stacked vertically at 80% of the screen width. Taps on the button go to the
 * caller's listener together with the button, so the caller controls its text and state. Tapping
 * the button does not dismiss the dialog; only "以后再说" dismisses it from inside this class.
 */
package com.lornenia.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenia.basic.view.Views;

import zzsk.com.basic_module.view.ButtonProgressBar;

/**
 * 版本更新框：更新说明和下载/安装按钮（按钮兼作下载进度）；强制更新时不能关闭
 */
public class UpDataAppDialog extends Dialog {
    private final TextView tvMessage;
    private final TextView tvClose;
    private final ButtonProgressBar btn;
    private onYesOnclickListener yesOnclickListener;

    public UpDataAppDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(Views.text(activity, "发现新版本", 18, Color.BLACK));
        tvMessage = Views.text(activity, "", 15, Color.DKGRAY);
        // The release notes align to the start edge, unlike the centred default from Views.text.
        tvMessage.setGravity(Gravity.START);
        root.addView(tvMessage);
        btn = new ButtonProgressBar(activity, null);
        root.addView(btn);
        tvClose = Views.text(activity, "以后再说", 14, Color.GRAY);
        root.addView(tvClose);
        setContentView(root);
        getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    // The button itself is handed over so the listener can change it.
                    yesOnclickListener.onYesClick(btn);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setCurrentText(String text) {
        // Forwards to the button; setBtnEnabled below does the same for the enabled state.
        btn.setCurrentText(text);
    }

    public void setBtnEnabled(boolean enabled) {
        btn.setEnabled(enabled);
    }

    /**
     * true：强制更新，不显示"以后再说"，返回键和点外面都不能关闭
     */
    public void isNoClose(boolean noClose) {
        tvClose.setVisibility(noClose ? View.GONE : View.VISIBLE);
        // Passing false shows the link again and makes the dialog cancelable again.
        setCancelable(!noClose);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public void showWindow() {
        // A plain show with no extra setup.
        show();
    }

    public interface onYesOnclickListener {
        void onYesClick(ButtonProgressBar btn);
    }
}
