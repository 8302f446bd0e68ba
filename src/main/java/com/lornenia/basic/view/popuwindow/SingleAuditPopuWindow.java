/*
 * An order audit popup built on AppManager.activity that shows an order id and an audit level with
 * pass and reject buttons. Callers set the order id, level and status, then call setValue to push
 * them into the views; the setters alone change nothing on screen. The buttons appear only for
 * status 1. Their click handlers come from the caller, which also decides when to dismiss.
 */
package com.lornenia.basic.view.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.basic.view.Views;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;

/**
 * 订单审核弹窗（当前界面上）：显示订单和审核级别，未审核(状态 1)的订单可"通过"或"不通过"
 */
public class SingleAuditPopuWindow {
    private final PopupWindow popupWindow;
    private final TextView tvMessage;
    private final LinearLayout buttons;
    private final TextView tvYes;
    private final TextView tvNo;
    /**
     * Defaults to 0, so the buttons stay hidden unless setStatus(1) comes before setValue.
     */
    private int status;
    private String dengji;
    private String orderid;

    /**
     * AppManager.activity must be non-null here, because it supplies the context for every view
     * and for the dismiss handler.
     */
    public SingleAuditPopuWindow() {
        popupWindow = new PopupWindow(new LinearLayout(AppManager.activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final Activity activity = AppManager.activity;
        LinearLayout root = (LinearLayout) popupWindow.getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Views.text(activity, "订单审核", 16, Color.BLACK));
        tvMessage = Views.text(activity, "", 14, Color.DKGRAY);
        root.addView(tvMessage);
        buttons = new LinearLayout(activity);
        tvNo = Views.text(activity, "不通过", 16, Color.GRAY);
        tvYes = Views.text(activity, "通过", 16, 0xFF26A5F4);
        // Zero width with weight 1 on each button splits the row evenly between 不通过 and 通过.
        buttons.addView(tvNo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tvYes, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // Runs on every close, so lighton() is called after dismiss() and after outside touches
        // alike.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager.init(activity).lighton();
            }
        });
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setmDengji(String dengji) {
        this.dengji = dengji;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * 按已设置的订单、级别和状态刷新显示
     */
    public void setValue() {
        // Fields that were never set print as "null"; call this after setOrderid and setmDengji.
        tvMessage.setText("订单：" + orderid + "\n审核级别：" + dengji);
        // GONE rather than INVISIBLE, so for any status other than 1 the button row takes no
        // space.
        buttons.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns this so the yes listener can start a chain; the no-listener setter returns nothing.
     */
    public SingleAuditPopuWindow setYesClickListener(View.OnClickListener listener) {
        tvYes.setOnClickListener(listener);
        return this;
    }

    public void setNoClickListener(View.OnClickListener listener) {
        tvNo.setOnClickListener(listener);
    }

    /**
     * A one-string callback, also used by InputPopuWindow to pass back the entered reason.
     */
    public interface OnThClickListener {
        void onClick(String s);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
