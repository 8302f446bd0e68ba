/*
 * Loads a banner image with Glide and scales it with FIT_CENTER, so the whole image shows centered
 * with its aspect ratio kept.
 */
package com.lornenia.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zzsk.banner.loader.ImageLoader;

/**
 * 商品详情轮播图：网址，完整显示
 */
public class GlideImageLoaderGD extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).into(imageView);
    }
}
