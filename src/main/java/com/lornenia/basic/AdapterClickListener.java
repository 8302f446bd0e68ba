/*
 * Callback for a row action, given an action code and the row position.
 */
package com.lornenia.basic;

public interface AdapterClickListener {
    void click(int state, int Positoin);
}
