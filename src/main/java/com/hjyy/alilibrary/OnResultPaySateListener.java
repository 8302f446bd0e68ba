package com.hjyy.alilibrary;

/**
 * 支付结果：type 0 支付宝、1 微信；state 是否支付成功；msg 提示文字
 */
public interface OnResultPaySateListener {
    void onResultPay(int type, boolean state, String msg);
}
