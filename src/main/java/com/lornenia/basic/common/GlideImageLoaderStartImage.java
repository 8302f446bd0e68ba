/*
 * Loads a banner image with Glide and scales it with CENTER_CROP, filling the view while keeping
 * aspect ratio and cropping what overflows.
 */
package com.lornenia.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zzsk.banner.loader.ImageLoader;

/**
 * 启动页图片：本地文件或图片资源 id，铺满裁剪
 */
public class GlideImageLoaderStartImage extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}
