/*
 * BaseView callbacks in two groups: eight take a JSONObject, and all of those except
 * getOrderStatus declare JSONException; six take a String message and declare no checked
 * exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettlementView extends BaseView {
    void getAddress(JSONObject jsonObject) throws JSONException;
    void getHb(JSONObject jsonObject) throws JSONException;
    void getCredit(JSONObject jsonObject) throws JSONException;
    void getCoupon(JSONObject jsonObject) throws JSONException;
    void calculation(JSONObject jsonObject) throws JSONException;
    void saveResult(JSONObject jsonObject) throws JSONException;
    void getPayState(JSONObject jsonObject) throws JSONException;
    void getOrderStatus(JSONObject jsonObject);
    /**
     * The error callbacks from here on receive a plain String message rather than a JSONObject,
     * and none of them declares a checked exception.
     */
    void errorAddress(String smg);
    void errorHb(String smg);
    void errorCredit(String smg);
    void errorCoupon(String smg);
    void errorOrderStatus(String smg);
    void errorPay(String smg);
}
