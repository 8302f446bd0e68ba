/*
 * A TextView styled in code as a red rounded count badge that sits at the top-end corner of a
 * target view inside a FrameLayout. setTargetView attaches the badge. It either joins the target's
 * existing FrameLayout parent or wraps the target in a new FrameLayout at the same index.
 * setBadgeCount updates the text and hides the badge for counts of 0 or less.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：挂在目标 View 的右上角显示数字，数字不大于 0 时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A radius of half the 18dp height gives a pill shape, or a circle when the badge is at
        // its minimum width.
        bg.setCornerRadius(9 * density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        // Top|end gravity places the badge correctly because setTargetView only ever adds it to a
        // FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (18 * density), Gravity.TOP | Gravity.END));
    }

    /**
     * 目标的父布局不是 FrameLayout 时，用一个 FrameLayout 替换目标的位置并把目标和角标放进去
     */
    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent has nowhere to attach the badge, so nothing happens.
        if (parent == null) return;
        if (parent instanceof FrameLayout) {
            // Iterates backwards so each removal does not shift indexes still to be checked. This
            // drops every earlier badge in the same parent, including this one if it is already
            // there.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BadgeView) parent.removeViewAt(i);
            }
            parent.addView(this);
        } else {
            int index = parent.indexOfChild(target);
            FrameLayout container = new FrameLayout(getContext());
            // The container takes the target's old params and index, so it fills the target's
            // place in the original parent.
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
            parent.addView(container, index, params);
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
