/*
 * BaseView callbacks: getData may throw JSONException, save takes a JSONObject, and saveError
 * takes a String message.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JCaiView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void save(JSONObject ect);
    void saveError(String msg);
}
