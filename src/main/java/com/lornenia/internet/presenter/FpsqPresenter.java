/*
 * Talks to two invoice endpoints for the stored enterprise and user. getData fetches a page of
 * declaration records, and setData submits a declaration for a date range, an invoice type and an
 * xshk value. Each call builds its JSON body by string concatenation and posts it through
 * HttpHelperV2. Success goes to a matching FpsqView method and failure to mView.error. Neither
 * call toggles a loading state on the view, and the two share nothing but the view.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.FpsqView;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class FpsqPresenter extends BasePresenter {
    private FpsqView mView;

    public FpsqPresenter(FpsqView view) {
        this.mView = view;
    }

    /**
     * The record query always sends empty startDate, endDate, invoiceType and xshk, so this call
     * never narrows the list by those fields. num and size become quoted strings, so 1 and 10 give
     * "1" and "10".
     */
    public void getData(int num, int size) {
        HttpHelperV2.setValue("http://www.shop.example/api/Order/InvoiceDeclareRecord",
                "{\"entId\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"startDate\":\"\"," +
                        "\"endDate\":\"\"," +
                        "\"invoiceType\":\"\"," +
                        "\"pageIndex\":\"" + num + "\"," +
                        "\"pageSize\":\"" + size + "\"," +
                        "\"xshk\":\"\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        mView.getData(jsonObject);
                    }
                });
    }

    /**
     * Unlike getData, this body carries no paging fields. time1 maps to startDate, time2 to
     * endDate, type to invoiceType and vat to xshk, and each is escaped with JSONObject.quote.
     */
    public void setData(String time1, String time2, String type, String vat) {
        HttpHelperV2.setValue("http://www.shop.example/api/Order/InvoiceDeclare",
                "{\"entId\":" + JSONObject.quote(SharedPreferencesUtils.init().getEntId()) + "," +
                        "\"userId\":" + JSONObject.quote(SharedPreferencesUtils.init().getUserId()) + "," +
                        "\"startDate\":" + JSONObject.quote(time1) + "," +
                        "\"endDate\":" + JSONObject.quote(time2) + "," +
                        "\"invoiceType\":" + JSONObject.quote(type) + "," +
                        "\"xshk\":" + JSONObject.quote(vat) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        mView.setData(jsonObject);
                    }
                });

    }

}
