// Stand-in for the app's backend (the real one can't be had): catalogue, search, goods details, favourites and the cart.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class ShopApi {
    static void register(StubServer s) {
        s.on("Goods/SearchGoodsList", ShopApi::search);
        s.on("Goods/ScreeningConditions", ShopApi::conditions);
        s.on("Img/GetCategory", r -> ok("").put("list", r.st.seed.getJSONArray("categories")));
        s.on("Goods/GoodsDetails", ShopApi::details);
        s.on("Goods/AddGoodsCollection", ShopApi::addFavourite);
        s.on("Goods/DltCollectionQuery", ShopApi::deleteFavourite);
        s.on("Goods/AddGoodsArrival", ShopApi::report);
        s.on("Cart/GetPromCart", ShopApi::cart);
        s.on("Cart/CartAdd", ShopApi::cartAdd);
        s.on("Cart/DeleteCartGoods", ShopApi::cartDelete);
        s.on("Cart/CartGoodsCheck", ShopApi::cartCheck);
        s.on("Cart/JsGetCartList", ShopApi::checkoutLines);
        s.on("Order/OrderCalculate", ShopApi::calculate);
        s.on("Cart/OnceAgain", ShopApi::onceAgain);
    }

    /** "'k1','k2'" as the filter popup sends it, as a set (empty = no filter). */
    private static Set<String> keys(String s) {
        Set<String> set = new HashSet<>();
        for (String k : s.split(",")) if (!k.replace("'", "").trim().isEmpty()) set.add(k.replace("'", "").trim());
        return set;
    }

    private static boolean has(String s) {
        return !s.isEmpty() && !s.equals("null");
    }

    /** Goods/SearchGoodsList: text, barcode, category, filters, stock, favourites/history/reports, price range, sort, page. */
    static JSONObject search(StubServer.Req r) throws Exception {
        State st = r.st;
        JSONObject user = st.user(r);
        String q = has(r.s("searchValue")) ? r.s("searchValue").toLowerCase() : "";
        String cat = has(r.s("function")) ? r.s("function") : r.s("CategoryId");
        Set<String> fabs = keys(r.s("fabs")), forms = keys(r.s("dosageForm")), kinds = keys(r.s("prescriptionType"));
        List<JSONObject> rows = new ArrayList<>();
        if (r.i("pageIndex", 1) == 1) CatalogueApi.searched(st, r.s("searchValue"));
        for (JSONObject g : st.goods.values()) {
            String id = g.getString("Article_Id");
            String text = (g.getString("Sub_Title") + g.getString("Drug_Factory") + g.getString("ApprovalNumber") + g.getString("GoodsCode")).toLowerCase();
            if (!q.isEmpty() && !text.contains(q)) continue;
            if (has(r.s("barCode")) && !g.getString("BarCode").equals(r.s("barCode"))) continue;
            if (has(cat) && !cat.equals(g.getString("CategoryId")) && !cat.equals(parent(st, g.getString("CategoryId")))) continue;
            if (!fabs.isEmpty() && !fabs.contains(g.getString("Cxbs")) || !forms.isEmpty() && !forms.contains(g.getString("DosageForm"))
                    || !kinds.isEmpty() && !kinds.contains(g.getString("PrescriptionType"))) continue;
            if (r.s("isKc").equals("Y") && g.getInt("Stock_Quantity") <= 0 || r.s("isjf").equals("Y") && g.getInt("jfxs") <= 0) continue;
            double price = g.getDouble("Price");
            if (has(r.s("minPrice")) && price < r.d("minPrice") || has(r.s("maxPrice")) && price > r.d("maxPrice")) continue;
            if (r.s("collection").equals("Y") && (user == null || favourite(st, uid(user), id) == null)) continue;
            if (r.s("history").equals("Y") && (user == null || !bought(st, uid(user), id))) continue;
            if (r.s("feedback").equals("Y") && (user == null || st.find(reportsOf(st, uid(user)), "Article_Id", id) == null)) continue;
            rows.add(st.goodsRow(g, user));
        }
        Comparator<JSONObject> price = Comparator.comparingDouble(o -> o.optDouble("Price"));
        switch (r.s("tags")) {
            case "price_u": rows.sort(price); break;
            case "price_d": rows.sort(price.reversed()); break;
            case "cjpx": rows.sort(Comparator.comparing(o -> o.optString("Drug_Factory"))); break;
            case "cxbs": rows.sort(Comparator.comparing(o -> o.optString("Cxbs").equals("普通"))); break;
        }
        return ok("").put("list", new JSONArray().put(new JSONObject().put("GoodsInfo", State.page(rows, r, 20))));
    }

    private static String parent(State st, String categoryId) throws Exception {
        for (JSONObject c : State.list(st.seed, "categories")) {
            if (st.find(State.list(c, "Category_Scd"), "ID", categoryId) != null) return c.getString("ID");
        }
        return "";
    }

    private static JSONObject favourite(State st, String userId, String articleId) throws Exception {
        for (JSONObject f : st.favourites) {
            if (f.getString("UserId").equals(userId) && f.getString("Article_Id").equals(articleId)) return f;
        }
        return null;
    }

    private static boolean bought(State st, String userId, String articleId) throws Exception {
        for (JSONObject o : st.orders) {
            if (o.getString("UserId").equals(userId) && st.find(State.list(o, "lines"), "Article_Id", articleId) != null) return true;
        }
        return false;
    }

    private static List<JSONObject> reportsOf(State st, String userId) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : st.reports) if (o.getString("UserId").equals(userId)) l.add(o);
        return l;
    }

    /** Goods/ScreeningConditions: the promotions (data0), prescription kinds (data2) and dosage forms (data1) the goods have. */
    static JSONObject conditions(StubServer.Req r) throws Exception {
        JSONObject out = ok("");
        for (String[] k : new String[][]{{"data0", "Cxbs"}, {"data2", "PrescriptionType"}, {"data1", "DosageForm"}}) {
            Set<String> values = new LinkedHashSet<>();
            for (JSONObject g : r.st.goods.values()) values.add(g.getString(k[1]));
            JSONArray a = new JSONArray();
            for (String v : values) a.put(new JSONObject().put("key", v).put("value", v));
            out.put(k[0], a);
        }
        return out;
    }

    /** Goods/GoodsDetails: one article with its pictures, category name and the user's favourite id. */
    static JSONObject details(StubServer.Req r) throws Exception {
        JSONObject g = r.st.goods.get(r.s("articleId"));
        if (g == null) return fail("商品不存在");
        JSONObject user = r.st.user(r), row = r.st.goodsRow(g, user);
        JSONObject fav = user == null ? null : favourite(r.st, uid(user), g.getString("Article_Id"));
        JSONArray imgs = new JSONArray();
        for (int i = 0; i < 3; i++) imgs.put(new JSONObject().put("ImgUrl", r.st.img("goods" + g.getString("Article_Id") + (i == 0 ? "" : "_" + i))));
        String catName = "";
        for (JSONObject c : State.list(r.st.seed, "categories")) {
            JSONObject sub = r.st.find(State.list(c, "Category_Scd"), "ID", g.getString("CategoryId"));
            if (sub != null) catName = c.getString("Title") + "/" + sub.getString("Title");
        }
        row.put("CollectId", fav == null ? "0" : fav.getString("CollectId")).put("ImgList", imgs).put("Category", catName);
        return ok("").put("list", new JSONArray().put(new JSONObject().put("GoodsInfo", new JSONArray().put(row))));
    }

    static JSONObject addFavourite(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        String id = r.s("article_Id");
        if (user == null) return fail("请先登录");
        if (!r.st.goods.containsKey(id)) return fail("商品不存在");
        if (favourite(r.st, uid(user), id) == null) {
            r.st.favourites.add(new JSONObject().put("CollectId", r.st.next("SC")).put("UserId", uid(user)).put("Article_Id", id));
        }
        return ok("收藏成功");
    }

    static JSONObject deleteFavourite(StubServer.Req r) throws Exception {
        List<String> ids = Arrays.asList(r.s("id").split(","));
        if (!r.st.favourites.removeIf(f -> ids.contains(f.optString("CollectId")) && f.optString("UserId").equals(r.s("userId")))) return fail("收藏不存在");
        return ok("取消收藏成功");
    }

    /** Goods/AddGoodsArrival: a shortage / high-price report (or an arrival notice) of the user, answered in the message centre. */
    static JSONObject report(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r), g = r.st.goods.get(r.s("article_Id"));
        if (user == null) return fail("请先登录");
        if (g == null) return fail("商品不存在");
        String mold = r.s("mold").isEmpty() ? "到货提醒" : r.s("mold");
        r.st.reports.add(new JSONObject().put("UserId", uid(user)).put("Article_Id", g.getString("Article_Id")).put("mold", mold).put("option", r.s("option")).put("AddTime", State.date(0)));
        String text = "您登记的" + mold + "（" + g.getString("Sub_Title") + (r.s("option").isEmpty() ? "" : "，" + r.s("option")) + "）已收到，我们会尽快处理。";
        r.st.messages.add(new JSONObject().put("Id", r.st.next("M")).put("UserId", uid(user)).put("Remak", text).put("AddTime", State.date(0))
                .put("ReadStatus", 1).put("can_click", "1").put("title", mold + "登记").put("content", text));
        return ok(mold + "登记成功");
    }

    /** A cart line as the cart and checkout read it: the goods row, with the line's id, quantity and the price it is charged. */
    private static JSONObject cartRow(State st, JSONObject line, JSONObject user) throws Exception {
        JSONObject g = st.goods.get(line.getString("Article_Id"));
        return st.goodsRow(g, user).put("Id", line.getString("Id")).put("Quantity", line.getDouble("Quantity"))
                .put("Price", State.money(st.amount(line) / line.getDouble("Quantity")))
                .put("entId", line.getString("EntId")).put("GoodsType", g.getString("Cxbs")).put("Control", g.optString("Control", "N"))
                .put("kxNum", g.getInt("khkxkccx")).put("PromRule", g.optString("Describe"));
    }

    /** Cart/GetPromCart: the user's cart lines. */
    static JSONObject cart(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        JSONArray list = new JSONArray();
        for (JSONObject l : r.st.cart) if (l.getString("UserId").equals(uid(user))) list.put(cartRow(r.st, l, user));
        return ok("").put("cartList", list);
    }

    /** Cart/CartAdd: bs "XQ" adds to the line, otherwise sets it; isControl "Y" answers control/surplus (what may still be
     *  added, or set, at the promotion) past the promotion's limit. */
    static JSONObject cartAdd(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r), g = r.st.goods.get(r.s("article_Id"));
        if (user == null) return fail("请先登录");
        if (g == null) return fail("商品不存在");
        if (g.getString("Limit").equals("Y")) return fail("此商品限购");
        JSONObject line = r.st.cartLine(uid(user), g.getString("Article_Id"), r.s("fabh"));
        double n = r.d("quantity") + (line != null && r.s("bs").equals("XQ") ? line.getDouble("Quantity") : 0);
        if (n <= 0) return fail("数量错误");
        if (n > g.getInt("Stock_Quantity")) return fail("库存不足，当前库存" + g.getInt("Stock_Quantity"));
        int limit = g.getInt("khkxkccx");
        double had = line != null && r.s("bs").equals("XQ") ? line.getDouble("Quantity") : 0;
        if (r.s("isControl").equals("Y") && limit >= 0 && n > limit) return ok("").put("control", true).put("surplus", Math.max(limit - had, 0));
        if (line == null) {
            line = new JSONObject().put("Id", r.st.next("")).put("UserId", uid(user)).put("EntId", g.getString("EntId")).put("Article_Id", g.getString("Article_Id"));
            r.st.cart.add(line);
        }
        line.put("Quantity", n).put("Fabh", r.s("fabh"));
        return ok("加入购物车成功");
    }

    /** Cart/DeleteCartGoods: one line (cartId) or the whole cart. */
    static JSONObject cartDelete(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        boolean all = r.s("dltType").equals("all");
        boolean gone = r.st.cart.removeIf(l -> l.optString("UserId").equals(r.s("userId")) && (all || l.optString("Id").equals(r.s("cartId"))));
        return gone || all ? ok("删除成功") : fail("商品不在购物车中");
    }

    /** Cart/CartGoodsCheck: the checked lines (list) still exist and are in stock. */
    static JSONObject cartCheck(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        List<JSONObject> lines = r.st.cartLines(user, r.s("list"));
        if (lines.isEmpty()) return fail("请选择商品");
        for (JSONObject l : lines) {
            JSONObject g = r.st.goods.get(l.getString("Article_Id"));
            if (l.getDouble("Quantity") > g.getInt("Stock_Quantity")) return fail(g.getString("Sub_Title") + "库存不足");
        }
        return ok("");
    }

    /** Cart/JsGetCartList: the checked lines (goodsList) for the checkout screen. */
    static JSONObject checkoutLines(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        JSONArray rows = new JSONArray();
        for (JSONObject l : r.st.cartLines(user, r.s("goodsList"))) rows.put(cartRow(r.st, l, user));
        return ok("").put("list", new JSONArray().put(new JSONObject().put("GoodsInfo", rows)));
    }

    /** Order/OrderCalculate: totals of the checked lines with the coupon and red envelope chosen. */
    static JSONObject calculate(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        JSONObject t = r.st.totals(user, r.st.cartLines(user, r.s("goodsList")), r.s("couponId"), r.s("bonusId"));
        return ok("").put("list", new JSONArray().put(t));
    }

    /** Cart/OnceAgain: the lines of an earlier order (billNo) back into the cart. */
    static JSONObject onceAgain(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r), o = r.st.find(r.st.orders, "BillNo", r.s("billNo"));
        if (user == null) return fail("请先登录");
        if (o == null || !o.getString("UserId").equals(uid(user))) return fail("订单不存在");
        for (JSONObject l : State.list(o, "lines")) {
            JSONObject line = r.st.cartLine(uid(user), l.getString("Article_Id"), l.optString("Fabh"));
            if (line == null) {
                line = new JSONObject().put("Id", r.st.next("")).put("UserId", uid(user)).put("EntId", o.getString("EntId"))
                        .put("Article_Id", l.getString("Article_Id")).put("Fabh", l.optString("Fabh")).put("Quantity", 0);
                r.st.cart.add(line);
            }
            line.put("Quantity", line.getDouble("Quantity") + l.getDouble("Quantity"));
        }
        return ok("已加入购物车");
    }
}
