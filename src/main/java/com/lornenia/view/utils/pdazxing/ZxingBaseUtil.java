/*
 * Opens the zxing CaptureActivity for a scan result once the basic module's PermissionUtil reports
 * camera and storage access, and shows a toast otherwise. The scan comes back to the Activity's
 * onActivityResult under REQUESTCODE (110) or under the code the caller passes.
 */
package com.lornenia.view.utils.pdazxing;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lornenia.view.utils.pdazxing.zxing.android.CaptureActivity;

public class ZxingBaseUtil {


    public static final int REQUESTCODE=110;
    public static void startIntent(Activity activity){
        // The permission request itself uses code 1, separate from the scan's request code.
        if(zzsk.com.basic_module.utils.PermissionUtil.getCameraPermissions("应用需申请相机和存储权限用于扫码，请知晓", activity,1)){
            Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
            activity. startActivityForResult(openCameraIntent, REQUESTCODE);
        }else {
            Toast.makeText(activity, "没有扫描权限", Toast.LENGTH_LONG).show();
        }
    }
    public static void startIntent(Activity activity,int requestCode){
        if(zzsk.com.basic_module.utils.PermissionUtil.getCameraPermissions("应用需申请相机和存储权限用于扫码，请知晓", activity,1)){
            Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
            activity. startActivityForResult(openCameraIntent, requestCode);
        }else {
            Toast.makeText(activity, "没有扫描权限", Toast.LENGTH_LONG).show();
        }
    }

}
