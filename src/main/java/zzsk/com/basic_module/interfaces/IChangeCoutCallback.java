/*
 * Callback whose single method, change, receives a float count.
 */
package zzsk.com.basic_module.interfaces;

public interface IChangeCoutCallback {
    void change(float count);
}
