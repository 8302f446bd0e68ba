/*
 * ButterKnife binding for MessageUrlActivity. The one-argument constructor uses the window's decor
 * view as the root, and the other constructor finds the required web view under the given view.
 * unbind sets the field back to null.
 */
package com.lornenia.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenia.R;

/**
 * Binds the web view of MessageUrlActivity.
 */
public class MessageUrlActivity_ViewBinding implements Unbinder {
    private MessageUrlActivity target;

    @UiThread
    public MessageUrlActivity_ViewBinding(MessageUrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageUrlActivity_ViewBinding(MessageUrlActivity target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageUrlActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
