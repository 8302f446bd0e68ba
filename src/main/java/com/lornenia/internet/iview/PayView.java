/*
 * Nine BaseView callbacks, each receiving a JSONObject; aliPayState, nhPay and tlPayStatus are the
 * only ones that do not declare JSONException, so they must catch it if they parse with the
 * throwing getters.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface PayView extends BaseView {
    void wxPay(JSONObject jsonObject) throws JSONException;
    void aliPay(JSONObject jsonObject) throws JSONException;
    void wxPayState(JSONObject jsonObject) throws JSONException;
    void aliPayState(JSONObject jsonObject);
    void style(JSONObject jsonObject) throws JSONException;
    void nhPay(JSONObject jsonObject);
    void nhPayState(JSONObject jsonObject) throws JSONException;
    void tlPayStatus(JSONObject jsonObject);
    void tlZfbPay(JSONObject jsonObject) throws JSONException;
}
