/*
 * Sends the points-store home requests: adding a good to the cart and loading floor listings,
 * either as a count or as a page. Each method builds a JSON body with the stored entId and posts
 * it through HttpHelperV2. Results go to the JFhomeView given at construction, with start() before
 * the request and stop() before the result or error is handed over.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.JFhomeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFHomePresenter extends BasePresenter {

    /**
     * Receives start/stop and every result; it is set once in the constructor and never replaced.
     */
    private JFhomeView mView;

    public JFHomePresenter(JFhomeView view) {
        this.mView = view;
    }

    /**
     * Posts type "addgwc" to the cart endpoint, and the int count goes out as a string, so num 3
     * is sent as "3". Failures go to addError rather than error, so the view can tell a failed add
     * from a failed listing load.
     */
    public void add(String goodId, int num) {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralCart";
        JSONObject js = new JSONObject();
        try {

            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("type", "addgwc");
            js.put("goodsId", goodId);
            js.put("num", num + "");

        } catch (JSONException e) {

        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.addError(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.add(jsonObject);
            }
        });
    }

    /**
     * Asks for floor type as one batch of num items; the response goes to getData, the same
     * callback getMore uses.
     */
    public void getData(String type, int num) {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralFloor";
        JSONObject js = new JSONObject();
        try {
            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("num", num + "");
            js.put("flootType", type);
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
                mView.getData(jsonObject);
            }
        });
    }

    /**
     * Uses the same endpoint as getData but sends pageIndex and pageSize instead of num, e.g. page
     * 2, size 10 as "2" and "10". The view cannot tell from the callback which method produced the
     * data.
     */
    public void getMore(String type, int page, int size) {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralFloor";
        JSONObject js = new JSONObject();
        try {
            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("pageIndex", page + "");
            js.put("pageSize", size + "");
            js.put("flootType", type);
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
                mView.getData(jsonObject);
            }
        });
    }
}
