/*
 * Seven BaseView callbacks; getData, add, getProData and addDhtx may throw JSONException,
 * addCollect and delCollect may not, and add_error takes a String.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface GoodsDetailsView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void add(JSONObject ect) throws JSONException;
    void add_error(String msg);
    void getProData(JSONObject ect) throws JSONException;
    void addCollect(JSONObject ect);
    void addDhtx(JSONObject ect) throws JSONException;
    void delCollect(JSONObject ect);
}
