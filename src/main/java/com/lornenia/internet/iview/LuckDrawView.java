/*
 * Five BaseView callbacks, each receiving a JSONObject and each declaring JSONException, so
 * implementations can use the throwing org.json getters without catching.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface LuckDrawView extends BaseView {
    void count(JSONObject ect) throws JSONException;
    void rules(JSONObject ect) throws JSONException;
    void draw(JSONObject ect) throws JSONException;
    void history(JSONObject ect) throws JSONException;
    void prize(JSONObject ect) throws JSONException;
}
