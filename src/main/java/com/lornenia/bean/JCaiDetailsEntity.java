/*
 * A mutable row filled through setters, held in a JCaiEntity's data list. The counts number, num
 * and ptnum are ints that default to 0, while price, bl, djsTime and states are strings.
 */
package com.lornenia.bean;

/**
 * 集采条件 / 拼团的团
 */
public class JCaiDetailsEntity {
    private int number;
    private String price;
    private String type;
    private int num;
    private String bl;
    /**
     * state (a boolean) and states (a string) are separate fields; isState reads the first and
     * getStates reads the second.
     */
    private boolean state;
    private String djsTime;
    private String states;
    private int ptnum;
    private String faNo;
    /**
     * fabh and startTime have setters only.
     */
    private String fabh;
    private String startTime;

    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public String getBl() { return bl; }
    public void setBl(String bl) { this.bl = bl; }
    public boolean isState() { return state; }
    public void setState(boolean state) { this.state = state; }
    public String getDjsTime() { return djsTime; }
    public void setDjsTime(String djsTime) { this.djsTime = djsTime; }
    public String getStates() { return states; }
    public void setStates(String states) { this.states = states; }
    public int getPtnum() { return ptnum; }
    public void setPtnum(int ptnum) { this.ptnum = ptnum; }
    public String getFaNo() { return faNo; }
    public void setFaNo(String faNo) { this.faNo = faNo; }
    public void setFabh(String fabh) { this.fabh = fabh; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
}
