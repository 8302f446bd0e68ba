// Stand-in for com.example.caller.BankABCCaller (Agricultural Bank of China mobile-bank SDK, not served by any
// registry): a payment service, plain stand-in; the bank app is reported as not installed, so nothing is paid.
package com.example.caller;

import android.app.Activity;

public class BankABCCaller {

    public static boolean isBankABCAvaiable(Activity activity) {
        return false;
    }

    public static void startBankABC(Activity activity, String packageName, String className, String method, String tokenUrl) {
    }
}
