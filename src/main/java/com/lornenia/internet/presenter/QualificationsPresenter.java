/*
 * Manages material images for Register3View: fetching the current set, uploading a picture file,
 * recording an image url against a material, and deleting by url. Each request calls mView.start()
 * first and mView.stop() before handing back the result or error. updatePicture and deletePicture
 * check their input before anything else. On a null file, or a null or empty url, they show a
 * toast and send nothing, so the loading state is never opened.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.Register3View;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class QualificationsPresenter extends BasePresenter {

    /**
     * The receiver for all replies. It is set only in the constructor.
     */
    private Register3View mView;

    public QualificationsPresenter(Register3View mView) {
        this.mView = mView;
    }


    /**
     * 获取注册图片
     */
    public void getZZh() {
        mView.start();
        // The keys here are lowercase userid and entid, unlike the camel-case keys in the other
        // requests.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Users/GetUserQualifications",
                "{\"userid\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) throws JSONException {
                        mView.stop();
                        mView.getZZh(data);
                    }
                });
    }


    /**
     * 提交注册信息
     *
     * @param url
     * @param id
     * @param name
     * @param type
     */
    public void updateQualifications(String url, String id, String name, String type) {
        // url, id, name and type are placed between literal quotes under imgurl, materialId,
        // materialname and customertypeid. The reply goes to submitRegister.
        mView.start();
        HttpHelperV2.setValue("http://www.shop-service.example/api/Users/UpdateMaterialImgUrl",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                        "\"imgurl\":\"" + url + "\",\"materialId\":\"" + id + "\",\"materialname\":\"" + name + "\",\"customertypeid\":\"" + type + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.stop();
                        mView.submitRegister(data);
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param file
     */
    public void updatePicture(File file) {
        // The null check comes before start(), so a missing file produces only a toast and leaves
        // the view's loading state untouched.
        if (file != null) {
            mView.start();
            HttpHelperV2.setValue("http://www.shop-service.example/api/Users/UploadMaterial", file)
                    .loadDateV2(new OnLoadResult() {
                        @Override
                        public void loadError(String msg) {
                            mView.stop();
                            mView.error(msg);
                        }

                        @Override
                        public void loadValue(JSONObject data) throws JSONException {
                            mView.stop();
                            mView.updatePicture(data);
                        }
                    });
        } else {
            ShowUtils.showToast("未选择图片");
        }
    }

    /**
     * 删除图片
     * @param url
     */
    public void deletePicture(String url) {
        // Both null and empty urls are rejected before start(). For example, "" shows the toast
        // and returns without any request.
        if (url == null || url.isEmpty()) {
            ShowUtils.showToast("没有删除目标");
            return;
        }
        mView.start();

        // The url is the only value in the body.
        HttpHelperV2.setValue("http://www.shop-service.example/api/Users/DeleteMaterial",
                "{\"imgUrl\":\"" + url + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String msg) {
                        mView.stop();
                        mView.error(msg);
                    }

                    @Override
                    public void loadValue(JSONObject data) {
                        mView.stop();
                        mView.deletePicture(data);
                    }
                });
    }

}
