/*
 * Three BaseView callbacks, each taking a JSONObject and each allowed to throw JSONException, so
 * none has to catch parsing errors.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register2View extends BaseView {
    void getBusiness(JSONObject ect) throws JSONException;
    void getEntId(JSONObject ect) throws JSONException;
    void getRegisterData(JSONObject ect) throws JSONException;
}
