/*
 * Backs the points checkout: getAddress loads the user's saved addresses and save submits the
 * order. Both read userId and entId from SharedPreferencesUtils and post a JSON body via
 * HttpHelperV2. Each ends by calling stop() on the JFSettlementView before handing it the response
 * or the error text.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.JFSettlementView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFSettlementPresenter extends BasePresenter {

    private JFSettlementView mView;

    public JFSettlementPresenter(JFSettlementView view) {
        this.mView = view;
    }

    /**
     * The response goes to getAddress; failures share the view's generic error callback with save.
     */
    public void getAddress() {
        mView.start();
        String url = "http://www.server.example/api/Address/GetUserAddress";
        JSONObject js = new JSONObject();
        try {
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("entId", SharedPreferencesUtils.init().getEntId());
        } catch (JSONException e) {

        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.getAddress(jsonObject);
            }
        });
    }

    /**
     * num arrives already as a string and is sent unchanged, while integral is converted, e.g. 500
     * becomes "500" under "total". The key here is lower-case "goodsid", unlike the "goodsId" used
     * by the cart calls.
     */
    public void save(String goodId, String num, int integral, String name, String phone, String marks, String address) {
        String url = "http://www.server.example/api/IntegralStore/SettleAccounts";
        JSONObject js = new JSONObject();
        try {
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("goodsid", goodId);
            js.put("num", num);
            js.put("total", integral + "");
            js.put("contact", name);
            js.put("phone", phone);
            js.put("remarks", marks);
            js.put("address", address);

        } catch (JSONException e) {

        }
        // Here start() is called only after the body is built, while the other methods call it
        // first. Because the catch above absorbs any put failure, the view still always gets
        // start() before the request.
        mView.start();
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.saveResult(jsonObject);
            }
        });
    }
}
