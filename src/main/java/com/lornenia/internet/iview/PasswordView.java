/*
 * One BaseView callback, update, which receives a JSONObject and may throw JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface PasswordView extends BaseView {
    void update(JSONObject ect) throws JSONException;
}
