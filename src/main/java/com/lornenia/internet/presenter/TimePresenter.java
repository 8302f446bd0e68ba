/*
 * Fetches the current time from a public timestamp URL and hands the raw JSON to
 * GetTimeView.resultSystemTime, or the error message to error. Unlike the other presenters it
 * never calls start or stop on its view.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.GetTimeView;

import org.json.JSONException;
import org.json.JSONObject;

public class TimePresenter extends BasePresenter {

    private GetTimeView mView;

    public TimePresenter(GetTimeView mView) {
        this.mView = mView;
    }

    public void systemTime() {
        // Only a URL is given here, with no JSON body and no stored ids, unlike every other
        // request in these presenters.
        HttpHelperV2.setValue("http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMessage) {
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.resultSystemTime(jsonObject);
            }
        });
    }
}
