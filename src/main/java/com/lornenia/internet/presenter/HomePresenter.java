/*
 * Loads the home screen as a chain of requests. home fetches floor info and, on success or
 * failure, calls moudle. moudle, on either outcome, starts getGongGao and then getGgImg. Each
 * reply goes to its own HomeView method and each failure to mView.error, so a failed step does not
 * stop the later ones. One home call therefore issues four requests.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.HomeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class HomePresenter extends BasePresenter {
    private HomeView mView;

    public HomePresenter(HomeView view) {
        this.mView = view;
    }

    public void home() {
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Img/GetFloorInfo", "{\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entid\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                        // moudle is called in both callbacks after the view has been updated, so
                        // the module request follows the floor request whether or not it
                        // succeeded.
                        moudle();
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getHomeData(data);
                        moudle();
                    }
                });
    }

    public void moudle() {
        // Neither of this method's callbacks calls stop. The stop for this start comes from
        // getGongGao's callbacks, which this method triggers on both outcomes.
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Img/GetAppModule", "{\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entId\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        // getGongGao is started before the view sees this result and getGgImg
                        // after it, on success and on failure alike.
                        getGongGao();
                        mView.error(error);
                        getGgImg();
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        getGongGao();
                        mView.getMoudleDta(data);
                        getGgImg();
                    }
                });
    }

    /**
     * This method is public as well as being called from moudle. It neither starts nor stops the
     * loading state, so calling it alone needs no start/stop pairing.
     */
    public void getGgImg() {
        HttpHelperV2.setValue("http://www.shop.example/api/home/GetIndexAdvert", "{\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"entId\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.getGgImg(data);
                    }
                });
    }

    private void getGongGao() {
        mView.start();
        // The channel, paging and num values are fixed literals in the body. Only the enterprise
        // id comes from stored settings, and no user id is sent.
        HttpHelperV2.setValue("http://www.shop.example/api/Article/GetTopArticle", "{\"entid\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"channel\":\"6\"," +
                        "\"category\":\"\"," +
                        "\"pageSize\":\"1\"," +
                        "\"pageIndex\":\"5\"," +
                        "\"num\":\"5\"," +
                        "\"articleId\":\"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getGongGao(data);
                    }
                });
    }


}
