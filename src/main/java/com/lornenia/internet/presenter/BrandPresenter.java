/*
 * Fetches one page of brand data for the current user and passes the reply, or the error message,
 * to a DiscountView between start and stop calls.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class BrandPresenter extends BasePresenter {


    private DiscountView mView;

    public BrandPresenter(DiscountView mView) {
        this.mView = mView;
    }

    //获取品牌数据
    public void getData(String searchKey,String id,int index,int pageCount){
        mView.start();
        String url="http://www.shop.example/api/Brand/GetBrandList";
        // searchKey is sent as faType and id as billno; index and pageCount become quoted
        // pageIndex and pageSize values, and no enterprise id is included.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"faType\":\""+searchKey+"\",\"pageIndex\":\""+index+"\",\"pageSize\":\""+pageCount+"\",\"billno\":\""+id+"\"}";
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
