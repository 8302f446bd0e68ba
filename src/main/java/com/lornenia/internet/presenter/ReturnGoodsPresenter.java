/*
 * Supports a return-and-refund request. Pictures are uploaded singly or as a list, and each upload
 * response goes to ReturnGoodsView.getUrl(). update() posts the order number, description, image
 * URL and detail id to UpOrderProStatus and hands the answer to getData(). update() takes imgUrl
 * as a plain string and does not read the upload results itself. Every request is wrapped in
 * start()/stop(), with failures going to error().
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.ReturnGoodsView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 订单详情管理-》退货退款（上传图片与信息）
 */
public class ReturnGoodsPresenter extends BasePresenter {

    private ReturnGoodsView mView;

    public ReturnGoodsPresenter(ReturnGoodsView mView) {
        this.mView = mView;
    }

    // 上传图片
    public void picture(File file) {
        mView.start();
        // A single File is posted to the one-image endpoint, and the response goes to getUrl().
        HttpHelperV2.setValue("http://www.shop-api.example/api/Order/UploadReturnProImg", file).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getUrl(json);
            }
        });
    }

    // 上传图片集合
    public void picture(ArrayList<File> file) {
        mView.start();
        // The list is posted to a separate many-image endpoint, yet both overloads report to
        // getUrl(), so the callback alone does not show which upload ran.
        HttpHelperV2.setValue("http://www.shop-api.example/api/Order/UploadManyReturnProImg", file).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getUrl(json);
            }
        });
    }

    // 退货退款
    public void update(String orderId, String desc, String imgUrl, String id) {
        mView.start();
        // desc is escaped with JSONObject.quote and sent as remak, while imgUrl and id are wrapped
        // in plain quotes, with id sent as detailsid. The user and enterprise ids come from local
        // storage.
        HttpHelperV2.setValue("http://www.shop-api.example/api/Order/UpOrderProStatus", "{\"userid\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"orderNo\":\"" + orderId + "\"," +
                "\"remak\":" + JSONObject.quote(desc) + "," +
                "\"imgurl\":\"" + imgUrl + "\"," +
                "\"detailsid\":\"" + id + "\"}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
                mView.error(e);
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getData(json);
            }
        });
    }

}
