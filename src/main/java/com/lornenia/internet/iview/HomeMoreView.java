/*
 * One BaseView callback, getData, which takes a JSONObject and declares no checked exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONObject;

public interface HomeMoreView extends BaseView {
    void getData(JSONObject jsonObject);
}
