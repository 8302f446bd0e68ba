/*
 * Serves a user-profile screen: it requests a member QR code for a given link and saves edited
 * profile details together with a list of files. Both methods build a JSON body from the stored
 * userId and entid plus caller-supplied text, pass it to HttpHelperV2 and hand the reply or error
 * message to UserInfoView. Only update brackets its request with start and stop. The QR-code
 * request reports without touching that state.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.UserInfoView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class UserInfoPresenter extends BasePresenter {

    private UserInfoView mView;

    public UserInfoPresenter(UserInfoView mView) {
        this.mView = mView;
    }

    public void getErWeiMa(String url) {
        // JSONObject.quote supplies the surrounding quotes and escapes the link, so a URL
        // containing a quote or backslash still yields valid JSON. The key here is entid in lower
        // case, as the endpoint receives it.
        HttpHelperV2.setValue("http://www.shop.example/api/Member/MemberQRCode", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\","
                + "\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," + "\"classify\":\"Reginst\"," +
                "\"link\":" + JSONObject.quote(url) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMessage) {
                        mView.error(errorMessage);
                    }

                    @Override
                    public void loadValue(JSONObject data) {

                        mView.getErWeiMa(data);
                    }
                });

    }

    /**
     * Every text argument goes through JSONObject.quote, so a nickname such as a"b is sent as
     * "a\"b". fileArrayList is handed to setValue as a third argument alongside the JSON body.
     */
    public void update(String nickName, String tel, String email, String qq, String sex, String birthday, String
            imgPath, ArrayList<File> fileArrayList) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Users/UpdateUserInfo",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entid\":\"" + SharedPreferencesUtils.init
                ().getEntId() + "\",\"telPhone\":" + JSONObject.quote(tel) + "," +
                "\"email\":" + JSONObject.quote(email) + ",\"logname\":" + JSONObject.quote(nickName) + "," +
                "\"qq\":" + JSONObject.quote(qq) + ",\"sex\":" + JSONObject.quote(sex) + "," +
                "\"imgPath\":" + JSONObject.quote(imgPath) + ",\"birthday\":" + JSONObject.quote(birthday) + "}",fileArrayList)
                .loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMessage) {
                mView.stop();
                mView.error(errorMessage);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.update(jsonObject);
            }
        });
    }
}
