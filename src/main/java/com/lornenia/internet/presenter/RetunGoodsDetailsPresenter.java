/*
 * Fetches the returned products of one order. getData() posts the stored userid and entid plus the
 * given status and order number to Order/ReturnOrderProduct, then passes the JSON to
 * OrderDetailsView.getData() or the text to error(), calling stop() first in both cases.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.OrderDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class RetunGoodsDetailsPresenter extends BasePresenter {

    private OrderDetailsView mView;

    public RetunGoodsDetailsPresenter(OrderDetailsView mView) {
        this.mView = mView;
    }

    /**
     * userid--用戶編號
     * entid--企業編號
     * status--狀態
     * orderNo--訂單號
     */
    public void getData(String orderId, int status) {
        // orderId is sent under the key orderNo, and status is sent as a quoted string, for
        // example status 3 gives "status":"3". The user and enterprise ids are read from
        // SharedPreferencesUtils at call time.
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Order/ReturnOrderProduct", "{" +
                "\"userid\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"status\":\"" + status + "\"," +
                "\"orderNo\":\"" + orderId + "\"}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getData(json);
            }
        });
    }

}
