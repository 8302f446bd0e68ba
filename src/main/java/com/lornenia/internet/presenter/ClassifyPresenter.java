/*
 * Loads category data for a ClassifyView, calling start before the request and stop before handing
 * over the reply or error message.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.ClassifyView;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyPresenter extends BasePresenter {

    private ClassifyView mView;

    public ClassifyPresenter(ClassifyView mView) {
        this.mView=mView;
    }

    //获取分类数据
    public void getData(){
        mView.start();
        String url="http://www.shop.example/api/Img/GetCategory";
        // The body is the same on every call, with a fixed channel_Id and EntId and nothing read
        // from stored user settings, so the request does not depend on who is logged in.
        String content="{\"channel_Id\":\""+"7"+"\",\"EntId\":\""+""+"\"}";
        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.stop();
                mView.getData(values);
            }
        });

    }
}
