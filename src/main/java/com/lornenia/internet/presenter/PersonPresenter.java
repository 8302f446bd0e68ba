/*
 * Sends PersonView's requests and forwards each reply to the matching view method, with error text
 * going to mView.error. Each method builds a JSON body, or a file list for updateImg, and sends it
 * with HttpHelperV2. getData, updateImg and getJcData bracket their request with mView.start() and
 * mView.stop(). The remaining methods skip both, so they run without touching the view's loading
 * state and their results may arrive while another bracketed request is still open. User and
 * enterprise ids are read from SharedPreferencesUtils on every call rather than kept here, so each
 * request uses whatever ids are saved at that moment.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.PersonView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PersonPresenter extends BasePresenter {

    /**
     * Receiver for all replies from this presenter. It is set once in the constructor.
     */
    private PersonView mView;


    public PersonPresenter(PersonView mView) {
        this.mView = mView;
    }

    /**
     * Takes no parameters, so the request depends only on the stored userId and entId.
     */
    public void getData() {

        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/Img/GerPerModult",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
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

    public void updateImg(ArrayList<File> fileList) {
        mView.start();
        // The file list is handed to HttpHelperV2 as given, with no JSON body. Nothing here checks
        // whether the list is empty.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Users/EnclosureUpload", fileList)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.stop();
                        mView.updateImg(data);
                    }
                });
    }

    /**
     * 获取主体状态
     */
    public void getJcData() {
        mView.start();
        // Sends the same stored userId and entId as getData but delivers the reply to getJcData.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Member/GetEntDoc",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getJcData(data);
                    }
                });
    }

    /**
     * 主体激活
     */
    public void setJcData(String id) {
        // Posts status 1 for the enterprise id passed in, paired with the stored user id. No
        // loading state is opened, so only the result or the error reaches the view.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Member/SaveMerchants",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"status\":\"" + 1 + "\",\"entId\":\"" + id + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.setJcData(data);
                    }
                });
    }

    /**
     * 获取缺货到货的数据
     */
    public void getJgQhData(int index, int size) {
        // Paged request in which index and size are written as strings, so index 2 and size 20 go
        // out as "2" and "20". The user and enterprise ids come from preferences, not parameters.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Goods/SeachDeclare",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"strWhere\":\"" + "" + "\",\"mold\":\"" + "" + "\"," +
                        "\"whetherReply\":\"" + "" + "\",\"pageIndex\":\"" + index + "\",\"pageSize\":\"" + size + "\"," +
                        "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.getJgQhData(data);
                    }
                });
    }

    /**
     * 设置缺货到货数据
     * @param entId
     * @param id
     * @param mold
     * @param option
     */

    public void setJgQhData(String entId, String id, String mold, String option) {
        // The entId parameter is not read. The body takes entId from preferences, as the other
        // methods do. option goes through String.valueOf and JSONObject.quote, so a null option is
        // sent as the string "null" and quote characters inside it arrive escaped.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Goods/AddGoodsArrival",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"article_Id\":\"" + id + "\",\"mold\":\"" + mold + "\"," +
                        "\"option\":" + JSONObject.quote(String.valueOf(option)) + ",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.setJgQhData(data);
                    }
                });
    }

    /**
     * 获取最新信息
     */
    public void getXxNum() {
        // Only the stored user id is sent. The reply goes to getXxNum and failures go to error,
        // with no loading state either way.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Users/GetUnReadMessageCount",
                "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.getXxNum(data);
                    }
                });
    }


    /**
     * 提交推广客户
     */
    public void updateTjkh(String zmag, String phone, String file) {
        // The type value is a fixed literal. name, phone and enclosure each pass through
        // String.valueOf and JSONObject.quote, so a null file becomes "null" and a name containing
        // a double quote is sent with that quote escaped.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Users/Cooperation",
                "{\"type\":\"" + "客户" + "\",\"name\":" + JSONObject.quote(String.valueOf(zmag)) + ",\"phone\":" + JSONObject.quote(String.valueOf(phone)) + ",\"enclosure\":" + JSONObject.quote(String.valueOf(file)) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.updateTjkh(data);
                    }
                });
    }
}
