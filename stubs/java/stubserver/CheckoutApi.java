// Stand-in for the app's backend (the real one can't be had): checkout and paying: pay requests and their status.
// A pay request is made from the order's real amount; the payment services themselves are outside (they answer
// unpaid), so an order is paid only when its PaymentStatus says so, and every status call reports that state.
package stubserver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class CheckoutApi {
    /** Trade numbers handed to WeChat and ABC -> the order number they pay; per server. */
    private final Map<String, String> trades = new HashMap<>();

    static void register(StubServer s) {
        CheckoutApi a = new CheckoutApi();
        s.on("Apliay/AppPayAlipay", a::alipay);
        s.on("Apliay/AppPayWeChat", a::wechat);
        s.on("Apliay/StatusPayWeChat", r -> {
            JSONObject o = order(r, a.trades.get(r.s("outTradeNo")));
            if (o == null) return fail("交易不存在");
            return paid(o) ? ok("支付成功").put("code", 2) : ok("订单未支付").put("code", 1);
        });
        s.on("AbcPay/AppPayAbc", a::abc);
        s.on("AbcPay/TradingInquiries", r -> {
            JSONObject o = order(r, a.trades.get(r.s("orderNo")));
            if (o == null) return fail("交易不存在");
            return ok("").put("code", paid(o) ? 2 : 1).put("msg", paid(o) ? "支付成功" : "订单未支付");
        });
        s.on("AllinPay/AllinPayPay", a::allinpay);
        s.on("AllinPay/AllinPayOrderSatus", r -> paid(order(r, r.s("orderNo"))) ? ok("支付成功") : fail("未支付"));
        s.on("jiekou/app_payment_status.ashx", a::paymentStatus);
    }

    private static JSONObject order(StubServer.Req r, String no) throws Exception {
        return no == null ? null : r.st.find(r.st.orders, "Order_No", no);
    }

    /** Paid (已付款) or settled (已结算). */
    static boolean paid(JSONObject o) throws Exception {
        return o != null && (o.getString("PaymentStatus").equals("2") || o.getString("PaymentStatus").equals("7"));
    }

    /** The order a pay request names, if it can still be paid online; else the reason as a failure. */
    private JSONObject payable(StubServer.Req r, String[] error) throws Exception {
        JSONObject o = order(r, r.s("orderNo"));
        JSONObject pay = r.st.find(State.list(r.st.seed, "payTypes"), "PayId", r.s("payid"));
        error[0] = o == null ? "订单不存在" : paid(o) ? "订单已支付" : !o.getString("PaymentStatus").equals("1") || o.getInt("Status") == 3 ? "订单不能在线支付"
                : pay == null || !pay.optBoolean("online") ? "不支持的支付方式" : null;
        return error[0] == null ? o : null;
    }

    private static String cents(JSONObject o) throws Exception {
        return String.valueOf(Math.round(o.getDouble("Real_Amount") * 100));
    }

    /** Apliay/AppPayAlipay: the Alipay SDK's order string for the order's amount. */
    JSONObject alipay(StubServer.Req r) throws Exception {
        String[] e = new String[1];
        JSONObject o = payable(r, e);
        if (o == null) return fail(e[0]);
        return ok("").put("data", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.getString("Order_No")
                + "&total_amount=" + o.getString("Real_Amount") + "&subject=" + o.getString("Order_No"));
    }

    /** Apliay/AppPayWeChat: a prepay order of WeChat (the XML the SDK request is built from) and its trade number. */
    JSONObject wechat(StubServer.Req r) throws Exception {
        String[] e = new String[1];
        JSONObject o = payable(r, e);
        if (o == null) return fail(e[0]);
        String trade = r.st.next("WX" + o.getString("Order_No"));
        trades.put(trade, o.getString("Order_No"));
        String xml = "<xml><appid>wx0000000000000000</appid><partnerid>1900000109</partnerid><prepayid>wx" + trade + "</prepayid>"
                + "<noncestr>" + Integer.toHexString(trade.hashCode()) + "</noncestr><timestamp>" + System.currentTimeMillis() / 1000 + "</timestamp>"
                + "<package>Sign=WXPay</package><total_fee>" + cents(o) + "</total_fee><sign_type>MD5</sign_type>"
                + "<sign>" + String.format(Locale.US, "%032X", (long) (trade + cents(o)).hashCode() & 0xffffffffL) + "</sign></xml>";
        return ok("").put("orderNo", trade).put("data", xml);
    }

    /** AbcPay/AppPayAbc: a token for the ABC mobile bank, its trade number and the fee. */
    JSONObject abc(StubServer.Req r) throws Exception {
        String[] e = new String[1];
        JSONObject o = payable(r, e);
        if (o == null) return fail(e[0]);
        String trade = r.st.next("ABC" + o.getString("Order_No"));
        trades.put(trade, o.getString("Order_No"));
        return ok("请在农行掌银中完成支付").put("rQCode", "https://pay.abchina.example/ebus/trustpay?token=" + trade)
                .put("orderNo", trade).put("fee", o.getString("Real_Amount"));
    }

    /** AllinPay/AllinPayPay: the pay data the Alipay mini-program of Allinpay takes (amount in cents). */
    JSONObject allinpay(StubServer.Req r) throws Exception {
        String[] e = new String[1];
        JSONObject o = payable(r, e);
        if (o == null) return fail(e[0]);
        JSONObject d = new JSONObject().put("cusid", "56000000000001").put("appid", "00000001").put("orgid", "").put("version", "12")
                .put("trxamt", cents(o)).put("reqsn", o.getString("Order_No")).put("notify_url", r.st.origin + "/api/AllinPay/Notify")
                .put("body", "订单" + o.getString("Order_No")).put("validtime", "30").put("randomstr", r.st.next("R")).put("signtype", "RSA");
        return ok("").put("dataModel", d.put("sign", Integer.toHexString(d.toString().hashCode())));
    }

    /** v1 app_payment_status.ashx: the app reports a payment (djbh, amount): taken only for a paid order of that amount. */
    JSONObject paymentStatus(StubServer.Req r) throws Exception {
        JSONObject o = order(r, r.s("djbh"));
        if (o == null) return fail("订单不存在");
        if (!paid(o)) return fail("订单未支付");
        if (Math.abs(o.getDouble("Real_Amount") - r.d("amount")) > 0.01) return fail("支付金额不符");
        if (!r.s("czy").isEmpty() && !r.s("czy").equals(o.getString("UserId"))) return fail("订单不存在");
        o.put("PaymentName", r.s("pay")).put("PaymentTime", State.date(0));
        return ok("").put("State", true).put("Code", 0).put("Result", "OK");
    }

    /** Users/DebtInfo: the user's unsettled credit orders and credit days. */
    static JSONObject debt(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        double debt = 0;
        for (JSONObject o : r.st.orders) {
            if (o.getString("UserId").equals(uid(user)) && o.getString("PaymentStatus").equals("3") && o.getString("PaymentId").equals("100000")) {
                debt += o.getDouble("Real_Amount");
            }
        }
        return ok("").put("debt", new JSONObject().put("DebtDays", user.getInt("DebtDays")).put("Xdq", user.getInt("DebtDays"))
                .put("DebtMoney", State.money(debt)));
    }
}
