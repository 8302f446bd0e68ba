/*
 * Drives an order screen with two paged lists and two per-order actions, all posted to Order
 * endpoints with the stored userId. getQkData reads DebtStatements and getZpData reads
 * GiftCashingRecord. Both start and stop the view and deliver to the same getData callback, so the
 * view cannot tell the two replies apart by callback alone. getQrsh and getYcsh each post one
 * order id, to GiftSignFor and GiftDelaySignFor, and report through their own callbacks without
 * start or stop.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.ZPinQKuanView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class ZpinQKuanPresenter extends BasePresenter {
    /**
     * Receives all four results; only the two list methods drive its start and stop.
     */
    private ZPinQKuanView mView;

    public ZpinQKuanPresenter(ZPinQKuanView mView) {
        this.mView = mView;
    }

    public void getQkData(int pageIndex, int pageSize) {
        mView.start();
        // orderNo, startDate and endDate are sent as empty strings here. Only userId, entId and
        // the page position carry values, with pageIndex 1 giving "pageIndex":"1".
        HttpHelperV2.setValue("http://www.shop.example/api/Order/DebtStatements", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\","
                + "\"orderNo\":\"\"," + "\"startDate\":\"\"," + "\"endDate\":\"\"," +
                "\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"," +
                "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.stop();
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getData(data);
                    }
                });

    }
    /**
     * The order id goes through JSONObject.quote, and no entId is sent, unlike the two list
     * requests.
     */
    public void getQrsh(String orderNum) {
        HttpHelperV2.setValue("http://www.shop.example/api/Order/GiftSignFor", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\","
                + "\"orderId\":" + JSONObject.quote(orderNum) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.getQrsh(data);
                    }
                });
    }
    /**
     * Same body shape as getQrsh, sent to GiftDelaySignFor; the reply goes to getYcsh instead.
     */
    public void getYcsh(String orderNum) {
        HttpHelperV2.setValue("http://www.shop.example/api/Order/GiftDelaySignFor", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\","
                + "\"orderId\":" + JSONObject.quote(orderNum) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.getYcsh(data);
                    }
                });
    }

    public void getZpData(int pageIndex, int pageSize) {
        mView.start();
        // Besides the empty order and date fields, status is fixed at 99 while parameter and delay
        // are empty. pageIndex 3 with pageSize 10 adds "pageIndex":"3","pageSize":"10".
        HttpHelperV2.setValue("http://www.shop.example/api/Order/GiftCashingRecord",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"orderNo\":\"\"," + "\"startDate\":\"\"," + "\"endDate\":\"\","
                + "\"parameter\":\"\",\"status\":\"99\"," + "\"delay\":\"\"," +
                "\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"," +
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
                        // Uses the same getData callback as getQkData, so whichever list loaded
                        // last is what the view receives.
                        mView.getData(jsonObject);
                    }
                });

    }

}
