/*
 * Turns an order-list JSON array into one MallBean per order, in array order. Keys read with
 * getString or getInt are required: a missing one throws JSONException and aborts the whole list.
 * Keys read with optString fall back to "".
 */
package com.lornenia.helper;

import com.lornenia.bean.goods.MallBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderHelper {


    public static ArrayList<MallBean> getOrderData(JSONArray jsonArray) throws JSONException {
        ArrayList<MallBean> orderBeans=new ArrayList<>();
        for(int i=0;i<jsonArray.length();i++){

            JSONObject jsonObject= (JSONObject) jsonArray.get(i);
            MallBean orderbean = new MallBean();

            // EntId, Telphone, Delay, StatusName and fppath are the optional keys; all the others
            // must be present.
            orderbean.setEntid(jsonObject.optString("EntId").trim());
            orderbean.setBillNo(jsonObject.getString("BillNo"));
            orderbean.setDingdanbh(jsonObject.getString("Order_No").trim());
            orderbean.setAdd_time(jsonObject.getString("AddTime").trim());
            orderbean.setName(jsonObject.getString("Accept_Name").trim());
            orderbean.setPhone(jsonObject.optString("Telphone").trim());
            orderbean.setAddress(jsonObject.getString("Address").trim());
            // Status must be an integer and goes into state, while the text StatusName goes into
            // status.
            orderbean.setState(jsonObject.getInt("Status"));
            orderbean.setDelay(jsonObject.optString("Delay"));
            orderbean.setFukuanstatus(jsonObject.getString("PaymentStatus").trim());
            orderbean.setFukuanName(jsonObject.getString("PaymentStatusName").trim());
            // The order's UserId is stored in the bean's id field.
            orderbean.setId(jsonObject.getString("UserId"));
            orderbean.setDingdanjine(jsonObject.getString("Real_Amount").trim());
            orderbean.setDiscount(jsonObject.getString("Discount_Amount").trim());
            orderbean.setDingdantime(jsonObject.getString("PaymentTime").trim());
            orderbean.setZffs(jsonObject.getString("PaymentName").trim());
            orderbean.setPrice(jsonObject.getString("Order_Amount").trim());
            orderbean.setExpressCode(jsonObject.getString("ExpressCode"));
            orderbean.setStatus(jsonObject.optString("StatusName"));
            orderbean.setFpPath(jsonObject.optString("fppath"));

            orderBeans.add(orderbean);

        }
        return orderBeans;
    }
}
