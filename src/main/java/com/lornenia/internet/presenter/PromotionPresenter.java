/*
 * Fetches one page of results for a DiscountView. getData posts the stored user and enterprise ids
 * with paging and filter values. It calls mView.start() before the request and mView.stop() before
 * handing the view either the data or the error text.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PromotionPresenter extends BasePresenter {

    /**
     * The view that receives start, stop, data and errors. It is assigned only by the constructor.
     */
    private DiscountView mView;


    public PromotionPresenter(DiscountView mView) {
        this.mView = mView;
    }

    /**
     * sort is sent under the key imgType and enterprise id under lowercase entid. pageIndex and
     * pageSize become strings, so 1 and 10 go out as "1" and "10".
     */
    public void getData(String sort, String promType, int pageIndex, int pageSize, String pagrn) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/Prom/GetTopPromSingle",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"" +
                        ",\"imgType\":\"" + sort + "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\",\"promType\":\"" + promType + "\"}")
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
