/*
 * Fetches message and article data for the MessageView, one request per public method. Every
 * successful reply goes to the same mView.getData callback, so the view must tell the kinds of
 * reply apart itself. Every method calls start before sending and stop in both callbacks before
 * passing on the result or the error message. The two getDataXxzx overloads call a paged query and
 * a detail query. The two getData overloads use the same article endpoint with different fixed
 * fields.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.MessageView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MessagePresenter extends BasePresenter {
    private MessageView mView;

    public MessagePresenter(MessageView mView) {
        this.mView = mView;
    }

    /**
     * Paged query. Page numbers are sent as quoted strings, so pageIndex 2 and pageSize 20 give
     * "pageIndex":"2" and "pageSize":"20". The body carries both the stored entid and the stored
     * userId.
     */
    public void getDataXxzx(int pageIndex,int pageSize){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/GoodsArrivalQuery",
                "{\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"pageSize\":\""+pageSize+"\""
                        +",\"pageIndex\":\""+pageIndex+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });

    }
    /**
     * Detail lookup by id for the stored user. No entid is sent.
     */
    public void getDataXxzx(String id){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Users/GetMessageDetail",
                "{\"id\":\""+id+"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });

    }
    /**
     * List form of the article request: channel is fixed at 6, category and articleId are empty,
     * and num is "1". The caller's paging values are inserted as quoted strings.
     */
    public void getData(int pageIndex,int pageSize){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Article/GetTopArticle",
                "{\"entid\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"channel\":\"6\",\"category\":\"\"" +
                        ",\"pageSize\":\""+pageSize+"\",\"pageIndex\":\""+pageIndex+"\",\"num\":\"1\",\"articleId\":\"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });
    }
    /**
     * Single-article form of the same request: paging is pinned to page 1 of size 1, num is "0",
     * and articleId carries the caller's id, e.g. articleId 88 gives "articleId":"88".
     */
    public void getData(String articleId){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Article/GetTopArticle",
                "{\"entid\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"channel\":\"6\"" +
                        ",\"category\":\"\",\"pageSize\":\"1\",\"pageIndex\":\"1\",\"num\":\"0\",\"articleId\":\""+articleId+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.getData(object);
                    }
                });
    }
}
