/*
 * Ready-made page transformers for Banner.setBannerAnimation; Default leaves every page untouched,
 * giving a plain slide.
 */
package com.zzsk.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播切换动画
 */
public class Transformer {
    /** 默认：普通左右滑动，不对页面做变换 */
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
