/*
 * Two BaseView callbacks: send takes a JSONObject and declares no checked exception, and save may
 * throw JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface RetrievePwdView extends BaseView {
    void send(JSONObject ect);
    void save(JSONObject ect) throws JSONException;
}
