/*
 * Lists JiCai items for the stored user and saves a DJC order for one of them. Both calls show the
 * view's loading state, post a JSON body through HttpHelperV2, and hide it again before passing
 * the reply on. save reports failure through saveError rather than error, so a failed save reaches
 * a different view method than a failed load.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.JCaiView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JCaiPresenter extends BasePresenter {
    private JCaiView mView;

    public JCaiPresenter(JCaiView view) {
        this.mView = view;
    }

    public void getData() {
        mView.start();
        // goodsList is always sent as an empty string.
        HttpHelperV2.setValue("http://www.shop.example/api/Prom/GetJiCaiList","{" +
                "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                "\"goodsList\":\"\"" +
                "}").loadDateV2(new OnLoadResult() {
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

    public void save(String goodsId,float def,float price){
        mView.start();
        // price and quantity are written as bare JSON numbers via float-to-string conversion, not
        // as the quoted strings other bodies use. For example, def 2 and price 12.5 give
        // "quantity":2.0 and "price":12.5. goodsId is sent under the fabh key.
        HttpHelperV2.setValue("http://www.shop.example/api/Order/SaveDJCOrder","{" +
                "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                "\"fabh\":" + JSONObject.quote(goodsId) + "," +
                "\"price\":" + price + "," +
                "\"quantity\":" + def + "" +
                "}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.saveError(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.stop();
                mView.save(jsonObject);
            }
        });
    }



}
