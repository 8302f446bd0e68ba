/*
 * Holds one brand-zone entry of billno, image URL and cxbs, fixed at construction.
 */
package com.lornenia.bean.promotion;

/**
 * 品牌专区
 */
public class ShoppeBean {
    private String billno;
    private String imgUrl;
    private String cxbs;

    public ShoppeBean(String billno, String imgUrl, String cxbs) {
        this.billno = billno;
        this.imgUrl = imgUrl;
        this.cxbs = cxbs;
    }

    public String getBillno() { return billno; }
    public String getImgUrl() { return imgUrl; }
    public String getCxbs() { return cxbs; }
}
