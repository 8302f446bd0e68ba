/*
 * Loads a banner image with Glide, stretching it with FIT_XY to fill the view exactly, which can
 * distort its aspect ratio.
 */
package com.lornenia.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zzsk.banner.loader.ImageLoader;

/**
 * 首页轮播图：网址，铺满
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(path).into(imageView);
    }
}
