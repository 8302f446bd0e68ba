/*
 * Listener whose dismissState method receives one boolean flag, isDismiss.
 */
package zzsk.com.basic_module.interfaces;

public interface IDialogDissMissListener {
    void dismissState(boolean isDismiss);
}
