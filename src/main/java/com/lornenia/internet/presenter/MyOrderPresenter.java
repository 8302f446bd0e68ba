/*
 * Carries out order actions and order queries for the current user and reports each outcome to the
 * MyOrderView. Each public method builds a JSON body from the stored user and enterprise ids plus
 * the caller's values, sends it through HttpHelperV2.loadDateV2, and handles the reply in an
 * OnLoadResult callback. Every method except ysshOrder calls start before sending and stop in both
 * callbacks. Failures from delOrder and againBuy go to buy_error; all others go to error. getOrder
 * and getOrderDetails both deliver their replies to getData.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.MyOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyOrderPresenter extends BasePresenter {
    private MyOrderView mView;

    public MyOrderPresenter(MyOrderView mView) {
        this.mView = mView;
    }

    /**
     * Sends the order number with Delay fixed to Y. Neither start nor stop is called, so the view
     * only receives yssh or error.
     */
    public void ysshOrder(String orderNo){
        HttpHelperV2.setValue("http://www.shop.example/api/Order/DelayedReceipt",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"orderNo\":\""+orderNo+"\"" +
                        ",\"Delay\":\"Y\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.yssh(object);
                    }
                });
    }
    /**
     * cartType is fixed to APP. A failure is reported through buy_error, which againBuy also uses.
     */
    public void delOrder(String orderNo){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/OrderDelete",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"orderNo\":\""+orderNo+"\"" +
                        ",\"cartType\":\"APP\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.buy_error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.del(object);
                    }
                });
    }

    /**
     * Sends the caller's billNo, not an orderNo, with cartType APP. Success goes to againBuy and
     * failure to buy_error.
     */
    public void againBuy(String billNo){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Cart/OnceAgain",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"billNo\":\""+billNo+"\"" +
                ",\"cartType\":\"APP\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.buy_error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.againBuy(object);
                    }
                });
    }

    /**
     * The keys here are lower case (userid, entid, orderid), unlike the userId and entId keys
     * elsewhere in this file. The caller passes an order id, not an order number.
     */
    public void receivingGoods(String orderId){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/UpOrderStatus",
                "{\"userid\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"orderid\":\""+orderId+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.receivingGoods(object);
                    }
                });
    }

    /**
     * Page size is fixed at 10, days at 0, and strWhere is empty. For status 2 and pageIndex 3,
     * the body ends with "status":"2","strWhere":"","pageIndex":"3","pageSize":"10".
     */
    public void getOrder(String status,int pageIndex){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/OrderQuery",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"days\":\"0\"" +
                        ",\"status\":\""+status+"\",\"strWhere\":\"\",\"pageIndex\":\""+pageIndex+"\",\"pageSize\":\"10\"}")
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
     * setValue receives only the URL, so no order number or user id goes with this request. The
     * reply uses the same getData callback as getOrder.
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
}
