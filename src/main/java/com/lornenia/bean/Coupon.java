/*
 * A mutable coupon record whose amounts and dates are kept as the strings received, leaving
 * parsing to callers; types is the only int.
 */
package com.lornenia.bean;

/**
 * 可用优惠券
 */
public class Coupon {
    private String code;
    private String couponname;
    private String deduction;
    private String meetCount;
    /**
     * An int, unlike the other values, so it reads 0 until set.
     */
    private int types;
    private String discount;
    private String startDate;
    private String endDate;
    private String kxamount;
    private String yql;
    private boolean LQ;

    /**
     * The no-arg form leaves every field at its default, for filling through setters.
     */
    public Coupon() {
    }

    /**
     * Fills only code, deduction and couponname; every other field keeps its default, which means
     * null strings, types 0 and LQ false.
     */
    public Coupon(String code, String deduction, String typeName, String couponname) {
        this.code = code;
        this.deduction = deduction;
        this.couponname = couponname;
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getCouponname() { return couponname; }
    public void setCouponname(String couponname) { this.couponname = couponname; }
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
    public void setKxamount(String kxamount) { this.kxamount = kxamount; }
    public void setYql(String yql) { this.yql = yql; }
    public void setLQ(boolean LQ) { this.LQ = LQ; }
}
