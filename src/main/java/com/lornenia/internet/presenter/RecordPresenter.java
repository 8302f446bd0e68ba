/*
 * Loads one page of the user's expense records. getData() posts the stored entId and userId with
 * pageIndex and pageSize to Order/ExpenseCalendar, then forwards the parsed JSON to
 * GetDataView.getData().
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 消费记录
 */
public class RecordPresenter extends BasePresenter {

    /**
     * View fixed at construction; it receives start/stop and the loaded page.
     */
    private GetDataView mView;

    public RecordPresenter(GetDataView mView) {
        this.mView = mView;
    }

    /**
     * Page numbers are sent as quoted strings. On failure only stop() is called, so the view gets
     * no error() call and receives no new data.
     */
    public void getData(int pageIndex, int pageSize) {
        mView.start();
        HttpHelperV2.setValue("http://www.shop-api.example/api/Order/ExpenseCalendar",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                        "\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                        "\"pageIndex\":\"" + pageIndex + "\"," +
                        "\"pageSize\":\"" + pageSize + "\"}"
        ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String e) {
                mView.stop();
            }

            @Override
            public void loadValue(JSONObject json) throws JSONException {
                mView.stop();
                mView.getData(json);
            }
        });
    }

}
