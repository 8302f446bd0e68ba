/*
 * One BaseView callback, getOrder, which may throw JSONException while reading its JSONObject.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFOrderView extends BaseView {
    void getOrder(JSONObject ect) throws JSONException;
}
