/*
 * Sends the payment screen's network requests and reports the replies to the PayView it was built
 * with. Each public method builds a JSON body by string concatenation and posts it through
 * HttpHelperV2. Every method except getTlPayState calls mView.start() before sending and
 * mView.stop() first in both callbacks, so a loading state opened for a request is closed whether
 * the request succeeds or fails. Failures go to mView.error and successes go to a view method
 * chosen per request. Some methods fetch payment information and others query a status by order
 * number. The class enforces no order between them and holds no state beyond the view reference.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.PayView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PayPresenter extends BasePresenter {

    /**
     * The single receiver for every callback in this class. Only the constructor sets it, so all
     * requests made through one presenter report to the same view.
     */
    private PayView mView;


    public PayPresenter(PayView mView) {
        this.mView = mView;
    }

    /**
     * Posts a payment-status record in which every field, numbers included, is a JSON string.
     * amount goes through float-to-string concatenation, so 12.5f is sent as "12.5" and 3f as
     * "3.0". The czy field is read at call time from the stored preference under key "id", whereas
     * style reads getUserId.
     */
    public void update(String pay, float amount, String djbh, String paycount, String payorder) {
        mView.start();
        HttpHelperV2.setValue("http://203.0.113.10:8081/jiekou/app_payment_status.ashx",
                "{\"pay\":\"" + pay + "\",\"amount\":\"" + amount + "\",\"djbh\":\"" + djbh + "\"," +
                        "\"time\":\"" + "" + "\",\"czy\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"," +
                        "\"paycount\":\"" + paycount + "\",\"payorder\":\"" + payorder + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        // stop() runs before error() so the loading state is already closed when
                        // the view shows the message.
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.stop();
                        // The reply goes to aliPayState whatever pay value was sent, so the view
                        // must interpret the result itself.
                        mView.aliPayState(data);
                    }
                });
    }

    /**
     * Queries payment types with rank fixed to 1. The user id is read from SharedPreferencesUtils
     * when the call is made, so the body reflects whichever user is stored at that moment.
     */
    public void style(String entId, String payTypeId) {

        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/Order/PaymentType",
                "{\"entId\":\"" + entId + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"payId\":\"" + payTypeId + "\",\"rank\":\"" + 1 + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.style(data);
                    }
                });
    }

    /**
     * 支付宝的微信支付实现类
     * @param entId
     * @param orderId
     * @param payid
     */
    public void wxPay(String entId, String orderId, String payid) {
        mView.start();
        // orderId is sent under the key orderNo, the same key the other order-based requests here
        // use.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Apliay/AppPayWeChat",
                "{\"orderNo\":\"" + orderId + "\",\"payid\":\"" + payid + "\",\"entId\":\"" + entId + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.wxPay(data);
                    }
                });
    }

    /**
     * 查询当前微信支付状态
     * @param orderNo
     * @param payId
     */

    public void getWxPayState(String orderNo, String payId) {
        mView.start();
        // The order number is sent under the key outTradeNo here, while the other requests in this
        // class name it orderNo.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Apliay/StatusPayWeChat",
                "{\"outTradeNo\":\"" + orderNo + "\",\"payId\":\"" + payId + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.wxPayState(data);
                    }
                });
    }

    /**
     * 获取农行支付
     * @param entId
     * @param orderId
     * @param payid
     */

    public void nhPay(String entId, String orderId, String payid) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/AbcPay/AppPayAbc",
                "{\"entId\":\"" + entId + "\",\"payid\":\"" + payid + "\",\"orderNo\":\"" + orderId + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.stop();
                        mView.nhPay(data);
                    }
                });
    }

    /**
     * 查询农行支付状态
     * @param orderNo
     */

    public void getnhPayState(String orderNo) {
        mView.start();
        // The body holds only the order number. This status query sends no entId or payid, unlike
        // nhPay.
        HttpHelperV2.setValue("http://www.shop-service.example/api/AbcPay/TradingInquiries",
                "{\"orderNo\":\"" + orderNo + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.nhPayState(data);
                    }
                });
    }


    /**
     * 获取支付宝的支付信息
     * @param entId
     * @param orderId
     * @param payid
     */

    public void aliPay(String entId, String orderId, String payid) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/Apliay/AppPayAlipay",
                "{\"entId\":\"" + entId + "\",\"payid\":\"" + payid + "\",\"orderNo\":\"" + orderId + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        // The reply is passed to aliPay, which is distinct from the aliPayState
                        // callback used by update.
                        mView.aliPay(data);
                    }
                });
    }

    /**
     * 获取通联支付的支付信息
     * @param entId
     * @param orderId
     * @param payid
     */

    public void tlZfbPay(String entId, String orderId, String payid) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/AllinPay/AllinPayPay",
                "{\"orderNo\":\"" + orderId + "\",\"payid\":\"" + payid + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        // Success is delivered to tlZfbPay, bracketed by start and stop like the
                        // other pay requests.
                        mView.tlZfbPay(data);
                    }
                });
    }


    /**
     * 获取通联支付的支付状态
     * @param orderNo
     */

    public void getTlPayState(String orderNo) {
        // Unlike every other method in this class, this one calls neither mView.start() nor
        // mView.stop(), so it leaves the view's loading state as it is.
        HttpHelperV2.setValue("http://www.shop-service.example/api/AllinPay/AllinPayOrderSatus",
                "{\"orderNo\":\"" + orderNo + "\",\"payId\":\"" + "" + "\"}")
                .loadDateV2(new OnLoadResult() {
                    // Nothing reaches the view on failure, so the caller only ever hears about
                    // status results that arrived.
                    @Override
                    public void loadError(String msg) {

                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        // tlPayStatus receives the reply directly because no loading state was
                        // opened for this request.
                        mView.tlPayStatus(data);
                    }
                });
    }
}
