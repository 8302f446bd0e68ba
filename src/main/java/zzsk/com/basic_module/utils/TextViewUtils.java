/*
 * Builds styled price text by shrinking everything from the last dot onward.
 */
package zzsk.com.basic_module.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

public class TextViewUtils {

    /**
     * 金额小数部分（含小数点）缩小显示，如 "¥12.50" 中的 ".50"
     */
    public static SpannableString changLastsize(String text) {
        SpannableString spannable = new SpannableString(text);
        int dot = text.lastIndexOf('.');
        if (dot >= 0) {
            // The span covers the last dot through the end at 70% size. Text without a dot comes
            // back unstyled.
            spannable.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
