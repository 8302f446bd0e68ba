/*
 * Serves two shapes with one class. A calendar cell uses month, day, addJf and sign, while a sign
 * record uses date, time, from and reward. Fields that a given use does not set stay null, or
 * false for sign.
 */
package com.lornenia.bean;

/**
 * 签到日期格 / 签到记录
 */
public class SignBean {
    private String month;
    private String day;
    /**
     * addJf is stored as a String, not a number.
     */
    private String addJf;
    /**
     * Read through isSign(). It is false until setSign(true) is called.
     */
    private boolean sign;
    private String date;
    private String time;
    private String from;
    private String reward;

    public String getMonth() { return month; }
    public void setMonth(String month) { this.month = month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getAddJf() { return addJf; }
    public void setAddJf(String addJf) { this.addJf = addJf; }
    public boolean isSign() { return sign; }
    public void setSign(boolean sign) { this.sign = sign; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getReward() { return reward; }
    public void setReward(String reward) { this.reward = reward; }
}
