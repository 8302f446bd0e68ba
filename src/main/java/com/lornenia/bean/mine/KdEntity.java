/*
 * Holds a courier entry of company name and dh, fixed at construction.
 */
package com.lornenia.bean.mine;

/**
 * 快递：公司和单号
 */
public class KdEntity {
    private String name;
    private String dh;

    public KdEntity(String name, String dh) {
        this.name = name;
        this.dh = dh;
    }

    public String getName() { return name; }
    public String getDh() { return dh; }
}
