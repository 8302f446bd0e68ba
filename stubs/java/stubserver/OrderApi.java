// Stand-in for the app's backend (the real one can't be had): checkout (addresses, payment types, coupons,
// red envelopes), orders made from the cart, their status and payment.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class OrderApi {
    static void register(StubServer s) {
        s.on("Order/OrderStatus", r -> ok("").put("list", r.st.seed.getJSONArray("orderTabs")));
        s.on("Order/OrderQuery", OrderApi::orders);
        s.on("Order/OrderQueryDt", OrderApi::details);
        s.on("Order/OrderDelete", OrderApi::delete);
        s.on("Order/DelayedReceipt", r -> {
            JSONObject o = order(r, r.s("orderNo"));
            if (o != null && o.getInt("Status") != 5 && o.getInt("Status") != 6) return fail("订单未发货");
            return o == null ? fail("订单不存在") : ok("操作成功").put("Delay", o.put("Delay", r.s("Delay").isEmpty() ? "Y" : r.s("Delay")).getString("Delay"));
        });
        s.on("Order/OrderSaveQueue", OrderApi::save);
        s.on("Order/OrderSaveStatus", OrderApi::saveStatus);
        s.on("Order/PaymentType", OrderApi::payTypes);
        s.on("Users/DebtInfo", CheckoutApi::debt);
        s.on("Address/GetUserAddress", OrderApi::addresses);
        s.on("Address/UpdateUserAddress", OrderApi::saveAddress);
        s.on("Address/DeleteAddress", r -> r.st.addresses.removeIf(a -> a.optString("Id").equals(r.s("id")) && a.optString("UserId").equals(r.s("userId")))
                ? ok("删除成功") : fail("地址不存在"));
        s.on("Coupon/UsableCoupon", OrderApi::usableCoupons);
        s.on("Users/RedEnvelopes", OrderApi::redEnvelopes);
        s.on("Order/CouponGive", OrderApi::couponGive);
        s.on("jiekou/app_crash_value.ashx", LegacyApi::crash);
    }

    /** The order with that number (of the requesting user, where the request names one). */
    private static JSONObject order(StubServer.Req r, String no) throws Exception {
        JSONObject o = r.st.find(r.st.orders, "Order_No", no), user = r.st.user(r);
        return o == null || user != null && !o.getString("UserId").equals(uid(user)) ? null : o;
    }

    /** An order row as the order list reads it. */
    private static JSONObject row(State st, JSONObject o) throws Exception {
        JSONObject row = State.copy(o);
        row.remove("lines");
        StringBuilder fp = new StringBuilder();
        for (String f : o.getString("fppath").split(",")) if (!f.isEmpty()) fp.append(fp.length() > 0 ? "," : "").append(st.origin).append("/fp/").append(f).append(".pdf");
        return row.put("StatusName", st.seed.getJSONObject("statusNames").optString(o.getString("Status")))
                .put("PaymentStatusName", st.seed.getJSONObject("paymentStatusNames").optString(o.getString("PaymentStatus"))).put("fppath", fp);
    }

    /** Order/OrderQuery: the user's orders of a status tab ("0" = all), of the last days (0 = all), matching strWhere, paged. */
    static JSONObject orders(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return ok("").put("list", new JSONArray());
        String status = r.s("status"), since = r.i("days", 0) > 0 ? State.date(r.i("days", 0)) : "";
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : r.st.orders) {
            if (!o.getString("UserId").equals(uid(user)) || o.getString("AddTime").compareTo(since) < 0) continue;
            if (!status.isEmpty() && !status.equals("0") && !status.equals(o.getString("Status"))) continue;
            if (!r.s("strWhere").isEmpty() && !o.getString("Order_No").contains(r.s("strWhere"))) continue;
            l.add(row(r.st, o));
        }
        return ok("").put("list", State.page(l, r, 10));
    }

    /** Order/OrderQueryDt: the order's lines with their goods, postage and refund. */
    static JSONObject details(StubServer.Req r) throws Exception {
        JSONObject o = order(r, r.s("orderNo"));
        if (o == null) return fail("订单不存在");
        JSONArray dt = new JSONArray();
        for (JSONObject l : State.list(o, "lines")) {
            JSONObject g = r.st.goods.get(l.getString("Article_Id"));
            double q = l.getDouble("Quantity");
            dt.put(State.copy(l).put("ImgUrl", r.st.img("goods" + g.getString("Article_Id"))).put("Goods_Title", g.getString("Sub_Title"))
                    .put("Drug_Spec", g.getString("Drug_Spec")).put("Valdate", g.getString("Valdate")).put("Min_Package", g.getInt("Min_Package"))
                    .put("Zbz", g.getString("Zbz")).put("shl", String.valueOf(q - l.getDouble("ReturnNum"))).put("pihao", g.getString("GoodsCode") + "01")
                    .put("TaxAmount", State.money(l.getDouble("Real_Price") * q)).put("NetNumber", o.getInt("Status") >= 5 ? (int) q : 0));
        }
        JSONArray logistics = new JSONArray();
        if (!o.getString("ExpressCode").isEmpty()) logistics.put(new JSONObject().put("ExpressName", "顺丰速运").put("ExpressNum", o.getString("ExpressCode")));
        return ok("").put("list", new JSONArray().put(new JSONObject().put("PaymentId", o.getString("PaymentId"))
                .put("Postage", o.getDouble("Postage")).put("RefundFee", o.getDouble("RefundFee")).put("orderDt", dt).put("Logistics", logistics)));
    }

    /** Order/OrderDelete: a not yet reviewed order (status 1) is dropped and its goods go back to stock. */
    static JSONObject delete(StubServer.Req r) throws Exception {
        JSONObject o = order(r, r.s("orderNo"));
        if (o == null) return fail("订单不存在");
        if (o.getInt("Status") != 1) return fail("订单已审核，不能删除");
        for (JSONObject l : State.list(o, "lines")) {
            JSONObject g = r.st.goods.get(l.getString("Article_Id"));
            g.put("Stock_Quantity", g.getInt("Stock_Quantity") + (int) l.getDouble("Quantity"));
        }
        r.st.orders.remove(o);
        return ok("删除成功");
    }

    /** Order/OrderSaveQueue: the checked cart lines become an order; the ticket (keyId) names it for Order/OrderSaveStatus. */
    static JSONObject save(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        String key = r.st.next("Q");
        List<JSONObject> lines = r.st.cartLines(user, r.s("goodsList"));
        JSONObject pay = r.st.find(State.list(r.st.seed, "payTypes"), "PayId", r.s("payId"));
        String error = lines.isEmpty() ? "购物车中没有所选商品" : pay == null ? "请选择支付方式" : r.s("contact").isEmpty() ? "请选择收货地址" : null;
        for (JSONObject l : lines) {
            JSONObject g = r.st.goods.get(l.getString("Article_Id"));
            if (error == null && l.getDouble("Quantity") > g.getInt("Stock_Quantity")) error = g.getString("Sub_Title") + "库存不足";
        }
        if (error != null) {
            r.st.queue.put(key, "!" + error);
        } else {
            JSONObject addr = new JSONObject().put("Accept_Name", r.s("contact")).put("Telphone", r.s("phone"))
                    .put("Prefecture", "").put("City", "").put("Province", "").put("UserAddress", r.s("address").replace("\u2000", ""));
            JSONObject o = r.st.newOrder(user, lines, addr, r.s("payId"), r.s("couponId"), r.s("bonusId"), r.s("remarks"));
            r.st.cart.removeAll(lines);
            r.st.queue.put(key, o.getString("Order_No"));
        }
        return ok("订单已提交").put("keyId", key);
    }

    /** Order/OrderSaveStatus: the order number once made, or why it failed. */
    static JSONObject saveStatus(StubServer.Req r) throws Exception {
        String v = r.st.queue.get(r.s("keyId"));
        if (v == null) return fail("订单不存在");
        return v.startsWith("!") ? fail(v.substring(1)) : ok(v);
    }

    /** Order/PaymentType: rank "0" all of the seller's ways (checkout), rank "1" the online ones (pay screen). */
    static JSONObject payTypes(StubServer.Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : State.list(r.st.seed, "payTypes")) {
            if (!r.s("rank").equals("1") || p.optBoolean("online")) {
                list.put(new JSONObject().put("PayId", p.getString("PayId")).put("PayType", p.getString("PayType")).put("LogoUrl", r.st.img("pay" + p.getString("PayId"))));
            }
        }
        return ok("").put("list", list);
    }

    static JSONObject addresses(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : r.st.addresses) if (a.getString("UserId").equals(r.s("userId"))) l.add(a);
        return ok("").put("list", State.array(l));
    }

    /** Address/UpdateUserAddress: id "0" adds; a default address clears the user's other defaults. */
    static JSONObject saveAddress(StubServer.Req r) throws Exception {
        String userId = r.s("userId");
        if (!r.st.users.containsKey(userId)) return fail("请先登录");
        String error = r.s("acceptName").isEmpty() ? "请填写收货人" : !r.s("telphone").matches("1\\d{10}") ? "请填写正确的手机号码"
                : r.s("prefecture").isEmpty() || r.s("city").isEmpty() ? "请选择所在地区" : r.s("address").isEmpty() ? "请填写详细地址" : null;
        if (error != null) return fail(error);
        JSONObject a = r.s("id").equals("0") ? null : r.st.find(r.st.addresses, "Id", r.s("id"));
        if (a != null && !a.getString("UserId").equals(userId)) a = null;
        if (a == null) {
            if (!r.s("id").equals("0")) return fail("地址不存在");
            a = new JSONObject().put("Id", r.st.next("A")).put("UserId", userId);
            r.st.addresses.add(a);
        }
        if (r.s("isDefault").equals("1")) for (JSONObject o : r.st.addresses) if (o.getString("UserId").equals(userId)) o.put("IsDefault", "0");
        a.put("Accept_Name", r.s("acceptName")).put("Telphone", r.s("telphone")).put("Prefecture", r.s("prefecture")).put("City", r.s("city"))
                .put("Province", r.s("province")).put("UserAddress", r.s("address")).put("IsDefault", r.s("isDefault").equals("1") ? "1" : "0");
        return ok("保存成功");
    }

    /** The invoice (fp/NAME.pdf) an order's fppath names, as a one-page PDF of its number, order and amount; null if none names it. */
    static byte[] invoice(State st, String path) throws Exception {
        String name = path.replaceFirst("^.*/", "").replaceFirst("\\.pdf$", "");
        for (JSONObject o : st.orders) {
            if (!Arrays.asList(o.getString("fppath").split(",")).contains(name)) continue;
            String text = "BT /F1 14 Tf 72 760 Td (Invoice " + name + ") Tj 0 -24 Td (Order " + o.getString("Order_No") + ") Tj 0 -24 Td (Amount "
                    + o.getString("Real_Amount") + ") Tj ET";
            String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** Coupon/UsableCoupon: the user's unused coupons that are in date and whose minimum the cart lines sent (goodsList) reach. */
    static JSONObject usableCoupons(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String today = State.date(0).substring(0, 10);
        JSONObject user = r.st.user(r);
        double amount = user == null ? 0 : r.st.amount(r.st.cartLines(user, r.s("goodsList")));
        for (JSONObject c : r.st.coupons) {
            if (c.getString("UserId").equals(r.s("userId")) && !c.optBoolean("used") && c.getString("EndTime").compareTo(today) >= 0
                    && amount >= c.getDouble("FullAmount")) l.add(c);
        }
        return ok("").put("List", State.page(l, r, 20));
    }

    /** Users/RedEnvelopes: the user's red envelopes, unused or used as target asks. */
    static JSONObject redEnvelopes(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : r.st.bonuses) {
            if (b.getString("UserId").equals(r.s("userId")) && (r.s("target").isEmpty() || b.optBoolean("used") == r.s("target").equals("used"))) l.add(b);
        }
        return ok("").put("list", State.page(l, r, 20));
    }

    /** Order/CouponGive: an order reaching the gift rule's amount earns the user its coupon, once per order. */
    static JSONObject couponGive(StubServer.Req r) throws Exception {
        JSONObject o = order(r, r.s("orderNo")), rule = r.st.seed.getJSONObject("giftCoupon");
        JSONArray list = new JSONArray();
        if (o != null && !o.optBoolean("gift") && o.getDouble("Real_Amount") >= rule.getDouble("FullAmount")) {
            o.put("gift", true);
            JSONObject c = State.copy(rule).put("UserCouponId", r.st.next("C")).put("UserId", o.getString("UserId"))
                    .put("StartingTime", State.date(0).substring(0, 10)).put("EndTime", State.date(-30).substring(0, 10));
            r.st.coupons.add(c);
            list.put(new JSONObject().put("code", c.getString("UserCouponId")).put("startdate", c.getString("StartingTime"))
                    .put("enddate", c.getString("EndTime")).put("meetcount", c.getString("FullAmount")).put("discount", c.getString("Discount"))
                    .put("couponname", c.getString("CouponName")));
        }
        return ok("").put("list", list);
    }
}
