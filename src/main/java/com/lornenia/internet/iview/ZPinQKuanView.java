/*
 * Three BaseView callbacks on a JSONObject; getData may throw JSONException, while getQrsh and
 * getYcsh declare no checked exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ZPinQKuanView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void getQrsh(JSONObject ect);
    void getYcsh(JSONObject ect);
}
