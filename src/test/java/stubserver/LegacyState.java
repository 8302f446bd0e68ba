package stubserver;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.List;

/** Test-only: what the stand-in server keeps of the v1 pages (the codes it "sent", crash reports, orders on behalf, users). */
public class LegacyState {
    private static State st(StubServer s) throws Exception {
        Field f = StubServer.class.getDeclaredField("st");
        f.setAccessible(true);
        return (State) f.get(s);
    }

    public static String smsCode(StubServer s, String phone) throws Exception {
        return LegacyApi.of(st(s)).codes.get(phone);
    }

    public static List<String> crashReports(StubServer s) throws Exception {
        return LegacyApi.of(st(s)).crashReports;
    }

    public static JSONObject proxyOrder(StubServer s, String orderNo) throws Exception {
        return st(s).find(LegacyApi.of(st(s)).proxyOrders, "order_no", orderNo);
    }

    public static List<JSONObject> proxyOrders(StubServer s) throws Exception {
        return LegacyApi.of(st(s)).proxyOrders;
    }

    public static JSONObject profile(StubServer s, String userId) throws Exception {
        return st(s).users.get(userId).getJSONObject("profile");
    }

    /** The id of a user's cart line for an article. */
    public static String cartLineId(StubServer s, String userId, String articleId) throws Exception {
        return st(s).cartLine(userId, articleId, "").getString("Id");
    }

    /** The newest order the server keeps. */
    public static JSONObject latestOrder(StubServer s) throws Exception {
        return st(s).orders.get(0);
    }

    /** The bytes of an upload the server keeps, by its URL. */
    public static byte[] upload(StubServer s, String url) throws Exception {
        return st(s).upload(url.substring(s.origin().length()));
    }
}
