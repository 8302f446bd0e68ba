/*
 * Wraps Android runtime permission requests for an Activity. requestPerssions checks what is
 * granted, then asks the system for the missing permissions. If one was already asked in this
 * process and the system no longer shows a rationale, it sends the user to the app's settings page
 * instead. The asked list links these calls. The host Activity must forward its result to
 * onRequestPermissionsResult, which splits the outcome into granted and denied callbacks. Below
 * Android 6.0 every check reports granted.
 */
package com.lornenia.view.utils.pdazxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /** Permissions the system prompt has already been asked for in this process. */
    private static final List<String> asked = new ArrayList<>();

    /**
     * Both methods may be called for one result. Each flag is true only when the other list is
     * empty.
     */
    public interface OnRequestPermissionsResultCallbacks {

        void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted);

        void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied);
    }

    /**
     * Each get method returns true when everything is already granted. False means a prompt or the
     * settings page was opened, and the answer arrives later under requestCode.
     */
    public static boolean getLocationPermissions(@NonNull Activity context, int requestCode){
        return requestPerssions(context, requestCode, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean getExternalStoragePermissions(@NonNull Activity context, int requestCode){
        return requestPerssions(context, requestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean getSendSMSPermissions(@NonNull Activity context, int requestCode){
        return requestPerssions(context, requestCode, Manifest.permission.SEND_SMS);
    }

    public static boolean getCallPhonePermissions(@NonNull Activity context, int requestCode){
        return requestPerssions(context, requestCode, Manifest.permission.CALL_PHONE);
    }

    public static boolean getContactsPermissions(@NonNull Activity context, int requestCode){
        return requestPerssions(context, requestCode, Manifest.permission.READ_CONTACTS);
    }
    /**
     * Audio and camera also ask for the two storage permissions.
     */
    public static boolean getAudioPermissions(@NonNull Activity context, int requestCode){
        return requestPerssions(context, requestCode, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean getCameraPermissions(@NonNull Activity context, int requestCode){
        return requestPerssions(context, requestCode, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    public static boolean requestPerssions(Activity context, int requestCode, String... permissions) {
        if (!needCheckPermission()) return true;
        if (!hasPermissons(context, permissions)) {
            if (deniedRequestPermissonsAgain(context, permissions)) {
                // The settings page takes the place of a prompt the system would no longer show.
                // Its result comes back through onActivityResult with requestCode.
                startApplicationDetailsSettings(context, requestCode);
            } else {
                List<String> deniedPermissions = getDeniedPermissions(context, permissions);
                if (deniedPermissions != null) {
                    // Recording the permissions before the request lets a later call tell a
                    // first-time denial from a permanent one.
                    asked.addAll(deniedPermissions);
                    ActivityCompat.requestPermissions(context, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
            }
            return false;
        }
        return true;
    }

        public static boolean hasPermissons(@NonNull Activity context, @NonNull String... permissions) {
        if (!needCheckPermission()) return true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static List<String> getDeniedPermissions(@NonNull Activity context, @NonNull String... permissions) {
        if (!needCheckPermission()) return null;
        List<String> deniedPermissions = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(p);
            }
        }
        // Returns null rather than an empty list when nothing is missing, and also below Android
        // 6.0.
        return deniedPermissions.isEmpty() ? null : deniedPermissions;
    }

    public static boolean deniedRequestPermissonsAgain(@NonNull Activity context, @NonNull String... permissions) {
        if (!needCheckPermission()) return false;
        // Relies on some permission being missing, which requestPerssions checks first, because
        // getDeniedPermissions returns null otherwise.
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        for (String s : deniedPermissions) {
            // A denied permission counts as blocked only if it was asked before and no rationale
            // is due. This is how a prior "don't ask again" choice shows up.
            if (ContextCompat.checkSelfPermission(context, s) == PackageManager.PERMISSION_DENIED && asked.contains(s) && !ActivityCompat.shouldShowRequestPermissionRationale(context, s)) {
                return true;
            }
        }
        return false;
    }

    public static void startApplicationDetailsSettings(@NonNull Activity context, int requestCode) {
        Toast.makeText(context, "点击权限，并打开全部权限", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivityForResult(intent, requestCode);
    }

    private static boolean needCheckPermission() {
        // Runtime permissions exist from API 23 (Marshmallow); earlier versions grant permissions
        // at install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, @NonNull OnRequestPermissionsResultCallbacks callbacks) {
        List<String> granteds = new ArrayList<>();
        List<String> denieds = new ArrayList<>();
        // grantResults is read by the same index as permissions, so the two arrays must match in
        // length. For example, three permissions with two granted give onPermissionsGranted(code,
        // 2 items, false), then onPermissionsDenied(code, 1 item, false). Empty arrays trigger
        // neither callback.
        for (int i = 0; i < permissions.length; i++) {
            String name = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granteds.add(name);
            } else {
                denieds.add(name);
            }
        }
        if (callbacks != null) {
            if (!granteds.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granteds, denieds.isEmpty());
            }
            if (!denieds.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denieds, granteds.isEmpty());
            }
        }
    }
}
