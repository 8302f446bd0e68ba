// Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector library, not served by any registry).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
