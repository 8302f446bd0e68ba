// Stand-in for the app's backend (the real one can't be had): benefits and messages: coupons, red envelopes, sign-in, points, points mall, lucky draw, purchase requests, the message board.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/** The state of these endpoints lives in the server's own seed lists (seed-benefits.json), changed in place. */
class BenefitApi {
    /** Points a day's sign-in earns, and the note its ledger row carries. */
    static final int SIGN_POINTS = 10;
    static final String SIGN_NOTE = "每日签到";

    static void register(StubServer s) {
        s.on("Coupon/CouponRedemptionCentre", BenefitApi::couponCentre);
        s.on("Coupon/GetCoupon", BenefitApi::claimCoupon);
        s.on("Coupon/CouponList", BenefitApi::myCoupons);
        s.on("SignIn/SingInCalendar", BenefitApi::signIn);
        s.on("IntegralStore/IntegralCenter", BenefitApi::pointFlows);
        s.on("IntegralStore/IntegralFloor", BenefitApi::pointGoods);
        s.on("IntegralStore/IntegralCart", BenefitApi::pointCart);
        s.on("IntegralStore/IntegralGoods", BenefitApi::pointGoodsDetails);
        s.on("IntegralStore/SettleAccounts", BenefitApi::exchange);
        s.on("aspx/Promotion/LuckyDraw/PhoneLottery.aspx", BenefitApi::lotteryPage);
        s.on("Lottery/LotteryHisPre", BenefitApi::lotteryWins);
        s.on("LuckyDraw/GetUserLuckyDraw", BenefitApi::lotteryRules);
        s.on("Lottery/LotteryCount", r -> r.st.user(r) == null ? fail("请先登录") : ok("").put("count", draws(r.st, uid(r.st.user(r))).getInt("draws")));
        s.on("Lottery/Lottery", BenefitApi::lottery);
        s.on("Prize/PrizeOnly", r -> {
            JSONObject p = r.st.find(State.list(r.st.seed, "lotteryPrizes"), "code", r.s("code"));
            return p == null ? fail("奖品不存在") : ok("").put("data", p);
        });
        s.on("Goods/QueryReply", BenefitApi::wantBuys);
        s.on("Goods/InsertReply", BenefitApi::addWantBuy);
        s.on("Messageboard/GetMessageList", BenefitApi::boardMessages);
        s.on("Messageboard/AddMessageBoard", BenefitApi::addBoardMessage);
    }


