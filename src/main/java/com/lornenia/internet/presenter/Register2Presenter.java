/*
 * Loads reference data for the second registration step as a chain. getRegisterData() fetches
 * previously submitted material and then calls getBusiness() in both of its callbacks;
 * getBusiness() does the same with getYhjg() for enterprise info. Because each link starts the
 * next on error as well as on success, one failed request does not stop the later lists from
 * loading. Only getYhjg() calls stop(), which closes the start() made by getBusiness().
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.Register2View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料注册页面二
 */
public class Register2Presenter extends BasePresenter {

    private Register2View mView;

    public Register2Presenter(Register2View mView) {
        this.mView = mView;
    }

    /**
     * 获取经营类型
     */
    public void getBusiness() {
        mView.start();
        // This setValue call takes only a URL with no body, and both callbacks move on to
        // getYhjg() before reporting to the view.
        HttpHelperV2.setValue("http://www.shop-api.example/api/Business/ClientType").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                getYhjg();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                getYhjg();
                mView.getBusiness(json);
            }
        });
    }

    /**
     * 获取企业信息
     */
    public void getYhjg() {
        // End of the chain, so stop() is called here in both callbacks. It is not preceded by its
        // own start(), relying on the one from getBusiness() when reached that way.
        HttpHelperV2.setValue("http://www.shop-api.example/api/Entdoc/GetEntdoc").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getEntId(json);
            }
        });
    }

    /**
     * There is no start() here; the loading indicator comes on only when getBusiness() runs from
     * one of the callbacks.
     */
    public void getRegisterData(String telphone, String entId) {

        // 注册获取资料
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/AcquireMaterial", "{\"telphone\":\"" + telphone + "\",\"entId\":\"" + entId + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                getBusiness();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                getBusiness();
                mView.getRegisterData(json);
            }
        });

    }

}
