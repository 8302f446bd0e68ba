/*
 * Holds one qualification item. Its name and id are fixed at construction, and the code and the
 * local picture data (path, File, Uri, Bitmap) are filled in later by setters.
 */
package com.lornenia.bean;

import android.graphics.Bitmap;
import android.net.Uri;
import java.io.File;

/**
 * 资质：名称、id、编码，及本地选的图片和上传后的地址
 */
public class ZZhEntity {
    private String name;
    private String id;
    private String code;
    /**
     * imagePath is kept apart from file and uri. Each one is set on its own and none is derived
     * from another.
     */
    private String imagePath;
    private File file;
    private Uri uri;
    /**
     * A Bitmap held here stays referenced for as long as this entity lives. Clear it with
     * setBitmap(null) once it is no longer needed.
     */
    private Bitmap bitmap;

    public ZZhEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() { return name; }
    public String getId() { return id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public File getFile() { return file; }
    public void setFile(File file) { this.file = file; }
    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
