/*
 * One BaseView callback, getData, which takes a JSONObject and may throw JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface OrderDetailsView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
}
