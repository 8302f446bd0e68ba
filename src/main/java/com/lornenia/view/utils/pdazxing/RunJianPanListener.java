/*
 * Attaches an editor-action listener to an EditText so that a keyboard send, done or Enter press
 * calls the given edtextChangeListener. Both variants set IME_FLAG_NO_ENTER_ACTION, which replaces
 * any earlier IME options. They differ only in whether Enter events are consumed.
 */
package com.lornenia.view.utils.pdazxing;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class RunJianPanListener {
    public static void onEnterListener(final EditText edText, final edtextChangeListener listener){
        edText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        edText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the key-down of Enter fires the callback, so one physical press triggers it
                // once.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.ChangeListener();
                    // 处理事件
                }
                // Consuming every Enter event, both down and up, stops the EditText's default
                // Enter handling. Send and done actions still return false.
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
    }
    public static void onEnterListener1(final EditText edText, final edtextChangeListener listener){
        edText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        edText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.ChangeListener();
                    // 处理事件
                }
                // Always returning false leaves the default Enter handling in place after the
                // callback.
                return false;
            }
        });
    }
    public interface edtextChangeListener{
        void ChangeListener();
    }
}
