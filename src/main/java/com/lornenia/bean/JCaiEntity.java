/*
 * A mutable record shared by group-purchase and group-buy plans and their orders, so any one use
 * fills only some of its fields. A plan's conditions or groups live in data as JCaiDetailsEntity
 * rows. Field types follow the kind of value: most descriptive values are strings, money and
 * quantity fields are longs, and price and changNum are floats.
 */
package com.lornenia.bean;

import java.util.ArrayList;

/**
 * 集采 / 拼团方案及其订单
 */
public class JCaiEntity {
    private String title;
    private String name;
    private String gg;
    private String cj;
    private String kc;
    private String zbz;
    private String jgou;
    private String minnum;
    private String type;
    private String date;
    private String remark;
    /**
     * Stored and returned as given, not copied, and null until setData is called.
     */
    private ArrayList<JCaiDetailsEntity> data;
    /**
     * A float, so fractional counts are kept; it defaults to 0.
     */
    private float changNum;
    private String imgUrl;
    private String orderno;
    private String status;
    private String addtime;
    private String entname;
    /**
     * YPayFree and payFree are separate long fields; as longs they hold whole numbers only, and
     * they default to 0.
     */
    private long YPayFree;
    private long payFree;
    private long orderAmount;
    /**
     * orderId, payType, payTime and payStatus have getters but no setters in this class.
     */
    private String orderId;
    private String payType;
    private String payTime;
    private String payStatus;
    private String yxq;
    /**
     * price is a float while YPrice is a string; getPrice and getYPrice read different fields.
     */
    private float price;
    private String YPrice;
    private long shl;
    private String fabh;
    private String entid;
    private String businessname;
    /**
     * quantity, realPrice, realAmount and deposit are longs that default to 0 and can be set but
     * not read here; the same holds for entid, businessname, sub_Title, drug_Factory and
     * drug_Spec.
     */
    private long quantity;
    private long realPrice;
    private long realAmount;
    private long deposit;
    private String sub_Title;
    private String drug_Factory;
    private String drug_Spec;
    /**
     * A long, unlike the int num in JCaiDetailsEntity, and it has a setter only.
     */
    private long num;

    /**
     * The accessors read and write fields directly, with no checks or conversions.
     */
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGg() { return gg; }
    public void setGg(String gg) { this.gg = gg; }
    public String getCj() { return cj; }
    public void setCj(String cj) { this.cj = cj; }
    public String getKc() { return kc; }
    public void setKc(String kc) { this.kc = kc; }
    public String getZbz() { return zbz; }
    public void setZbz(String zbz) { this.zbz = zbz; }
    public String getJgou() { return jgou; }
    public void setJgou(String jgou) { this.jgou = jgou; }
    public String getMinnum() { return minnum; }
    public void setMinnum(String minnum) { this.minnum = minnum; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public ArrayList<JCaiDetailsEntity> getData() { return data; }
    public void setData(ArrayList<JCaiDetailsEntity> data) { this.data = data; }
    public float getChangNum() { return changNum; }
    public void setChangNum(float changNum) { this.changNum = changNum; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getOrderno() { return orderno; }
    public void setOrderno(String orderno) { this.orderno = orderno; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public String getEntname() { return entname; }
    public void setEntname(String entname) { this.entname = entname; }
    public long getYPayFree() { return YPayFree; }
    public void setYPayFree(long YPayFree) { this.YPayFree = YPayFree; }
    public long getPayFree() { return payFree; }
    public void setPayFree(long payFree) { this.payFree = payFree; }
    public long getOrderAmount() { return orderAmount; }
    public void setOrderAmount(long orderAmount) { this.orderAmount = orderAmount; }
    public String getOrderId() { return orderId; }
    public String getPayType() { return payType; }
    public String getPayTime() { return payTime; }
    public String getPayStatus() { return payStatus; }
    public String getYxq() { return yxq; }
    public void setYxq(String yxq) { this.yxq = yxq; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public String getYPrice() { return YPrice; }
    public void setYPrice(String YPrice) { this.YPrice = YPrice; }
    public long getShl() { return shl; }
    public void setShl(long shl) { this.shl = shl; }
    public String getFabh() { return fabh; }
    public void setFabh(String fabh) { this.fabh = fabh; }
    public void setEntid(String entid) { this.entid = entid; }
    public void setBusinessname(String businessname) { this.businessname = businessname; }
    public void setQuantity(long quantity) { this.quantity = quantity; }
    public void setRealPrice(long realPrice) { this.realPrice = realPrice; }
    public void setRealAmount(long realAmount) { this.realAmount = realAmount; }
    public void setDeposit(long deposit) { this.deposit = deposit; }
    public void setSub_Title(String sub_Title) { this.sub_Title = sub_Title; }
    public void setDrug_Factory(String drug_Factory) { this.drug_Factory = drug_Factory; }
    public void setDrug_Spec(String drug_Spec) { this.drug_Spec = drug_Spec; }
    public void setNum(long num) { this.num = num; }
}
