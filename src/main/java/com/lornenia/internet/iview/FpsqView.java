/*
 * BaseView contract with getData and setData, each taking a JSONObject and declaring no checked
 * exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONObject;

public interface FpsqView extends BaseView {
    void getData(JSONObject ect);
    void setData(JSONObject ect);
}
