// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector library, not served by any registry).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
