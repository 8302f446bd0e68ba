/*
 * Two BaseView callbacks: getData declares no checked exception, and save may throw JSONException
 * while reading its JSONObject.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface WntBuyView extends BaseView {
    void getData(JSONObject ect);
    void save(JSONObject jsonObject) throws JSONException;
}
