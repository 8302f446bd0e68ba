/*
 * Manages the points cart. getData lists it, update changes a good's quantity and delete removes a
 * good, each posting to the same IntegralCart endpoint with a different "type" value ("getGwc",
 * "changeNum", "delGoods"). Each call uses the stored entId and userId, calls start() before the
 * request, and calls stop() before passing the response or message to the JFShoopingcarView.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.JFShoopingcarView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFShoopingCarPresenter extends BasePresenter {
    private JFShoopingcarView mView;

    public JFShoopingCarPresenter(JFShoopingcarView view) {
        this.mView = view;
    }

    /**
     * Listing failures go to error, while update and delete failures both go to updateError.
     */
    public void getData() {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralCart";
        JSONObject js = new JSONObject();
        try {

            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("type", "getGwc");

        } catch (JSONException e) {

        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.stop();
                mView.getData(jsonObject);
            }
        });
    }

    /**
     * num is a float and is turned into its Java string form, so 2f is sent as "2.0", not "2".
     */
    public void update(String goodId, float num) {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralCart";
        JSONObject js = new JSONObject();
        try {

            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("type", "changeNum");
            js.put("goodsId", goodId);
            js.put("num", num + "");

        } catch (JSONException e) {

        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.updateError(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.update(jsonObject);
            }
        });
    }

    /**
     * Sends num "0" together with type "delGoods". Success goes to the separate delete callback,
     * while failure reuses updateError, so the view must not assume an updateError came from
     * update.
     */
    public void delete(String goodId) {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralCart";
        JSONObject js = new JSONObject();
        try {

            js.put("entId", SharedPreferencesUtils.init().getEntId());
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("type", "delGoods");
            js.put("goodsId", goodId);
            js.put("num", "0");

        } catch (JSONException e) {

        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.updateError(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.delete(jsonObject);
            }
        });
    }
}
