/*
 * Pages through the user's red-envelope records for a GetDataView by posting entId, userId and the
 * page position to the RedEnvelopes endpoint. The view is started before the request and stopped
 * in both callbacks.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class WdhbPresenter extends BasePresenter {
    private GetDataView mView;

    public WdhbPresenter(GetDataView view) {
        this.mView = view;
    }

    public void getData(int pageIndex, int pageSize) {
        mView.start();
        // Page numbers are written as JSON strings: pageIndex 2 and pageSize 10 become
        // "pageIndex":"2","pageSize":"10".
        HttpHelperV2.setValue("http://www.shop.example/api/Users/RedEnvelopes", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId()
                + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId()
                + "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        // On failure the view is only stopped. The error message is not passed on,
                        // so this presenter never calls error on its view.
                        mView.stop();
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.getData(jsonObject);
                    }
                });

    }
}
