/*
 * Holds one goods line inside a set meal. All nine values come from the constructor, and there are
 * no setters, so an instance cannot change after it is built.
 */
package com.lornenia.bean;

/**
 * 套餐里的商品
 */
public class MealGoods {
    private String img_url;
    private String goods_name;
    private String space;
    private String factories_choosing;
    /**
     * Both tc_price and price are kept as text, not numbers, so any arithmetic on them needs a
     * parse first.
     */
    private String tc_price;
    private String price;
    private String unit;
    /**
     * num is also a String; parse it before comparing or summing.
     */
    private String num;
    private String goods_code;

    public MealGoods(String img_url, String goods_name, String space, String factories_choosing, String tc_price, String price, String unit, String num, String goods_code) {
        this.img_url = img_url;
        this.goods_name = goods_name;
        this.space = space;
        this.factories_choosing = factories_choosing;
        this.tc_price = tc_price;
        this.price = price;
        this.unit = unit;
        this.num = num;
        this.goods_code = goods_code;
    }

    public String getImg_url() { return img_url; }
    public String getGoods_name() { return goods_name; }
    public String getSpace() { return space; }
    public String getFactories_choosing() { return factories_choosing; }
    public String getTc_price() { return tc_price; }
    public String getPrice() { return price; }
    public String getUnit() { return unit; }
    public String getNum() { return num; }
    public String getGoods_code() { return goods_code; }
}
