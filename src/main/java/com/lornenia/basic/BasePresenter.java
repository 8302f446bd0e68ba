/*
 * Holds one BaseView from init until close, which sets it to null.
 */
package com.lornenia.basic;

public abstract class BasePresenter {
    public BaseView v;

    public void init(BaseView v) {
        this.v = v;
    }

    public void close() {
        v = null;
    }
}
