/*
 * Drives a recharge screen through its RechargeView. Each public call shows loading with start(),
 * posts a JSON body to one Recharge endpoint through HttpHelperV2, then in the callback calls
 * stop() and hands the JSONObject or the error text to a matching view method. entId and userId
 * are read from SharedPreferencesUtils at call time rather than passed in. recharge() chains a
 * second request: whichever way the options request ends, it fires getType(), whose callback is
 * the one that calls stop().
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.RechargeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 充值或查询充值历史记录
 */
public class RechargePresenter extends BasePresenter {

    /**
     * View that receives start/stop and every result; it is set once in the constructor and used
     * from the asynchronous callbacks.
     */
    private RechargeView mView;

    public RechargePresenter(RechargeView mView) {
        this.mView = mView;
    }

    /**
     * 获取充值类型
     */
    private void getType() {
        // Private and reached only from recharge()'s callbacks, so this start() follows the one
        // recharge() already issued, and the stop() below ends the loading state for both
        // requests.
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Recharge/RechargeType", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.type(json);
            }
        });
    }

    /**
     * 获取充值记录
     */
    public void getHistory(final int pageIndex, int pageSize) {
        // pageIndex and pageSize are sent as quoted strings; for example, pageIndex 2 and pageSize
        // 10 give "pageIndex":"2","pageSize":"10". The whole response goes to history(), with no
        // paging logic here.
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Recharge/RechargeRecord", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"pageIndex\":\"" + pageIndex + "\"," +
                "\"pageSize\":\"" + pageSize + "\"}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.history(json);
            }
        });
    }

    /**
     * 获取充值页面数据
     */
    public void recharge() {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Recharge/RechargeOptions", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                // No stop() here: getType() is started first so that its own callback ends the
                // loading state, and error() reports the options failure while the type request is
                // still running.
                getType();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                // The type request is fired before recharge() is called on the view, but its
                // result arrives later in a separate callback, so the view gets recharge() first
                // and type() afterwards.
                getType();
                mView.recharge(json);
            }
        });
    }

    /**
     * Posts an Alipay app-pay order. sellRule is sent under the key ruleId, and fee is sent as a
     * quoted decimal string, for example fee 500 gives "fee":"500". The parsed response goes to
     * view.pay().
     */
    public void pay(int fee, String sellRule, String productId, String rechargeType) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Recharge/RechargeAppPayAlipay", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"productId\":\"" + productId + "\"," +
                "\"fee\":\"" + fee + "\"," +
                "\"ruleId\":\"" + sellRule + "\"," +
                "\"rechargeType\":\"" + rechargeType + "\"," +
                "\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.pay(json);
            }
        });
    }

    /**
     * data is posted as-is as the request body, so the caller supplies the complete payload. Both
     * outcomes only call stop(), and neither the response nor the error text reaches the view.
     */
    public void payResult(String data) {

        mView.start();

        HttpHelperV2.setValue("http://www.shop-api.example/api/Recharge/ReturnResultAppPayAlipay", data
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.stop();
            }
        });

    }

}
