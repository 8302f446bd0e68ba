/*
 * Soft-keyboard helpers for EditText fields and Activities. closeJianPan and showJianPan take the
 * InputMethodManager from AppManager.activity to hide or show the keyboard for one EditText.
 * showKeyboard works from an Activity's focused view. onEnterListener turns an IME send or done
 * action, or a hardware Enter press, into a callback.
 */
package zzsk.com.basic_module.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import zzsk.com.basic_module.manager.AppManager;

public class SoftkeyboardUtils {
    public static void closeJianPan(EditText view) {
        if (view != null) {
            // A null view is ignored. The window token ties the hide request to the window holding
            // that field.
            InputMethodManager inputMethodManager = (InputMethodManager) AppManager.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void onEnterListener(EditText editText, onClickEnterListener listener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the ACTION_DOWN of Enter counts, so one key press does not fire the
                // listener a second time on key-up.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    listener.onClick();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling,
                // such as closing the keyboard on done, still runs.
                return false;
            }
        });

    }

    public static void showJianPan(EditText view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) AppManager.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void showKeyboard(Activity context, boolean isShow) {
        InputMethodManager ipm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ipm == null) {
            return;
        }
        if (isShow) {
            if (context.getCurrentFocus() != null) {

                ipm.showSoftInput(context.getCurrentFocus(), 0);
            } else {
                // Without a focused view there is no target for showSoftInput, so the keyboard is
                // toggled instead, which shows it when it is hidden.
                ipm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (context.getCurrentFocus() != null) {
                ipm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                ipm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }
    }

    public interface onClickEnterListener {
        void onClick();
    }
}
