/*
 * Holds one order-status tab: the status value sent in requests and the stname shown, both fixed
 * at construction. It is Serializable.
 */
package com.lornenia.bean.mine;

import java.io.Serializable;

/**
 * 订单状态页签：状态值和名称
 */
public class MyOrderBean implements Serializable {
    private String status;
    private String stname;

    public MyOrderBean(String status, String stname) {
        this.status = status;
        this.stname = stname;
    }

    public String getStatus() { return status; }
    public String getStname() { return stname; }
}
