/*
 * Holds one red-packet record: date, time, an int fee, a remark and an id. It is Serializable.
 */
package com.lornenia.bean;

import java.io.Serializable;

/**
 * 红包
 */
public class WdhbEntity implements Serializable {
    private String date;
    private String time;
    /**
     * fee is an int and defaults to 0, so a record without setFee shows zero.
     */
    private int fee;
    private String remark;
    private String id;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getFee() { return fee; }
    public void setFee(int fee) { this.fee = fee; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
