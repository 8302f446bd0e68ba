/*
 * Serializable, mutable data holder that mixes fields for display modules, goods, orders, coupons,
 * payment and delivery, with plain getters and setters and no validation. Its constructors fill
 * only a few display fields (module image or name, image name, status, id, stock and gg) and leave
 * the rest at their defaults. It nests other MallBean items through listShop and OrderTrackBean
 * entries through list. Several fields are declared below the constructors, at the end of the
 * class, and the accessors above use them as usual. Amounts appear both as numbers and as text,
 * sometimes under names that differ only in letter case, so the accessor must be chosen by type.
 */
package com.lornenia.bean.goods;

import com.lornenia.bean.mine.OrderTrackBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */

public class MallBean implements Serializable {

    /**
     * An int, separate from the String imgname; only the (int, String) constructor and
     * setMuodleimage set it, and it reads 0 otherwise.
     */
    private int muodleimage;
    private String modulename;
    private String imgname;
    private String status;
    private String id;
    private String gg;
    /**
     * Starts as an empty string, so every constructor except the six-argument one leaves it ""
     * rather than null.
     */
    private String stock="";//库存

    /**
     * A double, separate from the String price declared at the bottom; setting one does not update
     * the other.
     */
    private double realPrice;
    private String realAmount;
    private String spcd;
    private String Name;
    private String value;
    private String decaribe;
    /**
     * A double, separate from the String discountamount further down; the two are reached through
     * getDiscountAmount and getDiscountamount, which differ only in letter case.
     */
    private double discountAmount;
    private String BillNo;
    private String Delay;
    private String Yprice;
    private String Deduction;
    /**
     * Its accessors are isAddCar and setAddCar, so JavaBeans introspection names the property
     * addCar.
     */
    private boolean isAddCar;//判断是否是加入购物车的
    /**
     * A double, while the quantity-like fields shl and shnum are text; converting between them is
     * left to callers.
     */
    private double quantity;
    private String image_url;
    private String shmc;//单位名称
    private int State;//订单状态
    private String CxBs;//促销标识
    private String PromRule;
    private String pricerelation;
    private String cx_logo;//商品活动
    private String cx_desribe;//商品活动
    private String activity;//订单活动
    private int Types;
    private String shgg;//规格
    private String activityStatus;
    private String maxnum;
    private String minnum;
    private String baozhuang;//包装
    private String couponcontent;//优惠卷内容
    private String couponname;//优惠卷名称
    /**
     * Starts as an empty list, so getListShop never returns null unless setListShop is given null.
     */
    private List<MallBean> listShop=new ArrayList<>();
    /**
     * Starts null until setList is called; serializing this bean with a non-empty list requires
     * every element to be Serializable, otherwise Java serialization throws
     * NotSerializableException.
     */
    private ArrayList<OrderTrackBean> list;
    private String discount;//折扣率
    private String startTime;
    private String fabh;
    private String endTime;
    private String meetcount;
    private String shl;//数量
    private String postage;
    private String zffs;//支付方式
    private String amount;
    private String discountamount;
    private String add_time;
    /**
     * A float, unlike quantity, which is a double; mixing them in arithmetic widens to double.
     */
    private float buy_num;
    private String dingdantime;
    private String entname;
    private String entid;
    private String dingdanbh;
    private String shfs;//送货方式
    private String phone;
    private String fpPath;//发票路径
    private String shopid;
    private String address;
    private String beizhu;
    private String dingdanjine;
    private int AndroidLinkType;//商城导航栏跳转列表
    private String shnum;//商品数量

    /**
     * A Boolean wrapper starting false; setCanUpdate(null) makes getCanUpdate return null, and
     * unboxing that into a boolean throws NullPointerException.
     */
    private Boolean isCanUpdate=false;//是否能修改
    private String xiaoqi;
    private String youxiaoqi;
    private String fukuanName;
    private String fukuanstatus;
    private String ExpressCode;//物流订单号

