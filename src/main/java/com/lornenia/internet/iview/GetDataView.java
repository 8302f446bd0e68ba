/*
 * General BaseView contract with one getData callback that may throw JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetDataView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
}
