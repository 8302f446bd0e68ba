/*
 * A bottom action sheet built in code as a plain Fragment. build stores the FragmentManager, the
 * setters fill title and items, and show adds the fragment over the activity's content view.
 * onCreateView lays a half-transparent backdrop with a white panel at the bottom holding an
 * optional title, one row per item and a cancel row. Choosing an item removes the fragment and
 * then reports the item's index, while cancel or the backdrop only remove it.
 */
package com.lornenia.basic.adapter.actionSheet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenia.basic.view.Views;

/**
 * 底部选项菜单：盖在界面上，点选项回调位置后关闭，点"取消"或空白处直接关闭
 */
public class AndroidActionSheetFragment extends Fragment {
    private FragmentManager fragmentManager;
    private String title;
    /**
     * Starts empty, so a sheet with no items still shows just the cancel row.
     */
    private String[] items = new String[0];
    private OnItemClickListener onItemClickListener;

    public static AndroidActionSheetFragment build(FragmentManager fragmentManager) {
        AndroidActionSheetFragment fragment = new AndroidActionSheetFragment();
        fragment.fragmentManager = fragmentManager;
        return fragment;
    }

    /**
     * 选项样式，目前只有列表项
     */
    public AndroidActionSheetFragment setChoice(Builder.CHOICE choice) {
        // Accepts the choice but stores nothing; the sheet looks the same for every value.
        return this;
    }

    public AndroidActionSheetFragment setItems(String[] items) {
        this.items = items;
        return this;
    }

    public AndroidActionSheetFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public AndroidActionSheetFragment setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void show() {
        // commitAllowingStateLoss lets show and dismiss run even after the activity has saved its
        // state, instead of throwing.
        fragmentManager.beginTransaction().add(android.R.id.content, this).commitAllowingStateLoss();
    }

    private void dismiss() {
        // Falls back to getFragmentManager when no manager was stored, as for an instance the
        // system re-creates without build.
        FragmentManager manager = fragmentManager != null ? fragmentManager : getFragmentManager();
        manager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(0x80000000);
        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes its own taps, so touching the sheet's empty area does not
        // reach the backdrop's close listener.
        sheet.setClickable(true);
        if (title != null) {
            sheet.addView(Views.text(getContext(), title, 14, Color.GRAY));
        }
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = Views.text(getContext(), items[i], 16, Color.BLACK);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal is committed before the callback runs.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            sheet.addView(item);
        }
        TextView cancel = Views.text(getContext(), "取消", 16, Color.GRAY);
        sheet.addView(cancel);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        cancel.setOnClickListener(close);
        root.setOnClickListener(close);
        root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    public static class Builder {
        public enum CHOICE {
            ITEM
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
