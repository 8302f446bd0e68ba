/*
 * Holds one recharge rule. It mixes text fields (discount, title, ruleId, productId, rechargeType)
 * with numeric ones that start at 0 until their setters are called.
 */
package com.lornenia.bean;

/**
 * 充值规则
 */
public class RechargeEntity {
    private String discount;
    /**
     * fee and rechargeAmount are int, so they can hold only whole numbers. No unit is defined
     * here.
     */
    private int fee;
    private String title;
    /**
     * check is false by default and is read through isCheck().
     */
    private boolean check;
    private int rechargeAmount;
    /**
     * bonusAmount alone is a long, while bonusNum is int. Keep that difference when copying values
     * between them.
     */
    private long bonusAmount;
    private int bonusNum;
    private String ruleId;
    private String productId;
    private String rechargeType;

    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public int getFee() { return fee; }
    public void setFee(int fee) { this.fee = fee; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public int getRechargeAmount() { return rechargeAmount; }
    public void setRechargeAmount(int rechargeAmount) { this.rechargeAmount = rechargeAmount; }
    public long getBonusAmount() { return bonusAmount; }
    public void setBonusAmount(long bonusAmount) { this.bonusAmount = bonusAmount; }
    public int getBonusNum() { return bonusNum; }
    public void setBonusNum(int bonusNum) { this.bonusNum = bonusNum; }
    public String getRuleId() { return ruleId; }
    public void setRuleId(String ruleId) { this.ruleId = ruleId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getRechargeType() { return rechargeType; }
    public void setRechargeType(String rechargeType) { this.rechargeType = rechargeType; }
}
