/*
 * Posts and lists message-board entries for the current user through one LiuYanView. addData sends
 * a JSON body, while getData puts its parameters in the query string and sends an empty body.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.LiuYanView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class LiuYanPresenter extends BasePresenter {

    private LiuYanView mView;

    public LiuYanPresenter(LiuYanView view) {
        this.mView = view;
    }

    /**
     * No start() or stop() is called here, so the view's loading state is untouched and the
     * outcome arrives only through addData or error. The keys are lower-case "entid" and "userid",
     * unlike the other requests.
     */
    public void addData(String type, String content) {
        String url = "http://www.server.example/api/Messageboard/AddMessageBoard";
        JSONObject js = new JSONObject();
        try {
            js.put("entid", SharedPreferencesUtils.init().getEntId());
            js.put("userid", SharedPreferencesUtils.init().getUserId());
            js.put("type", type);
            js.put("content", content);

        } catch (JSONException e) {

        }
        HttpHelperV2.setValue(url, js.toString()).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                mView.addData(jsonObject);
            }
        });
    }

    public void getData(int state, int size) {
        mView.start();
        // Values are joined into the query string as they are, and the state argument serves as
        // the page index. For example, state 1 and size 10 give ?pageIndex=1&pageSize=10&user_id=
        // followed by the stored id.
        String url = "http://www.server.example/api/Messageboard/GetMessageList?pageIndex=" + state + "&pageSize=" + size + "&user_id=" + SharedPreferencesUtils.init().getUserId();

        // The body is the empty string instead of JSON, since every parameter rides in the URL.
        HttpHelperV2.setValue(url, "").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.getData(jsonObject);
            }
        });
    }


}
