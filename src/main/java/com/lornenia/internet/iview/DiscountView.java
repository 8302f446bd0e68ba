/*
 * Four JSONObject callbacks added to BaseView; getData and getDjdl may throw JSONException, while
 * getQxys and setDjdl declare no checked exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface DiscountView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void getDjdl(JSONObject ect) throws JSONException;
    void getQxys(JSONObject ect);
    void setDjdl(JSONObject ect);
}
