/*
 * Holds one jf record of date, time, name, an int jf amount and an id; jf is 0 until setJf is
 * called.
 */
package com.lornenia.bean;

/**
 * 积分流水
 */
public class JflshEntity {
    private String date;
    private String time;
    private String name;
    private int jf;
    private String id;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getJf() { return jf; }
    public void setJf(int jf) { this.jf = jf; }
    public void setId(String id) { this.id = id; }
}
