/*
 * Static helpers for the device and the screen: reading the phone's device ID, naming photo files,
 * opening the dialer or a URL, showing a photo-source dialog, measuring the screen, reading this
 * app's version, showing or hiding the soft keyboard, showing a plain notice dialog, and checking
 * whether the app is in the foreground. getId, the first dialing overload and setZhaoPianDialog's
 * flow depend on the global AppManager.activity, not a passed Context, so it must point to a live
 * activity when they run. The other helpers use only the Context or view passed in.
 */
package com.lornenia.view.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.view.dialog.ClassBean;
import com.lornenia.basic.view.dialog.ShowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class ShouJiIdUtil {
    public static Uri cameraUri;
    public static File tempFile;
    public static String pathImg = "";
    // 用来标识请求照相功能的activity
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    // 用来标识请求gallery的activity
    public static final int PHOTO_REQUEST_GALLERY = 2;
    //裁剪
    public static final int PHOTO_REQUEST_CUT = 3;

    //获取手机串号
    public static String getId() {
        // There are three outcomes to handle: "" when READ_PHONE_STATE is not granted, the device
        // ID otherwise (which can itself be null), and null if any call throws.
        try {
            TelephonyManager tm = ((TelephonyManager) AppManager.activity
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (ContextCompat.checkSelfPermission(AppManager.activity,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            } else {
                String id = tm.getDeviceId();
                return id;
            }
        } catch (Exception e) {
            Log.e("XU", e.toString());
        }
        return null;
    }

    /**
     * 创建一个以当前时间为名称的文件
     *
     * @return
     */
    public static String getPhotoFileName() {
        // The quoted IMG is literal text, giving names of the form IMG_ plus an eight-digit date,
        // an underscore, a six-digit 24-hour time and .jpg; two calls in the same second return
        // the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 拨打电话(跳转到拨号界面，用户手动点击拨打)
     *
     * @param phoneNum 电话号码
     */
    public static void dialing(String phoneNum) {
        try {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user must press
            // call. Any failure, such as no dialer app, shows the toast.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            AppManager.activity.startActivity(intent);
        } catch (Exception e) {
            ShowUtils.showToast("请查看是否打开电话权限");
        }
    }

    /**
     * Same as the single-argument version, but the intent is started from the given context
     * instead of AppManager.activity.
     */
    public static void dialing(Context context, String phoneNum) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            context.startActivity(intent);
        } catch (Exception e) {
            ShowUtils.showToast("请查看是否打开电话权限");
        }
    }

    /**
     * Unlike dialing, nothing is caught here, so a URL no app can open lets
     * ActivityNotFoundException reach the caller.
     */
    public static void toHtml(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);

    }

    public static void playPaiZhao(Activity activity) {
    }

    public static void playPaiZhao(BaseFragment baseFragment) {
    }

    public static void playXiangCe(Activity activity, int requestCode) {
    }

    public static void playXiangCe(BaseFragment baseFragment, int requestCode) {
    }

    /**
     * 设置头像的dialog，点击后展开能够选择的对话框
     *
     * @param photoHead
     * @param baseFragment
     */
    public static void setZhaoPianDialog(Activity activity, int photoHead, BaseFragment baseFragment) {
        // The order of the items fixes the meaning of which: 0 is the camera entry and 1 the album
        // entry.
        ClassBean stringOne = new ClassBean();
        stringOne.setName("拍照");
        ClassBean stringTwo = new ClassBean();
        stringTwo.setName("相册选择");
        List<ClassBean> shuzi = new ArrayList<ClassBean>();
        shuzi.add(stringOne);
        shuzi.add(stringTwo);
        ShowDialog.Builder builder = new ShowDialog.Builder(activity);
        builder.setTitle("选择方式");
        builder.setItems(shuzi, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // 拍照
                    case 0:
                        // A non-null baseFragment takes priority over activity for both choices;
                        // photoHead is passed only to the album call, as its requestCode.
                        if (baseFragment != null) {
                            ShouJiIdUtil.playPaiZhao(baseFragment);
                        } else {
                            ShouJiIdUtil.playPaiZhao(activity);
                        }
                        break;
                    // 相册选择
                    case 1:
                        if (baseFragment != null) {
                            ShouJiIdUtil.playXiangCe(baseFragment, photoHead);
                        } else {
                            ShouJiIdUtil.playXiangCe(activity, photoHead);
                        }
                        break;
                }
                // The dialog is closed after any selection, including a which other than 0 or 1.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Size in pixels as reported by the default display; getScreenHeight reads the same
        // metrics.
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //获取屏幕的高度
    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本名
     */
    public static String getVersion(Context context) {
        // Reads versionName of this app's own package; returns null if the lookup fails.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        // Stays 1 when the package lookup fails.
        int versionCode = 1;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //获取到焦点并弹出软件盘
    public static void showEditFocus(final EditText editText) {
        try {
            editText.requestFocus();// 获取焦点
            final InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current visibility instead of forcing it open;
            // HIDE_NOT_ALWAYS is the flag it uses when the toggle hides it.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            ShowUtils.showToast("操作异常");
        }
    }

    public static void hintKeyBoard(Activity activity) {
        // peekDecorView returns null before the window's decor exists; then there is no token and
        // nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        //拿到view的token 不为空
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void startDialog(Context context, String hint){
        try {
            // Any failure while building or showing the dialog, for example on a context that
            // cannot host one, ends in a toast.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("温馨提示");
            builder.setMessage(hint);
            builder.setPositiveButton("确认", null);
            builder.show();
        } catch (Exception e) {
            ShowUtils.showToast("操作异常");
        }
    }

    public static boolean isBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Above API 20 the running processes are scanned; at or below it the top activity of the
        // newest task is compared. A false result means this app's package is in the foreground.
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            // 枚举进程
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] pkgList = appProcess.pkgList;
                    for (String aPkgList : pkgList) {
                        if (aPkgList.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(1);
            // Only the single newest task is requested, and the package of its top activity
            // decides the result.
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                return false;
            }
        }
        return true;
    }

}
