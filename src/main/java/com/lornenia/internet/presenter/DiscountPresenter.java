/*
 * Requests one page of flash-sale data for the current user and hands the reply or error to a
 * DiscountView between start and stop.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class DiscountPresenter extends BasePresenter {


    private DiscountView mView;

    public DiscountPresenter(DiscountView mView) {
        this.mView=mView;
    }

    //获取限时抢购数据
    public void getData(String id, boolean isStart, final float pageIndex, float pageSize){
        mView.start();
        String url="http://www.shop.example/api/Prom/FlashSale";
        // isStart becomes "Y" or "N". Because pageIndex and pageSize are floats, concatenation
        // writes them with a decimal point, so 1 and 20 are sent as "1.0" and "20.0".
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"promType\":\""+id+"\",\"isStart\":\""+(isStart?"Y":"N")+"\",\"pageIndex\":\""+pageIndex+"\",\"pageSize\":\""+pageSize+"\"}";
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
