/*
 * A bottom input sheet, built on the current AppManager.activity, for typing a rejection reason;
 * the confirm button hands the trimmed text to a listener. It subclasses PopupWindow, so callers
 * can dismiss it directly, and tapping confirm does not close it.
 */
package com.lornenia.basic.view.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.basic.view.Views;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;

/**
 * 底部输入弹窗（当前界面上）：填写不通过的原因，确定后回调输入内容
 */
public class InputPopuWindow extends PopupWindow {
    private final EditText etInput;
    private final TextView tvSure;

    public InputPopuWindow() {
        // AppManager.activity must be set before construction, because it supplies the context for
        // the root layout and every view.
        super(new LinearLayout(AppManager.activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final Activity activity = AppManager.activity;
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Views.text(activity, "不通过原因", 16, Color.BLACK));
        etInput = new EditText(activity);
        etInput.setHint("请输入原因");
        root.addView(etInput);
        tvSure = Views.text(activity, "确定", 16, 0xFF26A5F4);
        root.addView(tvSure);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Runs on every close, including outside touches, so the activity's lighton() is called
        // however the sheet goes away.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager.init(activity).lighton();
            }
        });
    }

    public void show(View parent) {
        // Anchored at the bottom, centred horizontally, with no offset.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reuses SingleAuditPopuWindow's single-string callback. Empty input is passed through as "",
     * and the sheet stays open until the caller dismisses it.
     */
    public void onBtnClickListener(final SingleAuditPopuWindow.OnThClickListener listener) {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so "  late  " arrives as "late" and input of only
                // whitespace arrives as "".
                listener.onClick(etInput.getText().toString().trim());
            }
        });
    }
}
