/*
 * Callback whose result method receives an int position.
 */
package zzsk.com.basic_module.interfaces;

public interface OnClickLoadMoreListener {
    void result(int position);
}
