/*
 * Runs two searches and an add-to-cart request for QuickOrderView. getKsxdData and getCgqdData
 * both deliver their replies to mView.getData, so the view gets results of either search through
 * one callback. addCar sends failures to addCarError rather than the generic error. Every method
 * calls start() before sending and stop() before forwarding. Ids come from SharedPreferencesUtils
 * at call time.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.QuickOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class QuickOrderPresenter extends BasePresenter {

    /**
     * The receiver for all three requests. It is set once in the constructor.
     */
    private QuickOrderView mView;


    public QuickOrderPresenter(QuickOrderView mView) {
        this.mView = mView;
    }

    public void getKsxdData(String searchValue) {
        mView.start();
        // searchValue goes through String.valueOf and JSONObject.quote. A null search is therefore
        // sent as the string "null" rather than JSON null, and any quotes typed by the user arrive
        // escaped.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Goods/SearchFastGoods",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"searchValue\":" + JSONObject.quote(String.valueOf(searchValue)) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getData(data);
                    }
                });
    }

    /**
     * Paged search in which index and size are written as strings, such as "1" and "20".
     * searchValue is quoted the same way as in getKsxdData.
     */
    public void getCgqdData(int index, int size, String searchValue) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/Goods/OftenBuy",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"pageIndex\":\"" + index + "\"," +
                        "\"pageSize\":\"" + size + "\",\"searchValue\":" + JSONObject.quote(String.valueOf(searchValue)) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getData(data);
                    }
                });
    }


    public void addCar(String str) {
        mView.start();
        // str is sent as the single IdOrNum value, placed between literal quotes alongside the
        // stored ids.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Cart/SetCarProducts",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"IdOrNum\":\"" + str + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        // Cart failures are routed to addCarError, so the view can treat them
                        // apart from search errors.
                        mView.addCarError(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.addCar(data);
                    }
                });

    }
}
