/*
 * Serializable holder for goods details that is filled in one of two ways: as a key and value
 * pair, or as seven separate detail fields. Each constructor leaves the other group null, and the
 * setters let either group be filled in later. There is no no-argument constructor, so callers
 * must choose one of the two forms when creating an instance.
 */
package com.lornenia.bean.goods;

import java.io.Serializable;

/**
 * @描述：商品详情
 */

public class GoodsDetailBean implements Serializable {
    private String key;
    private String value;
    private String sccj;//生产产家
    private String pzwh;//批准文号
    private String gg;//规格
    private String dw;//单位
    private String yxq;//有效期（月）
    private String jzl;//件装量
    private String zbz;//总包装
    /**
     * Key and value form; the seven detail fields stay null until their setters are called.
     */
    public GoodsDetailBean(String key,String value){
        this.key = key;
        this.value = value;
    }
    /**
     * Detail form; key and value stay null, so getKey and getValue return null for an instance
     * built this way.
     */
    public GoodsDetailBean(String sccj, String pzwh, String gg, String dw, String yxq, String jzl, String zbz) {
        this.sccj = sccj;
        this.pzwh = pzwh;
        this.gg = gg;
        this.dw = dw;
        this.yxq = yxq;
        this.jzl = jzl;
        this.zbz = zbz;
    }

    public String getDw() {
        return dw;
    }

    public String getGg() {
        return gg;
    }

    public String getJzl() {
        return jzl;
    }

    public String getKey() {
        return key;
    }

    public String getPzwh() {
        return pzwh;
    }

    public String getSccj() {
        return sccj;
    }

    public String getValue() {
        return value;
    }

    public String getYxq() {
        return yxq;
    }

    public String getZbz() {
        return zbz;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public void setJzl(String jzl) {
        this.jzl = jzl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public void setSccj(String sccj) {
        this.sccj = sccj;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public void setZbz(String zbz) {
        this.zbz = zbz;
    }
}
