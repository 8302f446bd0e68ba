/*
 * Loads the signed-in user's points orders page by page. getOrder posts type "getDD" with user,
 * enterprise, page and size to IntegralCenter. It reports through JFOrderView, calling start()
 * first and stop() before either getOrder or error.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.JFOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFOrderPresenter extends BasePresenter {
    private JFOrderView mView;

    public JFOrderPresenter(JFOrderView view) {
        this.mView = view;
    }

    /**
     * page and size go out as strings, so page 1, size 20 becomes "1" and "20". No bounds are
     * checked here, and any int is passed through.
     */
    public void getOrder(int page, int size) {
        mView.start();
        String url = "http://www.server.example/api/IntegralStore/IntegralCenter";
        JSONObject js = new JSONObject();
        try {
            js.put("userId", SharedPreferencesUtils.init().getUserId());
            js.put("type", "getDD");
            js.put("page", page + "");
            js.put("size", size + "");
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
                mView.getOrder(jsonObject);
            }
        });
    }
}
