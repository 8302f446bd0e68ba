/*
 * Helpers for the clipboard, for checking a downloaded APK, for a confirm-then-clear-cache dialog
 * and for sharing text or an image. Every method uses AppManager.activity as its Context, so that
 * field must be set to a live activity before any call. The dialog reports its result through
 * OnReultStringListener.
 */
package com.lornenia.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.lornenia.R;
import com.lornenia.database.CacheUtil;

import java.io.File;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class FunctionHelper {

    /**
     * Replaces the primary clip with the text as plain text under a fixed label.
     */
    public  static void copy(String text){
        /* 得到剪贴板管理器 */
        ClipboardManager clipboard = (ClipboardManager) AppManager.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);

        clipboard.setPrimaryClip(clip);
    }

    /**
     * Checks whether the APK file for this version exists and is intact. The path is apkpath + app
     * name + version + ".apk"; for an app name "X" and version 12 it ends in "X12.apk". The method
     * returns true only if the file exists and passes checkDexCrcValue.
     */
    public static boolean isInstallApk(int version){
        String filename = FileUtils.apkpath+ AppManager.activity.getResources().getString(R.string.app_name)+version+".apk";
        Log.e("XDG",filename);
        boolean isexistFile = FileUtils.fileIsExists(filename);

        // If the file is absent this stays false and no CRC check runs.
        boolean isCompleteFile = isexistFile;
        if(isexistFile){
            isCompleteFile = FileUtils.
                    checkDexCrcValue(AppManager.activity,filename);
            if(!isCompleteFile){
                // A file that exists but fails the check is deleted, so later calls see it as
                // absent.
                FileUtils.deleFile(filename);
            }
        }
        return isCompleteFile;
    }

    /**
     * Shows a confirm dialog. On confirm it clears all cache, and only when clearing reports
     * success does it pass the recomputed total size string to the listener. An exception from
     * clearing is printed, one from the size lookup or the listener is swallowed, and the dialog
     * is dismissed either way.
     */
    public static void setCleanDialog(final OnReultStringListener listener){

        AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.activity);

        builder.setTitle("温馨提示");
        builder.setMessage("您确定要清除缓存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    if( CacheUtil.clearAllCache(AppManager.activity))
                    {
                        try {
                            String cacheSize = CacheUtil.getTotalCacheSize(AppManager.activity);
                            listener.onResult(cacheSize);
                        } catch (Exception e) {
                            // failures while reporting the new cache size are ignored
                        }
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        // A null listener on the negative button just closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();

    }



    public static void shareText(String shareShortName, String subject, String sharetxt, String imgpath)
    {
        Intent intent=new Intent(Intent.ACTION_SEND);
        // A null or empty path means a plain-text share.
        if (imgpath == null || imgpath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            //分享的对象为图片
            try
            {
                File f = new File(imgpath);
                // A path that is missing or is not a regular file falls back to text. Any
                // exception in this block is logged and the share still goes ahead.
                if (f.exists() && f.isFile())
                {
                    intent.setType("image/jpg");
                    // This authority must match a FileProvider declared in the app manifest, or
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(AppManager.activity, "com.lornenia.fileProvider", f);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                else
                {
                    intent.setType("text/plain");
                }
            } catch (Exception e)
            {
                ShowUtils.showErrorLog(e);
            }
        }
        if(sharetxt!=null){
            intent.putExtra(Intent.EXTRA_TEXT,sharetxt);//内容
        }
        // The subject is always added, even when null, while the text is added only when non-null.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);//标题
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no chooser title the intent is started directly; otherwise it is wrapped in a
        // chooser carrying that title.
        if(shareShortName == null || ("").equals(shareShortName)){
            AppManager.activity.startActivity(intent);
        }else {
            AppManager.activity.startActivity(Intent.createChooser(intent, shareShortName));//分享标题
        }

    }
}
