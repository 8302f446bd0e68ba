/*
 * Mutable data holder for one goods item, built from private fields with plain getters and setters
 * and no logic or validation. Numbers such as price, quantity, stock and inventory are kept as
 * text, so nothing here parses or checks them and callers convert them themselves. An item can
 * nest other GoodsBean items through two lists and carries a list of GoodsCxEntity entries. Unlike
 * the info types in this package it does not implement Serializable. A few fields start with
 * non-null defaults while the rest start null or zero, so readers should check which is which
 * before dereferencing a value.
 */
package com.lornenia.bean.goods;

import com.lornenia.bean.GoodsCxEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsBean {

    /**
     * Starts false; its accessors are isReprice and setReprice, so JavaBeans introspection sees
     * the property as reprice, not isReprice.
     */
    private boolean isReprice=false;//是否可以调价
    private String ID;
    private String GoodsId;
    private String GoodsName;
    private String Abstract;
    private String Mold;//剂型/规格
    /**
     * Stored as text exactly as set; a non-numeric or empty value is accepted without complaint.
     */
    private String Price;//价格
    private String Quantity;
    private String Inventory;
    private String StatusName;//状态
    private String Limit;
    /**
     * Starts as an empty string, so getDescribe returns "" rather than null until setDescribe is
     * called; setDescribe(null) still stores null.
     */
    private String Describe="";
    private String AddTime;
    private String Pack;
    private String MediumPack;//中包装量
    private String Place;//产地
    /**
     * Text like Price; any numeric comparison against Quantity or Limit must parse both values
     * first.
     */
    private String Stock;//库存数量
    private String OrderNo;
    private String ArticleId;//商品型号id
    private String lx;
    /**
     * Created eagerly so entries can be added to getCxList right away on a fresh item.
     */
    private ArrayList<GoodsCxEntity> CxList=new ArrayList<>();//促销列表
    private String Reply;
    private String ABCType;//ABC型
    private String Approval;//批准文号
    private String Space;//储存条件
    private String XiaoQi;
    /**
     * Read through isiSselct and written through setiSselct, whose names keep the field's own
     * spelling.
     */
    private boolean iSselct;
    /**
     * An int that reads 0 until set; it is separate from the String field sImage, and the two are
     * not kept in step.
     */
    private int iImage;
    /**
     * Starts at 0, the int default made explicit.
     */
    private int kxNum=0;
    private String sImage;
    private String cxType;
    private String jfxs;//积分系数
    private String Status;//商品状态
    /**
     * Starts null, unlike GoosList below, so getList needs a null check until setList has been
     * called.
     */
    private List<GoodsBean> list;
    /**
     * An int that reads 0 until setMaxLength is called; nothing here enforces it against any other
     * field.
     */
    private int maxLength;
    /**
     * Starts as an empty string rather than null.
     */
    private String Red="";//红色字体
    private String lshj;//零售价格
    private String yPrice;//原价
    private String duifutype;
    private String entid;//公司id
    private String entname;//公司名称
    private String fxzd;//分销最低
    private String zpx;//直采小
    private String dpx;//担批小
    /**
     * Starts as an empty string rather than null, like Describe and Red.
     */
    private String dbz="";
    private String aut;
    private String fabh;
    /**
     * Its accessors are isHistory and setHistory, so JavaBeans introspection names the property
     * history while field-based mapping sees isHistory.
     */
    private boolean isHistory;//是否是浏览历史
    /**
     * Starts as an empty list of nested items, in contrast to the null list field above.
     */
    private List<GoodsBean> GoosList=new ArrayList<>();
    private String delay;//失效期
    private String dw;//单位
    private String Option;
    /**
     * Defaults to the text Y, and none of the three constructors changes it.
     */
    private String Control="Y";
    /**
     * Starts as an empty string rather than null.
     */
    private String showZbz="";
    /**
     * Set only by the one-argument constructor or setName; the other two constructors leave it
     * null.
     */
    private String Name;
    /**
     * Builds an item holding only a name; every other field keeps its declared default, so Control
     * is Y and CxList and GoosList start empty.
     */
    public GoodsBean(String name) {
        Name = name;
    }

    /**
     * No-argument form that leaves every field at its declared default.
     */
    public GoodsBean(){};
    public String getABCType() {
        return ABCType;
    }

    public String getAbstract() {
        return Abstract;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getApproval() {
        return Approval;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public String getAut() {
        return aut;
    }

    public String getControl() {
        return Control;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this item.
     */
    public ArrayList<GoodsCxEntity> getCxList() {
        return CxList;
    }

    public String getCxType() {
        return cxType;
    }

    public String getDbz() {
        return dbz;
    }

    public String getDelay() {
        return delay;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getDpx() {
        return dpx;
    }

    public String getDuifutype() {
        return duifutype;
    }

    public String getDw() {
        return dw;
    }

    public String getEntid() {
        return entid;
    }

    public String getEntname() {
        return entname;
    }

    public String getFabh() {
        return fabh;
    }

    public String getFxzd() {
        return fxzd;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    /**
     * Returns the stored nested list itself, not a copy.
     */
    public List<GoodsBean> getGoosList() {
        return GoosList;
    }

    public String getID() {
        return ID;
    }

    public String getInventory() {
        return Inventory;
    }

    public String getJfxs() {
        return jfxs;
    }

    public int getKxNum() {
        return kxNum;
    }

    public String getLimit() {
        return Limit;
    }

    /**
     * Returns null on a fresh item, because the field has no initializer.
     */
    public List<GoodsBean> getList() {
        return list;
    }

    public String getLshj() {
        return lshj;
    }

    public String getLx() {
        return lx;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getMediumPack() {
        return MediumPack;
    }

    public String getMold() {
        return Mold;
    }

    public String getName() {
        return Name;
    }

    public String getOption() {
        return Option;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getPack() {
        return Pack;
    }

    public String getPlace() {
        return Place;
    }

    public String getPrice() {
        return Price;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getRed() {
        return Red;
    }

    public String getReply() {
        return Reply;
    }

    public String getShowZbz() {
        return showZbz;
    }

    public String getSpace() {
        return Space;
    }

    public String getStatus() {
        return Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public String getStock() {
        return Stock;
    }

    public String getXiaoQi() {
        return XiaoQi;
    }

    public String getZpx() {
        return zpx;
    }

    public int getiImage() {
        return iImage;
    }

    public String getsImage() {
        return sImage;
    }

    public String getyPrice() {
        return yPrice;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public boolean isReprice() {
        return isReprice;
    }

    public boolean isiSselct() {
        return iSselct;
    }

    public void setABCType(String ABCType) {
        this.ABCType = ABCType;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setApproval(String approval) {
        Approval = approval;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setAut(String aut) {
        this.aut = aut;
    }

    public void setControl(String control) {
        Control = control;
    }

    /**
     * Stores the given list itself; later edits to it show through getCxList, and passing null
     * makes getCxList return null.
     */
    public void setCxList(ArrayList<GoodsCxEntity> cxList) {
        CxList = cxList;
    }

    public void setCxType(String cxType) {
        this.cxType = cxType;
    }

    public void setDbz(String dbz) {
        this.dbz = dbz;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public void setDpx(String dpx) {
        this.dpx = dpx;
    }

    public void setDuifutype(String duifutype) {
        this.duifutype = duifutype;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public void setEntid(String entid) {
        this.entid = entid;
    }

    public void setEntname(String entname) {
        this.entname = entname;
    }

    public void setFabh(String fabh) {
        this.fabh = fabh;
    }

    public void setFxzd(String fxzd) {
        this.fxzd = fxzd;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    /**
     * Replaces the nested list with the caller's list; passing null makes getGoosList return null.
     */
    public void setGoosList(List<GoodsBean> goosList) {
        GoosList = goosList;
    }

    /**
     * Paired with isHistory, which gives the bean property the name history.
     */
    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setInventory(String inventory) {
        Inventory = inventory;
    }

    public void setJfxs(String jfxs) {
        this.jfxs = jfxs;
    }

    public void setKxNum(int kxNum) {
        this.kxNum = kxNum;
    }

    public void setLimit(String limit) {
        Limit = limit;
    }

    /**
     * Stores the caller's list itself; until this is called getList returns null.
     */
    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public void setLshj(String lshj) {
        this.lshj = lshj;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMediumPack(String mediumPack) {
        MediumPack = mediumPack;
    }

    public void setMold(String mold) {
        Mold = mold;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOption(String option) {
        Option = option;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public void setRed(String red) {
        Red = red;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    /**
     * Paired with isReprice, which gives the bean property the name reprice.
     */
    public void setReprice(boolean reprice) {
        isReprice = reprice;
    }

    public void setShowZbz(String showZbz) {
        this.showZbz = showZbz;
    }

    public void setSpace(String space) {
        Space = space;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public void setXiaoQi(String xiaoQi) {
        XiaoQi = xiaoQi;
    }

    public void setZpx(String zpx) {
        this.zpx = zpx;
    }

    public void setiImage(int iImage) {
        this.iImage = iImage;
    }

    public void setiSselct(boolean iSselct) {
        this.iSselct = iSselct;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public void setyPrice(String yPrice) {
        this.yPrice = yPrice;
    }

    /**
     * Builds an item from three values only; Name and every other field keep their declared
     * defaults, so Control is Y, Describe is "" and both lists start empty.
     */
    public GoodsBean(String fxzd, String zpx , String dpx){
        this.fxzd = fxzd;
        this.zpx = zpx;
        this.dpx = dpx;
    }
}
