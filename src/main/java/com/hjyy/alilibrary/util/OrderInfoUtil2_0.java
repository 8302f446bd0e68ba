/*
 * Builds the parameters of an Alipay app payment request. buildOrderParamMap fills a map,
 * buildOrderParam turns it into a URL-encoded query string, and getSign signs the unencoded form
 * of the same map with an RSA private key. Both strings come from join, which sorts keys so the
 * signed text and the sent text list parameters in the same order.
 */
package com.hjyy.alilibrary.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 在客户端拼装并签名支付宝 app 支付（alipay.trade.app.pay）的订单参数
 */
public class OrderInfoUtil2_0 {

    /** appId 应用 id；outTradeNo 商户订单号 */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, float totalAmount, String outTradeNo) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        // Locale.US keeps a dot as the decimal separator; 12.5f becomes '12.50'.
        map.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + String.format(Locale.US, "%.2f", totalAmount) + "\",\"subject\":\"订单支付\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted in the device's default time zone.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /** key=URL 编码后的值，以 & 连接 */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /** 按键名排序拼接原值，用 PKCS8 私钥做 RSA2(SHA256)/RSA(SHA1) 签名，返回 "sign=..." */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
            signature.update(join(map, false).getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line, and URL encoding escapes its +, / and =
            // characters.
            return "sign=" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            // Any failure, such as a key that is not valid Base64 PKCS8, yields a sign parameter
            // with an empty value.
            return "sign=";
        }
    }

    private static String join(Map<String, String> map, boolean encode) {
        // Keys are sorted in string order because a HashMap iterates in no fixed order; with
        // encode set, {b=2, a='1 x'} joins to a=1+x&b=2, and an empty map gives an empty string.
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : keys) {
                if (sb.length() > 0) sb.append('&');
                sb.append(key).append('=').append(encode ? URLEncoder.encode(map.get(key), "UTF-8") : map.get(key));
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return sb.toString();
    }
}
