/*
 * Eight BaseView callbacks, each taking a JSONObject; getData, getJcData, getJgQhData and
 * setJgQhData may throw JSONException, while updateImg, setJcData, getXxNum and updateTjkh declare
 * no checked exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface PersonView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void updateImg(JSONObject ect);
    void getJcData(JSONObject ect) throws JSONException;
    void setJcData(JSONObject ect);
    void getJgQhData(JSONObject ect) throws JSONException;
    void setJgQhData(JSONObject ect) throws JSONException;
    void getXxNum(JSONObject ect);
    void updateTjkh(JSONObject json);
}
