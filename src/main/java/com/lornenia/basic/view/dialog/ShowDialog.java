/*
 * Builds a white vertical dialog in code from optional parts gathered by Builder: title, message,
 * a caller's view, a tappable list of names, and a row of up to two buttons. These are stacked in
 * that order, and each is left out when unset. create reads the Builder's fields when called, so
 * all setters must come before it. Clicks hand the dialog plus an index or button constant to the
 * caller's listener, which decides whether to dismiss.
 */
package com.lornenia.basic.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenia.basic.view.Views;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用弹框：标题、文字、自定义内容、选项列表和两个按钮；按钮和选项的监听自行关闭弹框
 */
public class ShowDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private ShowDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View contentView;
        private List<String> items;
        /**
         * The row count past which the list gets a fixed, scrolling height.
         */
        private int maxRows;
        private DialogInterface.OnClickListener itemListener;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setItems(List<ClassBean> list, DialogInterface.OnClickListener listener) {
            // Passing the list size for both limits shows every item and never caps the height.
            return setItems(list, list.size(), list.size(), listener);
        }

        /**
         * 显示前 count 项，超过 maxRows 行时列表可滚动
         */
        public Builder setItems(List<ClassBean> list, int maxRows, int count, DialogInterface.OnClickListener listener) {
            items = new ArrayList<>();
            // Copies the names of the first count items in order, so a clicked position is also
            // the index into the given list. A count larger than the list is cut to its size.
            for (int i = 0; i < count && i < list.size(); i++) {
                items.add(list.get(i).getName());
            }
            this.maxRows = maxRows;
            itemListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public ShowDialog create() {
            final ShowDialog dialog = new ShowDialog(context);
            // Must precede setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (title != null) {
                root.addView(Views.text(context, title, 17, Color.BLACK));
            }
            if (message != null) {
                root.addView(Views.text(context, message, 15, Color.DKGRAY));
            }
            if (contentView != null) {
                root.addView(contentView);
            }
            if (items != null) {
                ListView listView = new ListView(context);
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemListener.onClick(dialog, position);
                    }
                });
                // With more than maxRows items, the height is fixed at 48dp per row and the list
                // scrolls: 10 items with maxRows 5 at density 2 gives 480px. Otherwise the list
                // wraps its items.
                root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        items.size() > maxRows ? Views.dp(context, 48) * maxRows : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                // Positive is added first, so it sits on the left; each button gets an equal share
                // of the width.
                addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
                addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
                root.addView(buttons);
            }
            dialog.setContentView(root);
            // The window is 85% of the screen width, e.g. 918px on a 1080px screen.
            dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 17 / 20,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private void addButton(final ShowDialog dialog, LinearLayout buttons, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null text means no button on that side. The row itself is added only when at least
            // one text is set.
            if (text == null) {
                return;
            }
            TextView button = Views.text(context, text, 16, 0xFF26A5F4);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
