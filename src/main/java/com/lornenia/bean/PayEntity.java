/*
 * Describes one payment option: a display name, an explanation, an image URL, a check flag and a
 * payId.
 */
package com.lornenia.bean;

/**
 * 支付方式
 */
public class PayEntity {
    private String payName;
    private String explain;
    private String payImageUrl;
    /**
     * check defaults to false, so a new option starts unchecked until setCheck(true).
     */
    private boolean check;
    private String payId;

    public String getPayName() { return payName; }
    public void setPayName(String payName) { this.payName = payName; }
    public String getExplain() { return explain; }
    public void setExplain(String explain) { this.explain = explain; }
    public String getPayImageUrl() { return payImageUrl; }
    public void setPayImageUrl(String payImageUrl) { this.payImageUrl = payImageUrl; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
}
