/*
 * Loads a banner image with Glide, passing path through unchanged whatever its type, and scales it
 * with FIT_CENTER to show the whole image.
 */
package com.lornenia.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zzsk.banner.loader.ImageLoader;

/**
 * 没有商品图片时的轮播图：图片资源 id
 */
public class GlideImageLoaderInt extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).into(imageView);
    }
}
