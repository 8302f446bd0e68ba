/*
 * Drives password recovery by email: send() asks the server to mail a code to the address, and
 * save() posts the new password together with that code. save() checks email, password and code
 * for emptiness in that order, stopping at the first empty one with a toast; only when all three
 * are filled does it send the request. Both requests report through stop() and then save()/send()
 * or error() on RetrievePwdView.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.RetrievePwdView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 用户找回密码
 */
public class RetrievePwdPresenter extends BasePresenter {

    private RetrievePwdView mView;

    public RetrievePwdPresenter(RetrievePwdView mView) {
        this.mView = mView;
    }

    public void save(String pwd, String code, String email) {
        mView.start();
        // All three arguments must be non-null, because isEmpty() is called on each of them
        // directly.
        if (email.isEmpty()) {
            ShowUtils.showToast("邮箱不能为空");
            return;
        }
        if (pwd.isEmpty()) {
            ShowUtils.showToast("密码不能为空");
            return;
        }
        if (code.isEmpty()) {
            ShowUtils.showToast("验证码不能为空");
            return;
        }
        // The same pwd is sent twice, as password and as pwd, and the code is sent under codeyzm.
        // All four values are escaped by JSONObject.quote.
        HttpHelperV2.setValue("http://www.shop-api.example/api/users/SetUserPassWord", "{\"password\":" + JSONObject.quote(pwd) + "," +
                "\"pwd\":" + JSONObject.quote(pwd) + "," +
                "\"codeyzm\":" + JSONObject.quote(code) + "," +
                "\"qqemail\":" + JSONObject.quote(email) + "}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.save(json);
            }
        });

    }

    public void send(String email) {
        mView.start();
        // Unlike save(), the email here is wrapped in plain quotes rather than passed through
        // JSONObject.quote.
        HttpHelperV2.setValue("http://www.shop-api.example/api/users/GetUserPassWord", "{\"qqemail\":\"" + email + "\"}").loadDateV2(new OnLoadResult() {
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
