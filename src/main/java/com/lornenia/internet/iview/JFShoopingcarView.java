/*
 * BaseView callbacks: getData declares no checked exception, update and delete may throw
 * JSONException, and updateError receives a String message.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFShoopingcarView extends BaseView {
    void getData(JSONObject ect);
    void update(JSONObject ect) throws JSONException;
    void delete(JSONObject ect) throws JSONException;
    void updateError(String msg);
}
