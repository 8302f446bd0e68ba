/*
 * Callbacks a view receives: start, stop, and an error message.
 */
package com.lornenia.basic;

public interface BaseView {

    void start();

    void stop();

    void error(String error);
}
