/*
 * Holds a member picked for placing an order on their behalf. It stores the id, nick_name, address
 * and bh, and it is Serializable.
 */
package com.lornenia.bean;

import java.io.Serializable;

/**
 * 代客下单的会员
 */
public class MemberBean implements Serializable {
    private String id;
    private String nick_name;
    private String address;
    private String bh;

    public MemberBean(String id, String name, String nick_name, String address, String bh) {
        this.id = id;
        this.nick_name = nick_name;
        this.address = address;
        this.bh = bh;
    }

    public String getId() { return id; }
    public String getNick_name() { return nick_name; }
    public String getAddress() { return address; }
    public String getBh() { return bh; }
}
