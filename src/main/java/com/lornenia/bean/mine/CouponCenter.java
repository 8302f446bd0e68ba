/*
 * Describes the coupon center's data. An instance acts either as a group whose list holds child
 * CouponCenter items, or as a single coupon with name, deduction, threshold, dates and code.
 */
package com.lornenia.bean.mine;

import java.util.List;

/**
 * 领券中心：分组(list)和券
 */
public class CouponCenter {
    /**
     * isYg starts as "N" instead of null, so reading it before setIsYg gives "N".
     */
    private String isYg = "N";
    /**
     * A group's coupons are nested instances of this same class. list stays null until setList is
     * called, so check it before iterating.
     */
    private List<CouponCenter> list;
    private String couponName;
    private String deduction;
    private String meetCount;
    private int types;
    private String discount;
    private String startDate;
    private String endDate;
    private String yql;
    /**
     * LQ is false by default and is read through isLQ().
     */
    private boolean LQ;
    private String couponCode;
    private String kxamount;

    public String getIsYg() { return isYg; }
    public void setIsYg(String isYg) { this.isYg = isYg; }
    public List<CouponCenter> getList() { return list; }
    public void setList(List<CouponCenter> list) { this.list = list; }
    public String getCouponName() { return couponName; }
    public void setCouponName(String couponName) { this.couponName = couponName; }
    public String getDeduction() { return deduction; }
    public void setDeduction(String deduction) { this.deduction = deduction; }
    public String getMeetCount() { return meetCount; }
    public void setMeetCount(String meetCount) { this.meetCount = meetCount; }
    public int getTypes() { return types; }
    public void setTypes(int types) { this.types = types; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public String getYql() { return yql; }
    public void setYql(String yql) { this.yql = yql; }
    public boolean isLQ() { return LQ; }
    public void setLQ(boolean LQ) { this.LQ = LQ; }
    public String getCouponCode() { return couponCode; }
    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }
    public void setKxamount(String kxamount) { this.kxamount = kxamount; }
}
