// Stand-in for the app's backend (the real one can't be had): accounts, the Mine page and the message centre.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.State.money;
import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class AccountApi {
    static void register(StubServer s) {
        s.on("Users/AppLogin", AccountApi::login);
        s.on("Users/SwitchUserLogin", AccountApi::login);
        s.on("Users/BindPhone", AccountApi::bindPhone);
        s.on("Img/GerPerModult", AccountApi::perModules);
        s.on("Users/GetUnReadMessageCount", r -> ok("").put("num", unread(r.st, r.s("userId"))));
        s.on("Users/GetUserCenter", AccountApi::userCenter);
        s.on("Users/UserDataAnalysis", AccountApi::dataAnalysis);
        s.on("Goods/GoodsArrivalQuery", AccountApi::messages);
        s.on("Users/GetMessageDetail", AccountApi::messageDetail);
    }

    /** Users/AppLogin and Users/SwitchUserLogin: the account (by login name or phone) and its password. */
    static JSONObject login(StubServer.Req r) throws Exception {
        String name = r.s("UserName");
        for (JSONObject u : r.st.users.values()) {
            JSONObject p = u.getJSONObject("profile");
            if (!name.isEmpty() && (name.equalsIgnoreCase(p.getString("UserName")) || name.equals(p.getString("Logname")))) {
                if (!p.getString("PassWord").equals(r.s("PassWord"))) return fail("密码错误");
                return ok("登录成功").put("list", new JSONArray().put(p));
            }
        }
        return fail("用户名不存在");
    }

    /** Users/BindPhone: the phone becomes the account's phone and phone login name. */
    static JSONObject bindPhone(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        String phone = r.s("telPhone");
        if (user == null || phone.isEmpty()) return fail(user == null ? "用户不存在" : "手机号不能为空");
        for (JSONObject u : r.st.users.values()) {
            if (u != user && phone.equals(u.getJSONObject("profile").getString("Logname"))) return fail("该手机号已绑定其他账号");
        }
        user.getJSONObject("profile").put("Logname", phone).put("Telphone", phone);
        return ok("绑定成功");
    }

    static int unread(State st, String userId) throws Exception {
        int n = 0;
        for (JSONObject m : st.messages) if (m.getString("UserId").equals(userId) && m.getInt("ReadStatus") != 2) n++;
        return n;
    }

    /** Img/GerPerModult: the Mine grid; the first row also carries the user's points and balance. */
    static JSONObject perModules(StubServer.Req r) throws Exception {
        MineApi.settle(r.st);
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        JSONArray list = new JSONArray();
        for (JSONObject m : State.list(r.st.seed, "perModules")) {
            list.put(new JSONObject().put("ModuleName", m.getString("ModuleName")).put("SerialNumber", m.getString("SerialNumber"))
                    .put("ImgPath", r.st.img(m.getString("img"))).put("Point", user.getInt("Point")).put("Amount", user.getLong("Amount")));
        }
        int coupons = 0, reports = 0, agencies = 0;
        for (JSONObject c : r.st.coupons) if (c.getString("UserId").equals(uid(user)) && !c.optBoolean("used")) coupons++;
        for (JSONObject c : r.st.reports) if (c.getString("UserId").equals(uid(user))) reports++;
        for (JSONObject c : r.st.agencies) if (c.getString("UserId").equals(uid(user))) agencies++;
        return ok("").put("list", list).put("couponnum", String.valueOf(coupons)).put("msgNum", String.valueOf(unread(r.st, uid(user))))
                .put("stockNum", reports).put("messageNum", BenefitApi.boardCount(r.st, uid(user))).put("agent", agencies);
    }

    /** Users/GetUserCenter: debts (unsettled credit orders, overdue past the user's credit days), certificates, linked accounts. */
    static JSONObject userCenter(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        double debt = 0;
        boolean overdue = false;
        String limit = State.date(user.getInt("DebtDays"));
        for (JSONObject o : r.st.orders) {
            if (o.getString("UserId").equals(uid(user)) && o.getString("PaymentStatus").equals("3") && o.getString("PaymentId").equals("100000")) {
                debt += o.getDouble("Real_Amount");
                overdue |= o.getString("AddTime").compareTo(limit) < 0;
            }
        }
        JSONArray accounts = new JSONArray();
        JSONArray ids = user.getJSONArray("accounts");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject p = r.st.users.get(ids.getString(i)).getJSONObject("profile");
            accounts.put(new JSONObject().put("BusinessName", p.getString("BusinessName")).put("UserName", p.getString("UserName")).put("PassWord", p.getString("PassWord")));
        }
        JSONObject u = new JSONObject().put("Debtmoney", money(debt)).put("ZT", overdue ? "N" : "Y")
                .put("Certificates", user.getJSONArray("Certificates")).put("Accounts", accounts);
        return ok("").put("Ulist", new JSONArray().put(u));
    }

    /** Users/UserDataAnalysis: the user's orders in the period datetype names ("9" = startDate..endDate). */
    static JSONObject dataAnalysis(StubServer.Req r) throws Exception {
        JSONObject user = r.st.user(r);
        if (user == null) return fail("请先登录");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        String today = f.format(c.getTime()), from, to = today;
        switch (r.s("datetype")) {
            case "1": from = today; break;
            case "2": c.add(Calendar.DATE, -1); from = to = f.format(c.getTime()); break;
            case "3": c.add(Calendar.DATE, -6); from = f.format(c.getTime()); break;
            case "5": c.set(Calendar.DAY_OF_MONTH, 1); from = f.format(c.getTime()); break;
            case "6": c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3); c.set(Calendar.DAY_OF_MONTH, 1); from = f.format(c.getTime()); break;
            case "7": c.add(Calendar.MONTH, -6); from = f.format(c.getTime()); break;
            case "8": c.set(Calendar.DAY_OF_YEAR, 1); from = f.format(c.getTime()); break;
            case "9": from = r.s("startDate"); to = r.s("endDate"); break;
            case "0": from = ""; to = "9999"; break;
            default: c.add(Calendar.DATE, -29); from = f.format(c.getTime());
        }
        double amount = 0, discount = 0;
        int count = 0;
        Set<String> kinds = new HashSet<>();
        for (JSONObject o : r.st.orders) {
            String day = o.getString("AddTime").substring(0, 10);
            if (!o.getString("UserId").equals(uid(user)) || day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            count++;
            amount += o.getDouble("Order_Amount");
            discount += o.getDouble("Discount_Amount") + o.getDouble("Bonus_Amount");
            JSONArray lines = o.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) kinds.add(lines.getJSONObject(i).getString("Article_Id"));
        }
        return ok("").put("list", new JSONArray().put(new JSONObject().put("orderAmount", money(amount))
                .put("discountAmount", money(discount)).put("varieties", String.valueOf(kinds.size())).put("frequency", String.valueOf(count))));
    }

    /** Goods/GoodsArrivalQuery: the user's messages, newest first, paged. */
    static JSONObject messages(StubServer.Req r) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : r.st.messages) if (m.getString("UserId").equals(r.s("userId"))) mine.add(0, m);
        return ok("").put("list", State.page(mine, r, 20));
    }

    /** Users/GetMessageDetail: one message of the user; reading it marks it read. */
    static JSONObject messageDetail(StubServer.Req r) throws Exception {
        JSONObject m = r.st.find(r.st.messages, "Id", r.s("id"));
        if (m == null || !m.getString("UserId").equals(r.s("userId"))) return fail("消息不存在");
        m.put("ReadStatus", 2);
        return ok("").put("title", m.getString("title")).put("content", m.getString("content"));
    }
}
