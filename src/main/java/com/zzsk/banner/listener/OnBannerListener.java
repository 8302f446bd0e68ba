package com.zzsk.banner.listener;

/**
 * 轮播图点击，position 为 setImages 传入列表中的下标
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
