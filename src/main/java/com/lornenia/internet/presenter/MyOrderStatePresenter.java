/*
 * Queries orders, order details and order statuses for the MyOrderStateView. Every method calls
 * start before its request and stop in both callbacks, and sends success to the same getData
 * callback, so the view must work out which reply it received. getOrder is the filterable query:
 * every filter value comes from the caller instead of being fixed.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.MyOrderStateView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyOrderStatePresenter extends BasePresenter {
    private MyOrderStateView mView;

    public MyOrderStatePresenter(MyOrderStateView mView) {
        this.mView = mView;
    }

    /**
     * All five arguments are written unchanged as quoted strings. For example, days 7, status 1,
     * an empty strWhere, pageIndex 2 and pageSize 20 give
     * "days":"7","status":"1","strWhere":"","pageIndex":"2","pageSize":"20". userId and entid come
     * from stored preferences.
     */
    public void getOrder(String days,String status,String strWhere,int pageIndex,int pageSize){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/OrderQuery",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"days\":\""+days+"\"" +
                        ",\"status\":\""+status+"\",\"strWhere\":\""+strWhere+"\",\"pageIndex\":\""+pageIndex+"\",\"pageSize\":\""+pageSize+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });
    }

    /**
     * Sends only the URL, with no body.
     */
    public void getOrderDetails(){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/OrderQueryDt")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });
    }

    /**
     * Also sends only the URL and reuses getData, so a status list and an order page arrive
     * through the same view method.
     */
    public void getOrderState(){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/OrderStatus")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });
    }
}
