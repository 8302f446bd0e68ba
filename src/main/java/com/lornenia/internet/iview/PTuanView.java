/*
 * Six BaseView callbacks: getAddress, getData and getPayState may throw JSONException, save and
 * getPayOrder take a JSONObject without declaring it, and saveError receives a String.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface PTuanView extends BaseView {
    void getAddress(JSONObject jsonObject) throws JSONException;
    void getData(JSONObject jsonObject) throws JSONException;
    void save(JSONObject jsonObject);
    void saveError(String smg);
    void getPayOrder(JSONObject jsonObject);
    void getPayState(JSONObject jsonObject) throws JSONException;
}
