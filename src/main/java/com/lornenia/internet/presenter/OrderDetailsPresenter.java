/*
 * Loads one order's details for the OrderDetailsView. It calls start before the request and stop
 * before passing on the JSON reply or the error message.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.OrderDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class OrderDetailsPresenter extends BasePresenter {
    private OrderDetailsView mView;

    public OrderDetailsPresenter(OrderDetailsView mView) {
        this.mView = mView;
    }

    /**
     * entid comes from the caller; only userId is read from stored preferences. For example,
     * orderNo A1 and entId E2 give "entid":"E2","orderNo":"A1".
     */
    public void getData(String orderNo,String entId){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Order/OrderQueryDt",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+entId+"\",\"orderNo\":\""+orderNo+"\"}")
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
