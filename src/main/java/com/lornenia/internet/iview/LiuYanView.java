/*
 * Two BaseView callbacks: getData may throw JSONException, while addData takes its JSONObject
 * without declaring it.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface LiuYanView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;
    void addData(JSONObject jsonObject);
}
