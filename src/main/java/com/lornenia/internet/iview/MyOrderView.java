/*
 * BaseView callbacks: getData and againBuy may throw JSONException, yssh, receivingGoods and del
 * take a JSONObject without declaring it, and buy_error takes a String.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface MyOrderView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void againBuy(JSONObject ect) throws JSONException;
    void buy_error(String msg);
    void yssh(JSONObject ect);
    void receivingGoods(JSONObject ect);
    void del(JSONObject ect);
}
