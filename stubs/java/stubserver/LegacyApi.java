// Stand-in for the app's backend (the real one can't be had): the v1 jiekou/*.ashx pages: order on behalf, reports, old promotion pages, the legacy phone change.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import static stubserver.State.money;
import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class LegacyApi {
    /** Each server's legacy state, keyed by its State. */
    private static final Map<State, LegacyApi> OF = new WeakHashMap<>();

    /** The codes app_sms_yzm.ashx "sent": phone -> code. */
    final Map<String, String> codes = new HashMap<>();
    /** Crash reports uploaded to app_crash_value.ashx: their upload URLs. */
    final List<String> crashReports = new ArrayList<>();
    /** Orders placed on behalf of customers, awaiting approval (status 1 / 0 approved / -1 refused / 3 shipped). */
    final List<JSONObject> proxyOrders = new ArrayList<>();

    static void register(StubServer s) {
        s.on("jiekou/app_sms_yzm.ashx", LegacyApi::sendCode);
        s.on("jiekou/app_yzm_yz.ashx", LegacyApi::checkCode);
        s.on("jiekou/v2/app_dkxd.ashx", LegacyApi::members);
        s.on("jiekou/app_getorderinfo.ashx", LegacyApi::proxyOrders);
        s.on("jiekou/app_dingdancenter.ashx", LegacyApi::goodsSummary);
        s.on("jiekou/app_order_hz.ashx", LegacyApi::orderSummary);
        s.on("jiekou/app_videos.ashx", LegacyApi::videos);
        s.on("jiekou/app_baopin_list.ashx", LegacyApi::explosive);
        s.on("jiekou/v2/app_shengqiangonglve.ashx", LegacyApi::saveMoney);
    }

    static synchronized LegacyApi of(State st) throws Exception {
        LegacyApi a = OF.get(st);
        if (a == null) {
            OF.put(st, a = new LegacyApi());
            int n = 0;
            for (JSONObject o : State.list(st.seed, "proxyOrders")) {
                JSONObject user = st.users.get(o.getString("UserId")), p = user.getJSONObject("profile"), addr = st.address(user);
                double amount = 0;
                JSONArray ls = o.getJSONArray("lines");
                for (int i = 0; i < ls.length(); i++) amount += st.goods.get(ls.getJSONArray(i).getString(0)).getDouble("Price") * ls.getJSONArray(i).getDouble(1);
                a.proxyOrders.add(new JSONObject().put("order_no", "DK" + (20001 + n)).put("id", String.valueOf(++n)).put("status", "1")
                        .put("add_time", State.date(o.getInt("daysAgo"))).put("nick_name", p.getString("BusinessName")).put("UserId", uid(user))
                        .put("salesman", p.getString("SalezMan")).put("real_amount", money(amount)).put("payable_amount", money(amount))
                        .put("accept_name", addr == null ? p.getString("Name") : addr.getString("Accept_Name"))
                        .put("decaribe", o.getString("decaribe")).put("message", "").put("cjywy", o.optString("cjywy")));
            }
        }
        return a;
    }

    private static JSONObject result(Object value) throws Exception {
        return ok("").put("Result", value);
    }

    /** A salesman or manager: a user whose profile carries a level (jibie). */
    private static JSONObject staff(State st, String id) throws Exception {
        JSONObject u = st.users.get(id);
        return u != null && !u.getJSONObject("profile").optString("jibie").trim().isEmpty() ? u : null;
    }

    /** app_sms_yzm.ashx: a code for binding the phone, kept as "sent". */
    static JSONObject sendCode(StubServer.Req r) throws Exception {
        String phone = r.s("phonenum");
        if (!phone.matches("1\\d{10}")) return fail("手机号格式错误");
        for (JSONObject u : r.st.users.values()) {
            if (phone.equals(u.getJSONObject("profile").getString("Logname"))) return fail("该手机号已绑定其他账号");
        }
        of(r.st).codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
        return result("OK");
    }

    /** app_yzm_yz.ashx: the code sent to the phone binds it to the user. */
    static JSONObject checkCode(StubServer.Req r) throws Exception {
        JSONObject user = r.st.users.get(r.s("userid"));
        if (user == null) return fail("用户不存在");
        Map<String, String> codes = of(r.st).codes;
        String phone = r.s("phonenum"), ts = "验证码错误";
        if (!codes.containsKey(phone)) {
            ts = "请先获取验证码";
        } else if (codes.get(phone).equals(r.s("yzm"))) {
            codes.remove(phone);
            user.getJSONObject("profile").put("Logname", phone).put("Telphone", phone);
            ts = "绑定成功";
        }
        return result(new JSONArray().put(new JSONArray().put(new JSONObject().put("ts", ts))));
    }

    /** v2/app_dkxd.ashx 客户检索: the salesman's customers whose name, number or phone holds the text. */
    static JSONObject members(StubServer.Req r) throws Exception {
        JSONObject staff = staff(r.st, r.s("login_id"));
        if (staff == null) return fail("没有代客下单权限");
        String name = staff.getJSONObject("profile").getString("Name"), var = r.s("var");
        JSONArray rows = new JSONArray();
        for (JSONObject u : r.st.users.values()) {
            JSONObject p = u.getJSONObject("profile");
            if (!name.equals(p.getString("SalezMan"))) continue;
            if (!(p.getString("BusinessName") + "|" + p.getString("BusinessId") + "|" + p.getString("UserName") + "|" + p.getString("Telphone")).contains(var)) continue;
            rows.put(new JSONObject().put("user_id", uid(u)).put("user_name", p.getString("UserName")).put("nick_name", p.getString("BusinessName"))
                    .put("shouhdz", p.optString("address")).put("danwbh", p.getString("BusinessId")));
        }
        return result(new JSONArray().put(rows));
    }

    private static boolean inRange(String time, String from, String to) {
        String day = time.substring(0, 10);
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** app_getorderinfo.ashx: getOrdersA lists the orders on behalf of a status; checkOrders / NocheckOrders approve or refuse one. */
    static JSONObject proxyOrders(StubServer.Req r) throws Exception {
        if (staff(r.st, r.s("user_id")) == null) return fail("没有审核权限");
        List<JSONObject> all = of(r.st).proxyOrders;
        String type = r.s("type");
        if (type.equals("getOrdersA")) {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : all) {
                if (o.getString("status").equals(r.s("status")) && inRange(o.getString("add_time"), r.s("ksrq"), r.s("jsrq"))
                        && (o.getString("order_no") + "|" + o.getString("nick_name")).contains(r.s("sqlvalue"))) l.add(o);
            }
            int size = Math.max(r.i("PageSize", 20), 1), from = (Math.max(r.i("PageIndex", 1), 1) - 1) * size;
            JSONArray rows = State.array(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
            return result(new JSONArray().put(new JSONArray().put(new JSONObject().put("total", l.size()))).put(rows));
        }
        if (!type.equals("checkOrders") && !type.equals("NocheckOrders")) return fail("未知操作");
        JSONObject o = r.st.find(all, "order_no", r.s("order_no"));
        if (o == null) return fail("订单不存在");
        if (!o.getString("status").equals("1")) return fail("订单已审核");
        if (type.equals("NocheckOrders") && r.s("sqlvalue").isEmpty()) return fail("请填写不通过的原因");
        o.put("status", type.equals("checkOrders") ? "0" : "-1").put("message", r.s("sqlvalue"));
        return result("OK");
    }

    /** The orders (not cancelled) of a day range: of the user, or of the customers a salesman serves. */
    private static List<JSONObject> orders(State st, JSONObject user, String from, String to) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String name = user == null ? null : user.getJSONObject("profile").getString("Name");
        for (JSONObject o : st.orders) {
            JSONObject buyer = st.users.get(o.getString("UserId"));
            if (o.getInt("Status") == 3 || !inRange(o.getString("AddTime"), from, to)) continue;
            if (user == null && !buyer.getJSONObject("profile").getString("SalezMan").isEmpty()
                    || user != null && (buyer == user || buyer.getJSONObject("profile").getString("SalezMan").equals(name))) l.add(o);
        }
        return l;
    }

    /** app_dingdancenter.ashx Goods_HZ: quantity and amount of each goods ordered in the range, sorted, paged. */
    static JSONObject goodsSummary(StubServer.Req r) throws Exception {
        JSONObject user = r.st.users.get(r.s("userid"));
        if (user == null) return fail("请先登录");
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JSONObject o : orders(r.st, user, r.s("ksrq"), r.s("jsrq"))) {
            JSONArray ls = o.getJSONArray("lines");
            for (int i = 0; i < ls.length(); i++) {
                JSONObject l = ls.getJSONObject(i);
                double[] s = sums.computeIfAbsent(l.getString("Article_Id"), k -> new double[2]);
                s[0] += l.getDouble("Quantity");
                s[1] += l.getDouble("Quantity") * l.getDouble("Real_Price");
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> e : sums.entrySet()) {
            JSONObject g = r.st.goods.get(e.getKey());
            rows.add(new JSONObject().put("sub_title", g.getString("Sub_Title")).put("drug_spec", g.getString("Drug_Spec"))
                    .put("quantity", String.valueOf((long) e.getValue()[0])).put("hsje", money(e.getValue()[1])));
        }
        String px = r.s("is_px");
        Comparator<JSONObject> by = px.startsWith("sp") ? Comparator.comparing(o -> o.optString("sub_title"))
                : Comparator.comparingDouble(o -> o.optDouble("hsje"));
        rows.sort(px.endsWith("D") ? by.reversed() : by);
        return result(State.page(rows, r, 50));
    }

    /** app_order_hz.ashx 订单汇总: per salesman (values = one of them), the orders, customers and amount of the range; 业务明细: those orders. */
    static JSONObject orderSummary(StubServer.Req r) throws Exception {
        if (staff(r.st, r.s("login_id")) == null) return fail("没有查看权限");
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        Map<String, Set<String>> buyers = new HashMap<>();
        JSONArray details = new JSONArray();
        for (JSONObject o : orders(r.st, null, r.s("s_rq"), r.s("e_rq"))) {
            JSONObject buyer = r.st.users.get(o.getString("UserId")).getJSONObject("profile");
            String man = buyer.getString("SalezMan");
            if (!r.s("values").isEmpty() && !r.s("values").equals(man)) continue;
            details.put(new JSONObject().put("order_no", o.getString("Order_No")).put("nick_name", buyer.getString("BusinessName"))
                    .put("add_time", o.getString("AddTime").substring(0, 10)).put("real_amount", o.getString("Real_Amount")));
            JSONObject row = rows.computeIfAbsent(man, k -> new JSONObject());
            buyers.computeIfAbsent(man, k -> new HashSet<>()).add(o.getString("UserId"));
            row.put("nick_name", man).put("zds", String.valueOf(row.optInt("zds") + 1)).put("khs", String.valueOf(buyers.get(man).size()))
                    .put("real_amount", money(row.optDouble("real_amount", 0) + o.getDouble("Real_Amount")));
        }
        return result(new JSONArray().put(r.s("type").equals("业务明细") ? details : new JSONArray(rows.values())));
    }

    /** app_videos.ashx: the videos of a type (paths relative to the media host). */
    static JSONObject videos(StubServer.Req r) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject v : State.list(r.st.seed, "videos")) {
            if (!v.getString("type").equals(r.s("type"))) continue;
            JSONObject row = State.copy(v);
            row.remove("type");
            rows.put(row);
        }
        return result(new JSONArray().put(rows));
    }

    /** app_baopin_list.ashx: the promoted goods, one group a promotion kind, best sellers first. */
    static JSONObject explosive(StubServer.Req r) throws Exception {
        JSONObject user = r.st.users.get(r.s("userid"));
        Map<String, Double> sold = new HashMap<>();
        for (JSONObject o : r.st.orders) {
            JSONArray ls = o.getJSONArray("lines");
            for (int i = 0; i < ls.length(); i++) sold.merge(ls.getJSONObject(i).getString("Article_Id"), ls.getJSONObject(i).getDouble("Quantity"), Double::sum);
        }
        List<JSONObject> goods = new ArrayList<>(r.st.goods.values());
        goods.sort(Comparator.comparingDouble(g -> -sold.getOrDefault(g.optString("Article_Id"), 0.0)));
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (JSONObject g : goods) {
            if (g.getString("Cxbs").equals("普通")) continue;
            groups.computeIfAbsent(g.getString("Cxbs"), k -> new JSONArray()).put(new JSONObject().put("img_url_w", r.st.img("goods" + g.getString("Article_Id")))
                    .put("sub_title", g.getString("Sub_Title")).put("drug_spec", g.getString("Drug_Spec")).put("factories_choosing", g.getString("Drug_Factory"))
                    .put("article_id", g.getString("Article_Id")).put("stock_quantity", g.getInt("Stock_Quantity")).put("valdate", g.getString("Valdate"))
                    .put("price", user == null ? "会员可见" : g.getString("Price")));
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) result.put(new JSONObject().put("title", e.getKey()).put("list", e.getValue()));
        return result(result);
    }

    /** v2/app_shengqiangonglve.ashx: the guide's start page and its links to the app's screens. */
    static JSONObject saveMoney(StubServer.Req r) throws Exception {
        JSONObject guide = r.st.seed.getJSONObject("saveMoney");
        JSONArray list = new JSONArray(), links = guide.getJSONArray("links");
        for (int i = 0; i < links.length(); i++) {
            list.put(new JSONObject().put("next_url", r.st.origin + links.getJSONArray(i).getString(0)).put("next_moudle", links.getJSONArray(i).getString(1)));
        }
        return result(new JSONObject().put("start_url", r.st.origin + guide.getString("start")).put("list", list));
    }

    /** app_crash_value.ashx: the crash files (imgPath0..n) are kept. */
    static JSONObject crash(StubServer.Req r) throws Exception {
        List<String> files = new ArrayList<>();
        for (int i = 0; r.p.containsKey("imgPath" + i); i++) files.add(r.s("imgPath" + i));
        if (files.isEmpty()) return fail("没有上传文件");
        of(r.st).crashReports.addAll(files);
        return result("OK");
    }
}
