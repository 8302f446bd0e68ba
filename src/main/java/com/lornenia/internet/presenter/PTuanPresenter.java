/*
 * Runs a group-purchase flow for the PTuanView: listing groups, loading the user's address and the
 * payment types, saving a group order, and fetching the payment order. getAddress always goes on
 * to the private getPayState, so payment types are requested once the address request ends,
 * whether it succeeded or failed. Only getData and save call start and stop. Failures in the
 * address, payment-type and save steps all go to saveError, while getData and getPayOrder report
 * through error.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.PTuanView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PTuanPresenter extends BasePresenter {
    private PTuanView mView;

    public PTuanPresenter(PTuanView mView) {
        this.mView = mView;
    }

    /**
     * goodsList is sent empty, so the stored userId is the only value in the body.
     */
    public void getData(){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/PinTuan/GetSpellGroupList",
                "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"goodsList\":\"\"}")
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
     * entId comes from the caller and is passed on to getPayState. The view gets getAddress or
     * saveError first, then getPayState or saveError from the follow-up request.
     */
    public void getAddress(String entId){
        HttpHelperV2.setValue("http://www.shop.example/api/Address/GetUserAddress",
                "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\"," +
                        "\"entId\":\""+entId+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.saveError(message);
                        // Payment types are still loaded after an address failure.
                        getPayState(entId,0);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.getAddress(object);
                        getPayState(entId,0);
                    }
                });
    }

    /**
     * rank is written as a quoted string. The only call site passes 0, which gives "rank":"0".
     */
    private void getPayState(String entId,int rank){
        HttpHelperV2.setValue("http://www.shop.example/api/Order/PaymentType",
                "{\"entId\":\""+entId+"\",\"rank\":\""+rank+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.saveError(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.getPayState(object);
                    }
                });
    }

    /**
     * quantity is the one value sent unquoted, as a JSON number in float format, so quantity 2f
     * gives "quantity":2.0. fabh, faNo and payId are inserted as plain quoted strings.
     */
    public void save(String fabh,float quantity,String faNo,String payId,
                     String acceptName,String telphone,String address,String remark){
        mView.start();
        // free-text fields are JSON-escaped so quotes or backslashes cannot break the request body
        HttpHelperV2.setValue("http://www.shop.example/api/PinTuan/SaveSpellGroupGoods",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"fabh\":\""+fabh+"\",\"faNo\":\""+faNo+"\"" +
                        ",\"payId\":\""+payId+"\",\"accept_name\":"+JSONObject.quote(acceptName)+",\"telphone\":"+JSONObject.quote(telphone) +
                        ",\"address\":"+JSONObject.quote(address)+",\"remark\":"+JSONObject.quote(remark)+",\"quantity\":"+quantity+"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.saveError(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.stop();
                        mView.save(object);
                    }
                });
    }
    /**
     * orderType is fixed to DJC. No start or stop is called, so only getPayOrder or error reaches
     * the view.
     */
    public void getPayOrder(String orderNo){
        HttpHelperV2.setValue("http://www.shop.example/api/PayApi/GetPayOrder",
                "{\"orderType\":\"DJC\",\"orderNo\":\""+orderNo+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        mView.getPayOrder(object);
                    }
                });
    }
}
