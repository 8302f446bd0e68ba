/*
 * One shape serves both a promotion or flash-sale group and the goods inside it: a group keeps its
 * goods in list, and each of them is also a CustomBean. Prices, stock and package sizes are
 * strings left for callers to parse, while maxNum and nowNum are ints.
 */
package com.lornenia.bean;

import java.util.List;

/**
 * 促销/秒杀的分组与商品
 */
public class CustomBean {
    private String image_url;
    private String name;
    private String oldxiaoqi;
    private String xiaoqi;
    private String describe;
    private String space;
    private String place;
    /**
     * An int, so it reads 0 when never set, unlike the string fields, which read null.
     */
    private int maxNum;
    private String xg;
    /**
     * Stock and price are strings, so any text is accepted here and a number only appears once the
     * caller parses it.
     */
    private String stock;
    private String price;
    private String yprice;
    /**
     * Also an int that reads 0 until set.
     */
    private int nowNum;
    private String id;
    private String goodsName;
    private String min_Package;
    private String big_Package;
    /**
     * getList returns null until setList is called, and the list is stored as given rather than
     * copied.
     */
    private List<CustomBean> list;
    private String state;
    /**
     * The times are plain strings; nothing here parses them or checks that startTime comes before
     * endTime.
     */
    private String time;
    private String endTime;
    private String startTime;
    private String title;
    private String sale;
    private boolean select;

    /**
     * The accessors read and write fields directly, with no validation, trimming or copying.
     */
    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOldxiaoqi() { return oldxiaoqi; }
    public void setOldxiaoqi(String oldxiaoqi) { this.oldxiaoqi = oldxiaoqi; }
    public String getXiaoqi() { return xiaoqi; }
    public void setXiaoqi(String xiaoqi) { this.xiaoqi = xiaoqi; }
    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }
    public String getSpace() { return space; }
    public void setSpace(String space) { this.space = space; }
    public String getPlace() { return place; }
    public void setPlace(String place) { this.place = place; }
    public int getMaxNum() { return maxNum; }
    public void setMaxNum(int maxNum) { this.maxNum = maxNum; }
    public String getXg() { return xg; }
    public void setXg(String xg) { this.xg = xg; }
    public String getStock() { return stock; }
    public void setStock(String stock) { this.stock = stock; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getYprice() { return yprice; }
    public void setYprice(String yprice) { this.yprice = yprice; }
    public int getNowNum() { return nowNum; }
    public void setNowNum(int nowNum) { this.nowNum = nowNum; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getMin_Package() { return min_Package; }
    public void setMin_Package(String min_Package) { this.min_Package = min_Package; }
    public String getBig_Package() { return big_Package; }
    public List<CustomBean> getList() { return list; }
    public void setList(List<CustomBean> list) { this.list = list; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSale() { return sale; }
    public void setSale(String sale) { this.sale = sale; }
    public void setSelect(boolean select) { this.select = select; }
}
