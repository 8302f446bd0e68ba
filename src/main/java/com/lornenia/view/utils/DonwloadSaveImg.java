/*
 * Downloads an image, writes it as a JPEG to external storage on a background thread, and reports
 * the result through an ISpeedProgressListener. shareImg sends a saved file to a share chooser.
 * Both donwloadImg overloads copy their arguments into static fields that saveFileRunnable and
 * saveFile then read, so calls must not overlap: a second call replaces the fields the first
 * thread is still using. The listener gets (false, true, 100, file) on success and (true, false,
 * 0, null) on any failure, always on the worker thread.
 */
package com.lornenia.view.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lornenia.basic.utils.http.ISpeedProgressListener;
import com.lornenia.basic.utils.http.v2.ServerUrl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import zzsk.com.basic_module.utils.ShowUtils;

public class DonwloadSaveImg {
    private static final String TAG = "PictureActivity";
    private static ProgressDialog mSaveDialog = null;
    /**
     * Holds the most recently decoded bitmap. When filePath is empty, the download is skipped and
     * whatever an earlier run left here is saved; if nothing was left, saveFile throws and the
     * failure branch reports it.
     */
    private static Bitmap mBitmap;
    private static String mSaveMessage = "失败";
    private static String filePath;
    private static Context context;
    private static boolean isShowProgress = true;
    private static String  savePath="";
    private static String saveName="";
    private static ISpeedProgressListener iSpeedProgressListener;

    /**
     * 从服务器取图片并保存
     */
    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(filePath)) {
                    // The stream is closed in the finally block even when decoding fails; data
                    // that is not an image makes decodeStream return null, which then fails inside
                    // saveFile.
                    URL url = new URL(ServerUrl.of(filePath));
                    InputStream inputStream = url.openStream();
                    try {
                        mBitmap = BitmapFactory.decodeStream(inputStream);
                    } finally {
                        inputStream.close();
                    }
                }
                File file = saveFile(mBitmap);
                // This callback runs on the worker thread, so any UI work in the listener has to
                // be posted to the main thread.
                iSpeedProgressListener.onProgress(false,true,100,file);
            } catch (IOException e) {
                ShowUtils.showLog("图片保存失败:"+e.toString());
                iSpeedProgressListener.onProgress(true,false,0,null);
                mSaveMessage= "图片保存失败！";
                e.printStackTrace();
            }catch ( Exception e){
                ShowUtils.showLog("图片保存其他错误:"+e.toString());
                iSpeedProgressListener.onProgress(true,false,0,null);
                e.printStackTrace();
            }finally {
                if (mSaveDialog != null) {
                    mSaveDialog.dismiss();
                }
            }
        }

    };

    /**
     * 使用Handler给出提示
     */
    private static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Log.d(TAG, mSaveMessage);
            Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * 下载/保存图片，和分享图片
     *
     * @param context 上下文
     * @param filePath  //要下载的路径
     * @param isShowProgress //是否显示进度条
     * @param listener //监听
     */
    public static void donwloadImg(final Context context, String filePath,boolean isShowProgress,ISpeedProgressListener listener){
        DonwloadSaveImg.context=context;
        DonwloadSaveImg.filePath=filePath;
        // use the default directory and a fresh file name for this save
        DonwloadSaveImg.savePath="";
        DonwloadSaveImg.saveName="";

        DonwloadSaveImg.iSpeedProgressListener=listener;
        if (isShowProgress) {
            mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        }
        // Each call starts a new thread that runs the same shared Runnable.
        new Thread(saveFileRunnable).start();

    }
    /**
     * 下载/保存图片，和分享图片
     *
     * @param context 上下文
     * @param filePath //要下载的路径
     * @param savePath   //存放文件目录
     * @param isShowProgress //显示进度条
     * @param saveName //指定文件名
     * @param listener //运行状态监听
     */
    public static void donwloadImg(final Context context, String filePath, String savePath, String saveName,boolean isShowProgress,ISpeedProgressListener listener) {
        DonwloadSaveImg.context=context;
        DonwloadSaveImg.filePath=filePath;
        // savePath is joined to saveName by plain string concatenation, so it must end with a path
        // separator.
        DonwloadSaveImg.savePath=savePath;
        DonwloadSaveImg.saveName=saveName;
        DonwloadSaveImg.iSpeedProgressListener=listener;
        if (isShowProgress) {
            mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        }
        new Thread(saveFileRunnable).start();

    }

    /**
     * @param mBitmap
     * @throws IOException
     */
    public static File saveFile(Bitmap mBitmap) throws IOException {
        // If either field is empty, both are replaced; for example, savePath "/x/" with an empty
        // saveName becomes the DCIM/Camera directory and a random UUID + ".jpg".
        if (savePath.isEmpty()||saveName.isEmpty()){
            savePath=Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/";
            String uuid=UUID.randomUUID().toString();
            saveName = uuid+".jpg";
        }
        File filePic=null;
        File vDirPath = new File(savePath);
        if (!vDirPath.exists()) {   //判断目录是否存在
            // mkdir creates only the last directory level; if it cannot be made, FileOutputStream
            // throws FileNotFoundException, which reaches the runnable's IOException branch.
            vDirPath.mkdir();       //如果不存在则新建
        }
        filePic = new File(savePath+saveName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePic));
        boolean saved = false;
        try {
            // JPEG quality is 80 on a 0–100 scale.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            // saved stays false only when compress or flush threw, and the partly written file is
            // then deleted so no truncated image is left.
            if (!saved) {
                filePic.delete();
            }
        }

        // The media-scanner broadcast makes the new file show up in gallery apps; it uses the
        // context stored by donwloadImg, so saveFile depends on an earlier donwloadImg call.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(filePic);
        intent.setData(uri);
        context.sendBroadcast(intent);




        return filePic;
    }

    /**
     * @desc 分享图片
     */
    public static void shareImg(Activity activity, File target) {



        Intent shareIntent = new Intent();
        // These flags let the receiving app read and write the shared URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        Uri uri  ;
        if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= 24) {
            try {
                String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), target.getAbsolutePath(), target.getName(), null);
                uri = inserted != null ? Uri.parse(inserted) : Uri.fromFile(new File(target.getPath()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                uri = Uri.fromFile(new File(target.getPath()));
            }
        }else {
            uri = Uri.fromFile(new File(target.getPath()));
        }
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//单独分享图片
        activity.startActivity(Intent.createChooser(shareIntent, "分享"));

    }
}
