/*
 * Lists coupons open for redemption, lists the user's own coupons and claims a coupon, reporting
 * to a CouponView. Each request calls start, posts a JSON body built from the stored user and
 * enterprise ids, and calls stop before reporting. Both list requests deliver to getData, while
 * claiming has separate receive and receive_error callbacks.
 */
package com.lornenia.internet.presenter;

import com.lornenia.basic.BasePresenter;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.internet.iview.CouponView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class CouponPresenter extends BasePresenter {


    private CouponView mView;

    public CouponPresenter(CouponView mView) {
        this.mView = mView;
    }

    //获取优惠券数据
    public void getData(int currentPage, int pageNumber){
        mView.start();
        String url="http://www.shop.example/api/Coupon/CouponRedemptionCentre";
        // The source field is a fixed label sent with both list requests; paging values go in as
        // quoted strings.
        String content = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"source\":\""+"安卓端"+"\",\"pageIndex\":\"" + currentPage + "\",\"pageSize\":\"" + pageNumber + "\"}";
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

    //获取我的优惠券
    public void getMyCoupon(String type,int currentPage,int pageNumber){
        mView.start();
        String url="http://www.shop.example/api/Coupon/CouponList";
        // type is sent under the enable key; the reply shares getData with the redemption list, so
        // the view must track which list it asked for.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"enable\":\""+type+"\",\"source\":\""+"安卓端"+"\",\"pageIndex\":\""+currentPage+"\",\"pageSize\":\""+pageNumber+"\"}";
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

    //领取优惠券
    public void receive(String id){
        mView.start();
        String url="http://www.shop.example/api/Coupon/GetCoupon";
        // id is sent as couponCode, and this body spells the enterprise key entid while the list
        // requests use entId.
        String content="{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"couponCode\":\""+id+"\"}";
        HttpHelperV2.setValue(url,content).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                mView.stop();
                mView.receive_error(msg);
            }

            @Override
            public void loadValue(JSONObject values) {
                mView.stop();
                mView.receive(values);
            }
        });
    }
}
