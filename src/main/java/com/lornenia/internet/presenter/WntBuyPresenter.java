/*
 * Lists and submits buy entries. getBuyData pages through the QueryReply endpoint and saveBuy
 * posts a new entry to InsertReply, and both requests carry the stored userId and entId. Each
 * method calls start on WntBuyView first and stop in both callbacks. It then forwards the JSON
 * reply to getData or save, or the message to error.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.WntBuyView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class WntBuyPresenter extends BasePresenter {
    /**
     * One view serves both flows, so start and stop calls from a list load and a save can
     * interleave if both run together.
     */
    private WntBuyView mView;

    public WntBuyPresenter(WntBuyView mView) {
        this.mView = mView;
    }

    public void getBuyData(int pageIndex, int pageSize) {
        mView.start();
        // Paging values are sent as quoted strings: pageIndex 1 with pageSize 20 gives
        // "pageIndex":"1","pageSize":"20".
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/QueryReply", "{\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\",\"userId\":\"" +
                SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.stop();
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        mView.stop();
                        mView.getData(jsonObject);
                    }
                });

    }

    /**
     * Every caller string goes through JSONObject.quote, which adds the quotes and escapes
     * characters such as quotes and backslashes, so free text like remark cannot break the JSON.
     * The ids are appended as stored.
     */
    public void saveBuy(String buyer, String mobile, String linkman, String goodsname, String buyNum, String buyPrice, String remark, String buyDate) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/InsertReply",
                "{\"buyName\":" + JSONObject.quote(buyer) + "," +
                "\"buyTel\":" + JSONObject.quote(mobile) + ",\"buyGoods\":" +
                JSONObject.quote(linkman) + ",\"productName\":" + JSONObject.quote(goodsname) + "," +
                "\"buySpec\":" + JSONObject.quote(buyNum) + ",\"buyPrice\":" + JSONObject.quote(buyPrice) + "," +
                "\"message\":" + JSONObject.quote(remark) + ",\"buyNumber\":" + JSONObject.quote(buyDate) + "," +
                "\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.stop();
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        // The server's JSON is delivered unchanged; the view decides from it
                        // whether the save succeeded.
                        mView.save(jsonObject);
                    }
                });
    }
}
