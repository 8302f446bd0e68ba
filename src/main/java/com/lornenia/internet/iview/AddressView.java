/*
 * Callbacks added to BaseView, each taking a JSONObject; all of them except details and
 * setDefaultAddress may throw JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface AddressView extends BaseView {
    void getAddress(JSONObject ect) throws JSONException;
    void details(JSONObject ect);
    void update(JSONObject ect) throws JSONException;
    void add(JSONObject ect) throws JSONException;
    void delete(JSONObject ect) throws JSONException;
    void setDefaultAddress(JSONObject ect);
}
