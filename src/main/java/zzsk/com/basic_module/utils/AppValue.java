/*
 * Reads the app's label, version code and version name from the package manager through the global
 * AppManager.context, which must be set before any call.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import zzsk.com.basic_module.manager.AppManager;

public class AppValue {

    private static PackageInfo getPackageInfo() {
        Context context = AppManager.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is rethrown as an unchecked
            // IllegalStateException, so callers need no checked handling.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName() {
        Context context = AppManager.context;
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVerSionCode() {
        return getPackageInfo().versionCode;
    }

    public static String getVerSionName() {
        return getPackageInfo().versionName;
    }
}
