/*
 * Holds one entry of the "mine" screen: a name, a value, an icon resource and a link type. The
 * same class also carries full purchase-request records. Which fields are filled depends on the
 * constructor used. Every field a given constructor does not set stays null, or 0 for type and
 * image.
 */
package com.lornenia.bean.main;

/**
 * 我的页面条目(名称、值、图标、跳转)，也用作求购记录
 */
public class MineBean {
    private String ts;
    private String name;
    private String url;
    private int type;
    private String id;
    /**
     * image is an int with no setter, so only the three-argument constructor can give it a
     * non-zero value.
     */
    private int image;
    private String value;
    private String code;
    private String tel;
    private String date;
    private String goods;
    private String factory;
    private String spec;
    private String unit;
    private String num;
    private String price;
    private String remark;

    /**
     * Leaves every field empty, for filling through setters.
     */
    public MineBean() {
    }

    /**
     * Sets only name and value, so image stays 0.
     */
    public MineBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public MineBean(String name, String value, int image) {
        this.name = name;
        this.value = value;
        this.image = image;
    }

    /**
     * Builds a purchase-request record. It sets name, tel, date, goods, factory, spec, unit, num,
     * price and remark. ts, url, type, id, image, value and code stay unset.
     */
    public MineBean(String name, String tel, String date, String goods, String factory, String spec, String unit, String num, String price, String remark) {
        this.name = name;
        this.tel = tel;
        this.date = date;
        this.goods = goods;
        this.factory = factory;
        this.spec = spec;
        this.unit = unit;
        this.num = num;
        this.price = price;
        this.remark = remark;
    }

    public String getTs() { return ts; }
    public void setTs(String ts) { this.ts = ts; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getImage() { return image; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public void setCode(String code) { this.code = code; }
    public String getTel() { return tel; }
    public String getDate() { return date; }
    public String getGoods() { return goods; }
    public String getFactory() { return factory; }
    public String getSpec() { return spec; }
    public String getUnit() { return unit; }
    public String getNum() { return num; }
    public String getPrice() { return price; }
    public String getRemark() { return remark; }
}
