/*
 * Lists a product's promotions in a bottom popup with a fixed title above a vertical RecyclerView.
 * Each setData call swaps in a new GoodsCxDetailsAdapter over the given list. Closing the popup in
 * any way calls the activity's lighton().
 */
package com.lornenia.basic.view.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lornenia.adapter.GoodsCxDetailsAdapter;
import com.lornenia.basic.view.Views;
import com.lornenia.bean.GoodsCxEntity;

import java.util.ArrayList;

import zzsk.com.basic_module.utils.MWindowManager;

/**
 * 底部弹窗：商品的促销列表
 */
public class ShowDatasPopuWindow {
    private final PopupWindow popupWindow;
    private final RecyclerView recyclerView;

    public ShowDatasPopuWindow(final Activity activity) {
        // Full width, as tall as its content, and focusable.
        popupWindow = new PopupWindow(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) popupWindow.getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(Views.text(activity, "促销", 16, Color.BLACK));
        recyclerView = new RecyclerView(activity);
        // A RecyclerView lays out no items until it has a layout manager; this one stacks them
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        root.addView(recyclerView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // Runs on every close, including outside touches, so lighton() is called however the popup
        // goes away.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager.init(activity).lighton();
            }
        });
    }

    public void setData(ArrayList<GoodsCxEntity> list) {
        // A new adapter on each call replaces the previous list; the adapter gets the
        // RecyclerView's own context.
        recyclerView.setAdapter(new GoodsCxDetailsAdapter(recyclerView.getContext(), list));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
