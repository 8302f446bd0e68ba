/*
 * Backs the first registration step: verifying a captcha code, checking a phone number, sending an
 * SMS and saving the phone number to the user's profile. Each method posts a hand-built JSON body
 * to a Users endpoint via HttpHelperV2 and routes the result to the same-named Register1View
 * method, or the error text to error(). check(), phone() and send() wrap their request in
 * start()/stop(), while the two update() overloads never touch the loading state.
 */
package com.lornenia.internet.presenter;

import android.util.Log;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.Register1View;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 注册页面一：验证码校验、手机号验证、发送短信、更新手机号
 */
public class Register1Presenter extends BasePresenter {

    private Register1View mView;

    public Register1Presenter(Register1View mView) {
        this.mView = mView;
    }

    /**
     * coordId is sent under the key cookid alongside loginCode, and the server's verdict is passed
     * unchanged to check().
     */
    public void check(String loginCode, String coordId) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/SecurityCodeVerify", "{\"loginCode\":\"" + loginCode + "\",\"cookid\":\"" + coordId + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.stop();
                mView.check(json);
            }
        });
    }

    /**
     * userId、entId 取自本地存储，telPhone 为用户输入的手机号
     */
    public void update(String telPhone) {
        // userId and entId come from SharedPreferencesUtils, so this only works after they have
        // been stored. The three-argument overload below posts the same body with ids supplied by
        // the caller.
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/UpdateUserInfo", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"telPhone\":\"" + telPhone + "\"}"

        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.update(json);
            }
        });
    }
    /**
     * Same request as update(String), but with userId and entId taken from the caller instead of
     * local storage. The enterprise key here is lowercase entid, unlike entId in the other
     * requests.
     */
    public void update(String userId,String entId,String telPhone) {
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/UpdateUserInfo", "{\"userId\":\"" + userId + "\"," +
                "\"entid\":\"" + entId + "\"," +
                "\"telPhone\":\"" + telPhone + "\"}"

        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.update(json);
            }
        });
    }

    public void phone(String telephone) {
        mView.start();
        // The number is sent under the key telphone, and the response is forwarded to phone()
        // without being inspected here.
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/PhoneVerify", "{\"telphone\":\"" + telephone + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.phone(json);
            }
        });
    }

    public void send(String phoneNumber) {
        mView.start();
        Log.e("XDG注册", "TYPE=XDG");
        // type is always the literal XDG, whichever screen calls send(); the Log.e line above only
        // records that value.
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/SendNote", "{\"phoneNumber\":\"" + phoneNumber + "\",\"type\":\"XDG\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.stop();
                mView.send(json);
            }
        });
    }

}
