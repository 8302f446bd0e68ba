/*
 * Handles the third registration step: uploading and deleting proof pictures, listing the material
 * types for a customer type, and submitting the full registration. deletePicture() and
 * updatePicture() reject missing input with a toast before start() or any request, so the view's
 * loading state is left untouched in that case. Every request that is sent calls start(), then
 * stop() in both callbacks, and hands the JSON to the same-named Register3View method or the text
 * to error().
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.Register3View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 资料注册页面三
 */
public class Register3Presenter extends BasePresenter {

    private Register3View mView;

    public Register3Presenter(Register3View mView) {
        this.mView = mView;
    }

    public void deletePicture(String imgUrl) {
        // Null and empty strings are both rejected here; the null check must come first so
        // isEmpty() is never called on null.
        if (imgUrl == null || imgUrl.isEmpty()) {
            ShowUtils.showToast("没有删除目标");
            return;
        }
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/DeleteMaterial", "{\"imgUrl\":\"" + imgUrl + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.stop();
                mView.deletePicture(json);
            }
        });

    }

    public void updatePicture(File file) {
        if (file == null) {
            ShowUtils.showToast("未选择图片");
            return;
        }
        mView.start();
        // The File itself is handed to HttpHelperV2 instead of a JSON string, and the response is
        // passed unread to updatePicture().
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/UploadMaterial", file).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.updatePicture(json);
            }
        });
    }

    public void getZZh(String customerType) {
        mView.start();
        // customerType is the only value sent, and the returned list goes to getZZh().
        HttpHelperV2.setValue("http://www.shop-api.example/api/Business/MaterialType", "{\"customerType\":\"" + customerType + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getZZh(json);
            }
        });
    }

    /**
     * Free-text fields (businessName, pwd, name, address) go through JSONObject.quote, which adds
     * the surrounding quotes and escapes quotes and backslashes, so a name like Li "Jr" is sent as
     * "Li \"Jr\"". The other values are simply wrapped in quotes. sex, email and birthday are
     * always sent as empty strings, county goes under prefecture, and clientType goes under
     * clinettype.
     */
    public void submitRegister(String entId, String businessName, String telphone, String pwd, String name,
                               String province, String city, String county, String address, String material,
                               String clientType) {

        mView.start();
        // 注册
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/Register", "{\"entId\":\"" + entId + "\"," +
                "\"businessName\":" + JSONObject.quote(businessName) + "," +
                "\"telphone\":\"" + telphone + "\"," +
                "\"sex\":\"" + "" + "\"," +
                "\"email\":\"" + "" + "\"," +
                "\"password\":" + JSONObject.quote(pwd) + "," +
                "\"name\":" + JSONObject.quote(name) + "," +
                "\"province\":\"" + province + "\"," +
                "\"city\":\"" + city + "\"," +
                "\"prefecture\":\"" + county + "\"," +
                "\"address\":" + JSONObject.quote(address) + "," +
                "\"birthday\":\"" + "" + "\"," +
                "\"clinettype\":\"" + clientType + "\"," +
                "\"material\":\"" + material + "\"}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) {
                mView.stop();
                mView.submitRegister(json);
            }
        });

    }

}
