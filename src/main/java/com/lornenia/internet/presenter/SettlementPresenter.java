/*
 * Drives the checkout screen. getCoupon starts a fixed chain: coupons, then the user's address,
 * then payment types with rank 0, then credit info. Each step starts the next whether it succeeded
 * or failed, and only the last step calls stop, so the loading state begun by getCoupon lasts
 * through all four requests. calculation, getHb, getOrderStatus and save are separate requests. Of
 * these, only save escapes its fields.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.SettlementView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

//结算页
public class SettlementPresenter extends BasePresenter {

    private SettlementView mView;

    public SettlementPresenter(SettlementView settlementView) {
        this.mView = settlementView;
    }

    /**
     * Empty gids skips the request, and the view gets no callback. A null gids throws
     * NullPointerException at isEmpty. No start/stop is used here. promId is sent as couponId,
     * hbId as bonusId and cardId as payType.
     */
    public void calculation(String gids, String promId, String hbId, String cardId, String entId) {
        if (gids.isEmpty()) return;
        String postData = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"goodsList\":\"" + gids + "\",\"couponId\":\"" + promId + "\",\"bonusId\":\"" + hbId + "\",\"payType\":\"" + cardId + "\",\"entId\":\"" + entId + "\"}";
        HttpHelperV2.setValue("http://www.mall.example/api/Order/OrderCalculate", postData).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.calculation(object);
            }
        });
    }

    public void getCoupon(String gids, String entId) {
        mView.start();
        // The coupon list always asks for page 1 with 20 items and a fixed channel name. The user
        // id is sent twice, as userId and as login_id.
        HttpHelperV2.setValue("http://www.mall.example/api/Coupon/UsableCoupon", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + entId +
                "\",\"pageIndex\":\"" + "1" + "\",\"pageSize\":\"" + "20" + "\",\"channelName\":\"" + "安卓端" + "\",\"goodsList\":\"" + gids +
                "\",\"login_id\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}").loadDateV2(new OnLoadResult() {

            @Override
            public void loadError(String error) {
                mView.errorCoupon(error);
                // The chain continues after a coupon failure so that the address, payment and
                // credit parts still load.
                getAddress(entId);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getCoupon(object);
                getAddress(entId);
            }
        });
    }

    /**
     * Private and reached only from getCoupon's callbacks. Either outcome moves on to payment
     * types with rank 0.
     */
    private void getAddress(String entId) {
        HttpHelperV2.setValue("http://www.mall.example/api/Address/GetUserAddress", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.errorAddress(error);
                getPayState(entId, 0);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getAddress(object);
                getPayState(entId, 0);
            }
        });
    }

    private void getPayState(String entId, int rank) {
        HttpHelperV2.setValue("http://www.mall.example/api/Order/PaymentType", "{\"entId\":\"" + entId + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                "\",\"rank\":\"" + rank + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                // Unlike the success branch, the credit request is sent before the view is told of
                // the payment error.
                getCredit(entId);
                mView.errorPay(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getPayState(object);
                getCredit(entId);
            }
        });
    }

    /**
     * Final link of the chain, but public, so it can also run alone. Both branches call stop,
     * which ends the loading state started by getCoupon.
     */
    public void getCredit(String entId) {
        HttpHelperV2.setValue("http://www.mall.example/api/Users/DebtInfo", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.errorCredit(error);
                mView.stop();
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getCredit(object);
                mView.stop();
            }
        });
    }

    /**
     * This overload always sends target "unused" along with the money amount. It calls stop on
     * both outcomes without calling start itself.
     */
    public void getHb(String entId, int pageIndex, int pageSize, String money){
        HttpHelperV2.setValue("http://www.mall.example/api/Users/RedEnvelopes", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId +
                "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\",\"target\":\"" + "unused"+ "\",\"money\":\"" + money +"\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.errorHb(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getHb(object);
            }
        });
    }

    /**
     * Here the caller picks target and no money field is sent. Both overloads report through
     * getHb/errorHb, so the view can't tell which one answered.
     */
    public void getHb(String entId, int pageIndex, int pageSize, String money, String target){
        HttpHelperV2.setValue("http://www.mall.example/api/Users/RedEnvelopes", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId +
                "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\",\"target\":\"" + target + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.errorHb(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getHb(object);
            }
        });
    }

    /**
     * Sends only keyId, unescaped, and touches no loading state.
     */
    public void getOrderStatus(String key_id) {
        HttpHelperV2.setValue("http://www.mall.example/api/Order/OrderSaveStatus", "{\"keyId\":\"" + key_id + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.errorOrderStatus(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.getOrderStatus(object);
            }
        });
    }

    /**
     * Every caller value passes through jsonText; userId comes from preferences unescaped.
     * orderSource joins the escaped rank with "-Android", e.g. orderRank "1" → "1-Android". A null
     * argument is sent as the string "null".
     */
    public void save(String entId, String card, String con, String tel, String adds, String mark, String promId, String orderRank, String gids, String hbId) {
        String postData = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + jsonText(entId) + "\",\"payId\":\"" + jsonText(card)
                + "\",\"contact\":\"" + jsonText(con) + "\",\"phone\":\"" + jsonText(tel) + "\",\"address\":\"" + jsonText(adds) + "\",\"remarks\":\"" + jsonText(mark) + "\",\"couponId\":\"" + jsonText(promId) + "\",\"address\":\"" + jsonText(adds) + "\",\"bonusId\":\"" + jsonText(hbId)
                + "\",\"orderSource\":\"" + jsonText(orderRank) + "-" + "Android" + "\",\"goodsList\":\"" + jsonText(gids) + "\"}";
        mView.start();
        HttpHelperV2.setValue("http://www.mall.example/api/Order/OrderSaveQueue", postData).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.saveResult(object);
            }
        });
    }

    /**
     * Public static, unlike the private copies in the search presenters. Example: he said "hi" →
     * he said \"hi\".
     */
    public static String jsonText(String value) {
        if (value == null) return "null";
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
