/*
 * Broadcast receiver that reads the extras of each incoming intent inside a try block, so an
 * exception there is printed rather than thrown out of onReceive.
 */
package com.lornenia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    private String msg;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            intent.getExtras();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns an empty string for any bundle, including null, since the bundle is never read.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {}
}
