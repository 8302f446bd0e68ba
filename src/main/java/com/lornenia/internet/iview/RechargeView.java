/*
 * Four BaseView callbacks, each receiving a JSONObject and each declaring JSONException, so
 * implementations may read fields with the throwing org.json getters.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface RechargeView extends BaseView {
    void pay(JSONObject ect) throws JSONException;
    void recharge(JSONObject ect) throws JSONException;
    void history(JSONObject ect) throws JSONException;
    void type(JSONObject ect) throws JSONException;
}
