/*
 * Callback receiving a payment success flag and an accompanying message.
 */
package com.lornenia.view.utils;

public interface IPayResultListener {
    void result(boolean isSuccess, String message);
}
