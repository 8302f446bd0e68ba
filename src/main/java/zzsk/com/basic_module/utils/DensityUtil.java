/*
 * Converts dp to pixels; for example, 10.3 dp at density 2 gives 20.6 + 0.5 = 21.1, truncated to
 * 21.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
