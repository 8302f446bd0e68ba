/*
 * BaseView callbacks: getData and del take a JSONObject and may throw JSONException, while
 * del_eror receives a plain String message.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface CollectionView extends BaseView {
    void getData(JSONObject ect) throws JSONException;
    void del(JSONObject ect) throws JSONException;
    void del_eror(String msg);
}
