/*
 * Requests one page of pharmacy data for the current user and passes the reply or error message to
 * a DrugView.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.DrugView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class DrugstorePresenter extends BasePresenter {

    private DrugView mView;

    public DrugstorePresenter(DrugView mView) {
        this.mView=mView;
    }

    //请求药店数据
    public void getData(String arrondiType,int currentPage, int pageNumber, String sqlWhere){
        String url="http://www.shop.example/api/Brand/GetPharmacy";
        // sqlWhere and arrondiType go into the body as given, the latter under ArrondiType, and
        // imgType is fixed; paging values are quoted strings.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"imgType\":\""+""+"\",\"sqlWhere\":\""+sqlWhere+"\",\"pageIndex\":\""+currentPage+"\",\"pageSize\":\""+pageNumber+"\",\"ArrondiType\":\""+arrondiType+"\"}";
        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {

                // Neither callback calls start or stop, so this request leaves the view's loading
                // state unchanged.
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.getDruData(values);
            }
        });
    }


}
