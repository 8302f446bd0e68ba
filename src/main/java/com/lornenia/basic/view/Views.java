/*
 * Small builders for views made in code: a dp-to-pixel converter and a preset TextView.
 */
package com.lornenia.basic.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 弹框、弹窗在代码中建界面用的小工具
 */
public class Views {

    public static int dp(Context context, float dp) {
        // Rounds to nearest by adding 0.5 before truncating: 12dp at density 2.625 is 31.5, giving
        // 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 居中、四周留 12dp 的文字
     */
    public static TextView text(Context context, CharSequence text, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        // The size is in sp, the default unit of setTextSize.
        textView.setTextSize(sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }
}
