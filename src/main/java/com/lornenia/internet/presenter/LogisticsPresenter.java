/*
 * Looks up shipment tracking by posting the express number and company, with the stored userId and
 * entId, to the Logistics endpoint. After stop() on the GetDataView, it passes the response
 * through getData or the message through error.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class LogisticsPresenter extends BasePresenter {

    private GetDataView mView;

    public LogisticsPresenter(GetDataView view) {
        this.mView = view;
    }

    public void getData(String number, String company) {
        mView.start();
        String url = "http://www.server.example/api/Order/Logistics";
        JSONObject js = new JSONObject();
        try {
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("expressNumber", number);
            js.put("expressCompany", company);

        } catch (JSONException e) {

        }
        // Each callback calls stop() before its result, so whichever one runs ends the loading
        // begun by start() above.
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.getData(jsonObject);
            }
        });
    }
}
