// Stand-in for the app's backend (the real one can't be had): after an order: logistics, receipt, reviews, returns, invoices, gifts, arrears.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class AfterSaleApi {
    static void register(StubServer s) {
        s.on("Order/Logistics", AfterSaleApi::logistics);
        s.on("Order/UpOrderStatus", AfterSaleApi::received);
        s.on("Goods/RedactCriticism", AfterSaleApi::review);
        s.on("Order/ReturnOrderProduct", r -> {
            JSONObject o = mine(r, r.s("orderNo"));
            if (o == null) return fail("订单不存在");
            if (o.getInt("Status") < 7) return fail("订单未完成，不能申请售后");
            JSONObject d = OrderApi.details(r);
            JSONArray dt = d.getJSONArray("list").getJSONObject(0).getJSONArray("orderDt");
            for (int i = dt.length() - 1; i >= 0; i--) if (dt.getJSONObject(i).getDouble("shl") <= 0) dt.remove(i);
            return d;
        });
        s.on("Order/UploadReturnProImg", r -> images(r, "imgPath"));
        s.on("Order/UploadManyReturnProImg", r -> images(r, "imgPath0", "imgPath1", "imgPath2"));
        s.on("Order/UpOrderProStatus", AfterSaleApi::returnGoods);
        s.on("Order/InvoiceDeclareRecord", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject d : State.list(r.st.seed, "invoiceDeclares")) if (d.getString("UserId").equals(r.s("userId"))) l.add(0, d);
            return ok("").put("declares", State.page(l, r, 20));
        });
        s.on("Order/InvoiceDeclare", AfterSaleApi::declare);
        s.on("Order/GiftCashingRecord", AfterSaleApi::gifts);
        s.on("Order/GiftSignFor", r -> gift(r, "Status", "1", "2"));
        s.on("Order/GiftDelaySignFor", r -> gift(r, "delay", "N", "Y"));
        s.on("Order/DebtStatements", AfterSaleApi::debts);
    }

    /** The requesting user's order with that number, or null. */
    private static JSONObject mine(StubServer.Req r, String no) throws Exception {
        JSONObject o = r.st.find(r.st.orders, "Order_No", no), user = r.st.user(r);
        return o == null || user == null || !o.getString("UserId").equals(uid(user)) ? null : o;
    }


    private static String later(String time, int hours) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return f.format(new Date(f.parse(time).getTime() + hours * 3600000L));
    }

    /** Order/Logistics: the steps of the shipment with that number, newest first, as far as the order has gone. */
    static JSONObject logistics(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r), o = r.s("expressNumber").isEmpty() ? null : r.st.find(r.st.orders, "ExpressCode", r.s("expressNumber"));
        if (o == null || user == null || !o.getString("UserId").equals(uid(user))) return fail("没有该运单号的物流信息");
        String t = o.getString("AddTime"), now = State.date(0);
        String[][] steps = {{later(t, 20), "【郑州市】顺丰速运 已揽收"}, {later(t, 30), "快件已从郑州转运中心发出"},
                {later(t, 44), "快件正在派送，收货地址：" + o.getString("Address")},
                {later(t, 50), o.getInt("Status") == 7 ? "已签收，签收人：" + o.getString("Accept_Name") : ""}};
        JSONArray data = new JSONArray();
        for (int i = steps.length - 1; i >= 0; i--) {
            if (steps[i][0].compareTo(now) <= 0 && !steps[i][1].isEmpty()) data.put(new JSONObject().put("time", steps[i][0]).put("context", steps[i][1]));
        }
        return ok("").put("state", o.getInt("Status") == 7 ? 3 : data.length() > 2 ? 5 : 0).put("data", data);
    }

    /** Order/UpOrderStatus: a shipped order is received and so finished. */
    static JSONObject received(StubServer.Req r) throws Exception {
        JSONObject o = mine(r, r.s("orderid"));
        if (o == null) return fail("订单不存在");
        if (o.getInt("Status") != 5 && o.getInt("Status") != 6) return fail("订单未发货");
        o.put("Status", 7);
        return ok("确认收货成功");
    }

    /** Goods/RedactCriticism: a review of a line of the user's finished order, once, with its photos; the goods detail lists it. */
    static JSONObject review(StubServer.Req r) throws Exception {
        JSONObject o = mine(r, r.s("orderNo")), line = o == null ? null : r.st.find(State.list(o, "lines"), "Id", r.s("Id"));
        if (line == null || !line.getString("Article_Id").equals(r.s("articleId"))) return fail("订单中没有该商品");
        if (o.getInt("Status") != 7) return fail("订单完成后才能评价");
        if (line.getString("IsCriticism").equals("Y")) return fail("该商品已评价");
        double star = r.d("starLevel");
        if (star < 1 || star > 5) return fail("请选择评分");
        JSONArray photos = new JSONArray();
        for (int i = 0; r.p.containsKey("imgPath" + i); i++) photos.put(r.s("imgPath" + i));
        r.st.reviews.add(new JSONObject().put("Article_Id", r.s("articleId")).put("UserId", o.getString("UserId"))
                .put("AddTime", State.date(0)).put("Content", r.s("content")).put("StarLevel", star).put("Images", photos));
        line.put("IsCriticism", "Y");
        return ok("评价成功");
    }

    /** Order/UploadReturnProImg, Order/UploadManyReturnProImg: the URLs of the uploaded photos. */
    static JSONObject images(StubServer.Req r, String... parts) throws Exception {
        JSONArray urls = new JSONArray();
        for (String p : parts) if (r.s(p).startsWith(r.st.origin + "/upload/")) urls.put(r.s(p));
        return urls.length() == 0 ? fail("请选择图片") : ok("上传成功").put("imgUrl", urls);
    }

    /** Order/UpOrderProStatus: a return of lines ("lineId,qty,batch|...") of a finished order with its reason and photos. */
    static JSONObject returnGoods(StubServer.Req r) throws Exception {
        JSONObject o = mine(r, r.s("orderNo"));
        if (o == null) return fail("订单不存在");
        if (o.getInt("Status") < 7) return fail("订单未完成，不能申请售后");
        if (r.s("remak").isEmpty()) return fail("请填写退货原因");
        List<JSONObject> lines = new ArrayList<>();
        List<Double> qty = new ArrayList<>();
        for (String item : r.s("detailsid").split("\\|")) {
            String[] f = item.split(",");
            JSONObject line = r.st.find(State.list(o, "lines"), "Id", f[0].trim());
            double q = f.length > 1 ? Double.parseDouble(f[1]) : 0;
            if (line == null || q <= 0 || q > line.getDouble("Quantity") - line.getDouble("ReturnNum")) return fail("退货数量不正确");
            lines.add(line);
            qty.add(q);
        }
        JSONArray goods = new JSONArray(), photos = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).put("ReturnNum", (int) (lines.get(i).getDouble("ReturnNum") + qty.get(i)));
            goods.put(new JSONObject().put("Id", lines.get(i).getString("Id")).put("Quantity", qty.get(i)));
        }
        for (String u : r.s("imgurl").split(",")) if (!u.trim().isEmpty()) photos.put(u.trim());
        r.st.kept("returns").put(new JSONObject().put("Order_No", o.getString("Order_No")).put("Reason", r.s("remak"))
                .put("Images", photos).put("Lines", goods).put("AddTime", State.date(0)));
        o.put("Status", 8);
        return ok("").put("msg", "退货申请已提交");
    }

    /** Order/InvoiceDeclare: an invoice application for a period, kept for Order/InvoiceDeclareRecord. */
    static JSONObject declare(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        String from = r.s("startDate"), to = r.s("endDate");
        if (from.isEmpty() || to.isEmpty() || from.compareTo(to) > 0) return fail("请选择正确的开票时间");
        if (r.s("invoiceType").isEmpty() || r.s("xshk").isEmpty()) return fail("请选择发票类型和汇款方式");
        JSONObject p = user.getJSONObject("profile");
        JSONArray all = r.st.kept("invoiceDeclares");
        all.put(new JSONObject().put("Id", all.length() + 1).put("EntId", p.getString("EntId")).put("UserId", p.getString("UserId"))
                .put("BusinessId", p.getString("BusinessId")).put("BusinessName", p.getString("BusinessName")).put("StartDate", from)
                .put("EndDate", to).put("InvoiceType", r.s("invoiceType")).put("XSHK", r.s("xshk")).put("RecordTime", State.date(0)));
        return ok("申请成功");
    }

    /** The user's gifts, each naming the order (seed index "order") it came with. */
    private static List<JSONObject> gifts(StubServer.Req r, String user) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        JSONArray orders = r.st.seed.getJSONArray("orders");
        for (JSONObject g : State.list(r.st.seed, "gifts")) {
            JSONObject o = orders.getJSONObject(g.getInt("order"));
            if (!g.has("OrderNo")) g.put("OrderNo", o.getString("Order_No")).put("CashingDate", State.date(o.getInt("daysAgo")).substring(0, 10));
            if (g.getString("UserId").equals(user)) l.add(g);
        }
        return l;
    }

    /** Order/GiftCashingRecord: the user's gifts of a status ("99" = all), paged. */
    static JSONObject gifts(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : gifts(r, r.s("userId"))) {
            if (!r.s("status").equals("99") && !r.s("status").isEmpty() && !r.s("status").equals(g.getString("Status"))) continue;
            l.add(State.copy(g).put("StatusName", g.getString("Status").equals("1") ? "未收货" : "已收货"));
        }
        return ok("").put("declares", State.page(l, r, 20));
    }

    /** Order/GiftSignFor, Order/GiftDelaySignFor: the unreceived gifts of an order change key from one value to the next. */
    static JSONObject gift(StubServer.Req r, String key, String from, String to) throws Exception {
        int n = 0;
        for (JSONObject g : gifts(r, r.s("userId"))) {
            if (g.getString("OrderNo").equals(r.s("orderId")) && g.getString("Status").equals("1") && g.getString(key).equals(from)) {
                g.put(key, to);
                n++;
            }
        }
        return n == 0 ? fail("没有可操作的赠品") : ok("操作成功");
    }

    /** Order/DebtStatements: the user's unsettled credit orders (the debt Users/GetUserCenter totals), overdue past the credit days. */
    static JSONObject debts(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        String limit = State.date(user.getInt("DebtDays"));
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : r.st.orders) {
            if (o.getString("UserId").equals(uid(user)) && o.getString("PaymentStatus").equals("3") && o.getString("PaymentId").equals("100000")) {
                l.add(new JSONObject().put("OrderNo", o.getString("Order_No")).put("Debtmoney", o.getString("Real_Amount"))
                        .put("AddTime", o.getString("AddTime")).put("ZT", o.getString("AddTime").compareTo(limit) < 0 ? "N" : "Y"));
            }
        }
        return ok("").put("declares", State.page(l, r, 20));
    }
}
