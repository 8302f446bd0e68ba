/*
 * Starts a WeChat OAuth login. The app id is read from shared preferences, the WeChat app's
 * presence is checked, and an authorization request with user-info scope is sent to it.
 */
package com.lornenia.view.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class WxLoginUtils {
    //检测手机是否安装了微信，appid为空时使用默认appid
    public static boolean isWXAppInstalledAndSupported(Context context, String appid){
        SharedPreferencesUtils.init();
        if(appid.isEmpty()){
               // An empty appid is replaced by a fixed id before registering.
               appid = "YOUR_WX_APP_ID";
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(appid);
//检测手机是否安装了微信
        boolean isWXAppInstalled = wxApi.isWXAppInstalled();
        return isWXAppInstalled;
    }
    public static void wxLogin(Context context){
        SharedPreferencesUtils sharedPreferencesUtils=SharedPreferencesUtils.init();
        String state = "wechat_sdk_demo";
        String appid=sharedPreferencesUtils.getStringVlue("appid");
        // Without a stored app id no request can be built, so a toast is shown and the method
        // returns.
        if(appid.isEmpty()){
            ShowUtils.showToast("暂无法微信授权登录，请联系管理员");
            return;
        }
        // Only installation is checked here. The request goes out through a second API instance
        // created with the stored id.
        if(isWXAppInstalledAndSupported(context, appid)){
            IWXAPI api = WXAPIFactory.createWXAPI(context, appid, true);
            final SendAuth.Req req = new SendAuth.Req();
//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.scope = "snsapi_userinfo";
//用于保持请求和回调的状态，授权请求后原样带回
            req.state = state;
            api.sendReq(req);
        }else {
            ShowUtils.showToast("用户没有安装微信");
        }
    }
}
