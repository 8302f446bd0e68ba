/*
 * One BaseView callback, getFloorData, which takes a JSONObject and declares no checked exception.
 */
package com.lornenia.internet.iview;

import com.lornenia.basic.BaseView;

import org.json.JSONObject;

public interface FloorView extends BaseView {
    void getFloorData(JSONObject jsonObject);
}
