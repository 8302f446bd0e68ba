/*
 * Submits a review together with attached files for PublishRatingView. getData sends the JSON body
 * and the file list in a single HttpHelperV2 call. It brackets the request with mView.start() and
 * mView.stop(), then forwards either the reply or the error text.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.PublishRatingView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PublishRatingPresenter extends BasePresenter {

    /**
     * The view that gets every result from this presenter. It is set once in the constructor.
     */
    private PublishRatingView mView;


    public PublishRatingPresenter(PublishRatingView mView) {
        this.mView = mView;
    }

    /**
     * star is concatenated as a float, so 4f is sent as "4.0" and 4.5f as "4.5". superiorId and
     * replyId are ints sent as strings, and commentId travels under the key Id. The user and
     * enterprise ids are read from preferences at call time.
     */
    public void getData(String id, String commentId, String orderid, String content, float star, int superiorId, int replyId, ArrayList<File> files) {
        mView.start();
        // the review text is free user input, so it is escaped as a JSON string
        HttpHelperV2.setValue("http://www.shop-service.example/api/Goods/RedactCriticism",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"articleId\":\"" + id + "\"," +
                        "\"orderNo\":\"" + orderid + "\"," +
                        "\"content\":" + JSONObject.quote(String.valueOf(content)) + ",\"starLevel\":\"" + star + "\",\"superriorId\":\"" + superiorId + "\",\"Id\":\"" + commentId + "\",\"repalyId\":\"" + replyId + "\"}", files)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getData(data);
                    }
                });
    }


}
