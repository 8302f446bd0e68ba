package com.hjyy.wxlibrary;

/**
 * 微信支付监听（PayUtils.setOnPayListener 保存它，尚无回调方法被调用）
 */
public interface OnWxPayListener {
}