    /** The rows of a list that belong to a user, newest first; seed rows dated daysAgo get their date (date, time) now. */
    static List<JSONObject> of(State st, String key, String userId) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = st.kept(key);
        for (int i = a.length() - 1; i >= 0; i--) {
            JSONObject o = a.getJSONObject(i);
            if (o.has("daysAgo")) {
                String d = State.date(o.getInt("daysAgo"));
                o.put("date", d.substring(0, 10)).put("time", d.substring(11)).remove("daysAgo");
            }
            if (userId == null || o.optString("UserId").equals(userId)) l.add(o);
        }
        l.sort((x, y) -> (y.optString("date") + y.optString("time")).compareTo(x.optString("date") + x.optString("time")));
        return l;
    }

    static void add(State st, String key, JSONObject row) throws Exception {
        String now = State.date(0);
        st.kept(key).put(row.put("Id", st.next(key.substring(0, 1).toUpperCase())).put("date", now.substring(0, 10)).put("time", now.substring(11)));
    }

    // ---- coupons ----

    /** Coupon/CouponRedemptionCentre: campaigns on now (list) and upcoming (trailer), with what this user has claimed (ylsl). */
    static JSONObject couponCentre(StubServer.Req r) throws Exception {
        JSONArray now = new JSONArray(), later = new JSONArray();
        JSONArray all = r.st.kept("couponCampaigns");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = State.copy(all.getJSONObject(i));
            c.put("ylsl", claimed(r.st, c.getString("CouponCode"), r.s("userId")));
            (c.getString("StartingTime").compareTo(State.date(0)) > 0 ? later : now).put(c);
        }
        return ok("").put("list", now).put("trailer", later);
    }

    static int claimed(State st, String code, String userId) throws Exception {
        int n = 0;
        for (JSONObject c : st.coupons) if (code.equals(c.optString("CouponCode")) && c.getString("UserId").equals(userId)) n++;
        return n;
    }

    /** Coupon/GetCoupon: the user gets one coupon of a running campaign, within its stock and its per-user limit. */
    static JSONObject claimCoupon(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r), c = null;
        JSONArray all = r.st.kept("couponCampaigns");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("CouponCode").equals(r.s("couponCode"))) c = all.getJSONObject(i);
        if (user == null) return fail("请先登录");
        if (c == null) return fail("优惠券不存在");
        if (c.getString("StartingTime").compareTo(State.date(0)) > 0) return fail("活动尚未开始");
        if (c.getInt("CouponsNumber") <= 0) return fail("优惠券已领完");
        if (claimed(r.st, c.getString("CouponCode"), uid(user)) >= c.getInt("SingleNumber")) return fail("已达到领取上限");
        c.put("CouponsNumber", c.getInt("CouponsNumber") - 1);
        JSONObject mine = new JSONObject().put("UserCouponId", r.st.next("C")).put("UserId", uid(user)).put("CouponsNumber", "1");
        for (String k : new String[]{"CouponCode", "CouponName", "FullAmount", "Discount", "Deduction", "Types", "TypeName", "StartingTime", "EndTime"}) mine.put(k, c.get(k));
        r.st.coupons.add(mine);
        return ok("领取成功");
    }

    /** Coupon/CouponList: the user's coupons, enable 1 unused and in date, 2 used, 3 expired unused. */
    static JSONObject myCoupons(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        String now = State.date(0);
        for (JSONObject c : r.st.coupons) {
            if (!c.getString("UserId").equals(r.s("userId"))) continue;
            String state = c.optBoolean("used") ? "2" : c.getString("EndTime").compareTo(now) < 0 ? "3" : "1";
            if (state.equals(r.s("enable"))) l.add(c);
        }
        return ok("").put("list", State.page(l, r, 20));
    }

    // ---- sign-in and points ----

    static List<JSONObject> signs(State st, String userId) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : of(st, "pointFlows", userId)) if (f.getString("beizhu").equals(SIGN_NOTE)) l.add(f);
        return l;
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    static int streak(List<JSONObject> signs) {
        int n = 0;
        for (int back = 0; ; back++) {
            boolean found = false;
            for (JSONObject s : signs) found |= s.optString("date").equals(State.date(back).substring(0, 10));
            if (found) n++;
            else if (back > 0) return n;
        }
    }

    /** SignIn/SingInCalendar: RecordSign the week's tiles and history, ReturnSign signs today once, Rule the rules. */
    static JSONObject signIn(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (r.s("type").equals("Rule")) {
            return ok("").put("data", "<p>每日签到可得" + SIGN_POINTS + "积分，每天限签一次。</p><p>积分可在积分商城兑换商品。</p>");
        }
        if (user == null) return fail("请先登录");
        List<JSONObject> signs = signs(r.st, uid(user));
        String today = State.date(0).substring(0, 10);
        boolean signed = !signs.isEmpty() && signs.get(0).getString("date").equals(today);
        if (r.s("type").equals("ReturnSign")) {
            if (signed) return fail("今天已经签到过了");
            add(r.st, "pointFlows", new JSONObject().put("UserId", uid(user)).put("lcjf", SIGN_POINTS).put("beizhu", SIGN_NOTE));
            user.put("Point", user.getInt("Point") + SIGN_POINTS);
            signs = signs(r.st, uid(user));
            return ok("签到成功").put("data", new JSONArray().put(new JSONObject().put("RewardForm", "积分")
                    .put("days", String.valueOf(streak(signs))).put("dayCont", String.valueOf(signs.size()))));
        }
        if (!r.s("type").equals("RecordSign")) return fail("不支持的类型");
        JSONArray dates = new JSONArray(), history = new JSONArray();
        for (int back = 6; back >= -1; back--) {
            String day = State.date(back).substring(0, 10);
            boolean on = false;
            for (JSONObject s : signs) on |= s.getString("date").equals(day);
            dates.put(new JSONObject().put("time", day).put("is_sign", on));
        }
        for (JSONObject s : signs) {
            history.put(new JSONObject().put("date", s.getString("date")).put("time", s.getString("time")).put("from", "积分").put("reward", String.valueOf(s.getInt("lcjf"))));
        }
        JSONObject data = new JSONObject().put("is_sign", signed ? "True" : "False").put("even_sign_num", String.valueOf(streak(signs)))
                .put("cumulative_sign", String.valueOf(signs.size())).put("dates", dates).put("history", history)
                .put("gifts", new JSONArray().put(new JSONObject().put("name", "积分").put("reward", String.valueOf(SIGN_POINTS))));
        return ok("").put("data", data);
    }

    /** IntegralStore/IntegralCenter getJFLS: the user's points ledger, newest first, by page and size; the other types: pointOrders. */
    static JSONObject pointFlows(StubServer.Req r) throws Exception {
        if (r.st.user(r) == null) return fail("请先登录");
        if (!r.s("type").equals("getJFLS")) return pointOrders(r);
        JSONArray data = new JSONArray();
        List<JSONObject> l = of(r.st, "pointFlows", r.s("userId"));
        int size = r.i("size", 20), from = (Math.max(r.i("page", 1), 1) - 1) * size;
        for (JSONObject f : l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()))) {
            data.put(new JSONObject().put("rq", f.getString("date")).put("ontime", f.getString("time")).put("lcjf", f.getInt("lcjf"))
                    .put("beizhu", f.getString("beizhu")).put("id", f.getString("Id")));
        }
        return ok("").put("data", data);
    }

    /** IntegralStore/IntegralFloor: the points goods (of one floor when flootType is given), num of them or one page. */
    static JSONObject pointGoods(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : State.list(r.st.seed, "pointGoods")) {
            if (r.s("flootType").isEmpty() || r.s("flootType").equals(g.getString("floor"))) {
                l.add(new JSONObject().put("id", g.getString("id")).put("name", g.getString("name")).put("img", r.st.img(g.getString("img"))).put("jf", g.getInt("jf")));
            }
        }
        if (r.p.containsKey("num")) return ok("").put("data", State.array(l.subList(0, Math.min(r.i("num", 0), l.size()))));
        return ok("").put("data", State.page(l, r, 20));
    }

    /** IntegralStore/IntegralCart addgwc: the goods joins the user's points cart while the cart stays within the user's points; the other types: pointCartLines. */
    static JSONObject pointCart(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r), goods = r.st.find(State.list(r.st.seed, "pointGoods"), "id", r.s("goodsId"));
        if (user == null) return fail("请先登录");
        if (!r.s("type").equals("addgwc")) return pointCartLines(r, user);
        if (goods == null || r.i("num", 0) < 1) return fail(goods == null ? "商品不存在" : "数量有误");
        List<JSONObject> cart = of(r.st, "pointCart", uid(user));
        int total = goods.getInt("jf") * r.i("num", 0);
        JSONObject line = r.st.find(cart, "goodsId", goods.getString("id"));
        for (JSONObject l : cart) total += r.st.find(State.list(r.st.seed, "pointGoods"), "id", l.getString("goodsId")).getInt("jf") * l.getInt("num");
        if (total > user.getInt("Point")) return fail("积分不足，当前积分" + user.getInt("Point"));
        if (line != null) line.put("num", line.getInt("num") + r.i("num", 0));
        else add(r.st, "pointCart", new JSONObject().put("UserId", uid(user)).put("goodsId", goods.getString("id")).put("num", r.i("num", 0)));
        return ok("加入成功");
    }

    // ---- points mall: goods details, the points cart's lines, exchanging and the exchange orders ----

    /** The note an exchange's (negative) ledger row carries. */
    static final String EXCHANGE_NOTE = "积分兑换";

    /** Points a list of lines (goodsId, num) costs. */
    static int points(State st, List<JSONObject> lines) throws Exception {
        int total = 0;
        for (JSONObject l : lines) total += st.find(State.list(st.seed, "pointGoods"), "id", l.getString("goodsId")).getInt("jf") * l.getInt("num");
        return total;
    }

    /** IntegralStore/IntegralGoods: one points goods. */
    static JSONObject pointGoodsDetails(StubServer.Req r) throws Exception {
        JSONObject g = r.st.find(State.list(r.st.seed, "pointGoods"), "id", r.s("goodsId"));
        if (g == null) return fail("商品不存在");
        return ok("").put("data", new JSONObject().put("id", g.getString("id")).put("name", g.getString("name")).put("img", r.st.img(g.getString("img"))).put("jf", g.getInt("jf")));
    }

    /** IntegralStore/IntegralCart getGwc lists the user's points cart; changeNum sets a line's count within the user's points; delGoods drops a line. */
    static JSONObject pointCartLines(StubServer.Req r, JSONObject user) throws Exception {
        List<JSONObject> cart = of(r.st, "pointCart", uid(user));
        if (r.s("type").equals("getGwc")) {
            JSONArray data = new JSONArray();
            for (JSONObject l : cart) {
                JSONObject g = r.st.find(State.list(r.st.seed, "pointGoods"), "id", l.getString("goodsId"));
                data.put(new JSONObject().put("goodsId", l.getString("goodsId")).put("name", g.getString("name")).put("img", r.st.img(g.getString("img")))
                        .put("jf", g.getInt("jf")).put("num", l.getInt("num")));
            }
            return ok("").put("data", data);
        }
        JSONObject line = r.st.find(cart, "goodsId", r.s("goodsId"));
        if (line == null) return fail("积分购物车中没有该商品");
        if (r.s("type").equals("delGoods")) {
            drop(r.st.kept("pointCart"), line);
            return ok("删除成功");
        }
        if (!r.s("type").equals("changeNum")) return fail("不支持的类型");
        if (r.i("num", 0) < 1) return fail("数量有误");
        int before = line.getInt("num");
        line.put("num", r.i("num", 0));
        if (points(r.st, cart) > user.getInt("Point")) {
            line.put("num", before);
            return fail("积分不足，当前积分" + user.getInt("Point"));
        }
        return ok("修改成功");
    }

    static void drop(JSONArray a, JSONObject row) {
        for (int i = a.length() - 1; i >= 0; i--) if (a.opt(i) == row) a.remove(i);
    }

    /** IntegralStore/SettleAccounts: the goods (goodsid, num: comma lists) are exchanged when the user's points cover their total. */
    static JSONObject exchange(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        if (r.s("contact").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty()) return fail("请填写收货信息");
        String[] ids = r.s("goodsid").split(","), nums = r.s("num").split(",");
        List<JSONObject> lines = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            JSONObject g = r.st.find(State.list(r.st.seed, "pointGoods"), "id", ids[i].trim());
            int num = i < nums.length && nums[i].trim().matches("\\d+(\\.\\d*)?") ? (int) Double.parseDouble(nums[i].trim()) : 0;
            if (g == null || num < 1) return fail(g == null ? "商品不存在" : "数量有误");
            lines.add(new JSONObject().put("goodsId", g.getString("id")).put("name", g.getString("name")).put("jf", g.getInt("jf")).put("num", num));
        }
        int total = points(r.st, lines);
        if (total > user.getInt("Point")) return fail("积分不足，当前积分" + user.getInt("Point"));
        user.put("Point", user.getInt("Point") - total);
        add(r.st, "pointFlows", new JSONObject().put("UserId", uid(user)).put("lcjf", -total).put("beizhu", EXCHANGE_NOTE));
        for (JSONObject l : lines) {
            JSONObject inCart = r.st.find(of(r.st, "pointCart", uid(user)), "goodsId", l.getString("goodsId"));
            if (inCart != null) drop(r.st.kept("pointCart"), inCart);
        }
        JSONObject order = new JSONObject().put("UserId", uid(user)).put("lines", State.array(lines)).put("total", total);
        for (String k : new String[]{"contact", "phone", "address", "remarks"}) order.put(k, r.s(k));
        add(r.st, "pointOrders", order);
        return ok("兑换成功").put("djbh", order.getString("Id"));
    }

    /** IntegralStore/IntegralCenter getDD: the user's exchange orders, newest first, by page and size; ddmx: one of them (djbh). */
    static JSONObject pointOrders(StubServer.Req r) throws Exception {
        if (!r.s("type").equals("getDD") && !r.s("type").equals("ddmx")) return fail("不支持的类型");
        List<JSONObject> l = of(r.st, "pointOrders", r.s("userId"));
        if (r.s("type").equals("ddmx")) {
            JSONObject o = r.st.find(l, "Id", r.s("djbh"));
            if (o == null) return fail("订单不存在");
            return ok("").put("data", State.copy(o).put("djbh", o.getString("Id")).put("rq", o.getString("date") + " " + o.getString("time")));
        }
        JSONArray data = new JSONArray();
        int size = r.i("size", 20), from = (Math.max(r.i("page", 1), 1) - 1) * size;
        for (JSONObject o : l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()))) {
            StringBuilder goods = new StringBuilder();
            for (JSONObject line : State.list(o, "lines")) goods.append(goods.length() > 0 ? "、" : "").append(line.getString("name")).append("×").append(line.getInt("num"));
            data.put(new JSONObject().put("djbh", o.getString("Id")).put("rq", o.getString("date") + " " + o.getString("time"))
                    .put("goods", goods.toString()).put("total", o.getInt("total")));
        }
        return ok("").put("data", data);
    }

    // ---- lucky draw ----

    static List<JSONObject> wins(State st, String userId) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject w : of(st, "lotteryWins", userId)) {
            l.add(new JSONObject().put("name", st.users.get(w.getString("UserId")).getJSONObject("profile").getString("Name"))
                    .put("time", w.getString("date") + " " + w.getString("time")).put("prize", w.getString("prize")));
        }
        return l;
    }

    /** The lottery web page the app opens with ?id=<user>: the user's prizes so far. */
    static JSONObject lotteryPage(StubServer.Req r) throws Exception {
        JSONObject user = r.st.users.get(r.s("id"));
        StringBuilder b = new StringBuilder("<html><body><h3>幸运抽奖</h3>");
        if (user == null) return new JSONObject().put("text/html", b.append("<p>请先登录</p></body></html>"));
        for (JSONObject w : wins(r.st, r.s("id"))) b.append("<p>").append(w.getString("time")).append(" ").append(w.getString("prize")).append("</p>");
        return new JSONObject().put("text/html", b.append("</body></html>"));
    }

    /** Lottery/LotteryHisPre: the latest wins of all users, newest first. */
    static JSONObject lotteryWins(StubServer.Req r) throws Exception {
        return ok("").put("list", State.array(wins(r.st, null)));
    }

    /** A user's row of draws left (lotteryDraws: UserId, draws); a user without a seeded row has none. */
    static JSONObject draws(State st, String userId) throws Exception {
        JSONObject d = st.find(State.list(st.seed, "lotteryDraws"), "UserId", userId);
        if (d == null) st.kept("lotteryDraws").put(d = new JSONObject().put("UserId", userId).put("draws", 0));
        return d;
    }

    static int odds(List<JSONObject> prizes) throws Exception {
        int total = 0;
        for (JSONObject p : prizes) total += p.getInt("odds");
        return total;
    }

    /** LuckyDraw/GetUserLuckyDraw: the rules, with each seeded prize (lotteryPrizes) and its chance. */
    static JSONObject lotteryRules(StubServer.Req r) throws Exception {
        if (r.st.user(r) == null) return fail("请先登录");
        List<JSONObject> prizes = State.list(r.st.seed, "lotteryPrizes");
        StringBuilder b = new StringBuilder("<p>每次抽奖用去一次抽奖机会，积分奖品即时计入积分。</p>");
        for (JSONObject p : prizes) b.append("<p>").append(p.getString("name")).append("：中奖率").append(p.getInt("odds") * 100 / odds(prizes)).append("%</p>");
        return ok("").put("data", b.toString());
    }

    /** Lottery/Lottery: one of the user's draws picks a prize by its odds; the win is recorded, points prizes join the points ledger. */
    static JSONObject lottery(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        JSONObject left = draws(r.st, uid(user)), prize = null;
        if (left.getInt("draws") <= 0) return fail("您的抽奖次数已用完");
        List<JSONObject> prizes = State.list(r.st.seed, "lotteryPrizes");
        int pick = new java.util.Random().nextInt(odds(prizes));
        for (JSONObject p : prizes) if (prize == null && (pick -= p.getInt("odds")) < 0) prize = p;
        left.put("draws", left.getInt("draws") - 1);
        add(r.st, "lotteryWins", new JSONObject().put("UserId", uid(user)).put("prize", prize.getString("name")));
        if (prize.has("points")) {
            add(r.st, "pointFlows", new JSONObject().put("UserId", uid(user)).put("lcjf", prize.getInt("points")).put("beizhu", "幸运抽奖"));
            user.put("Point", user.getInt("Point") + prize.getInt("points"));
        }
        return ok("").put("code", prize.getString("code"));
    }

    // ---- purchase requests ----

    /** Goods/QueryReply: the user's purchase requests, newest first. */
    static JSONObject wantBuys(StubServer.Req r) throws Exception {
        if (r.st.user(r) == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject w : of(r.st, "wantBuys", r.s("userId"))) l.add(State.copy(w).put("RecordDate", w.getString("date")));
        return ok("").put("requrementList", new JSONObject().put("Requrements", State.page(l, r, 20)));
    }

    /** Goods/InsertReply: a new purchase request; the goods, factory, spec and quantity are required. */
    static JSONObject addWantBuy(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        for (String k : new String[]{"buyGoods", "productName", "buySpec", "buyNumber"}) if (r.s(k).isEmpty()) return fail("请填写完整的求购信息");
        JSONObject w = new JSONObject().put("UserId", uid(user));
        for (String k : new String[]{"buyName", "buyTel", "buyGoods", "productName", "buySpec", "buyNumber", "buyPrice", "message"}) {
            w.put(Character.toUpperCase(k.charAt(0)) + k.substring(1), r.s(k));
        }
        add(r.st, "wantBuys", w);
        return ok("提交成功");
    }

    // ---- message board ----

    static final List<String> BOARD_TYPES = Arrays.asList("意见建议", "服务投诉", "账目异议", "药品咨询");

    /** Messageboard/GetMessageList: the user's messages and the replies, newest first. */
    static JSONObject boardMessages(StubServer.Req r) throws Exception {
        if (r.st.user(r) == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : of(r.st, "messageBoard", r.s("user_id"))) {
            l.add(new JSONObject().put("sb_time", m.getString("date") + " " + m.getString("time")).put("content", m.getString("content"))
                    .put("reply", m.optString("reply")).put("judge", m.getString("type")));
        }
        return ok("").put("lists", State.page(l, r, 20));
    }

    /** Messageboard/AddMessageBoard: a message of one of the four kinds. */
    static JSONObject addBoardMessage(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        if (r.s("content").isEmpty() || !BOARD_TYPES.contains(r.s("type"))) return fail(r.s("content").isEmpty() ? "请填写留言信息" : "留言类型有误");
        add(r.st, "messageBoard", new JSONObject().put("UserId", uid(user)).put("type", r.s("type")).put("content", r.s("content")).put("reply", ""));
        return ok("留言成功");
    }

    /** The Mine page's 生产留言 figure: how many messages the user has left. */
    static int boardCount(State st, String userId) throws Exception {
        return of(st, "messageBoard", userId).size();
    }
}
