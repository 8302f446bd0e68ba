/*
 * BaseView callbacks: getData and addCar take a JSONObject and may throw JSONException, and
 * addCarError takes a String.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface QuickOrderView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void addCar(JSONObject ect) throws JSONException;
    void addCarError(String msg);
}
