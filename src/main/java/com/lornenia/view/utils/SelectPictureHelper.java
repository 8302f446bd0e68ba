/*
 * Lets the user take a photo or pick one from the gallery, launching either through
 * AppManager.activity with startActivityForResult. showPictureDialog stores the listener and shows
 * an action sheet. The camera choice checks permission, creates a target file and hands it to the
 * listener, while the gallery choice only launches the picker. The images themselves arrive in the
 * activity's onActivityResult under REQUEST_CAMERA or REQUEST_PICK, not in this class.
 */
package com.lornenia.view.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;

import com.lornenia.basic.adapter.actionSheet.AndroidActionSheetFragment;

import java.io.File;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.file.FileUtils;

public class SelectPictureHelper {

    /**
     * Request codes the host activity matches in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_PICK = 2;
    public static final int REQUEST_CROP = 3;

    private OnSelectPictureListener onSelectPictureListener;

    public SelectPictureHelper() {
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Each capture gets a new file, named by the current time in milliseconds, inside the
        // image/ directory returned by checkDirPath.
        File localFile = new File(FileUtils.checkDirPath(FileUtils.filePath + "image/"),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        // From API 24 the camera app needs a content Uri from the FileProvider with this
        // authority, plus write permission on the intent; if getUriForFile throws, EXTRA_OUTPUT is
        // set to null.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                uri = FileProvider.getUriForFile(AppManager.activity, "com.lornenia.fileProvider", localFile);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(localFile));
        }
        AppManager.activity.startActivityForResult(intent, REQUEST_CAMERA);
        // The listener gets the file before any photo exists, so it must keep it until the camera
        // result arrives; on the pre-24 path uri stays null and only the File is set.
        if (onSelectPictureListener != null) {
            onSelectPictureListener.resultPictureFile(localFile, uri);
        }
    }

    /**
     * 从图库中选择
     */
    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        AppManager.activity.startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 弹出图片来源选择框
     */
    public void showPictureDialog(FragmentManager fragmentManager, OnSelectPictureListener onSelectPictureListener) {
        this.onSelectPictureListener = onSelectPictureListener;
        AndroidActionSheetFragment.build(fragmentManager)
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"}).setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the first item and 1 the second; if the camera permission check
                // returns false, this click does nothing more.
                switch (position) {
                    case 0:
                        //拍照
                        if (PermissionUtil.getCameraPermissions(AppManager.activity, 12)) {
                            takePhoto();
                        }
                        break;
                    case 1:
                        //从图库选择
                        selectPhoto();
                        break;
                    default:

                        break;
                }
            }
        }).setTitle("选择图片").show();
    }
}
