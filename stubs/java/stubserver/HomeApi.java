// Stand-in for the app's backend (the real one can't be had): start-up configuration, app updates, the home page.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class HomeApi {
    static void register(StubServer s) {
        s.on("Home/GetWebConfig", HomeApi::webConfig);
        s.on("Img/AppUpdateEdition", HomeApi::appUpdate);
        s.on("Img/GetFloorInfo", HomeApi::floors);
        s.on("Img/GetAppModule", HomeApi::modules);
        s.on("home/GetIndexAdvert", HomeApi::advert);
        s.on("Article/GetTopArticle", HomeApi::articles);
        s.on("rest/api3.do", r -> new JSONObject().put("data", new JSONObject().put("t", String.valueOf(System.currentTimeMillis()))));
    }

    /** Home/GetWebConfig: the configured pictures of the type asked for (the splash images). */
    static JSONObject webConfig(StubServer.Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject i : State.list(r.st.seed, "webImages")) {
            if (!i.getString("ImgType").equals(r.s("imgType"))) continue;
            list.put(new JSONObject().put("ImgType", i.getString("ImgType")).put("imgurl", r.st.img(i.getString("img")))
                    .put("AndroidLinkUrl", i.getString("AndroidLinkUrl")).put("LinkUrl", i.getInt("LinkUrl")));
        }
        return ok("").put("list", list);
    }

    /** Img/AppUpdateEdition: the published version; its package is served under /apk/. */
    static JSONObject appUpdate(StubServer.Req r) throws Exception {
        JSONObject v = r.st.version;
        return ok("").put("obj", new JSONObject().put("Version_No", v.getInt("Version_No"))
                .put("DownloaUrl", r.st.origin + "/apk/lornenia" + v.getInt("Version_No") + ".apk")
                .put("Description", v.getString("Description")).put("To_update", v.getInt("To_update")));
    }

    /** Img/GetFloorInfo: zone strip (43), brand grid (44) and goods floors built from the current goods. */
    static JSONObject floors(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        JSONArray list = new JSONArray();
        for (JSONObject f : State.list(r.st.seed, "floors")) {
            JSONArray detail = new JSONArray();
            for (JSONObject z : State.list(f, "zones")) {
                detail.put(new JSONObject().put("ImgUrl", r.st.img(z.getString("img"))).put("AndroidLinkUrl", z.getString("AndroidLinkUrl"))
                        .put("ArticleId", z.optString("ArticleId")).put("AndroidLinkType", z.getInt("AndroidLinkType")));
            }
            for (JSONObject b : f.has("brands") ? State.list(r.st.seed, "brands") : new ArrayList<JSONObject>()) {
                detail.put(State.copy(b).put("ImgUrl", r.st.img("brand" + b.getString("BrandCode"))));
            }
            JSONArray ids = f.optJSONArray("goods");
            for (int i = 0; ids != null && i < ids.length(); i++) detail.put(r.st.goodsRow(r.st.goods.get(ids.getString(i)), user));
            list.put(new JSONObject().put("FloorId", f.getString("FloorId")).put("TypeName", f.getString("TypeName"))
                    .put("Floor_Img", r.st.img(f.optString("img"))).put("FloorDetail", detail));
        }
        return ok("").put("list", list);
    }

    /** Img/GetAppModule: the module grid and the banner. */
    static JSONObject modules(StubServer.Req r) throws Exception {
        JSONArray mods = new JSONArray(), banners = new JSONArray();
        for (JSONObject m : State.list(r.st.seed, "modules")) {
            mods.put(new JSONObject().put("ImgPath", r.st.img(m.getString("img"))).put("ModuleName", m.getString("ModuleName"))
                    .put("SerialNumber", m.getInt("SerialNumber")).put("CornerLabel", m.optString("CornerLabel")));
        }
        for (JSONObject b : State.list(r.st.seed, "carousel")) {
            banners.put(new JSONObject().put("ImgPath", r.st.img(b.getString("img"))).put("SkipLink", b.getString("SkipLink"))
                    .put("AndroidLinkUrl", b.getString("AndroidLinkUrl")).put("CarouselName", b.getString("CarouselName"))
                    .put("AndroidLinkType", b.getInt("AndroidLinkType")));
        }
        return ok("").put("list", new JSONObject().put("AppModul", mods).put("Carousel", banners));
    }

    /** home/GetIndexAdvert: the pop-up advert, for logged-in users only. */
    static JSONObject advert(StubServer.Req r) throws Exception {
        JSONObject a = r.st.seed.getJSONObject("advert");
        return ok("").put("list", new JSONObject().put("imgurl", r.st.user(r) == null ? "" : r.st.img(a.getString("img")))
                .put("AndroidLinkType", a.getInt("AndroidLinkType")).put("AndroidLinkUrl", a.getString("AndroidLinkUrl")));
    }

    /** Article/GetTopArticle: one article (articleId), the newest num of a channel (num > 1), or a page of it. */
    static JSONObject articles(StubServer.Req r) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : State.list(r.st.seed, "notices")) {
            if (r.s("articleId").isEmpty() ? a.getString("Channel").equals(r.s("channel")) : a.getString("Id").equals(r.s("articleId"))) l.add(a);
        }
        if (l.isEmpty() && !r.s("articleId").isEmpty()) return fail("文章不存在");
        int num = r.i("num", 0);
        return ok("").put("list", num > 1 ? State.array(l.subList(0, Math.min(num, l.size()))) : State.page(l, r, 10));
    }
}
