/*
 * Listener whose onBackTime method receives an int time value.
 */
package zzsk.com.basic_module.interfaces;

public interface OnRequestBackTimeListener {
    void onBackTime(int time);
}
