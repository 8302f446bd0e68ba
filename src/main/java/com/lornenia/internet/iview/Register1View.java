/*
 * Four BaseView callbacks on a JSONObject; phone is the only one that declares JSONException, so
 * send, check and update must catch it themselves.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register1View extends BaseView {
    void phone(JSONObject ect) throws JSONException;
    void send(JSONObject ect);
    void check(JSONObject ect);
    void update(JSONObject ect);
}