    public String getActivity() {
        return activity;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public int getAndroidLinkType() {
        return AndroidLinkType;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getBaozhuang() {
        return baozhuang;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getBillNo() {
        return BillNo;
    }

    public String getBuyName() {
        return BuyName;
    }

    public float getBuy_num() {
        return buy_num;
    }

    /**
     * Returns the wrapper as stored, so it can be null only after setCanUpdate(null).
     */
    public Boolean getCanUpdate() {
        return isCanUpdate;
    }

    public String getControl() {
        return Control;
    }

    public String getCouponcontent() {
        return couponcontent;
    }

    public String getCouponname() {
        return couponname;
    }

    public String getCxBs() {
        return CxBs;
    }

    public String getCx_desribe() {
        return cx_desribe;
    }

    public String getCx_logo() {
        return cx_logo;
    }

    public String getDecaribe() {
        return decaribe;
    }

    public String getDeduction() {
        return Deduction;
    }

    public String getDelay() {
        return Delay;
    }

    public String getDingdanbh() {
        return dingdanbh;
    }

    public String getDingdanjine() {
        return dingdanjine;
    }

    public String getDingdantime() {
        return dingdantime;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Returns the double field; the String field with the same letters is read through
     * getDiscountamount.
     */
    public double getDiscountAmount() {
        return discountAmount;
    }

    /**
     * Returns the String field; the numeric amount is read through getDiscountAmount.
     */
    public String getDiscountamount() {
        return discountamount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEntid() {
        return entid;
    }

    public String getEntname() {
        return entname;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public String getFabh() {
        return fabh;
    }

    public String getFpPath() {
        return fpPath;
    }

    public String getFukuanName() {
        return fukuanName;
    }

    public String getFukuanstatus() {
        return fukuanstatus;
    }

    public String getGg() {
        return gg;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImgname() {
        return imgname;
    }

    public String getKey() {
        return key;
    }

    public int getKxNum() {
        return kxNum;
    }

    /**
     * Returns null on a fresh bean, because the field has no initializer.
     */
    public ArrayList<OrderTrackBean> getList() {
        return list;
    }

    /**
     * Returns the stored list itself, so adding items through the result changes this bean.
     */
    public List<MallBean> getListShop() {
        return listShop;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public String getMeetcount() {
        return meetcount;
    }

    public String getMinnum() {
        return minnum;
    }

    public String getModulename() {
        return modulename;
    }

    public int getMuodleimage() {
        return muodleimage;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostage() {
        return postage;
    }

    public String getPrice() {
        return price;
    }

    public String getPricerelation() {
        return pricerelation;
    }

    public String getPromRule() {
        return PromRule;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public String getShfs() {
        return shfs;
    }

    public String getShgg() {
        return shgg;
    }

    public String getShl() {
        return shl;
    }

    public String getShmc() {
        return shmc;
    }

    public String getShnum() {
        return shnum;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShowZbz() {
        return showZbz;
    }

    public String getSpcd() {
        return spcd;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return State;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }

    public int getTypes() {
        return Types;
    }

    public String getValue() {
        return value;
    }

    public String getXiaoqi() {
        return xiaoqi;
    }

    public String getYouxiaoqi() {
        return youxiaoqi;
    }

    public String getYprice() {
        return Yprice;
    }

    public String getZffs() {
        return zffs;
    }

    /**
     * Reads false on a fresh bean, the primitive default.
     */
    public boolean isAddCar() {
        return isAddCar;
    }

    /**
     * Reads the flag declared at the bottom of the class, which starts false.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAddCar(boolean addCar) {
        isAddCar = addCar;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAndroidLinkType(int androidLinkType) {
        AndroidLinkType = androidLinkType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBaozhuang(String baozhuang) {
        this.baozhuang = baozhuang;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public void setBuyName(String buyName) {
        BuyName = buyName;
    }

    public void setBuy_num(float buy_num) {
        this.buy_num = buy_num;
    }

    /**
     * Accepts null, which the Boolean field keeps as is.
     */
    public void setCanUpdate(Boolean canUpdate) {
        isCanUpdate = canUpdate;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setControl(String control) {
        Control = control;
    }

    public void setCouponcontent(String couponcontent) {
        this.couponcontent = couponcontent;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public void setCxBs(String cxBs) {
        CxBs = cxBs;
    }

    public void setCx_desribe(String cx_desribe) {
        this.cx_desribe = cx_desribe;
    }

    public void setCx_logo(String cx_logo) {
        this.cx_logo = cx_logo;
    }

    public void setDecaribe(String decaribe) {
        this.decaribe = decaribe;
    }

    public void setDeduction(String deduction) {
        Deduction = deduction;
    }

    public void setDelay(String delay) {
        Delay = delay;
    }

    public void setDingdanbh(String dingdanbh) {
        this.dingdanbh = dingdanbh;
    }

    public void setDingdanjine(String dingdanjine) {
        this.dingdanjine = dingdanjine;
    }

    public void setDingdantime(String dingdantime) {
        this.dingdantime = dingdantime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountamount(String discountamount) {
        this.discountamount = discountamount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEntid(String entid) {
        this.entid = entid;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    public void setFabh(String fabh) {
        this.fabh = fabh;
    }

    public void setFpPath(String fpPath) {
        this.fpPath = fpPath;
    }

    public void setFukuanName(String fukuanName) {
        this.fukuanName = fukuanName;
    }

    public void setFukuanstatus(String fukuanstatus) {
        this.fukuanstatus = fukuanstatus;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKxNum(int kxNum) {
        this.kxNum = kxNum;
    }

    /**
     * Stores the caller's list itself; later changes to it show through getList.
     */
    public void setList(ArrayList<OrderTrackBean> list) {
        this.list = list;
    }

    /**
     * Replaces the empty default list with the caller's list; passing null makes getListShop
     * return null.
     */
    public void setListShop(List<MallBean> listShop) {
        this.listShop = listShop;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }

    public void setMeetcount(String meetcount) {
        this.meetcount = meetcount;
    }

    public void setMinnum(String minnum) {
        this.minnum = minnum;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public void setMuodleimage(int muodleimage) {
        this.muodleimage = muodleimage;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricerelation(String pricerelation) {
        this.pricerelation = pricerelation;
    }

    public void setPromRule(String promRule) {
        PromRule = promRule;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public void setShfs(String shfs) {
        this.shfs = shfs;
    }

    public void setShgg(String shgg) {
        this.shgg = shgg;
    }

    public void setShl(String shl) {
        this.shl = shl;
    }

    public void setShmc(String shmc) {
        this.shmc = shmc;
    }

    public void setShnum(String shnum) {
        this.shnum = shnum;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShowZbz(String showZbz) {
        this.showZbz = showZbz;
    }

    public void setSpcd(String spcd) {
        this.spcd = spcd;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        State = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTypes(int types) {
        Types = types;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setXiaoqi(String xiaoqi) {
        this.xiaoqi = xiaoqi;
    }

    public void setYouxiaoqi(String youxiaoqi) {
        this.youxiaoqi = youxiaoqi;
    }

    public void setYprice(String yprice) {
        Yprice = yprice;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    /**
     * No-argument form; every field keeps its declared default, so stock is "", listShop is empty,
     * kxNum is 0, and isCanUpdate and isChecked are false.
     */
    public MallBean(){}
    /**
     * Sets only modulename; imgname, status and id stay null and stock stays "".
     */
    public MallBean(String modulename){
        this.modulename = modulename;
    }
    /**
     * Adds imgname to the one-argument form; status and id stay null.
     */
    public MallBean(String imgname, String modulename){
        this.imgname = imgname;
        this.modulename = modulename;
    }
    /**
     * Adds status to the two-argument form; id stays null and stock stays "".
     */
    public MallBean(String imgname, String modulename, String status){
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
    }
    /**
     * Adds id to the three-argument form; stock keeps its "" default and gg stays null.
     */
    public MallBean(String imgname, String modulename, String status,String id){
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.id = id;
    }
    /**
     * The only constructor that sets stock, overwriting its "" default; arguments run status, id,
     * stock, gg, so gg comes last here.
     */
    public MallBean(String imgname, String modulename, String status,String id,String stock,String gg){
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.id = id;
        this.stock = stock;
        this.gg = gg;
    }

    /**
     * Uses the int image field instead of the String imgname, which stays null.
     */
    public MallBean(int muodleimage, String modulename){
        this.muodleimage = muodleimage;
        this.modulename = modulename;
    }
    /**
     * Takes gg third, before status and id, unlike the six-argument form; for example new
     * MallBean("a", "b", "c", "d", "e") sets gg to c, status to d and id to e, while stock stays
     * "".
     */
    public MallBean(String imgname, String modulename,String gg,String status,String id){
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.gg = gg;
        this.id = id;
    }
    /**
     * This field and those below it are declared after the constructors, but the accessors above
     * use them as usual.
     */
    private String key;
    private String BuyName;
    private String articleId;
    /**
     * Starts as an empty string rather than null.
     */
    private String showZbz="";//是否显示领取保证金
    /**
     * Starts null, whereas the Control field in GoodsBean defaults to Y.
     */
    private String Control;

    /**
     * Text price, separate from the double realPrice; reached through getPrice and setPrice.
     */
    private String price;
    /**
     * Starts at 0, the int default made explicit.
     */
    private int kxNum=0;
    /**
     * Starts false; its accessors are isChecked and setChecked, so JavaBeans introspection names
     * the property checked.
     */
    private boolean isChecked=false;
}
