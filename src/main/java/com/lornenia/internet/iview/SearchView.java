/*
 * Four BaseView callbacks on a JSONObject; only getSearch declares JSONException, so
 * getSelectData, getPreselection and getSelectDataGnzz must catch it themselves.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface SearchView extends BaseView {
    void getSearch(JSONObject jsonObject) throws JSONException;
    void getSelectData(JSONObject jsonObject);
    void getPreselection(JSONObject jsonObject);
    void getSelectDataGnzz(JSONObject ect);
}
