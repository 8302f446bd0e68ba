/*
 * Callback that receives a photo as both a File and a Uri.
 */
package com.lornenia.helper;

import android.net.Uri;

import java.io.File;

public interface OReturnPhotoFileListener {
    void returnFile(File file, Uri uri);
}
