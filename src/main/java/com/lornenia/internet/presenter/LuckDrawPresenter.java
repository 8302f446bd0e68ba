/*
 * Sends lottery requests for the current user and passes each JSON reply or error message to the
 * LuckDrawView given to the constructor. Each method builds its JSON body by string concatenation,
 * mostly from the enterprise and user ids read from SharedPreferencesUtils, gives it to
 * HttpHelperV2 and handles the result in an OnLoadResult callback. getHistory always goes on to
 * the private getRules, so a history load also starts a rules load, whether the history request
 * succeeds or fails. Only draw calls mView.start(); draw, getPrize and the error path of getRules
 * call mView.stop().
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.LuckDrawView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class LuckDrawPresenter extends BasePresenter {
    private LuckDrawView mView;

    public LuckDrawPresenter(LuckDrawView mView) {
        this.mView = mView;
    }

    /**
     * Requests history with no body. In either callback the rules request is started before the
     * history or error reaches the view.
     */
    public void getHistory(){
        HttpHelperV2.setValue("http://www.shop.example/api/Lottery/LotteryHisPre")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        // Rules are still requested when the history request fails.
                        getRules();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        // An exception while starting the rules request is printed and swallowed,
                        // so the history is still delivered to the view.
                        try {
                            getRules();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        mView.history(object);
                    }
                });
    }

    /**
     * The body carries the stored ids, e.g. entId E1 and userId 42 give
     * {"entId":"E1","userId":"42"}. It is sent with loadDateV2Get, unlike the other requests in
     * this file, which use loadDateV2.
     */
    private void getRules(){
        HttpHelperV2.setValue("http://www.shop.example/api/LuckyDraw/GetUserLuckyDraw",
                "{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\"}")
                .loadDateV2Get(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.rules(object);
                    }
                });
    }

    /**
     * Calls start before sending and stop on both outcomes, so each start is matched once the
     * callback runs.
     */
    public void draw(){
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/api/Lottery/Lottery",
                "{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.draw(object);
                    }
                });
    }

    /**
     * Neither start nor stop is called, so a count refresh leaves the view's start/stop state
     * unchanged.
     */
    public void getCount(){
        HttpHelperV2.setValue("http://www.shop.example/api/Lottery/LotteryCount",
                "{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.count(object);
                    }
                });
    }

    /**
     * The body holds only the caller's code, with no user or enterprise id. stop is called on both
     * outcomes without a matching start in this method.
     */
    public void getPrize(String code){
        HttpHelperV2.setValue("http://www.shop.example/api/Prize/PrizeOnly",
                "{\"code\":\""+code+"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String message) {
                        mView.stop();
                        mView.error(message);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.prize(object);
                    }
                });
    }
}
