/*
 * Loads one goods item from the IntegralStore endpoints and adds it to that store's cart. Both
 * calls set the view loading, post a JSON body through HttpHelperV2, clear the loading state, then
 * pass the reply or the error on. A failed add goes to addError and a failed load to error.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.JFGoodsDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFGoodsDetailsPresenter extends BasePresenter {

    private JFGoodsDetailsView mView;

    public JFGoodsDetailsPresenter(JFGoodsDetailsView view) {
        this.mView = view;
    }

    public void add(String goodsId,int def) {
        mView.start();
        // type is always the literal addgwc. def becomes a quoted count, so 3 gives "num":"3".
        // Both stored ids are included.
        HttpHelperV2.setValue("http://www.shop.example/api/IntegralStore/IntegralCart","{\"entId\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"type\":\"addgwc\"," +
                        "\"goodsId\":"+JSONObject.quote(goodsId)+"," +
                        "\"num\":\""+def+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.addError(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.add(data);
                    }
                });
    }

    public void getData(String goodsId) {
        mView.start();
        // Only the enterprise and goods ids are sent. Unlike add, this lookup includes no user id.
        HttpHelperV2.setValue("http://www.shop.example/api/IntegralStore/IntegralGoods","{\"entId\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"goodsId\":"+JSONObject.quote(goodsId)+"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getData(data);
                    }
                });
    }

}
