/*
 * Static click debouncer: reports a click as fast when under 500 ms after the last accepted one;
 * rejected clicks leave that time unchanged.
 */
package com.app.ui_ilbrary.view.vertical_textview;

/**
 * Description :ViewClickUtil 
 */
public class ZTextViewClickUtil {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        boolean flag;
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = time;
        }
        return flag;
    }
}
