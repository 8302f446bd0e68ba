/*
 * Holds one prize record, a name and a prize, fixed at construction.
 */
package com.lornenia.bean;

/**
 * 中奖记录
 */
public class PrizeEntity {
    private String name;
    private String prize;

    public PrizeEntity(String name, String prize) {
        this.name = name;
        this.prize = prize;
    }

    public String getName() { return name; }
    public String getPrize() { return prize; }
}
