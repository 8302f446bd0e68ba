/*
 * Two BaseView callbacks: update may throw JSONException on its JSONObject, and getErWeiMa takes a
 * JSONObject without declaring it.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface UserInfoView extends BaseView {
    void update(JSONObject ect) throws JSONException;
    void getErWeiMa(JSONObject ect);
}
