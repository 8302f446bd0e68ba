/*
 * Two BaseView callbacks, getHistory and sign, each receiving a JSONObject and allowed to throw
 * JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface SignView extends BaseView {
    void getHistory(JSONObject ect) throws JSONException;
    void sign(JSONObject ect) throws JSONException;
}
