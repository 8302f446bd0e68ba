/*
 * Queries DJC orders and their payment data for the stored user. getData fetches a filtered, paged
 * order list, getMxData fetches one order's pay detail, and getPayOrder fetches payment data for
 * an order number and type. The first two toggle the view's loading state and both deliver their
 * replies to getHzData. getPayOrder reports to the view's getPayOrder without touching the loading
 * state.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.JCaiOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JCaiOrderPresenter extends BasePresenter {
    private JCaiOrderView mView;

    public JCaiOrderPresenter(JCaiOrderView view) {
        this.mView = view;
    }

    public void getData(String sqlValue,String status,String startTime,String endTime,int pageIndex,int pageSize,String orderType) {
        mView.start();
        // Paging ints become quoted strings, so pageIndex 1 and pageSize 20 give "1" and "20". The
        // text filters are escaped with JSONObject.quote, and no enterprise id is sent.
        HttpHelperV2.setValue("http://www.shop.example/api/Order/GetDJCOrder","{" +
                "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                "\"pageIndex\":\"" + pageIndex + "\"," +
                "\"pageSize\":\"" + pageSize + "\"," +
                "\"sqlValue\":" + JSONObject.quote(sqlValue) + "," +
                "\"orderType\":" + JSONObject.quote(orderType) + "," +
                "\"startTime\":" + JSONObject.quote(startTime) + "," +
                "\"endTime\":" + JSONObject.quote(endTime) + "," +
                "\"status\":" + JSONObject.quote(status) +
                "}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.getHzData(jsonObject);
            }
        });
    }

    public void getMxData(String orderNo) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/GetQtDJCPayOrder","{" +
                "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                "\"orderNo\":" + JSONObject.quote(orderNo) +
                "}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                // This single-order reply reaches the same getHzData method as the list query in
                // getData.
                mView.getHzData(jsonObject);
            }
        });
    }

    public void getPayOrder(String orderNo,String btype){
        // Only the order type from btype and the order number go into this body. No user or
        // enterprise id is read from stored settings.
        HttpHelperV2.setValue("http://www.shop.example/api/PayApi/GetPayOrder","{" +
                "\"orderType\":" + JSONObject.quote(btype) + "," +
                "\"orderNo\":" + JSONObject.quote(orderNo) +
                "}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.getPayOrder(jsonObject);
            }
        });
    }



}
