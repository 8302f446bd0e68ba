// Stand-in for the app's backend (the real one can't be had): the Mine tab: statistics, recommendations, suppliers, consumption records, top-up.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.money;
import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/** Per-server state lives in the seed of each State: merchants (user-supplier relations), topUps, cooperations. */
class MineApi {
    static void register(StubServer s) {
        s.on("Users/EnclosureUpload", MineApi::enclosure);
        s.on("Users/Cooperation", MineApi::cooperation);
        s.on("Member/GetEntDoc", MineApi::suppliers);
        s.on("Member/SaveMerchants", MineApi::saveMerchant);
        s.on("Order/ExpenseCalendar", MineApi::expenses);
        s.on("Recharge/RechargeOptions", r -> ok("").put("list", r.st.seed.getJSONArray("rechargeOptions")));
        s.on("Recharge/RechargeType", MineApi::payTypes);
        s.on("Recharge/RechargeAppPayAlipay", MineApi::topUp);
        s.on("Recharge/ReturnResultAppPayAlipay", MineApi::topUpResult);
        s.on("Recharge/RechargeRecord", MineApi::topUpRecords);
    }

    /** Users/EnclosureUpload: the uploaded photo (imgPath0) and its URL. */
    static JSONObject enclosure(StubServer.Req r) throws Exception {
        String url = r.s("imgPath0");
        if (!url.startsWith(r.st.origin + "/upload/")) return fail("请选择图片");
        return ok("上传成功").put("imgUrl", url);
    }

    /** Users/Cooperation: a recommended customer (or a request to cooperate) with its photo, kept as sent. */
    static JSONObject cooperation(StubServer.Req r) throws Exception {
        if (r.s("name").isEmpty() || r.s("phone").isEmpty()) return fail("请填写名称和电话");
        if (!r.s("enclosure").startsWith(r.st.origin + "/upload/")) return fail("请上传图片");
        JSONObject c = new JSONObject().put("type", r.s("type")).put("name", r.s("name")).put("phone", r.s("phone"))
                .put("enclosure", r.s("enclosure")).put("AddTime", State.date(0));
        r.st.kept("cooperations").put(c);
        return ok("提交成功");
    }


    static JSONObject merchant(State st, String userId, String entId) throws Exception {
        for (JSONObject m : State.list(st.seed, "merchants")) {
            if (m.getString("UserId").equals(userId) && m.getString("EntId").equals(entId)) return m;
        }
        return null;
    }

    /** Member/GetEntDoc: the suppliers the user does not trade with yet (not its own, no relation established), and their state. */
    static JSONObject suppliers(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        JSONArray list = new JSONArray();
        for (JSONObject e : State.list(r.st.seed, "enterprises")) {
            JSONObject m = merchant(r.st, uid(user), e.getString("EntId"));
            if (e.getString("EntId").equals(user.getJSONObject("profile").getString("EntId")) || m != null && m.getString("status").equals("2")) continue;
            list.put(new JSONObject().put("entname", e.getString("EntName")).put("entid", e.getString("EntId"))
                    .put("entcode", e.optString("EntCode")).put("status", m == null ? "0" : m.getString("status")));
        }
        return ok("").put("list", list);
    }

    /** Member/SaveMerchants: the user asks to trade with a supplier; the relation waits for review (status 1). */
    static JSONObject saveMerchant(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        String ent = r.s("entId");
        boolean known = false;
        for (JSONObject e : State.list(r.st.seed, "enterprises")) known |= e.getString("EntId").equals(ent);
        if (!known || ent.equals(user.getJSONObject("profile").getString("EntId"))) return fail("供应商不存在");
        if (merchant(r.st, uid(user), ent) != null) return fail("已提交过申请");
        r.st.kept("merchants").put(new JSONObject().put("UserId", uid(user)).put("EntId", ent).put("status", r.s("status")));
        return ok("提交申请成功");
    }

