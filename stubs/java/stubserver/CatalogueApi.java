// Stand-in for the app's backend (the real one can't be had): the catalogue: search, categories, goods details, reviews, favourites, brands, themed lists.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class CatalogueApi {
    static void register(StubServer s) {
        s.on("Goods/SearchIndex", CatalogueApi::hotWords);
        s.on("Goods/GoodsCriticisms", CatalogueApi::reviews);
        s.on("Goods/SeachDeclare", CatalogueApi::reports);
        s.on("Goods/GoodsCollectionQuery", CatalogueApi::favourites);
        s.on("Brand/GetBrandList", CatalogueApi::brands);
        s.on("Goods/FloorMoreGoods", CatalogueApi::themed);
    }

    /** A word searched in Goods/SearchGoodsList counts once more among the hot words. */
    static void searched(State st, String word) throws Exception {
        if (word.isEmpty() || word.equals("null")) return;
        JSONObject w = st.find(State.list(st.seed, "hotWords"), "Title", word);
        if (w == null) st.seed.getJSONArray("hotWords").put(w = new JSONObject().put("Title", word).put("count", 0));
        w.put("count", w.getInt("count") + 1);
    }

    /** Goods/SearchIndex: the most searched words (those containing parameter, if given), most searched first. */
    static JSONObject hotWords(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject w : State.list(r.st.seed, "hotWords")) if (w.getString("Title").contains(r.s("parameter"))) l.add(w);
        l.sort(Comparator.comparingInt((JSONObject w) -> w.optInt("count")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject w : l.subList(0, Math.min(10, l.size()))) list.put(new JSONObject().put("Title", w.getString("Title")));
        return ok("").put("list", list);
    }

    /** Goods/GoodsCriticisms: the reviews of an article, newest first (orderBy "asc": oldest first), a page of them. */
    static JSONObject reviews(StubServer.Req r) throws Exception {
        if (!r.st.goods.containsKey(r.s("articleId"))) return fail("商品不存在");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject v : r.st.reviews) {
            if (!v.getString("Article_Id").equals(r.s("articleId"))) continue;
            JSONObject u = r.st.users.get(v.getString("UserId"));
            l.add(new JSONObject().put("UserName", u == null ? "" : u.getJSONObject("profile").getString("BusinessName"))
                    .put("AddTime", v.getString("AddTime")).put("Content", v.getString("Content")).put("StarLevel", v.getDouble("StarLevel")));
        }
        Comparator<JSONObject> time = Comparator.comparing(o -> o.optString("AddTime"));
        l.sort(r.s("orderBy").equalsIgnoreCase("asc") ? time : time.reversed());
        return ok("").put("list", State.page(l, r, 10));
    }

    /** Goods/SeachDeclare: the user's shortage / high-price reports, newest first, by mold, goods name (strWhere) and reply state. */
    static JSONObject reports(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : r.st.reports) {
            JSONObject g = r.st.goods.get(o.getString("Article_Id"));
            String reply = o.optString("Reply");
            if (!o.getString("UserId").equals(uid(user)) || !r.s("mold").isEmpty() && !r.s("mold").equals(o.getString("mold"))
                    || !g.getString("Sub_Title").contains(r.s("strWhere"))
                    || r.s("whetherReply").equals("Y") && reply.isEmpty() || r.s("whetherReply").equals("N") && !reply.isEmpty()) continue;
            l.add(0, new JSONObject().put("GoodsName", g.getString("Sub_Title")).put("Mold", o.getString("mold"))
                    .put("Option", o.getString("option")).put("AddTime", o.optString("AddTime")).put("Reply", reply.isEmpty() ? "待回复" : reply));
        }
        return ok("").put("list", State.page(l, r, 20));
    }

    /** Goods/GoodsCollectionQuery: the user's favourites, newest first, a page of them. */
    static JSONObject favourites(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : r.st.favourites) {
            if (!f.getString("UserId").equals(uid(user))) continue;
            JSONObject g = r.st.goods.get(f.getString("Article_Id"));
            l.add(0, new JSONObject().put("ID", f.getString("CollectId")).put("article_id", g.getString("Article_Id"))
                    .put("img_url", r.st.img("goods" + g.getString("Article_Id"))).put("sub_title", g.getString("Sub_Title"))
                    .put("drug_factory", g.getString("Drug_Factory")).put("drug_spec", g.getString("Drug_Spec"))
                    .put("Price", g.getString("Limit").equals("Y") ? "会员可见" : g.getString("Price")));
        }
        return ok("").put("list", State.page(l, r, 20));
    }

    /** Brand/GetBrandList: faType "MT" the brand counters, "DT" the goods of one brand (billno = its BrandCode). */
    static JSONObject brands(StubServer.Req r) throws Exception {
        List<JSONObject> brands = State.list(r.st.seed, "brands");
        if (r.s("faType").equals("MT")) {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : brands) {
                l.add(new JSONObject().put("BillNo", b.getString("BrandCode")).put("ImgUrl", r.st.img("brand" + b.getString("BrandCode")))
                        .put("Cxbs", b.optString("Cxbs")).put("DrugFactory", b.getString("DrugFactory")));
            }
            return ok("").put("list", State.page(l, r, 100));
        }
        if (!r.s("faType").equals("DT")) return fail("查询类型错误");
        if (r.st.find(brands, "BrandCode", r.s("billno")) == null) return fail("品牌不存在");
        JSONObject user = r.st.user(r);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject g : r.st.goods.values()) if (g.getString("BrandCode").equals(r.s("billno"))) l.add(r.st.goodsRow(g, user));
        JSONArray page = State.page(l, r, 20);
        return ok("").put("list", page.length() == 0 ? new JSONArray() : new JSONArray().put(new JSONObject().put("GoodsList", page)));
    }

    /**
     * Goods/FloorMoreGoods: a themed list. floorId names a home floor (its id or name: its goods), or a theme: the goods whose
     * promotion (Cxbs) the title names, e.g. "满赠专区", or whose category has that title, e.g. "医疗器械".
     */
    static JSONObject themed(StubServer.Req r) throws Exception {
        String id = r.s("floorId");
        if (id.isEmpty()) return fail("缺少楼层");
        JSONObject user = r.st.user(r);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject f : State.list(r.st.seed, "floors")) {
            JSONArray ids = f.optJSONArray("goods");
            if (!id.equals(f.getString("FloorId")) && !id.equals(f.getString("TypeName")) || ids == null) continue;
            for (int i = 0; i < ids.length(); i++) l.add(r.st.goodsRow(r.st.goods.get(ids.getString(i)), user));
            return ok("").put("list", State.page(l, r, 20));
        }
        for (JSONObject g : r.st.goods.values()) {
            String cx = g.getString("Cxbs");
            if (!cx.isEmpty() && !cx.equals("普通") && id.contains(cx) || id.equals(category(r.st, g.getString("CategoryId")))) l.add(r.st.goodsRow(g, user));
        }
        return ok("").put("list", State.page(l, r, 20));
    }

    /** The title of a goods category's top category. */
    private static String category(State st, String categoryId) throws Exception {
        for (JSONObject c : State.list(st.seed, "categories")) {
            if (c.getString("ID").equals(categoryId) || st.find(State.list(c, "Category_Scd"), "ID", categoryId) != null) return c.getString("Title");
        }
        return "";
    }
}
