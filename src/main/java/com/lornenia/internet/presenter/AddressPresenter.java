/*
 * Sends address-book requests for the current user and hands the JSON replies to an AddressView.
 * Every public method follows one pattern. It calls start on the view, builds a JSON body by
 * string concatenation with ids read from SharedPreferencesUtils, and posts it through
 * HttpHelperV2. In the OnLoadResult callback it calls stop, then passes the error message or the
 * reply to the matching view method. The presenter keeps no state besides the view, and add and
 * update share one endpoint, differing only in the id sent.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.AddressView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class AddressPresenter extends BasePresenter {


    /**
     * View set once in the constructor and used by every request and callback; it gets start
     * before a request and one stop per callback.
     */
    private AddressView mView;

    public AddressPresenter(AddressView mView) {
        this.mView=mView;
    }

    //获取地址簿列表
    public void getAddress(String entId) {
        mView.start();
        String url = "http://www.shop.example/api/Address/GetUserAddress";
        // The entId comes from the caller here, while the user id is read from stored preferences;
        // the other methods in this class read entId from preferences as well.
        String content = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + entId + "\"}";
        HttpHelperV2.setValue(url, content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                // stop runs before error here and before the data call in loadValue, so each start
                // is matched by one stop whichever way the request ends.
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.stop();
                mView.getAddress(values);
            }
        });
    }

    //设置默认地址
    public void setDefault(String addressId) {
        mView.start();
        String url = "http://203.0.113.10:8081/jiekou/app_address.ashx";
        // This request goes to a separate endpoint with a type field of setDefault, and reads the
        // user id with getStringVlue("id") under the lower-case key userid instead of getUserId.
        String content = "{\"type\":\"setDefault\",\"id\":\"" + addressId + "\",\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}";
        HttpHelperV2.setValue(url, content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) {
                mView.stop();
                mView.setDefaultAddress(values);
            }
        });
    }

    //删除地址
    public void delete(String addressId) {
        mView.start();
        String url = "http://www.shop.example/api/Address/DeleteAddress";
        String content = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"id\":\"" + addressId + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}";
        HttpHelperV2.setValue(url, content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.stop();
                mView.delete(values);
            }
        });
    }

    //添加地址
    public void add(String name, String address, String community, String docruent, String detaile, String phone, boolean state) {
        mView.start();
        String url = "http://www.shop.example/api/Address/UpdateUserAddress";
        // Add reuses the update endpoint with id fixed to "0". Parameter names do not match the
        // keys: address fills prefecture, community fills city, docruent fills province and
        // detaile fills address. User-entered fields pass through SettlementPresenter.jsonText
        // before being wrapped in quotes, and state true gives "isDefault":"1".
        String content = "{\"id\":\"" + "0" + "\",\"acceptName\":\"" + SettlementPresenter.jsonText(name) + "\",\"prefecture\":\"" + SettlementPresenter.jsonText(address) + "\",\"city\":\"" + SettlementPresenter.jsonText(community) + "\",\"province\":\"" + SettlementPresenter.jsonText(docruent) + "\",\"address\":\"" + SettlementPresenter.jsonText(detaile) + "\",\"telphone\":\"" + SettlementPresenter.jsonText(phone) + "\",\"isDefault\":\"" + (state ? "1" : "0") + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userid\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}";
        HttpHelperV2.setValue(url, content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.stop();
                mView.add(values);
            }
        });
    }

    //修改地址
    public void update(String addressId, String name, String address, String community, String docruent, String detaile, String phone, boolean state) {
        mView.start();
        String url = "http://www.shop.example/api/Address/UpdateUserAddress";
        // Same body as add except that the real addressId replaces "0" and the user id goes under
        // userId where add uses userid, so key spelling must be kept per method.
        String content = "{\"id\":\"" + addressId + "\",\"acceptName\":\"" + SettlementPresenter.jsonText(name) + "\",\"prefecture\":\"" + SettlementPresenter.jsonText(address) + "\",\"city\":\"" + SettlementPresenter.jsonText(community) + "\",\"province\":\"" + SettlementPresenter.jsonText(docruent) + "\",\"address\":\"" + SettlementPresenter.jsonText(detaile) + "\",\"telphone\":\"" + SettlementPresenter.jsonText(phone) + "\",\"isDefault\":\"" + (state ? "1" : "0") + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}";
        HttpHelperV2.setValue(url, content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.stop();
                mView.update(values);
            }
        });
    }
}
