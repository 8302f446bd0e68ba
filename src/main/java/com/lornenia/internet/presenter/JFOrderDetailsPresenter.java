/*
 * Fetches one points order's detail lines by posting type "ddmx", the order number under "djbh",
 * and the stored entId and userId to the IntegralCenter endpoint. The response is passed to the
 * GetDataView's getData.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFOrderDetailsPresenter extends BasePresenter {

    private GetDataView mView;

    public JFOrderDetailsPresenter(GetDataView view) {
        this.mView = view;
    }

    public void getData(String orderNo) {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralCenter";
        JSONObject js = new JSONObject();
        try {
            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("type", "ddmx");
            js.put("djbh", orderNo);

        } catch (JSONException e) {

        }
        // On failure only stop() is called and the message is dropped, so the view sees its
        // loading end but gets no error text.
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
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
