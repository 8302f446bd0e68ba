/*
 * One BaseView callback, getData, which may throw JSONException while reading its JSONObject.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ClassifyView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
}
