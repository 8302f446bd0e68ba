/*
 * A TextSwitcher that builds its own single-line TextViews and slides text vertically. Each new
 * text enters from one view height below while the old one leaves upward, both over 500 ms. The
 * text is changed from outside through setText, and mLoop holds whichever repeating task currently
 * drives this view.
 */
package com.app.ui_ilbrary.view.vertical_textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * 竖直滚动的单行文字：新文字从下方滚入，旧文字向上滚出；由 AutoVerticalScrollTextViewUtil 轮换文字
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements TextSwitcher.ViewFactory {
    /** 当前在轮换文字的任务，新的 Util 启动时替换旧的 */
    Runnable mLoop;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher create its two TextViews through makeView right away, so
        // later style changes can walk both children.
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }
}
