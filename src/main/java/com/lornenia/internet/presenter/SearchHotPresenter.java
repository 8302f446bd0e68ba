/*
 * Loads hot-search data for SearchHotView. getData posts the escaped type as "parameter" to the
 * same search-index request that the search page uses for preselection. It calls start first, then
 * calls stop before handing the view either the reply or the error.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.SearchHotView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

//热门搜索页
public class SearchHotPresenter extends BasePresenter {

    private SearchHotView mView;

    public SearchHotPresenter(SearchHotView searchHotView) {
        this.mView = searchHotView;
    }

    public void getData(String type) {
        mView.start();
        HttpHelperV2.setValue("http://www.mall.example/api/Goods/SearchIndex","{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"parameter\":\"" + jsonText(type) + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getData(object);
            }
        });
    }

    /**
     * Same escaping as the search page: JSONObject.quote, outer quotes stripped, and null becomes
     * the text null.
     */
    private static String jsonText(String value) {
        if (value == null) return "null";
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