    /** Order/ExpenseCalendar: what the user spent, newest first: each order that is neither cancelled nor waiting for payment. */
    static JSONObject expenses(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : r.st.orders) {
            if (!o.getString("UserId").equals(uid(user)) || o.getInt("Status") == 3 || o.getString("PaymentStatus").equals("1")) continue;
            l.add(new JSONObject().put("Payment", o.getString("PaymentName")).put("AddTime", o.getString("AddTime")).put("Fee", o.getString("Real_Amount")));
        }
        l.sort((a, b) -> b.optString("AddTime").compareTo(a.optString("AddTime")));
        return ok("").put("list", State.page(l, r, 20));
    }

    /** Recharge/RechargeType: the online payment methods. */
    static JSONObject payTypes(StubServer.Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : State.list(r.st.seed, "payTypes")) {
            if (p.optBoolean("online")) list.put(new JSONObject().put("PayId", p.getString("PayId")).put("PayType", p.getString("PayType")).put("LogoUrl", r.st.img("pay" + p.getString("PayId"))));
        }
        return ok("").put("list", list);
    }

    /** Recharge/RechargeAppPayAlipay: a top-up of an option (its fee, or any positive amount for the open option), unpaid, and its Alipay order text. */
    static JSONObject topUp(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r), option = r.st.find(State.list(r.st.seed, "rechargeOptions"), "ProductId", r.s("productId"));
        if (user == null) return fail("请先登录");
        int fee = r.i("fee", 0);
        if (option == null || fee <= 0 || option.getInt("Fee") > 0 && option.getInt("Fee") != fee) return fail("充值金额有误");
        String no = r.st.next("CZ");
        r.st.kept("topUps").put(new JSONObject().put("No", no).put("UserId", uid(user)).put("Fee", fee).put("BonusNum", option.getInt("BonusNum"))
                .put("BonusAmount", option.getInt("BonusAmount")).put("AddTime", State.date(0)).put("Payment", "支付宝").put("paid", false));
        return ok("").put("data", "out_trade_no=" + no + "&total_amount=" + money(fee) + "&subject=" + option.getString("Title"));
    }

    /** A paid top-up, once: its fee joins the balance and its red envelopes the user's. */
    static void settle(State st) throws Exception {
        for (JSONObject t : State.list(st.seed, "topUps")) {
            if (!t.getBoolean("paid") || t.optBoolean("settled")) continue;
            t.put("settled", true);
            JSONObject user = st.users.get(t.getString("UserId"));
            user.put("Amount", user.getLong("Amount") + t.getInt("Fee"));
            for (int i = 0; i < t.getInt("BonusNum"); i++) {
                st.bonuses.add(new JSONObject().put("Id", st.next("H")).put("UserId", t.getString("UserId")).put("BonusAmount", t.getInt("BonusAmount")));
            }
        }
    }

    /** Recharge/ReturnResultAppPayAlipay (sent with no fields): the state of the latest top-up. */
    static JSONObject topUpResult(StubServer.Req r) throws Exception {
        settle(r.st);
        List<JSONObject> l = State.list(r.st.seed, "topUps");
        if (l.isEmpty()) return fail("没有充值记录");
        JSONObject t = l.get(l.size() - 1);
        return ok(t.getBoolean("paid") ? "充值成功" : "充值未支付").put("paid", t.getBoolean("paid")).put("Fee", t.getInt("Fee"));
    }

    /** Recharge/RechargeRecord: the user's paid top-ups, newest first. */
    static JSONObject topUpRecords(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        settle(r.st);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : State.list(r.st.seed, "topUps")) {
            if (t.getString("UserId").equals(uid(user)) && t.getBoolean("paid")) l.add(0, new JSONObject().put("Payment", t.getString("Payment")).put("AddTime", t.getString("AddTime")).put("Fee", t.getInt("Fee")));
        }
        return ok("").put("list", State.page(l, r, 20));
    }
}
