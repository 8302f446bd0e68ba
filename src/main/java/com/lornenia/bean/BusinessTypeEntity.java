/*
 * Pairs a client type name with a selection flag; the name is fixed at construction, while check
 * starts false and can be toggled.
 */
package com.lornenia.bean;

/**
 * 企业类型
 */
public class BusinessTypeEntity {
    private boolean check;
    private String clientType;

    public BusinessTypeEntity(String clientType) {
        this.clientType = clientType;
    }

    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public String getClientType() { return clientType; }
}
