/*
 * Two BaseView callbacks, getData and getUrl, each receiving a JSONObject and allowed to throw
 * JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ReturnGoodsView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void getUrl(JSONObject ect) throws JSONException;
}
