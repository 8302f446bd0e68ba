/*
 * A dialog anchored to the bottom whose only content is an empty white RecyclerView, spanning the
 * full width and half the screen height. getRecyclerView passes that list to the caller and
 * returns the dialog, so show can follow in the same chain.
 */
package com.lornenia.basic.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的列表框，列表的布局和适配器由调用方在 GetRecyclerviewListener 中设置
 */
public class ShowRecycleViewDialog extends Dialog {
    private final RecyclerView recyclerView;

    private ShowRecycleViewDialog(FragmentActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        setContentView(recyclerView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // For example, 960px tall on a 1920px screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2);
    }

    public static ShowRecycleViewDialog init(FragmentActivity activity) {
        return new ShowRecycleViewDialog(activity);
    }

    public Dialog getRecyclerView(GetRecyclerviewListener listener) {
        // Called synchronously, so the list is configured by the time the dialog is returned.
        listener.result(recyclerView);
        return this;
    }
}
