// Stand-in for the app's backend (the real one can't be had): promotions: flash sale, promotion mall, zones, hui-gou, agency, combos, group buy, 集采, quick order.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class PromotionApi {
    private State st;
    /** Pre-orders of presale goods (Cart/SubmitPreSaleGoods): UserId, Article_Id, Quantity. */
    final List<JSONObject> preOrders = new ArrayList<>();
    /** Combos sold so far, by group_code. */
    final Map<String, Double> comboSold = new HashMap<>();
    /** Open and full group-buy groups by plan (fabh): faNo, startTime, members[]. */
    final Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
    /** 集采 orders (Order/SaveDJCOrder). */
    final List<JSONObject> jcOrders = new ArrayList<>();

    /** The endpoint, run on this server's state (taken from its first request). */
    private StubServer.Api on(StubServer.Api api) {
        return r -> {
            if (st == null) init(r.st);
            return api.call(r);
        };
    }

    private void init(State state) throws Exception {
        st = state;
        for (JSONObject p : State.list(st.seed, "groupBuys")) {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : State.list(p, "groups")) {
                JSONArray members = new JSONArray();
                for (int i = 0; i < g.getInt("members"); i++) members.put(new JSONObject().put("UserId", "seed" + i).put("quantity", p.getInt("clientMinNum")));
                l.add(new JSONObject().put("faNo", g.getString("faNo")).put("startTime", hours(-g.getInt("hoursAgo"))).put("list", members));
            }
            groups.put(p.getString("fabh"), l);
        }
    }

    static void register(StubServer s) {
        PromotionApi a = new PromotionApi();
        s.on("Prom/FlashSale", a.on(a::flashSale));
        s.on("Prom/GetTopPromSingle", a.on(a::promotions));
        s.on("Goods/GetZqGoodsList", a.on(a::zone));
        s.on("Goods/PreSaleGoods", a.on(a::preSale));
        s.on("Goods/SearchHuiGouGoodsList", a.on(a::huiGou));
        s.on("Cart/SubmitPreSaleGoods", a.on(a::preOrder));
        s.on("Goods/ExclusiveAgencyApply", a.on(a::agencyApply));
        s.on("Goods/ExclusiveAgencyRecord", a.on(a::agencyRecord));
        s.on("Prom/GetGroup", a.on(a::combos));
        s.on("Cart/AddCartGroup", a.on(a::addCombo));
        s.on("PinTuan/GetSpellGroupList", a.on(a::groupBuys));
        s.on("PinTuan/SaveSpellGroupGoods", a.on(a::joinGroup));
        s.on("Prom/GetJiCaiList", a.on(a::jiCai));
        s.on("Order/SaveDJCOrder", a.on(a::saveJiCai));
        s.on("Order/GetDJCOrder", a.on(a::jiCaiOrders));
        s.on("Goods/SearchFastGoods", a.on(a::fastGoods));
        s.on("Cart/SetCarProducts", a.on(a::setCarProducts));
        s.on("Goods/OftenBuy", a.on(a::oftenBuy));
    }

    /** Now plus hours, as "yyyy-MM-dd HH:mm:ss". */
    private static String hours(double h) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + (long) (h * 3600000L)));
    }

    private JSONObject row(String articleId, JSONObject user) throws Exception {
        return st.goodsRow(st.goods.get(articleId), user);
    }

    private static List<String> strings(JSONObject o, String key) throws Exception {
        List<String> l = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        for (int i = 0; i < a.length(); i++) l.add(a.getString(i));
        return l;
    }

    /** Prom/FlashSale: the sessions with their window and state (1 upcoming, 2 running, 3 ended) and goods at the sale price. */
    JSONObject flashSale(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        List<JSONObject> sessions = new ArrayList<>();
        for (JSONObject f : State.list(st.seed, "flashSales")) {
            JSONArray goods = new JSONArray();
            for (JSONObject g : State.list(f, "goods")) {
                goods.put(row(g.getString("Article_Id"), user).put("CPrice", g.getString("CPrice")).put("Amount", g.getInt("Amount"))
                        .put("YAmount", g.getInt("YAmount")).put("KhAmount", g.getString("KhAmount")));
            }
            int start = f.getInt("startHours"), end = f.getInt("endHours");
            sessions.add(new JSONObject().put("Title", f.getString("Title")).put("StartDate", hours(start)).put("EndDat", hours(end))
                    .put("Start", start > 0 ? "1" : end > 0 ? "2" : "3").put("list", goods));
        }
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
        return ok("").put("date", now).put("list", State.page(sessions, r, 20));
    }

    /** Prom/GetTopPromSingle: the running promotions of the types asked for (promType list), a page of them. */
    JSONObject promotions(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        List<String> types = Arrays.asList(r.s("promType").split(","));
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : State.list(st.seed, "promotions")) {
            if (!types.contains(p.getString("PromType"))) continue;
            JSONArray goods = new JSONArray();
            for (String id : strings(p, "goods")) goods.put(row(id, user));
            l.add(new JSONObject().put("Title", p.getString("Title")).put("StartDate", hours(-24)).put("EndDate", hours(24 * p.getInt("days"))).put("list", goods));
        }
        return ok("").put("list", State.page(l, r, 4));
    }

    /** Goods/GetZqGoodsList: a page of the zone's goods (zqType). */
    JSONObject zone(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r), zones = st.seed.getJSONObject("zoneGoods");
        if (!zones.has(r.s("zqType"))) return fail("专区不存在");
        List<JSONObject> l = new ArrayList<>();
        for (String id : strings(zones, r.s("zqType"))) l.add(row(id, user));
        return ok("").put("list", new JSONArray().put(new JSONObject().put("GoodsInfo", State.page(l, r, 20))));
    }

    /** The presale goods at their presale price, each with what has been pre-ordered of it so far. */
    private List<JSONObject> preSaleRows(JSONObject user) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : State.list(st.seed, "preSale")) {
            JSONObject row = row(p.getString("Article_Id"), user);
            double n = 0;
            for (JSONObject o : preOrders) if (o.getString("Article_Id").equals(p.getString("Article_Id"))) n += o.getDouble("Quantity");
            l.add(row.put("Price", p.getString("Price")).put("Describe", "已预购" + (long) n + row.getString("Package_Unit")));
        }
        return l;
    }

    /** Goods/PreSaleGoods: a page of the presale goods. */
    JSONObject preSale(StubServer.Req r) throws Exception {
        return ok("").put("list", State.page(preSaleRows(st.user(r)), r, 20));
    }

    /** Cart/SubmitPreSaleGoods: a pre-order of a presale article (goodsId, quantity). */
    JSONObject preOrder(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        if (user == null) return fail("请先登录");
        if (st.find(State.list(st.seed, "preSale"), "Article_Id", r.s("goodsId")) == null) return fail("该商品不在预售中");
        if (r.d("quantity") <= 0) return fail("数量错误");
        preOrders.add(new JSONObject().put("UserId", uid(user)).put("Article_Id", r.s("goodsId")).put("Quantity", r.d("quantity")).put("AddTime", State.date(0)));
        return ok("预购成功");
    }

    /** Goods/SearchHuiGouGoodsList: the hui-gou sections and the presale goods. */
    JSONObject huiGou(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        JSONArray list = new JSONArray();
        for (JSONObject h : State.list(st.seed, "huiGou")) {
            JSONArray goods = new JSONArray();
            for (String id : strings(h, "goods")) goods.put(row(id, user));
            list.put(new JSONObject().put("huigoutype", h.getString("huigoutype")).put("GoodsInfo", goods));
        }
        return ok("").put("list", list).put("YSlist", State.array(preSaleRows(user)));
    }

    /** Goods/ExclusiveAgencyApply: an application for the exclusive agency of an advantage-zone article, once per user and article. */
    JSONObject agencyApply(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        if (user == null) return fail("请先登录");
        String id = r.s("articleId");
        if (!strings(st.seed.getJSONObject("zoneGoods"), "2").contains(id)) return fail("该商品不可申请独家代理");
        for (JSONObject a : st.agencies) {
            if (a.getString("UserId").equals(uid(user)) && a.getString("article_id").equals(id)) return fail("您已申请过该商品的独家代理");
        }
        st.agencies.add(new JSONObject().put("ID", st.next("DL")).put("UserId", uid(user)).put("article_id", id).put("AddTime", State.date(0)).put("Reply", ""));
        return ok("申请成功，请等待审核");
    }

    /** Goods/ExclusiveAgencyRecord: a page of the user's applications with their goods. */
    JSONObject agencyRecord(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        if (user == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : st.agencies) {
            if (!a.getString("UserId").equals(uid(user))) continue;
            JSONObject g = st.goods.get(a.getString("article_id"));
            l.add(State.copy(a).put("img_url", st.img("goods" + g.getString("Article_Id"))).put("sub_title", g.getString("Sub_Title"))
                    .put("drug_factory", g.getString("Drug_Factory")).put("drug_spec", g.getString("Drug_Spec")).put("Price", g.getString("Price")));
        }
        return ok("").put("list", State.page(l, r, 20));
    }

    /** Prom/GetGroup: the combos with their price, the goods' own price and what is left of them. */
    JSONObject combos(StubServer.Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject c : State.list(st.seed, "combos")) {
            double tc = 0, y = 0;
            JSONArray gl = new JSONArray();
            for (JSONObject i : State.list(c, "items")) {
                JSONObject g = st.goods.get(i.getString("Article_Id"));
                tc += i.getDouble("tc_price") * i.getInt("num");
                y += g.getDouble("Price") * i.getInt("num");
                gl.put(new JSONObject().put("img_url", st.img("goods" + g.getString("Article_Id"))).put("goods_name", g.getString("Sub_Title"))
                        .put("space", g.getString("Drug_Spec")).put("factories_choosing", g.getString("Drug_Factory")).put("tc_price", i.getString("tc_price"))
                        .put("price", g.getString("Price")).put("unit", g.getString("Package_Unit")).put("num", String.valueOf(i.getInt("num")))
                        .put("goods_code", g.getString("Article_Id")));
            }
            list.put(new JSONObject().put("group_code", c.getString("group_code")).put("tcAmount", tc).put("yAmount", y).put("sy_num", left(c)).put("gList", gl));
        }
        return ok("").put("list", list);
    }

    private double left(JSONObject combo) throws Exception {
        return combo.getInt("stock") - comboSold.getOrDefault(combo.getString("group_code"), 0.0);
    }

    /** Cart/AddCartGroup: num combos (fabh = group_code) into the cart, each of its goods as a cart line. */
    JSONObject addCombo(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r), c = st.find(State.list(st.seed, "combos"), "group_code", r.s("fabh"));
        if (user == null) return fail("请先登录");
        if (c == null) return fail("套餐不存在");
        double n = r.d("num");
        if (n <= 0 || n != Math.floor(n)) return fail("数量错误");
        if (n > left(c)) return fail("套餐剩余数量不足");
        for (JSONObject i : State.list(c, "items")) {
            if (cartLine(user, i.getString("Article_Id")) + i.getInt("num") * n > st.goods.get(i.getString("Article_Id")).getInt("Stock_Quantity")) {
                return fail(st.goods.get(i.getString("Article_Id")).getString("Sub_Title") + "库存不足");
            }
        }
        for (JSONObject i : State.list(c, "items")) addLine(user, i.getString("Article_Id"), i.getInt("num") * n, c.getString("group_code"));
        comboSold.merge(c.getString("group_code"), n, Double::sum);
        return ok("加入购物车成功");
    }

    /** The quantity of an article in the user's cart lines, 0 without one. */
    private double cartLine(JSONObject user, String articleId) throws Exception {
        double n = 0;
        for (JSONObject l : st.cart) if (l.getString("UserId").equals(uid(user)) && l.getString("Article_Id").equals(articleId)) n += l.getDouble("Quantity");
        return n;
    }

    /** Adds to the user's cart line of an article bought as fabh as Cart/CartAdd does ("XQ": added to the line there is). */
    private void addLine(JSONObject user, String articleId, double n, String fabh) throws Exception {
        JSONObject g = st.goods.get(articleId), line = st.cartLine(uid(user), articleId, fabh);
        if (line == null) {
            line = new JSONObject().put("Id", st.next("")).put("UserId", uid(user)).put("EntId", g.getString("EntId")).put("Article_Id", articleId)
                    .put("Quantity", 0).put("Fabh", fabh);
            st.cart.add(line);
        }
        line.put("Quantity", line.getDouble("Quantity") + n);
    }

    /** Whether a group is still open: not full and within the plan's hours. */
    private static boolean open(JSONObject plan, JSONObject group) throws Exception {
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(group.getString("startTime")).getTime() + plan.getInt("hours") * 3600000L;
        return group.getJSONArray("list").length() < plan.getInt("population") && end > System.currentTimeMillis();
    }

    /** PinTuan/GetSpellGroupList: the group-buy plans with their goods and groups (status 1 open, 2 full or ended). */
    JSONObject groupBuys(StubServer.Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : State.list(st.seed, "groupBuys")) {
            JSONObject g = st.goods.get(p.getString("Article_Id"));
            JSONArray detail = new JSONArray();
            for (JSONObject grp : groups.get(p.getString("fabh"))) {
                detail.put(State.copy(grp).put("fabh", p.getString("fabh")).put("status", open(p, grp) ? "1" : "2").put("continued_Time", p.getInt("hours")));
            }
            list.put(new JSONObject().put("entId", g.getString("EntId")).put("entName", st.ent(g.getString("EntId")).getString("EntName"))
                    .put("fabh", p.getString("fabh")).put("ptName", p.getString("ptName")).put("GoodsPrice", g.getString("Price"))
                    .put("old_valdate", "").put("valdate", g.getString("Valdate")).put("goodsName", g.getString("Sub_Title"))
                    .put("drugFactory", g.getString("Drug_Factory")).put("drugSpec", g.getString("Drug_Spec")).put("stock_Quantity", String.valueOf(g.getInt("Stock_Quantity")))
                    .put("imgUrl", st.img("goods" + g.getString("Article_Id"))).put("price", p.getDouble("price"))
                    .put("clientMinNum", String.valueOf(p.getInt("clientMinNum"))).put("clientMaxNum", String.valueOf(p.getInt("clientMaxNum")))
                    .put("maxGoodsNum", p.getLong("maxGoodsNum")).put("remarks", p.getString("remarks")).put("startTime", hours(-24))
                    .put("endTime", hours(24 * p.getInt("days"))).put("population", p.getLong("population")).put("detail", detail));
        }
        return ok("").put("list", list);
    }

    /** PinTuan/SaveSpellGroupGoods: opens a group (faNo "") or joins an open one, with the delivery address and pay type. */
    JSONObject joinGroup(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r), p = st.find(State.list(st.seed, "groupBuys"), "fabh", r.s("fabh"));
        if (user == null) return fail("请先登录");
        if (p == null) return fail("拼团活动不存在");
        double q = r.d("quantity");
        if (q < p.getInt("clientMinNum") || q > p.getInt("clientMaxNum")) return fail("购买数量应在" + p.getInt("clientMinNum") + "~" + p.getInt("clientMaxNum") + "之间");
        if (r.s("accept_name").isEmpty() || r.s("telphone").isEmpty() || r.s("address").isEmpty()) return fail("请填写联系人、电话和地址");
        if (st.find(State.list(st.seed, "payTypes"), "PayId", r.s("payId")) == null) return fail("请选择支付方式");
        List<JSONObject> l = groups.get(p.getString("fabh"));
        JSONObject grp;
        if (r.s("faNo").isEmpty()) {
            grp = new JSONObject().put("faNo", p.getString("fabh") + "-" + (l.size() + 1)).put("startTime", hours(0)).put("list", new JSONArray());
            l.add(grp);
        } else {
            grp = st.find(l, "faNo", r.s("faNo"));
            if (grp == null || !open(p, grp)) return fail("拼团已结束");
            if (st.find(State.list(grp, "list"), "UserId", uid(user)) != null) return fail("您已参加该拼团");
        }
        grp.getJSONArray("list").put(new JSONObject().put("UserId", uid(user)).put("quantity", q).put("payId", r.s("payId"))
                .put("accept_name", r.s("accept_name")).put("telphone", r.s("telphone")).put("address", r.s("address")).put("remark", r.s("remark")));
        return ok("拼团成功");
    }

    /** The quantity ordered so far of a 集采 plan. */
    private double ordered(JSONObject plan) throws Exception {
        double n = plan.getInt("ordered");
        for (JSONObject o : jcOrders) if (o.getString("Fabh").equals(plan.getString("fabh"))) n += o.getDouble("Quantity");
        return n;
    }

    /** The price reached: that of the highest tier whose quantity is ordered, else the goods' price. */
    private double price(JSONObject plan) throws Exception {
        double price = st.goods.get(plan.getString("Article_Id")).getDouble("Price"), n = ordered(plan);
        for (JSONObject t : State.list(plan, "tiers")) if (n >= t.getInt("number")) price = t.getDouble("price");
        return price;
    }

    /** Prom/GetJiCaiList: the 集采 plans with their goods, the price reached and each tier's progress. */
    JSONObject jiCai(StubServer.Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject p : State.list(st.seed, "jiCai")) {
            JSONObject g = st.goods.get(p.getString("Article_Id"));
            JSONArray detail = new JSONArray();
            int n = (int) ordered(p);
            for (JSONObject t : State.list(p, "tiers")) {
                detail.put(new JSONObject().put("number", t.getInt("number")).put("price", State.money(t.getDouble("price"))).put("num", n)
                        .put("bl", String.valueOf(Math.min(100, n * 100 / t.getInt("number")))));
            }
            list.put(new JSONObject().put("fabh", p.getString("fabh")).put("title", p.getString("title")).put("goodsName", g.getString("Sub_Title"))
                    .put("drugSpec", g.getString("Drug_Spec")).put("drugFactory", g.getString("Drug_Factory")).put("entName", st.ent(g.getString("EntId")).getString("EntName"))
                    .put("imgUrl", st.img("goods" + g.getString("Article_Id"))).put("stock_Quantity", String.valueOf(g.getInt("Stock_Quantity")))
                    .put("zbz", g.getString("Zbz")).put("minNum", String.valueOf(p.getInt("minNum"))).put("price", price(p)).put("type", p.getString("type"))
                    .put("remarks", p.getString("remarks")).put("startTime", hours(-24)).put("endTime", hours(24 * p.getInt("days"))).put("detail", detail));
        }
        return ok("").put("list", list);
    }

    /** Order/SaveDJCOrder: a 集采 order of the plan (fabh) at the price reached. */
    JSONObject saveJiCai(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r), p = st.find(State.list(st.seed, "jiCai"), "fabh", r.s("fabh"));
        if (user == null) return fail("请先登录");
        if (p == null) return fail("集采活动不存在");
        JSONObject g = st.goods.get(p.getString("Article_Id"));
        double q = r.d("quantity"), price = price(p);
        if (q < p.getInt("minNum")) return fail("最小购买数量为" + p.getInt("minNum"));
        if (q > g.getInt("Stock_Quantity")) return fail("库存不足");
        JSONObject prof = user.getJSONObject("profile");
        jcOrders.add(0, new JSONObject().put("OrderNo", st.next("JC" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())))
                .put("UserId", uid(user)).put("Fabh", p.getString("fabh")).put("EntId", g.getString("EntId")).put("EntName", st.ent(g.getString("EntId")).getString("EntName"))
                .put("Addtime", State.date(0)).put("BusinessName", prof.getString("BusinessName")).put("Quantity", q).put("Price", price).put("RealPrice", price)
                .put("OrderAmount", price * q).put("RealAmount", price * q).put("Deposit", 0).put("PayFree", price * q).put("YPayFree", 0).put("Status", "1")
                .put("Sub_Title", g.getString("Sub_Title")).put("Drug_Factory", g.getString("Drug_Factory")).put("Drug_Spec", g.getString("Drug_Spec")));
        return ok("集采成功");
    }

    /** Order/GetDJCOrder: a page of the user's 集采 orders of a status ("0" all), text (sqlValue) and date range. */
    JSONObject jiCaiOrders(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        if (user == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : jcOrders) {
            String day = o.getString("Addtime").substring(0, 10);
            if (!o.getString("UserId").equals(uid(user)) || !r.s("status").equals("0") && !o.getString("Status").equals(r.s("status"))) continue;
            if (!(o.getString("OrderNo") + o.getString("Sub_Title")).contains(r.s("sqlValue"))) continue;
            if (!r.s("startTime").isEmpty() && day.compareTo(r.s("startTime")) < 0 || !r.s("endTime").isEmpty() && day.compareTo(r.s("endTime")) > 0) continue;
            l.add(State.copy(o).put("Status", st.seed.getJSONObject("statusNames").optString(o.getString("Status"))));
        }
        return ok("").put("list", State.page(l, r, 20));
    }

    /** Goods/SearchFastGoods: the goods whose name, factory, code or approval number hold the text (all for ""). */
    JSONObject fastGoods(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        String q = r.s("searchValue").toLowerCase();
        JSONArray rows = new JSONArray();
        for (JSONObject g : st.goods.values()) {
            String text = (g.getString("Sub_Title") + g.getString("Drug_Factory") + g.getString("GoodsCode") + g.getString("ApprovalNumber") + g.getString("BarCode")).toLowerCase();
            if (text.contains(q)) rows.put(st.goodsRow(g, user));
        }
        return ok("").put("lists", new JSONArray().put(new JSONObject().put("GoodsInfo", rows)));
    }

    /** Cart/SetCarProducts: IdOrNum "articleId,quantity" added to the user's cart. */
    JSONObject setCarProducts(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        if (user == null) return fail("请先登录");
        String[] p = r.s("IdOrNum").split(",");
        JSONObject g = st.goods.get(p[0]);
        if (g == null || p.length < 2) return fail("商品不存在");
        double n = p[1].matches("\\d+(\\.\\d+)?") ? Double.parseDouble(p[1]) : 0;
        if (g.getString("Limit").equals("Y")) return fail("此商品限购");
        if (n <= 0) return fail("数量错误");
        if (cartLine(user, p[0]) + n > g.getInt("Stock_Quantity")) return fail("库存不足，当前库存" + g.getInt("Stock_Quantity"));
        addLine(user, p[0], n, g.optString("Fabh"));
        return ok("加入购物车成功");
    }

    /** Goods/OftenBuy: a page of the goods of the user's past orders, most ordered first, filtered by text. */
    JSONObject oftenBuy(StubServer.Req r) throws Exception {
        JSONObject user = st.user(r);
        if (user == null) return fail("请先登录");
        Map<String, Double> bought = new LinkedHashMap<>();
        for (JSONObject o : st.orders) {
            if (!o.getString("UserId").equals(uid(user))) continue;
            for (JSONObject l : State.list(o, "lines")) bought.merge(l.getString("Article_Id"), l.getDouble("Quantity"), Double::sum);
        }
        List<String> ids = new ArrayList<>(bought.keySet());
        ids.sort((a, b) -> Double.compare(bought.get(b), bought.get(a)));
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids) {
            JSONObject g = st.goods.get(id);
            if ((g.getString("Sub_Title") + g.getString("Drug_Factory")).contains(r.s("searchValue"))) rows.add(st.goodsRow(g, user));
        }
        return ok("").put("lists", new JSONArray().put(new JSONObject().put("GoodsInfo", State.page(rows, r, 20))));
    }
}
