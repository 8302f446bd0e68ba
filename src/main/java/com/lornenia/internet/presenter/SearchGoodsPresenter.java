/*
 * Backs the goods search screen: each method builds a JSON request body by string concatenation,
 * posts it through HttpHelperV2, and passes the parsed reply to the SearchView. getSelectData
 * chains into getSelectDataGnzz on both success and failure, so one call loads both filter sets
 * one after the other. preselection and search wrap their request in start/stop on the view and
 * report failures through error. User-typed values are escaped by jsonText before they go inside a
 * quoted JSON string.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.SearchView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

//搜索页
public class SearchGoodsPresenter extends BasePresenter {

    private SearchView mView;
    public SearchGoodsPresenter(SearchView searchView) {
        this.mView = searchView;
    }

    public void getSelectData() {
        // The stored entId is put between quotes without escaping; only the filter-condition
        // request uses it here.
        HttpHelperV2.setValue("http://www.mall.example/api/Goods/ScreeningConditions","{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                // A failure is not shown to the view, but the second filter request still runs, so
                // that part of the screen can load.
                getSelectDataGnzz();
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.getSelectData(object);
                // The second request starts only after the view has received the first result, so
                // the two results reach the view in that order.
                getSelectDataGnzz();
            }
        });
    }

    /**
     * channel_Id is fixed at "7". Errors are dropped, so the view hears from this request only on
     * success, and no loading state is touched.
     */
    public void getSelectDataGnzz() {
        HttpHelperV2.setValue("http://www.mall.example/api/Img/GetCategory","{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"channel_Id\":\"7\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {

            }

            @Override
            public void loadValue(JSONObject object) {
                mView.getSelectDataGnzz(object);
            }
        });
    }

    public void preselection(String text) {
        mView.start();
        // The escaped text goes into "parameter"; in both branches stop runs before the view gets
        // the data or the error.
        HttpHelperV2.setValue("http://www.mall.example/api/Goods/SearchIndex","{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"parameter\":\"" + jsonText(text) + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.getPreselection(object);
            }
        });
    }

    /**
     * Each string filter is escaped into its own quoted field, and several are renamed:
     * isOut→isKc, functionCode→function, ledgerId→barCode, onlyPoint→isjf. Login_Id and letter are
     * always sent empty. The page numbers are sent as quoted text, e.g. pageIndex 2 and pageSize
     * 20 give "pageIndex":"2","pageSize":"20".
     */
    public void search(String searchValue, String isOut, String tags, String categoryId, String fabs, String dosageForms, String prescriptionType
            , int pageIndex, int pageSize, String minPrice, String maxPrice, String collection, String history, String feedback, String functionCode, String ledgerId, String onlyPoint) {
        mView.start();
        HttpHelperV2.setValue("http://www.mall.example/api/Goods/SearchGoodsList","{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"Login_Id\":\""  +
                "\",\"searchValue\":\"" + jsonText(searchValue) + "\",\"letter\":\"" + "" + "\",\"isKc\":\"" + jsonText(isOut) +
                "\",\"tags\":\"" + jsonText(tags) + "\",\"CategoryId\":\"" + jsonText(categoryId) + "\",\"function\":\"" + jsonText(functionCode) + "\",\"fabs\":\"" + jsonText(fabs) + "\",\"dosageForm\":\"" + jsonText(dosageForms) + "\",\"prescriptionType\":\"" + jsonText(prescriptionType) +
                "\",\"minPrice\":\"" + jsonText(minPrice) + "\",\"maxPrice\":\"" + jsonText(maxPrice) + "\",\"collection\":\"" + jsonText(collection) + "\",\"history\":\"" + jsonText(history) + "\"" +
                ",\"feedback\":\"" + jsonText(feedback) + "\",\"barCode\":\"" + jsonText(ledgerId) + "\",\"isjf\":\"" + jsonText(onlyPoint) +
                "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getSearch(object);
            }
        });
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters and wraps the result in
     * double quotes; the substring removes those two outer quotes so callers can add their own.
     * Example: a"b → "a\"b" → a\"b. A null value returns the four letters null, so the field
     * becomes the string "null" rather than JSON null.
     */
    private static String jsonText(String value) {
        if (value == null) return "null";
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
