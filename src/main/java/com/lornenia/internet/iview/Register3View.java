/*
 * Four BaseView callbacks on a JSONObject; getZZh and updatePicture may throw JSONException, while
 * deletePicture and submitRegister declare no checked exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register3View extends BaseView {
    void getZZh(JSONObject ect) throws JSONException;
    void updatePicture(JSONObject ect) throws JSONException;
    void deletePicture(JSONObject ect);
    void submitRegister(JSONObject ect);
}
