/*
 * Loads one page of goods for a floor. getData builds a JSON body from the floor id, the stored
 * user and enterprise ids and the paging values, and posts it through HttpHelperV2. The parsed
 * reply goes to the FloorView's getFloorData and a failure message to its error method.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.FloorView;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class FloorPresenter extends BasePresenter {
    private FloorView mView;

    public FloorPresenter(FloorView view) {
        mView = view;
    }

    /**
     * Paging ints are written as quoted JSON strings, so pNum 2 and pSize 20 give
     * "pageIndex":"2","pageSize":"20". Text values go through JSONObject.quote, which wraps them
     * in quotes and escapes any quotes inside.
     */
    public void getData(String floorId,int pNum,int pSize){
        HttpHelperV2.setValue("http://www.shop.example/api/Goods/FloorMoreGoods", "{\"floorId\":" + JSONObject.quote(floorId) + "," +
                "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                "\"entId\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                "\"pageIndex\":\"" + pNum + "\"," +
                "\"pageSize\":\"" + pSize + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.getFloorData(jsonObject);
            }
        });
    }
}
