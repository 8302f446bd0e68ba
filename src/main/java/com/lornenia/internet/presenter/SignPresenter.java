/*
 * Drives a sign-in screen. Each public method calls start on the SignView, posts a JSON body to
 * the same SignIn calendar endpoint and sends the reply back through the view. The two requests
 * differ only in their type field: RecordSign fetches past sign-ins and ReturnSign records a new
 * one. Each callback calls stop first, which pairs it with the earlier start, then passes on
 * either the JSON reply or the error message.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.SignView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SignPresenter extends BasePresenter {
    /**
     * Set once in the constructor and used by every callback below, so the presenter reports only
     * to the view it was built with.
     */
    private SignView mView;

    public SignPresenter(SignView view) {
        this.mView = view;
    }

    public void getHistory() {
        mView.start();
        // entId and userId are read from SharedPreferencesUtils on every call, so a change of
        // stored user applies to the next request.
        HttpHelperV2.setValue("http://www.shop.example/api/SignIn/SingInCalendar", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId()
                + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"type\":\"RecordSign\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.stop();
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.getHistory(jsonObject);
                    }
                });

    }

    public void sign() {
        mView.start();
        // Same endpoint and body as getHistory except that type is ReturnSign, and the reply goes
        // to sign instead of getHistory.
        HttpHelperV2.setValue("http://www.shop.example/api/SignIn/SingInCalendar", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId()
                + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"type\":\"ReturnSign\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.stop();
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.sign(jsonObject);
                    }
                });
    }
}
