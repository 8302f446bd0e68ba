/*
 * BaseView callbacks: getData may throw JSONException, receive takes a JSONObject without
 * declaring it, and receive_error takes a String message.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface CouponView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void receive(JSONObject ect);
    void receive_error(String msg);
}
