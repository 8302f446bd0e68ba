/*
 * Changes the current user's password. update sends the stored userId and entid with the old and
 * new passwords, calls the view's start before the request, and calls stop in both callbacks
 * before passing on the reply or the error message.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.PasswordView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PasswordPresenter extends BasePresenter {
    private PasswordView mView;

    public PasswordPresenter(PasswordView mView) {
        this.mView = mView;
    }

    /**
     * This request uses an https address, unlike the other presenters here. The JSONObject reply
     * is passed unchanged to the view's update, and a failure message goes to error.
     */
    public void update(String oldPwd,String newPwd){
        mView.start();
        // passwords are JSON-escaped so quotes or backslashes cannot break the request body
        HttpHelperV2.setValue("https://www.shop.example/api/Users/UpdateUserPwd",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\"" +
                        ",\"oldPwd\":"+JSONObject.quote(oldPwd)+",\"newPwd\":"+JSONObject.quote(newPwd)+"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.update(object);
                    }
                });
    }
}
