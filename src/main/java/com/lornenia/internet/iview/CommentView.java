/*
 * One BaseView callback, getData, which receives a JSONObject and may throw JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface CommentView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
}
