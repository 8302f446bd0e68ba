/*
 * Callback with one method, onResultTime, which carries no data.
 */
package com.lornenia.view.utils;

/**
 * 获得时间结果
 */

public interface OnTimeResultListener {
    void onResultTime();
}
