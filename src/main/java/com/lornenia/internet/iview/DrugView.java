/*
 * One BaseView callback, getDruData, which may throw JSONException while reading its JSONObject.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface DrugView extends BaseView {
    void getDruData(JSONObject jsonObject) throws JSONException;
}
