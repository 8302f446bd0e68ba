/*
 * Holds one recharge history row, with name, date and an amount kept as text, all fixed at
 * construction.
 */
package com.lornenia.bean;

/**
 * 充值记录
 */
public class RechargeHistoryEntity {
    private String name;
    private String date;
    private String amount;

    public RechargeHistoryEntity(String name, String date, String amount) {
        this.name = name;
        this.date = date;
        this.amount = amount;
    }

    public String getName() { return name; }
    public String getDate() { return date; }
    public String getAmount() { return amount; }
}
