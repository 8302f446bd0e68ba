/*
 * Handles sign-in and account linking for LoginView: three login variants, sending a text-message
 * code, the WeChat steps, phone binding and an update check. The WeChat steps fetch an app id,
 * turn a code into an openId, and log in or bind with it. Every method posts through HttpHelperV2
 * and hands the response to a matching view callback. Only the login variants and send call
 * start() and stop(). getAppid, wxOpenid and update only log failures with ShowUtils instead of
 * telling the view.
 */
package com.lornenia.internet.presenter;

import android.util.Log;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class LoginPresenter extends BasePresenter {
    private LoginView mView;

    public LoginPresenter(LoginView view) {
        this.mView = view;
    }

    /**
     * An empty password or user name returns before start(), so the view gets no callback at all;
     * a null argument throws NullPointerException from isEmpty(). This variant fixes loginType to
     * "account" and posts to SwitchUserLogin.
     */
    public void login(String userName, String password) {
        if (password.isEmpty()) return;
        if (userName.isEmpty()) return;
        mView.start();

        String url = "https://www.server.example/api/Users/SwitchUserLogin";

        JSONObject js = new JSONObject();
        try {
            js.put("UserName", userName);
            js.put("PassWord", password);
            js.put("loginType", "account");
        } catch (JSONException e) {
        }

        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.login(jsonObject);
            }
        });
    }

    /**
     * Runs the same empty checks as the two-argument login, but the caller supplies loginType and
     * the request goes to AppLogin. All three variants end in the view's login callback, so the
     * view cannot tell which one answered.
     */
    public void login(String username, String password, String logintype) {
        if (password.isEmpty()) return;
        if (username.isEmpty()) return;
        mView.start();

        String url = "https://www.server.example/api/Users/AppLogin";

        JSONObject js = new JSONObject();
        try {
            js.put("UserName", username);
            js.put("loginType", logintype);
            js.put("PassWord", password);

        } catch (JSONException e) {
        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.login(jsonObject);
            }
        });
    }

    /**
     * The password argument is sent under both "loginCode" and "PassWord", and the cookie goes
     * under "cookid"; the endpoint is UserLogin. The empty checks match the other variants.
     */
    public void login(String userName, String password, String logintype, String cookie) {
        if (password.isEmpty()) return;
        if (userName.isEmpty()) return;
        mView.start();

        String url = "https://www.server.example/api/Users/UserLogin";

        JSONObject js = new JSONObject();
        try {
            js.put("UserName", userName);
            js.put("loginType", logintype);
            js.put("loginCode", password);
            js.put("cookid", cookie);
            js.put("PassWord", password);

        } catch (JSONException e) {
        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.login(jsonObject);
            }
        });
    }


    /**
     * Requests a text message for mPhone with type "XDG". The number is not checked here, so an
     * empty string is still posted, and the view gets start() and stop() around it.
     */
    public void send(String mPhone) {
        mView.start();
        Log.e("XDG登录", "TYPE=XDG");
        String url = "http://www.server.example/api/Users/SendNote";

        JSONObject js = new JSONObject();
        try {
            js.put("phoneNumber", mPhone);
            js.put("type", "XDG");
        } catch (JSONException e) {
        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.stop();
                mView.send(jsonObject);
            }
        });
    }

    /**
     * Posts only the openId; success goes to wxLogin and failure to error, with no start() or
     * stop().
     */
    public void wxLogin(String openId) {
        String url = "https://www.server.example/api/Users/WxUserLogin";
        JSONObject js = new JSONObject();
        try {
            js.put("openId", openId);
        } catch (JSONException e) {
        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.wxLogin(jsonObject);
            }
        });
    }

    /**
     * Uses the one-argument setValue, so no JSON body is built. A failure is only logged and the
     * view hears nothing.
     */
    public void getAppid() {
        String url = "http://www.server.example/api/Users/GetAppId";

        HttpHelperV2.setValue(url).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                ShowUtils.showLog(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.getAppid(jsonObject);
            }
        });
    }

    /**
     * Sends the WeChat code under "WxCode". The returned data goes to wxOpenid, and failures are
     * only logged.
     */
    public void wxOpenid(String wxCode) {
        String url = "https://www.server.example/api/Users/SetCoded";
        JSONObject js = new JSONObject();
        try {
            js.put("WxCode", wxCode);
        } catch (JSONException e) {
        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                ShowUtils.showLog(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.wxOpenid(jsonObject);
            }
        });
    }

    /**
     * The entId argument is sent under the "userId" key, next to the openId; success goes to
     * bindingWx and failure to error.
     */
    public void bindingWx(String entId, String openId) {
        String url = "https://www.server.example/api/Users/BindUserWx";
        JSONObject js = new JSONObject();
        try {
            js.put("userId", entId);
            js.put("openId", openId);
        } catch (JSONException e) {
        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.bindingWx(jsonObject);
            }
        });
    }

    /**
     * Uses the URL-only setValue like getAppid. The result goes to the view's update, and failures
     * are only logged.
     */
    public void update() {
        String url = "http://www.server.example/api/Img/AppUpdateEdition";

        HttpHelperV2.setValue(url).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                ShowUtils.showLog(msg);

            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.update(jsonObject);
            }
        });
    }

    /**
     * Sends entId, userId and telPhone as passed in rather than reading them from
     * SharedPreferencesUtils. Success is reported through bindPhone and failure through error,
     * with no start() or stop().
     */
    public void bindingPhone(String entId, String useId, String telPhone) {

        String url = "http://www.server.example/api/Users/BindPhone";
        JSONObject js = new JSONObject();
        try {
            js.put("entId", entId);
            js.put("userId", useId);
            js.put("telPhone", telPhone);
        } catch (JSONException e) {

        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.bindPhone(jsonObject);
            }
        });
    }

}
