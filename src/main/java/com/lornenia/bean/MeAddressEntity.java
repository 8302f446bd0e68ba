/*
 * Holds one delivery address: receiver name, the province, city and prefecture parts, the street
 * line userAddress, a phone number, a default flag and an id. It implements Serializable, so a
 * whole address object can pass through Java serialization as one value.
 */
package com.lornenia.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class MeAddressEntity implements Serializable {
    private String name;
    private String prefecture;
    private String city;
    private String province;
    private String userAddress;
    private String telphone;
    /**
     * Starts false. The boolean getter is named getIsdefault rather than isIsdefault, so any code
     * that looks properties up by name must use that name.
     */
    private boolean isdefault;
    private String id;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrefecture() { return prefecture; }
    public void setPrefecture(String prefecture) { this.prefecture = prefecture; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getUserAddress() { return userAddress; }
    public void setUserAddress(String userAddress) { this.userAddress = userAddress; }
    public String getTelphone() { return telphone; }
    public void setTelphone(String telphone) { this.telphone = telphone; }
    public boolean getIsdefault() { return isdefault; }
    public void setIsdefault(boolean isdefault) { this.isdefault = isdefault; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
