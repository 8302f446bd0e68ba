/*
 * Holds one set-meal group: its group_code, the tcAmount and yAmount totals, sy_num, and the list
 * of MealGoods in the group. The "S" amounts and num are not set by the constructor, so each stays
 * 0 until its setter is called.
 */
package com.lornenia.bean;

import java.util.ArrayList;

/**
 * 套餐组合
 */
public class SetMealBean {
    private String group_code;
    private double tcAmount;
    private double yAmount;
    /**
     * tcAmountS and yAmountS are separate from the constructor's tcAmount and yAmount, and they
     * are only changed through their setters.
     */
    private double tcAmountS;
    private double yAmountS;
    private float sy_num;
    private float num;
    private ArrayList<MealGoods> gList;

    /**
     * gList is stored as given, so changes to that list made outside this class show through
     * getgList().
     */
    public SetMealBean(String group_code, double tcAmount, double yAmount, float sy_num, ArrayList<MealGoods> gList) {
        this.group_code = group_code;
        this.tcAmount = tcAmount;
        this.yAmount = yAmount;
        this.sy_num = sy_num;
        this.gList = gList;
    }

    public String getGroup_code() { return group_code; }
    public double getTcAmount() { return tcAmount; }
    public double getyAmount() { return yAmount; }
    public double getTcAmountS() { return tcAmountS; }
    public void setTcAmountS(double tcAmountS) { this.tcAmountS = tcAmountS; }
    public double getyAmountS() { return yAmountS; }
    public void setyAmountS(double yAmountS) { this.yAmountS = yAmountS; }
    public float getSy_num() { return sy_num; }
    public float getNum() { return num; }
    public void setNum(float num) { this.num = num; }
    public ArrayList<MealGoods> getgList() { return gList; }
}
