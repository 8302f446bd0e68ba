// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector library, not served by any registry): hands on to
// the system picker (ACTION_GET_CONTENT, image/*) and turns the Uris it returns into local files (content is copied
// to the cache dir) as LocalMedia. Crop, compression and the grid settings of the real picker are not done.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Fragment fragment;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
        appContext = fragment.getActivity().getApplicationContext();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** Only images are offered (PictureMimeType.ofImage()). */
    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** The system picker has no minimum, grid, crop or compression settings. */
    public PictureSelector minSelectNum(int num) {
        return this;
    }

    public PictureSelector imageSpanCount(int count) {
        return this;
    }

    public PictureSelector enableCrop(boolean enable) {
        return this;
    }

    public PictureSelector compress(boolean compress) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // maxSelectNum only turns multi-select on, and the system picker sets no upper count,
        // unlike PictureSelector, which stops selection at maxSelectNum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * PictureSelector reads back the LocalMedia list its own gallery put in the result Intent;
     * here each returned Uri is copied instead, and one that fails to copy is left out, so the
     * list can be shorter than the selection.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                result.add(new LocalMedia(uri.getPath()));
                continue;
            }
            File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                result.add(new LocalMedia(file.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
