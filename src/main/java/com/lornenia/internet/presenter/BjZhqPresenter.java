/*
 * Requests product lists and places pre-orders or agency applications for the current user,
 * passing replies to a DiscountView. Most methods call start, build a JSON body from the stored
 * user and enterprise ids plus their arguments, post it with HttpHelperV2 and call stop before
 * reporting. The list requests all report through the same getData method, so the view has to know
 * which request it last made to read the reply. getDjdl and setDjdl skip start and stop and report
 * straight to their own view methods.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class BjZhqPresenter extends BasePresenter {
    private DiscountView mView;

    public BjZhqPresenter(DiscountView mView) {
        this.mView = mView;
    }

    //获取预售商品
    public void getData(int currentPage, int pageNumber){
        mView.start();
        String url="http://www.shop.example/api/Goods/PreSaleGoods";
        // Paging numbers are concatenated inside quotes, so currentPage 2 and pageNumber 20 are
        // sent as "pageIndex":"2","pageSize":"20"; the enterprise key is spelled entid.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"pageIndex\":\""+currentPage+"\",\"pageSize\":\""+pageNumber+"\"}";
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

    //限时抢购、存货处理
    public void getData(String zqType, int currentPage, int pageNumber){
        mView.start();
        String url="http://www.shop.example/api/Goods/GetZqGoodsList";
        // Same body as the paged pre-sale request with zqType appended, posted to a different
        // endpoint; the reply still goes to getData.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"pageIndex\":\""+currentPage+"\",\"pageSize\":\""+pageNumber+"\",\"zqType\":\""+zqType+"\"}";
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

    //分页获取预售商品
    public void getDataHgMore(int currentPage, int pageNumber){
        mView.start();
        String url="http://www.shop.example/api/Goods/PreSaleGoods";
        // This body is built with JSONObject instead of concatenation, so pageIndex and pageSize
        // go out as JSON numbers, e.g. 2 rather than "2", and the enterprise key is entId.
        JSONObject object = new JSONObject();
        try {
            object.put("userId",SharedPreferencesUtils.init().getUserId());
            object.put("entId",SharedPreferencesUtils.init().getEntId());
            object.put("pageIndex",currentPage);
            object.put("pageSize",pageNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelperV2.setValue(url,object.toString()).loadDateV2(new OnLoadResult() {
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

    //会购商品
    public void getDataHg(int currentPage, int pageNumber){
        mView.start();
        String url="http://www.shop.example/api/Goods/SearchHuiGouGoodsList";
        // The body holds just the stored user and enterprise ids.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";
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

    //抢先预购商品
    public void getQxyg(String goodsId, int quantity){
        mView.start();
        String url="http://www.shop.example/api/Cart/SubmitPreSaleGoods";
        // quantity is sent as a quoted string, e.g. 3 becomes "quantity":"3"; the reply goes to
        // getQxys, not getData.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"goodsId\":\""+goodsId+"\",\"quantity\":\""+quantity+"\"}";
        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) {
                mView.stop();
                mView.getQxys(values);
            }
        });
    }

    //电商独家
    public void getDjdl(int currentPage, int pageNumber){
        // No start or stop is called on this path, so the view's loading state is left as it is
        // while this request runs.
        String url="http://www.shop.example/api/Goods/ExclusiveAgencyRecord";
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"pageIndex\":\""+currentPage+"\",\"pageSize\":\""+pageNumber+"\"}";
        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) throws JSONException {
                mView.getDjdl(values);
            }
        });
    }

    //申请电商独家代理
    public void setDjdl(String articleId){
        String url="http://www.shop.example/api/Goods/ExclusiveAgencyApply";
        // The request is issued on this same line right after the body is built; the reply goes to
        // setDjdl and errors to error, again without start or stop.
        String content = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"articleId\":\""+articleId+"\"}";        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.error(msg);
            }

            @Override
            public void loadValue(JSONObject values) {
                mView.setDjdl(values);
            }
        });
    }
}
