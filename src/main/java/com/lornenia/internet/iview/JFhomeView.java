/*
 * BaseView callbacks: getData and add may throw JSONException on their JSONObject, and addError
 * takes a String instead.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFhomeView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void add(JSONObject ect) throws JSONException;
    void addError(String msg);
}
