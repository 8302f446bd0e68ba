/*
 * Parses two promotion JSON arrays into view beans, keeping the server's order. getMealData turns
 * each entry into a SetMealBean whose goods come from its nested "gList" array, and
 * getPromotionData turns each entry into a CustomBean holding goods CustomBeans from its nested
 * "list" array. Both methods are static and share no state. Required keys are read with getters
 * that throw JSONException, so one bad entry aborts the whole array and no partial list is
 * returned.
 */
package com.lornenia.helper;

import com.lornenia.bean.CustomBean;
import com.lornenia.bean.MealGoods;
import com.lornenia.bean.SetMealBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 促销活动数据解析
 */
public class PromotionHelper {

    /**
     * 套餐组合：每个套餐及其商品(gList)
     */
    public static List<SetMealBean> getMealData(JSONArray jsonArray) throws JSONException {
        List<SetMealBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            ArrayList<MealGoods> gList = new ArrayList<>();
            JSONArray goods = obj.getJSONArray("gList");
            for (int j = 0; j < goods.length(); j++) {
                JSONObject g = goods.getJSONObject(j);
                // All nine goods keys are required, and only the goods name is trimmed.
                gList.add(new MealGoods(g.getString("img_url"), g.getString("goods_name").trim(), g.getString("space"),
                        g.getString("factories_choosing"), g.getString("tc_price"), g.getString("price"),
                        g.getString("unit"), g.getString("num"), g.getString("goods_code")));
            }
            // sy_num is narrowed from double to float once and reused for both the bean and the
            // starting count.
            float syNum = (float) obj.getDouble("sy_num");
            SetMealBean bean = new SetMealBean(obj.getString("group_code"), obj.getDouble("tcAmount"),
                    obj.getDouble("yAmount"), syNum, gList);
            // The S amounts get the same tcAmount and yAmount values the constructor already
            // received.
            bean.setTcAmountS(obj.getDouble("tcAmount"));
            bean.setyAmountS(obj.getDouble("yAmount"));
            // 与界面上的起始数量一致：售完为0，否则1
            bean.setNum(syNum < 1 ? 0 : 1);
            list.add(bean);
        }
        return list;
    }

    /**
     * 钜惠活动：每个活动(Title)及其商品(list)
     */
    public static List<CustomBean> getPromotionData(JSONArray jsonArray) throws JSONException {
        List<CustomBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            CustomBean bean = new CustomBean();
            bean.setTitle(obj.getString("Title").trim());
            // The dates use optString, so a missing date becomes an empty string rather than an
            // exception.
            bean.setStartTime(obj.optString("StartDate"));
            bean.setEndTime(obj.optString("EndDate"));
            List<CustomBean> goodsList = new ArrayList<>();
            JSONArray goodsArray = obj.getJSONArray("list");
            for (int j = 0; j < goodsArray.length(); j++) {
                JSONObject item = goodsArray.getJSONObject(j);
                CustomBean goods = new CustomBean();
                goods.setId(item.getString("Article_Id"));
                goods.setName(item.getString("Sub_Title").trim());
                // Sub_Title fills both the name and the goods name.
                goods.setGoodsName(item.getString("Sub_Title").trim());
                goods.setImage_url(item.getString("Img_Url"));
                goods.setPrice(item.getString("Price"));
                // The price string is only prefixed with SymbolHelp.rmb and is not reformatted, so
                // "12.5" stays "12.5" after the symbol.
                goods.setSale(SymbolHelp.rmb + item.getString("Price"));
                goods.setStock(item.getString("Stock_Quantity"));
                // The fields from here on are optional, and Valdate is the only one of them that
                // is not trimmed.
                goods.setSpace(item.optString("Drug_Spec").trim());
                goods.setPlace(item.optString("Drug_Factory").trim());
                goods.setXiaoqi(item.optString("Valdate"));
                goods.setMin_Package(item.optString("Min_Package").trim());
                goods.setDescribe(item.optString("Describe").trim());
                goodsList.add(goods);
            }
            bean.setList(goodsList);
            list.add(bean);
        }
        return list;
    }
}
