/*
 * Fetches one page of reviews for a product and passes the reply or error message to a
 * CommentView, calling start before the request and stop before reporting.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.CommentView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class CommentPresenter extends BasePresenter {

    private CommentView mView;

    public CommentPresenter(CommentView mView) {
        this.mView=mView;
    }



    public void getData(String goodsId, int currentPage, int pageNumber) {
        mView.start();
        String url="http://www.shop.example/api/Goods/GoodsCriticisms";
        // goodsId is sent as articleId and the sort order is fixed to desc; currentPage 1 with
        // pageNumber 10 becomes "pageIndex":"1","pageSize":"10".
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"articleId\":\""+goodsId+"\",\"orderBy\":\"desc\",\"pageIndex\":\""+currentPage+"\",\"pageSize\":\""+pageNumber+"\"}";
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
