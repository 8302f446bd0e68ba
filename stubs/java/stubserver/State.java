// Stand-in for the app's backend (the real one can't be had): the state it keeps in memory, seeded from
// /stubserver/seed.json, and the rules shared by its endpoints (goods rows, cart totals, orders).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class State {
    final String origin;
    final JSONObject seed;
    final JSONObject version;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> goods = new LinkedHashMap<>();
    final List<JSONObject> cart = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> favourites = new ArrayList<>();
    final List<JSONObject> messages;
    final List<JSONObject> addresses;
    final List<JSONObject> coupons;
    final List<JSONObject> bonuses;
    final List<JSONObject> reports = new ArrayList<>();
    /** Exclusive agency applications: ID, UserId, article_id, AddTime, Reply. */
    final List<JSONObject> agencies = new ArrayList<>();
    /** Goods reviews: Article_Id, UserId, Content, StarLevel, AddTime, Images (the photos' URLs). */
    final List<JSONObject> reviews;
    /** Order/OrderSaveQueue tickets: keyId -> the order number, or "!" + the reason it failed. */
    final Map<String, String> queue = new HashMap<>();
    private final List<String> uploadNames = new ArrayList<>();
    private final List<byte[]> uploadData = new ArrayList<>();
    private int seq = 1000;
    /** While the seed's orders are made: they were bought before today's promotions, at the goods' own price. */
    private boolean seeding = true;

    /** Each area's endpoints may keep their seed in /stubserver/seed-<area>.json: its lists join seed.json's. */
    private static final String[] AREAS = {"account", "catalogue", "promotion", "checkout", "orders", "benefits", "mine", "legacy"};

    State(String origin) throws Exception {
        this.origin = origin;
        seed = json("/stubserver/seed.json");
        for (String area : AREAS) {
            JSONObject more = json("/stubserver/seed-" + area + ".json");
            for (Iterator<String> k = more == null ? null : more.keys(); k != null && k.hasNext(); ) {
                String key = k.next();
                JSONArray to = seed.optJSONArray(key), from = more.optJSONArray(key);
                for (int i = 0; to != null && from != null && i < from.length(); i++) to.put(from.get(i));
                if (to == null || from == null) seed.put(key, more.get(key));
            }
        }
        version = seed.getJSONObject("version");
        for (JSONObject u : list(seed, "users")) users.put(u.getJSONObject("profile").getString("UserId"), u);
        for (JSONObject g : list(seed, "goods")) goods.put(g.getString("Article_Id"), g);
        messages = list(seed, "messages");
        addresses = list(seed, "addresses");
        coupons = list(seed, "coupons");
        bonuses = list(seed, "bonuses");
        reviews = list(seed, "reviews");
        for (JSONObject o : list(seed, "orders")) {
            JSONObject user = users.get(o.getString("UserId"));
            List<JSONObject> lines = new ArrayList<>();
            JSONArray ls = o.getJSONArray("lines");
            for (int i = 0; i < ls.length(); i++) {
                lines.add(new JSONObject().put("Article_Id", ls.getJSONArray(i).getString(0)).put("Quantity", ls.getJSONArray(i).getDouble(1)));
            }
            JSONObject order = newOrder(user, lines, address(user), o.getString("PayId"), "", "", "");
            order.put("AddTime", date(o.getInt("daysAgo")));
            o.put("Order_No", order.getString("Order_No"));
            for (String k : new String[]{"Status", "PaymentStatus", "ExpressCode", "Delay", "fppath"}) if (o.has(k)) order.put(k, o.get(k));
        }
        seeding = false;
    }

    private static JSONObject json(String resource) throws Exception {
        InputStream in = State.class.getResourceAsStream(resource);
        if (in == null) return null;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        in.close();
        return new JSONObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
    }

    /** A seed list kept (and changed) as the server's state, made on first use. */
    JSONArray kept(String key) throws Exception {
        if (!seed.has(key)) seed.put(key, new JSONArray());
        return seed.getJSONArray(key);
    }

    static List<JSONObject> list(JSONObject o, String key) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static JSONArray array(List<JSONObject> l) {
        JSONArray a = new JSONArray();
        for (JSONObject o : l) a.put(o);
        return a;
    }

    /** The page asked for by pageIndex (from 1) and pageSize. */
    static JSONArray page(List<JSONObject> l, StubServer.Req r, int size) {
        int n = r.i("pageSize", size), from = (Math.max(r.i("pageIndex", 1), 1) - 1) * n;
        return array(l.subList(Math.min(from, l.size()), Math.min(from + n, l.size())));
    }

    static JSONObject copy(JSONObject o) throws Exception {
        return new JSONObject(o.toString());
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Now minus days, as the app reads dates. */
    static String date(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    String next(String prefix) {
        return prefix + (++seq);
    }

    /** An absolute URL on this server for a seed picture name. */
    String img(String name) {
        return name.isEmpty() ? "" : origin + "/img/" + name + ".png";
    }

    String addUpload(String name, byte[] data) {
        uploadNames.add(name);
        uploadData.add(data);
        return origin + "/upload/" + (uploadData.size() - 1) + "/" + name;
    }

    byte[] upload(String path) {
        String[] p = path.split("/");
        int i = p.length > 2 && p[2].matches("\\d+") ? Integer.parseInt(p[2]) : -1;
        return i >= 0 && i < uploadData.size() ? uploadData.get(i) : null;
    }

    /** The user a request names (userId/userid/user_id/login_id), or null for "0"/unknown. */
    JSONObject user(StubServer.Req r) {
        for (String k : new String[]{"userId", "user_id", "login_id"}) {
            if (users.containsKey(r.s(k))) return users.get(r.s(k));
        }
        return null;
    }

    static String uid(JSONObject user) throws Exception {
        return user.getJSONObject("profile").getString("UserId");
    }

    JSONObject ent(String entId) throws Exception {
        for (JSONObject e : list(seed, "enterprises")) if (e.getString("EntId").equals(entId)) return e;
        return list(seed, "enterprises").get(0);
    }

    /** A goods row with every key the app's lists and detail read, for the user looking (null = logged out). */
    JSONObject goodsRow(JSONObject g, JSONObject user) throws Exception {
        JSONObject row = copy(g);
        String img = img("goods" + g.getString("Article_Id"));
        row.put("Id", g.getString("Article_Id")).put("Title", g.getString("Sub_Title")).put("SubTitle", g.getString("Sub_Title"))
                .put("ArticleId", g.getString("Article_Id")).put("Factory", g.getString("Drug_Factory"))
                .put("Spec", g.getString("Drug_Spec")).put("DrugSpec", g.getString("Drug_Spec")).put("Unit", g.getString("Package_Unit"))
                .put("ImgUrl", img).put("Img_Url", img).put("OldValdate", g.getString("Valdate"))
                .put("Inventory", String.valueOf(g.getInt("Stock_Quantity"))).put("CPrice", g.getString("Price"))
                .put("CashPrice", g.getString("Price")).put("Abstract", g.optString("Describe"))
                .put("EntName", ent(g.getString("EntId")).getString("EntName"))
                .put("Aut", user != null && user.getJSONObject("profile").getString("EntId").equals(g.getString("EntId")) ? "Y" : "N");
        return row;
    }

    /** The cart line of a user for an article: the one of the combo that fabh names, else the one bought outside combos; or null. */
    JSONObject cartLine(String userId, String articleId, String fabh) throws Exception {
        for (JSONObject l : cart) {
            if (l.getString("UserId").equals(userId) && l.getString("Article_Id").equals(articleId) && combo(l.optString("Fabh")).equals(combo(fabh))) return l;
        }
        return null;
    }

    /** fabh if it names a combo, else "". */
    private String combo(String fabh) throws Exception {
        return find(list(seed, "combos"), "group_code", fabh) == null ? "" : fabh;
    }

    /** The goods' row in a flash-sale session running now, or null. */
    JSONObject flashSale(String articleId) throws Exception {
        for (JSONObject f : list(seed, "flashSales")) {
            JSONObject g = f.getInt("startHours") <= 0 && f.getInt("endHours") > 0 ? find(list(f, "goods"), "Article_Id", articleId) : null;
            if (g != null) return g;
        }
        return null;
    }

    /** How many of a line's quantity are charged at the running flash sale's price: up to the session's limit. */
    double onSale(JSONObject line) throws Exception {
        JSONObject sale = seeding ? null : flashSale(line.getString("Article_Id"));
        return sale == null ? 0 : Math.min(line.getDouble("Quantity"), sale.getDouble("KhAmount"));
    }

    /** What a line (Article_Id, Quantity, Fabh) is charged: a combo's goods at the combo's price, a running flash sale's at its
     *  price up to the limit and the rest at the normal price, a presale goods at the presale price, others at their price. */
    double amount(JSONObject line) throws Exception {
        String id = line.getString("Article_Id");
        double n = line.getDouble("Quantity"), price = goods.get(id).getDouble("Price");
        if (seeding) return price * n;
        JSONObject combo = find(list(seed, "combos"), "group_code", line.optString("Fabh"));
        JSONObject item = combo == null ? null : find(list(combo, "items"), "Article_Id", id);
        if (item != null) return item.getDouble("tc_price") * n;
        double sale = onSale(line);
        if (sale > 0) return flashSale(id).getDouble("CPrice") * sale + price * (n - sale);
        JSONObject pre = find(list(seed, "preSale"), "Article_Id", id);
        return (pre == null ? price : pre.getDouble("Price")) * n;
    }

    double amount(List<JSONObject> lines) throws Exception {
        double a = 0;
        for (JSONObject l : lines) a += amount(l);
        return a;
    }

    /** The user's cart lines named in a comma list of line ids. */
    List<JSONObject> cartLines(JSONObject user, String ids) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (JSONObject line : cart) {
                if (line.getString("Id").equals(id.trim()) && line.getString("UserId").equals(uid(user))) l.add(line);
            }
        }
        return l;
    }

    JSONObject find(List<JSONObject> l, String key, String value) throws Exception {
        for (JSONObject o : l) if (o.optString(key).equals(value)) return o;
        return null;
    }

    /** Amounts of lines (Article_Id, Quantity) with a coupon and a red envelope of the user: the keys of Order/OrderCalculate. */
    JSONObject totals(JSONObject user, List<JSONObject> lines, String couponId, String bonusId) throws Exception {
        double amount = amount(lines), discount = 0, bonus = 0;
        JSONObject c = find(coupons, "UserCouponId", couponId);
        if (c != null && c.getString("UserId").equals(uid(user)) && !c.optBoolean("used") && amount >= c.getDouble("FullAmount")) {
            discount = c.getInt("Types") == 9 ? amount * (1 - c.getDouble("Discount") / 10) : c.getDouble("Discount");
        }
        JSONObject b = find(bonuses, "Id", bonusId);
        if (b != null && b.getString("UserId").equals(uid(user)) && !b.optBoolean("used")) bonus = b.getDouble("BonusAmount");
        JSONObject ent = ent(user.getJSONObject("profile").getString("EntId"));
        double pay = Math.max(amount - discount - bonus, 0);
        double postage = lines.isEmpty() || pay >= ent.getDouble("FreePostage") ? 0 : ent.getDouble("Postage");
        return new JSONObject().put("EntId", ent.getString("EntId")).put("OrdersAmount", money(amount))
                .put("DiscountAmount", money(discount)).put("BonusAmount", money(bonus)).put("PtAmount", money(amount - discount))
                .put("Postage", money(postage)).put("PostAge", postage).put("RealAmount", money(pay + postage));
    }

    JSONObject address(JSONObject user) throws Exception {
        JSONObject def = null;
        for (JSONObject a : addresses) {
            if (a.getString("UserId").equals(uid(user)) && (def == null || a.getString("IsDefault").equals("1"))) def = a;
        }
        return def;
    }

    /** Makes an order of the lines (Article_Id, Quantity, Fabh): priced as the cart charges them, stock taken, a flash sale's sold
     *  count raised by what it sold, coupon and red envelope used. */
    JSONObject newOrder(JSONObject user, List<JSONObject> lines, JSONObject addr, String payId, String couponId, String bonusId, String remarks) throws Exception {
        JSONObject t = totals(user, lines, couponId, bonusId), p = user.getJSONObject("profile");
        JSONObject pay = find(list(seed, "payTypes"), "PayId", payId);
        String no = next("DD" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        JSONArray dt = new JSONArray();
        for (JSONObject l : lines) {
            JSONObject g = goods.get(l.getString("Article_Id"));
            g.put("Stock_Quantity", g.getInt("Stock_Quantity") - (int) l.getDouble("Quantity"));
            if (onSale(l) > 0) flashSale(g.getString("Article_Id")).put("YAmount", flashSale(g.getString("Article_Id")).getInt("YAmount") + (int) onSale(l));
            dt.put(new JSONObject().put("Id", next("")).put("Article_Id", g.getString("Article_Id")).put("Quantity", l.getDouble("Quantity"))
                    .put("Goods_Price", g.getString("Price")).put("Real_Price", money(amount(l) / l.getDouble("Quantity"))).put("Fabh", g.optString("Fabh"))
                    .put("IsCriticism", "N").put("ReturnNum", 0));
        }
        boolean online = pay != null && pay.optBoolean("online");
        JSONObject o = new JSONObject().put("Order_No", no).put("BillNo", "XS" + no.substring(2)).put("UserId", p.getString("UserId"))
                .put("EntId", p.getString("EntId")).put("AddTime", date(0)).put("Status", 1).put("Delay", "N")
                .put("Accept_Name", addr == null ? p.getString("Name") : addr.getString("Accept_Name"))
                .put("Telphone", addr == null ? p.getString("Telphone") : addr.getString("Telphone"))
                .put("Address", addr == null ? "" : addr.getString("Prefecture") + addr.getString("City") + addr.getString("Province") + addr.getString("UserAddress"))
                .put("PaymentStatus", online ? "1" : "3").put("PaymentId", payId).put("PaymentName", pay == null ? "" : pay.getString("PayType"))
                .put("PaymentTime", "").put("Order_Amount", t.getString("OrdersAmount")).put("Discount_Amount", t.getString("DiscountAmount"))
                .put("Bonus_Amount", t.getString("BonusAmount")).put("Postage", t.getString("Postage")).put("Real_Amount", t.getString("RealAmount"))
                .put("RefundFee", 0).put("ExpressCode", "").put("fppath", "").put("remarks", remarks).put("lines", dt);
        if (t.getDouble("DiscountAmount") > 0) find(coupons, "UserCouponId", couponId).put("used", true);
        if (t.getDouble("BonusAmount") > 0) find(bonuses, "Id", bonusId).put("used", true);
        orders.add(0, o);
        return o;
    }
}
