/*
 * A horizontal LinearLayout built in code from three TextViews inside a thin border: minus, count
 * and plus. The click handlers move count by step() only when the result stays within minValue and
 * maxValue. Every accepted change goes through setCountValue, which updates the text and notifies
 * callback. Limits, step and callback are read on each click, so they can be set in any order.
 * setCountValue does not check the limits, so values set from outside can lie outside them.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zzsk.com.basic_module.interfaces.IChangeCoutCallback;

/**
 * 数量加减控件：[-] 数量 [+]，数量限制在 最小值..最大值 之间。
 * setZbzControl(true) 时每次加减一个中包装(zbz)，否则每次加减 1；数量变化都会回调 callback。
 */
public class NumberAddSubView extends LinearLayout {
    private final TextView tvCount;
    /**
     * minValue starts at 0 and maxValue at Float.MAX_VALUE, so by default only the lower bound
     * limits the buttons.
     */
    private float count, minValue, maxValue = Float.MAX_VALUE, zbz = 1;
    private boolean zbzControl;
    private IChangeCoutCallback callback;

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, Color.LTGRAY);
        setBackground(border);
        // Creation order is display order, because newText adds each view as it creates it.
        TextView tvSub = newText("-");
        tvCount = newText("0");
        TextView tvAdd = newText("+");
        tvCount.setMinWidth((int) (40 * getResources().getDisplayMetrics().density));
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with zbzControl on, zbz 4 and min 0. From 6, the minus click goes to 2.
                // From 2 the next click is refused, since -2 < 0.
                if (count - step() >= minValue) setCountValue(count - step());
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count + step() <= maxValue) setCountValue(count + step());
            }
        });
    }

    private TextView newText(String text) {
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private float step() {
        // zbz is used only when zbzControl is on and zbz is positive; otherwise the step is 1.
        return zbzControl && zbz > 0 ? zbz : 1;
    }

    public void setCountValue(float value) {
        count = value;
        // Whole numbers show without a decimal part, so 3.0 shows as "3" and 2.5 as "2.5".
        tvCount.setText(value == (long) value ? String.valueOf((long) value) : String.valueOf(value));
        // The callback fires on every call, including calls from outside code, not only on button
        // clicks.
        if (callback != null) callback.change(value);
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setZbz(float zbz) {
        this.zbz = zbz;
    }

    public void setZbzControl(boolean zbzControl) {
        this.zbzControl = zbzControl;
    }

    public void setCallback(IChangeCoutCallback callback) {
        this.callback = callback;
    }
}
