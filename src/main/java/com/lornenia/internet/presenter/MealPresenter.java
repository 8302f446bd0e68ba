/*
 * Loads promotion groups for a promotion type and adds a group to the cart, passing the results to
 * the MealView. Both methods call the view's start before the request and stop in each callback
 * before reporting. add reports failures through add_error instead of error, so the view can tell
 * a failed add from a failed load.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.MealView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MealPresenter extends BasePresenter {
    private MealView mView;

    public MealPresenter(MealView mView) {
        this.mView = mView;
    }

    /**
     * The body holds the stored userId and the caller's promType, both as JSON strings.
     */
    public void getData(String promType){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Prom/GetGroup",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"promType\":\""+promType+"\"}")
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
     * num is written with float formatting inside quotes, so num 2f gives "num":"2.0". bs and
     * cartType are fixed to XQ and APP, and the stored userId and entid are added before fabh.
     */
    public void add(String fabh,float num){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Cart/AddCartGroup",
                "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\","
                +"\"fabh\":\""+fabh+"\",\"bs\":\"XQ\",\"cartType\":\"APP\",\"num\":\""+num+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.add_error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.add(object);
                    }
                });
    }
}
