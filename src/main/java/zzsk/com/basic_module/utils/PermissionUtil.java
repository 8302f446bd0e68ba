/*
 * Runtime-permission helper for an Activity. Each get*Permissions wrapper passes a fixed or
 * caller-supplied message and a permission set to requestPerssions. On API 23+ that method returns
 * true when everything is granted; otherwise it returns false after showing an explanatory dialog
 * or opening the app's system settings. The dialog's confirm button records the still-denied
 * permissions in the shared asked list and calls ActivityCompat.requestPermissions with maskType
 * as the request code. The Activity forwards its permission result to onRequestPermissionsResult,
 * which sorts it into granted and denied lists for a callback. Below API 23 the checks
 * short-circuit as if everything were granted.
 */
package zzsk.com.basic_module.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
     * 是否是重新请求权限申请
     */
    public static boolean deniedRequestPermissonsAgain(@NonNull Activity activity, @NonNull String... perms) {
        if (!needCheckPermission())
            return false;
        List<String> deniedList = getDeniedPermissions(activity, perms);
        // Null means nothing is denied (or the API is below 23), so there is nothing to
        // re-request.
        if (deniedList == null)
            return false;
        for (String perm : deniedList) {
            // True only for a permission that is still denied, was requested earlier in this
            // process, and for which the system wants no rationale. After a prior request, that
            // combination means further system prompts are suppressed, so requestPerssions sends
            // the user to settings instead.
            if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_DENIED && asked.contains(perm)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm))
                return true;
        }
        return false;
    }

    /**
     * 获取麦克风权限
     */
    public static boolean getAudioPermissions(@NonNull Activity activity, int maskType) {
        return requestPerssions("应用需申请麦克风权限，请知晓"
                , activity, maskType, Manifest.permission.RECORD_AUDIO
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 拨打电话
     */
    public static boolean getCallPhonePermissions(@NonNull Activity activity, int maskType) {
        return requestPerssions("应用需申请拨打电话权限用于通过手机号直接呼叫号码，请知晓"
                , activity, maskType, Manifest.permission.CALL_PHONE);

    }

    /**
     * 获取相机权限
     */
    public static boolean getCameraPermissions(@NonNull Activity activity, int maskType) {
        return getCameraPermissions("应用需申请相机存储权限用于拍照更换用户头像，请知晓", activity, maskType);
    }

    public static boolean getCameraPermissions(String message,@NonNull Activity activity, int maskType) {
        return requestPerssions(message, activity, maskType
                , Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 获取通讯录权限
     */
    public static boolean getContactsPermissions(@NonNull Activity activity, int maskType) {
        return requestPerssions("应用需申请读取联系人权限，请知晓"
                , activity, maskType
                , Manifest.permission.READ_CONTACTS);
    }

    /**
     * 获取已申明的但未申请的列表
     */
    public static List<String> getDeniedPermissions(@NonNull Activity activity, @NonNull String... perms) {
        if (!needCheckPermission())
            return null;
        List<String> deniedPermissions = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(perm);
            }
        }
        // Returns null rather than an empty list, both below API 23 and when every permission is
        // granted, so callers test for null, as the click handler in requestPerssions does.
        if (!deniedPermissions.isEmpty())
            return deniedPermissions;
        return null;
    }

    /**
     * 获取存储权限
     */
    public static boolean getExternalStoragePermissions(@NonNull Activity activity, int maskType) {
        return requestPerssions("应用需存储权限用于保存用户缓存数据，请知晓"
                , activity, maskType
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    public static boolean getExternalStoragePermissions(String message, @NonNull Activity activity, int maskType) {
        return requestPerssions(message
                , activity, maskType
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 获取定位权限
     */
    public static boolean getLocationPermissions(@NonNull Activity activity, int maskType) {

        return requestPerssions("应用需申请定位权限自动获取用户收货地址，请知晓"
                , activity, maskType
                , Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    public static boolean getLocationPermissions(String message, @NonNull Activity activity, int maskType) {
        return requestPerssions(message
                , activity, maskType
                , Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 获取发送短信权限
     */
    public static boolean getSendSMSPermissions(@NonNull Activity activity, int maskType) {
        return requestPerssions("应用需申请发送短信权限，请知晓"
                , activity, maskType, Manifest.permission.SEND_SMS);

    }

    /**
     * 是否已经拥有当前权限(适配6.0及以上的权限验证)
     */
    public static boolean hasPermissons(@NonNull Activity activity, @NonNull String... perms) {
        if (!needCheckPermission())//并不需要检查权限
            return true;
        // With an empty perms array the loop is skipped and the result is true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * 判断是否需要检查权限(用以适配6.0以下系统)
     */
    private static boolean needCheckPermission() {
        return (Build.VERSION.SDK_INT >= 23);
    }

    /**
     * 权限回调
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults, @NonNull OnRequestPermissionsResultCallbacks listener) {
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        // grantResults is read at the same index as permissions, so the two arrays must be the
        // same length; empty arrays produce no callbacks at all.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                grantedPermissions.add(permission);
            else
                deniedPermissions.add(permission);
        }
        if (listener != null) {
            // Granted is reported before denied, and isAll is true when the other list is empty.
            // For example, [CAMERA, WRITE_EXTERNAL_STORAGE] with [GRANTED, DENIED] calls
            // onPermissionsGranted(code, [CAMERA], false) and then onPermissionsDenied(code,
            // [WRITE_EXTERNAL_STORAGE], false).
            if (!grantedPermissions.isEmpty())
                listener.onPermissionsGranted(requestCode, grantedPermissions, (deniedPermissions.isEmpty()));
            if (!deniedPermissions.isEmpty())
                listener.onPermissionsDenied(requestCode, deniedPermissions, grantedPermissions.isEmpty());
        }

    }

    /**
     * 请求权限申请
     */
    public static boolean requestPerssions(String mesage, final Activity activity, final int maskType, final String... permissions) {
        if (!needCheckPermission())//并不需要检查权限
            return true;
        if (!hasPermissons(activity, permissions)) {
            // A permission not blocked from further prompts gets the explanatory dialog first.
            // Cancelling the dialog does nothing and leaves the request unsent.
            if (!deniedRequestPermissonsAgain(activity, permissions)) {
                new AlertDialog.Builder(activity)
                        .setTitle("权限申请告知")
                        .setMessage(mesage)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Denied permissions are queried again at click time, so anything
                                // granted while the dialog was open is not requested a second
                                // time.
                                List<String> deniedList = getDeniedPermissions(activity, permissions);
                                if (deniedList != null) {

                                    // Recording them before the request lets a later
                                    // deniedRequestPermissonsAgain recognise them as already
                                    // asked. addAll may store duplicates, which contains()
                                    // tolerates.
                                    asked.addAll(deniedList);
                                    // maskType becomes the request code seen by the Activity's
                                    // permission-result callback.
                                    ActivityCompat.requestPermissions(activity, deniedList.toArray(new String[deniedList.size()]), maskType);
                                }

                            }
                        }).create().show();
            } else
                startApplicationDetailsSettings(activity, maskType);
            // Returns false whether the dialog or the settings screen was shown. The real outcome
            // arrives later, through the permission-result callback or onActivityResult, not
            // through this return value.
            return false;
        } else
            return true;
    }

    /**
     * 启动应用的设置
     *
     * @param requestCode 处理请求的标识码
     */
    public static void startApplicationDetailsSettings(@NonNull Activity activity, int requestCode) {
        Toast.makeText(activity, "点击权限，并打开全部权限", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page, and requestCode lets onActivityResult
        // identify the return from settings.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * isAll tells whether the reported list covers every permission in the result, that is,
     * whether the opposite list was empty.
     */
    public interface OnRequestPermissionsResultCallbacks {

        void onPermissionsDenied(int requestCode, List<String> strings, boolean isAll);

        void onPermissionsGranted(int requestCode, List<String> strings, boolean isAll);
    }
}
