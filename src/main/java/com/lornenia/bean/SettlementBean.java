/*
 * Holds one payment or delivery option: a name, a selected flag, a remark and an id.
 */
package com.lornenia.bean;

/**
 * 支付 / 配送选项
 */
public class SettlementBean {
    private String payName;
    /**
     * paySelect is false by default and is read with isPaySelect().
     */
    private boolean paySelect;
    private String remark;
    private String id;

    public String getPayName() { return payName; }
    public void setPayName(String payName) { this.payName = payName; }
    public boolean isPaySelect() { return paySelect; }
    public void setPaySelect(boolean paySelect) { this.paySelect = paySelect; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
