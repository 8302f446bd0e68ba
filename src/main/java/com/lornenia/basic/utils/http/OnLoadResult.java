/*
 * Two outcomes of a request: the parsed JSON body, or an error text.
 */
package com.lornenia.basic.utils.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求结果回调
 */
public interface OnLoadResult {

    void loadValue(JSONObject jsonObject) throws JSONException;

    void loadError(String error);
}
