/*
 * Starts in-app payments through three channels and reports how they end. wxPay reads WeChat
 * payment fields from an XML string under the "data" key of a JSON object into a PayReq, checks
 * the installed app, and sends the request through IWXAPI. The two aliPay overloads run the Alipay
 * PayTask on a new background thread and post its result map to mHandler, which turns it into a
 * success or failure call on the listener set by setOnChangeListener. nhPay hands a URL to
 * BankABCCaller. The listener must be set before an Alipay result arrives, or that result is
 * dropped.
 */
package com.lornenia.view.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.alipay.sdk.app.PayTask;
import com.example.caller.BankABCCaller;
import com.hjyy.alilibrary.OnResultPaySateListener;
import com.hjyy.alilibrary.PayResult;
import com.hjyy.alilibrary.util.OrderInfoUtil2_0;
import com.hjyy.wxlibrary.MD5Util;
import com.hjyy.wxlibrary.OnWxPayListener;
import com.lornenia.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class PayUtils {

    /**
     * Message.what value used by both aliPay overloads and matched in mHandler; any other what
     * value is ignored.
     */
    private static final int ALI_SDK_PAY_FLAG = 1;
    private Activity src;
    private OnWxPayListener onWxPayListener;
    private IWXAPI api;
    private OnResultPaySateListener listener;
    private Boolean isWxCanse;
    private String mOrderInfo;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this PayUtils, so
     * results posted from the pay thread are delivered there; construct it on the main thread so
     * the listener runs on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    ShowUtils.showLog(resultStatus + "：" + resultInfo);
                    // Any other status, including null, reports failure; the first argument to
                    // onResultPay is 0 in both branches.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (listener != null) {
                            listener.onResultPay(0, true, "支付成功！");
                        }
                    } else {
                        if (listener != null) {
                            listener.onResultPay(0, false, "支付失败！");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public PayUtils(Activity src) {
        this.src = src;
    }

    /**
     * json must hold a "data" string containing XML; JSON and parse errors are thrown to the
     * caller rather than reported through the listener.
     */
    public void wxPay(JSONObject json) throws IOException, JSONException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();//由android.util.Xml创建一个XmlPullParser实例
        String jsonStr = json.getString("data");
        parser.setInput(new StringReader(jsonStr));
        int eventType = parser.getEventType();        //产生第一个事件
        PayReq req = new PayReq();
        // Walks every parser event, but only reads START_TAG events whose name matches a listed
        // field. nextText moves to that element's end tag, so the following next() moves past it.
        // Unknown tags and text are skipped.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String nodeName = parser.getName();
            switch (eventType) {

                // 判断当前事件是否是标签元素开始事件
                case XmlPullParser.START_TAG:
                    switch (nodeName) {
                        case "appid":
                            req.appId = parser.nextText();
                            ShowUtils.showLog("appid：" + req.appId);
                            break;
                        case "partnerid":
                            req.partnerId = parser.nextText();
                            ShowUtils.showLog("partnerid：" + req.partnerId);
                            break;
                        case "prepayid":
                            req.prepayId = parser.nextText();
                            ShowUtils.showLog("prepayid：" + req.prepayId);
                            break;
                        case "sign":
                            req.sign = parser.nextText();
                            ShowUtils.showLog("sign：" + req.sign);
                            break;
                        case "noncestr":
                            req.nonceStr = parser.nextText();
                            ShowUtils.showLog("noncestr：" + req.nonceStr);
                            break;
                        case "timestamp":
                            req.timeStamp = parser.nextText();
                            ShowUtils.showLog("timestamp：" + req.timeStamp);
                            break;
                        case "package":
                            req.packageValue = parser.nextText();
                            ShowUtils.showLog("package：" + req.packageValue);
                            break;
                        case "sign_type":
                            req.signType = parser.nextText();
                            ShowUtils.showLog("sign_type：" + req.signType);
                            break;
                    }
                    break;
            }
            //获取下一个事件类型
            eventType = parser.next();
        }
        // Whatever sign_type was parsed is cleared here, so the request always goes out with an
        // empty signType.
        req.signType = "";
        // A missing or empty appid means the XML held no usable data; that alert goes to src
        // instead of AppManager.activity.
        if (req.appId != null && !req.appId.isEmpty()) {
            // The IWXAPI instance is created once per PayUtils and reused, bound to the first
            // appid seen; later calls still register their own appid.
            if (api == null) {
                api = WXAPIFactory.createWXAPI(AppManager.activity, req.appId);
            }
            api.registerApp(req.appId); //注册APPID
            // getWXAppSupportAPI returns 0 when the app is not installed. Values below the
            // compared constant get the too-old message, and only higher values reach sendReq.
            if (api.getWXAppSupportAPI() == 0)
                showAlert(AppManager.activity, "未安装微信，不能使用微信支付！");
            else if (api.getWXAppSupportAPI() < 0x22000001)
                showAlert(AppManager.activity, "您安装的微信版本过低，不支持微信支付！");
            else
                api.sendReq(req);
        } else {
            showAlert(src, "支付失败！");
        }
    }

    // 按请求字段拼接后做MD5签名
    private String getSign(PayReq req) {
        String buff;
        // Fields are joined as name=value pairs in ascending key order, and a null field becomes
        // the text "null". Then "&key=" is appended, and the MD5 of the UTF-8 string is
        // upper-cased.
        buff = "appid=" + req.appId +
                "&noncestr=" + req.nonceStr +
                "&package=" + req.packageValue +
                "&partnerid=" + req.partnerId +
                "&prepayid=" + req.prepayId +
                "&timestamp=" + req.timeStamp;
        buff += "&key=";
        String result = MD5Util.MD5Encode(buff, "UTF-8").toUpperCase();
        return result;
    }

    /**
     * 支付宝支付
     */
    public void aliPay(float totalOrLoan, String key, String partner, String seller) {
        // Passed to both OrderInfoUtil2_0 calls, so the parameter map and the signature agree on
        // the algorithm.
        boolean rsa2 = true; //true:RSA2支付   false：RSA支付
        // Fails at once through the listener, without starting a thread, when partner or seller is
        // null or empty.
        if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(seller)) {
            if (listener != null) {
                listener.onResultPay(0, false, "支付宝签名出错！");
            }
            return;
        }
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(partner, rsa2, totalOrLoan, key);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String privateKey = OrderInfoUtil2_0.getSign(params, seller, rsa2);
        // The order string is the encoded parameters followed by the signature part, joined with
        // "&"; it is final so the runnable can capture it.
        final String orderInfo = orderParam + "&" + privateKey;
        // payV2 blocks until the payment UI finishes, so it runs off the main thread; the result
        // goes back through mHandler instead of calling the listener from this thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(src);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付
     */
    public void aliPay(String orderInfo) {
        // The worker thread reads this field when it runs; the string goes to payV2 unchanged,
        // with no signing done here.
        mOrderInfo = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(src);
                Map<String, String> result = alipay.payV2(mOrderInfo, true);

                Message msg = new Message();
                msg.what = ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 农行支付
     */
    public void nhPay(String mUrl) {
        // When the banking app is missing or unsupported, only a toast is shown and no listener is
        // called.
        if (BankABCCaller.isBankABCAvaiable(AppManager.activity)) {

            String packageName = "com.lornenia";
            String cls = "com.lornenia" + ".view.goods.PayActivit";

            // Passes this app's package, a target activity class name, the action "pay" and mUrl;
            // no result for this channel comes back through this class.
            BankABCCaller.startBankABC(AppManager.activity, packageName,
                    cls, "pay", mUrl);
        } else {
            ShowUtils.showToast("没安装农行掌银，或已安装农行掌银版本不支持");
        }
    }

    /**
     * 支付结果回调
     */
    public void setOnChangeListener(OnResultPaySateListener listener) {
        // Only the aliPay outcomes reach this listener; wxPay reports its problems through alerts
        // instead.
        this.listener = listener;
    }

    public void setOnPayListener(OnWxPayListener onPayListener) {
        this.onWxPayListener = onPayListener;
    }

    /**
     * 提示
     *
     * @param content 用于显示内容
     */
    public void showAlert(Context activity, String content) {
        // The confirm button only closes the dialog; activity must be a Context that can host a
        // window, such as an Activity, for show() to succeed.
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(null).show();
    }
}
