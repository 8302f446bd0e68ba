/*
 * Two BaseView callbacks: getHzData may throw JSONException, and getPayOrder takes its JSONObject
 * without declaring it.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JCaiOrderView extends BaseView {
    void getHzData(JSONObject ect) throws JSONException;
    void getPayOrder(JSONObject ect);
}
