/*
 * Callback for a nested-row action: action code, outer row position, inner row position.
 */
package com.lornenia.basic;

public interface AdapterTClickListener {
    void clickT(int state, int mPositon, int vPositon);
}
