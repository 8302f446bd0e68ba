package com.lornenia.basic.view.popuwindow;

/**
 * 加购弹窗确认：idOrNum 为 "商品id,数量"
 */
public interface OnSureClickListener {

    void addCar(String idOrNum);
}
