/*
 * Eight BaseView callbacks, each taking a JSONObject; only login and update declare JSONException,
 * so the other six must catch any JSONException themselves.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface LoginView extends BaseView {
    void login(JSONObject ect) throws JSONException;
    void update(JSONObject ect) throws JSONException;
    void send(JSONObject ect);
    void getAppid(JSONObject ect);
    void wxLogin(JSONObject ect);
    void wxOpenid(JSONObject ect);
    void bindingWx(JSONObject ect);
    void bindPhone(JSONObject ect);
}
