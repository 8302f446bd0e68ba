/*
 * One BaseView callback, resultSystemTime, which takes a JSONObject and may throw JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetTimeView extends BaseView {
    void resultSystemTime(JSONObject ect) throws JSONException;
}
