/*
 * Turns the cart JSON array into MallBeans, one per entry in order, and restores each row's
 * checked state from the caller's map keyed by article id. Fields are read with opt getters, so a
 * missing key yields an empty string, or -1 for the count, instead of an exception.
 */
package com.lornenia.helper;

import com.lornenia.bean.TranType;
import com.lornenia.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车数据解析
 */
public class ShoppingCarHelper {

    /**
     * cartList 的每一项是一条购物车商品；勾选状态按商品 Article_Id 从 checkMap 取，没有记录的不勾选
     */
    public static List<MallBean> getCarData(JSONArray jsonArray, HashMap<String, Boolean> checkMap) {
        List<MallBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.optJSONObject(i);
            MallBean mallBean = new MallBean();
            mallBean.setShopid(obj.optString("Id").trim());
            mallBean.setArticleId(obj.optString("Article_Id").trim());
            mallBean.setFabh(obj.optString("Fabh").trim());
            mallBean.setShmc(obj.optString("Sub_Title").trim());
            mallBean.setSpcd(obj.optString("Drug_Factory").trim());
            mallBean.setShgg(obj.optString("Drug_Spec").trim());
            mallBean.setShnum(obj.optString("Quantity").trim());
            mallBean.setMinnum(obj.optString("Min_Package").trim());
            // Zbz, PromRule and Describe keep their raw spacing, while the other text fields are
            // trimmed.
            mallBean.setShowZbz(obj.optString("Zbz"));
            mallBean.setMaxnum(obj.optString("Stock_Quantity").trim());
            mallBean.setImgname(obj.optString("Img_Url").trim());
            mallBean.setPrice(obj.optString("Price").trim());
            mallBean.setYouxiaoqi(obj.optString("Valdate").trim());
            // Cxbs is mapped through TranType.getCxType rather than stored as text.
            mallBean.setCxBs(TranType.getCxType(obj.optString("Cxbs")));
            mallBean.setPromRule(obj.optString("PromRule"));
            mallBean.setDecaribe(obj.optString("Describe"));
            //可销数量，-1 为不限
            mallBean.setKxNum(obj.optInt("khkxkccx", -1));
            //限定拆零
            mallBean.setControl(obj.optString("Control"));
            // The lookup uses the trimmed Article_Id, so map keys must be trimmed too. A missing
            // key and a null value both mean unchecked, and the null test avoids unboxing null.
            Boolean check = checkMap.get(mallBean.getArticleId());
            mallBean.setChecked(check != null && check);
            list.add(mallBean);
        }
        return list;
    }
}
