/*
 * Callback for a single string result, such as the cache size after clearing.
 */
package com.lornenia.helper;

public interface OnReultStringListener {
    void onResult(String resultString);
}
