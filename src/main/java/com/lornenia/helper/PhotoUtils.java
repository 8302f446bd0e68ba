/*
 * Wraps the system camera, gallery picker and crop screen as startActivityForResult calls, and
 * decodes or saves the images they return. takePhoto creates the target file first and hands it
 * and its Uri to the listener before the camera opens. The caller must therefore set the listener
 * beforehand to learn where the photo will be written. The other methods keep no state and return
 * results only through the activity result or their return value. compressBitmap reads the image
 * twice: once for its size, then to decode it scaled down.
 */
package com.lornenia.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import zzsk.com.basic_module.utils.file.FileUtils;

/**
 * 拍照、相册选图、裁剪、压缩和保存图片
 */
public class PhotoUtils {
    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIZE = 1280;
    /**
     * Only takePhoto uses it. When it is null, the output location is not reported.
     */
    private OReturnPhotoFileListener listener;

    public void setListener(OReturnPhotoFileListener listener) {
        this.listener = listener;
    }

    /**
     * 拍照：照片存到 image 目录，文件和 Uri 通过 listener 交给调用者
     */
    public void takePhoto(Activity activity, int requestCode) {
        // The millisecond timestamp gives each shot its own file under the image folder.
        File tempFile = new File(FileUtils.checkDirPath(FileUtils.filePath + "image/"), System.currentTimeMillis() + ".jpg");
        // 跳转到系统的拍照界面，并且指定拍照的照片保存路径
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imgpath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 如果在Android7.0以上,使用FileProvider获取Uri
            intentFromCapture.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                // The authority must match the provider declared for the app. If getUriForFile
                // throws, imgpath stays null and the camera is given no output path.
                imgpath = FileProvider.getUriForFile(activity, "com.lornenia.fileProvider", tempFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imgpath = Uri.fromFile(tempFile);
        }
        if (listener != null) {
            // Reported before the camera starts, so the caller has the file even though the
            // activity result does not carry it.
            listener.returnFile(tempFile, imgpath);
        }
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imgpath);
        activity.startActivityForResult(intentFromCapture, requestCode);
    }

    public void selectPhoto(Activity activity, int requestCode) {
        // 打开相册，选择图片
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser lets the user pick which gallery app to use. The chosen image comes back in
        // the result for requestCode.
        activity.startActivityForResult(Intent.createChooser(intentFromGallery, "请选择图片"), requestCode);
    }

    /**
     * 裁剪图片，结果的 "data" 里是裁剪后的 Bitmap
     */
    public static void cropPhoto(Activity activity, int requestCode, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 裁剪框的比例
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            // This one manufacturer gets its own aspect pair; all other devices crop at 1:1.
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);//是否保留比例
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // 关闭人脸识别
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 按比例缩小读入图片，使最长边不超过 MAX_SIZE；options 为 null 时用默认配置。读不到返回 null
     */
    public static Bitmap compressBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        // A caller's options object is reused and modified: inJustDecodeBounds and inSampleSize
        // are overwritten.
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        try {
            // The first pass fills only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            // The stream is closed and reopened because the first decode has consumed it.
            in.close();
            int sample = 1;
            // For a 4000x3000 image, 4000/1 and 4000/2 exceed 1280 but 4000/4 = 1000 does not, so
            // sample is 4 and the result is about 1000x750. Doubling keeps sample a power of two,
            // which the decoder applies exactly.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            // The second pass decodes the pixels at the chosen subsample.
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 存成 jpg 文件
     */
    public static File saveImage(Bitmap bmp) {
        // Saves to a fixed folder at the root of external storage. mkdir creates only that single
        // level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp keeps successive saves from overwriting each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 keeps the most detail at the largest file size.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, since the exceptions are only printed.
        return file;
    }
}
