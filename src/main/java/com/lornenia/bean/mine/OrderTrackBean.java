/*
 * Carries order data for several screens: goods lines inside an order, order tracking steps, and
 * review records. Each screen fills only the fields it needs through setters, or through the
 * four-argument constructor for tracking steps. It is Serializable, so instances can pass through
 * Java serialization.
 */
package com.lornenia.bean.mine;

import java.io.Serializable;

/**
 * 订单商品 / 订单跟踪 / 审核单
 */
public class OrderTrackBean implements Serializable {
    /**
     * ddbh, status, content and time together form one tracking step when built by the
     * four-argument constructor.
     */
    private String ddbh;
    private String status;
    private String content;
    private String time;
    private String shimg;
    private String shname;
    private String youxiaoqi;
    private String shgg;
    private String shnum;
    /**
     * returnNum and ckNum are int, while thNum is a float and the other quantities such as shnum
     * are strings. Convert carefully when moving values between these fields.
     */
    private int returnNum;
    private int ckNum;
    private String yprice;
    /**
     * Prices and amounts (yprice, shprice, amount, realamount, payablamount) are kept as text and
     * need parsing before any arithmetic.
     */
    private String shprice;
    private String amount;
    private boolean evalute;
    private float thNum;
    private int zbz;
    /**
     * check, like evalute, is false until set, so a new line starts unchecked.
     */
    private boolean check;
    private String id;
    private String showZbz;
    private String goodid;
    private String ph;
    private String khname;
    private String saleMan;
    private String decaribe;
    private String realamount;
    private String payablamount;
    private String acceptname;
    private String username;
    private String message;
    private String khnum;

    /**
     * Leaves all fields unset, for filling through setters.
     */
    public OrderTrackBean() {
    }

    /**
     * Sets only the four tracking fields. The goods and review fields stay null or 0.
     */
    public OrderTrackBean(String ddbh, String status, String content, String time) {
        this.ddbh = ddbh;
        this.status = status;
        this.content = content;
        this.time = time;
    }

    public String getDdbh() { return ddbh; }
    public void setDdbh(String ddbh) { this.ddbh = ddbh; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    /**
     * content has no setter, so it can be given only through the four-argument constructor.
     */
    public String getContent() { return content; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getShimg() { return shimg; }
    public void setShimg(String shimg) { this.shimg = shimg; }
    public String getShname() { return shname; }
    public void setShname(String shname) { this.shname = shname; }
    public String getYouxiaoqi() { return youxiaoqi; }
    public void setYouxiaoqi(String youxiaoqi) { this.youxiaoqi = youxiaoqi; }
    public String getShgg() { return shgg; }
    public void setShgg(String shgg) { this.shgg = shgg; }
    public String getShnum() { return shnum; }
    public void setShnum(String shnum) { this.shnum = shnum; }
    public int getReturnNum() { return returnNum; }
    public void setReturnNum(int returnNum) { this.returnNum = returnNum; }
    public int getCkNum() { return ckNum; }
    public void setCkNum(int ckNum) { this.ckNum = ckNum; }
    public String getYprice() { return yprice; }
    public void setYprice(String yprice) { this.yprice = yprice; }
    public String getShprice() { return shprice; }
    public void setShprice(String shprice) { this.shprice = shprice; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public boolean isEvalute() { return evalute; }
    public void setEvalute(boolean evalute) { this.evalute = evalute; }
    public float getThNum() { return thNum; }
    public void setThNum(float thNum) { this.thNum = thNum; }
    public int getZbz() { return zbz; }
    public void setZbz(int zbz) { this.zbz = zbz; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setShowZbz(String showZbz) { this.showZbz = showZbz; }
    public String getGoodid() { return goodid; }
    public void setGoodid(String goodid) { this.goodid = goodid; }
    public String getPh() { return ph; }
    public void setPh(String ph) { this.ph = ph; }
    public String getKhname() { return khname; }
    public void setKhname(String khname) { this.khname = khname; }
    public String getSaleMan() { return saleMan; }
    public void setSaleMan(String saleMan) { this.saleMan = saleMan; }
    public String getDecaribe() { return decaribe; }
    public void setDecaribe(String decaribe) { this.decaribe = decaribe; }
    public String getRealamount() { return realamount; }
    public void setRealamount(String realamount) { this.realamount = realamount; }
    public String getPayablamount() { return payablamount; }
    public void setPayablamount(String payablamount) { this.payablamount = payablamount; }
    public String getAcceptname() { return acceptname; }
    public void setAcceptname(String acceptname) { this.acceptname = acceptname; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getKhnum() { return khnum; }
    public void setKhnum(String khnum) { this.khnum = khnum; }
}
