/*
 * Two BaseView callbacks, getAddress and saveResult, each taking a JSONObject and allowed to throw
 * JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFSettlementView extends BaseView {
    void getAddress(JSONObject ect) throws JSONException;
    void saveResult(JSONObject ect) throws JSONException;
}
