// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector library, not served by any registry): one picked
// file. The stand-in does not compress, so isCompressed() is false and getPath() is the file to use.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
