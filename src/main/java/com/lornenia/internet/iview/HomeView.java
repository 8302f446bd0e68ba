/*
 * Four BaseView callbacks, each taking a JSONObject; getGgImg is the only one that does not
 * declare JSONException.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface HomeView extends BaseView {
    void getHomeData(JSONObject ect) throws JSONException;
    void getGgImg(JSONObject ect);
    void getGongGao(JSONObject ect) throws JSONException;
    void getMoudleDta(JSONObject ect) throws JSONException;
}
