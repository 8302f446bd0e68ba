/*
 * Eight BaseView callbacks: seven take a JSONObject, of which only calculation and saveCar declare
 * JSONException, and updateError receives a String message instead.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ShoppingCarView extends BaseView {
    void getCarData(JSONObject json);
    void calculation(JSONObject json) throws JSONException;
    void saveCar(JSONObject json) throws JSONException;
    void checkCar(JSONObject json);
    void updateCar(JSONObject json);
    void delCar(JSONObject json);
    void clearCar(JSONObject json);
    void updateError(String msg);
}
