/*
 * Callback delivering a selected picture as both a File and a Uri.
 */
package com.lornenia.view.utils;

import android.net.Uri;

import java.io.File;

/**
 * 获取到数据回调
 */
public interface OnSelectPictureListener {
    void resultPictureFile(File file, Uri Uri);
}
