// Stand-in for the app's backend (the real one can't be had): registration, SMS codes, passwords, the profile, the QR code and WeChat binding.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

import static stubserver.State.uid;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class ProfileApi {
    /** What one server "sent" and keeps: SMS codes, mailed codes, uploaded materials, applications, QR texts. */
    static class Data {
        final Map<String, String> sms = new HashMap<>();      // phone -> the last code sent
        final Map<String, String> cookies = new HashMap<>();  // cookid -> phone
        final Map<String, String> mailed = new HashMap<>();   // e-mail -> code
        final Map<String, String> openIds = new HashMap<>();  // WeChat code -> openid
        final Set<String> materials = new HashSet<>();        // uploaded material image URLs
        final List<JSONObject> applications;
        final List<JSONObject> qualifications;
        final List<String> qr = new ArrayList<>();

        Data(State st) throws Exception {
            applications = State.list(st.seed, "applications");
            qualifications = State.list(st.seed, "qualifications");
            for (JSONObject q : qualifications) q.put("ImgUrl", st.img(q.getString("img")));
        }
    }

    private static final Map<State, Data> DATA = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Random RANDOM = new Random();

    static synchronized Data of(State st) throws Exception {
        Data d = DATA.get(st);
        if (d == null) DATA.put(st, d = new Data(st));
        return d;
    }

    static void register(StubServer s) {
        s.on("Users/SendNote", ProfileApi::sendNote);
        s.on("Users/UserLogin", ProfileApi::codeLogin);
        s.on("Users/SecurityCodeVerify", ProfileApi::checkCode);
        s.on("users/GetUserPassWord", ProfileApi::mailCode);
        s.on("users/SetUserPassWord", ProfileApi::resetPassword);
        s.on("Users/UpdateUserPwd", ProfileApi::changePassword);
        s.on("Users/UpdateUserInfo", ProfileApi::updateInfo);
        s.on("Member/MemberQRCode", ProfileApi::qrCode);
        s.on("Users/PhoneVerify", ProfileApi::phoneVerify);
        s.on("Business/ClientType", r -> ok("").put("list", State.array(State.list(r.st.seed, "clientTypes"))));
        s.on("Entdoc/GetEntdoc", ProfileApi::enterprises);
        s.on("Users/AcquireMaterial", ProfileApi::application);
        s.on("Business/MaterialType", ProfileApi::materialTypes);
        s.on("Users/UploadMaterial", ProfileApi::upload);
        s.on("Users/DeleteMaterial", ProfileApi::deleteMaterial);
        s.on("Users/Register", ProfileApi::register);
        s.on("Users/GetUserQualifications", ProfileApi::qualifications);
        s.on("Users/UpdateMaterialImgUrl", ProfileApi::saveQualification);
        s.on("Users/GetAppId", r -> ok("").put("AppId", r.st.seed.getJSONObject("wx").getString("AppId")));
        s.on("Users/SetCoded", ProfileApi::wxCode);
        s.on("Users/WxUserLogin", ProfileApi::wxLogin);
        s.on("Users/BindUserWx", ProfileApi::bindWx);
    }

    static boolean mobile(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** The account whose phone login name or phone is this number, or null. */
    static JSONObject byPhone(State st, String phone) throws Exception {
        for (JSONObject u : st.users.values()) {
            JSONObject p = u.getJSONObject("profile");
            if (!phone.isEmpty() && (phone.equals(p.getString("Logname")) || phone.equals(p.getString("Telphone")))) return u;
        }
        return null;
    }

    /** Users/SendNote: a new code for the phone, kept; the reply's message is the cookid that names it. */
    static JSONObject sendNote(StubServer.Req r) throws Exception {
        String phone = r.s("phoneNumber");
        if (!mobile(phone)) return fail("手机号格式错误");
        Data d = of(r.st);
        String cookid = r.st.next("ck");
        d.sms.put(phone, code());
        d.cookies.put(cookid, phone);
        return ok(cookid);
    }

    /** Users/SecurityCodeVerify: the code is the one sent to the phone that the cookid names; it is used up. */
    static JSONObject checkCode(StubServer.Req r) throws Exception {
        Data d = of(r.st);
        String phone = d.cookies.get(r.s("cookid"));
        if (phone == null || !r.s("loginCode").equals(d.sms.get(phone))) return fail("验证码错误");
        d.sms.remove(phone);
        return ok("验证成功");
    }

    /** Users/UserLogin: by phone and the code sent to it (loginType "0"), otherwise by name and password. */
    static JSONObject codeLogin(StubServer.Req r) throws Exception {
        if (!r.s("loginType").equals("0")) return AccountApi.login(r);
        Data d = of(r.st);
        String phone = r.s("UserName");
        if (!phone.equals(d.cookies.get(r.s("cookid"))) || !r.s("loginCode").equals(d.sms.get(phone))) return fail("验证码错误");
        JSONObject u = byPhone(r.st, phone);
        if (u == null) return fail("该手机号未注册");
        d.sms.remove(phone);
        return ok("登录成功").put("list", new JSONArray().put(u.getJSONObject("profile")));
    }

    /** users/GetUserPassWord: mails a code to the account's e-mail address (kept by the server). */
    static JSONObject mailCode(StubServer.Req r) throws Exception {
        String mail = r.s("qqemail");
        for (JSONObject u : r.st.users.values()) {
            if (!mail.isEmpty() && mail.equalsIgnoreCase(u.getJSONObject("profile").optString("email"))) {
                of(r.st).mailed.put(mail.toLowerCase(), code());
                return ok("验证码已发送至邮箱");
            }
        }
        return fail("该邮箱未绑定账号");
    }

    /** users/SetUserPassWord: the mailed code and the new password twice. */
    static JSONObject resetPassword(StubServer.Req r) throws Exception {
        String mail = r.s("qqemail").toLowerCase(), pwd = r.s("password");
        Data d = of(r.st);
        if (!r.s("codeyzm").equals(d.mailed.get(mail))) return fail("验证码错误");
        if (pwd.isEmpty() || !pwd.equals(r.s("pwd"))) return fail("两次密码不一致");
        for (JSONObject u : r.st.users.values()) {
            if (mail.equalsIgnoreCase(u.getJSONObject("profile").optString("email"))) u.getJSONObject("profile").put("PassWord", pwd);
        }
        d.mailed.remove(mail);
        return ok("").put("Message", "密码修改成功");
    }

    /** Users/UpdateUserPwd: the old password must be the account's. */
    static JSONObject changePassword(StubServer.Req r) throws Exception {
        JSONObject u = r.st.user(r);
        if (u == null) return fail("请先登录");
        JSONObject p = u.getJSONObject("profile");
        if (!p.getString("PassWord").equals(r.s("oldPwd"))) return fail("原密码错误");
        if (r.s("newPwd").length() < 6 || r.s("newPwd").length() > 20) return fail("新密码长度为6-20位");
        p.put("PassWord", r.s("newPwd"));
        return ok("密码修改成功");
    }

    /** Users/UpdateUserInfo: an avatar file (imgPath0) changes the avatar only; otherwise the fields are saved. */
    static JSONObject updateInfo(StubServer.Req r) throws Exception {
        JSONObject u = r.st.user(r);
        if (u == null) return fail("请先登录");
        JSONObject p = u.getJSONObject("profile");
        if (!r.s("imgPath0").isEmpty()) {
            p.put("avatar", r.s("imgPath0"));
            return ok("头像已更新").put("imgUrl", p.getString("avatar"));
        }
        for (String k : new String[]{"telPhone", "logname"}) {
            JSONObject other = byPhone(r.st, r.s(k));
            if (other != null && other != u) return fail("该手机号已绑定其他账号");
        }
        if (!r.s("telPhone").isEmpty()) p.put("Telphone", r.s("telPhone"));
        if (!r.s("logname").isEmpty()) p.put("Logname", r.s("logname"));
        if (!r.s("email").isEmpty()) p.put("email", r.s("email"));
        p.put("qq", r.s("qq")).put("Sex", r.s("sex")).put("birthday", r.s("birthday"));
        return ok("保存成功").put("imgUrl", p.optString("avatar"));
    }

    /** Member/MemberQRCode: a QR code of the user's invitation link, served under /qrcode/. */
    static JSONObject qrCode(StubServer.Req r) throws Exception {
        JSONObject u = r.st.user(r);
        if (u == null) return fail("请先登录");
        List<String> qr = of(r.st).qr;
        qr.add(r.s("link") + "?classify=" + r.s("classify") + "&userId=" + uid(u));
        return ok("").put("qrCode", "qrcode/" + (qr.size() - 1) + ".png");
    }

    /** The picture of a QR code made by Member/MemberQRCode, or null. */
    static byte[] qrImage(State st, String key) throws Exception {
        List<String> qr = of(st).qr;
        int i = key.matches("qrcode/\\d+\\.png") ? Integer.parseInt(key.replaceAll("\\D", "")) : -1;
        if (i < 0 || i >= qr.size()) return null;
        BitMatrix m = new QRCodeWriter().encode(qr.get(i), BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static JSONObject applicationOf(State st, String phone) throws Exception {
        for (JSONObject a : of(st).applications) if (a.getString("Telphone").equals(phone)) return a;
        return null;
    }

    /** Users/PhoneVerify: 2 = an account has the phone, 1/0 = an application waits / was refused, 9999 = new. */
    static JSONObject phoneVerify(StubServer.Req r) throws Exception {
        String phone = r.s("telphone");
        if (!mobile(phone)) return fail("手机号格式错误");
        JSONObject u = byPhone(r.st, phone), a = applicationOf(r.st, phone);
        if (u != null) return ok("审核已通过").put("status", 2).put("entId", u.getJSONObject("profile").getString("EntId"));
        if (a != null) return ok(a.getInt("Status") == 1 ? "等待审核" : a.optString("Reason")).put("status", a.getInt("Status")).put("entId", a.getString("EntId"));
        return ok("可以注册").put("status", 9999).put("entId", "");
    }

    /** Entdoc/GetEntdoc: the sellers one can register with. */
    static JSONObject enterprises(StubServer.Req r) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject e : State.list(r.st.seed, "enterprises")) list.put(new JSONObject().put("EntId", e.getString("EntId")).put("EntName", e.getString("EntName")).put("ts", "0"));
        return ok("").put("list", list);
    }

    /** Users/AcquireMaterial: what a refused application of the phone held, to fill in again. */
    static JSONObject application(StubServer.Req r) throws Exception {
        JSONObject a = applicationOf(r.st, r.s("telphone"));
        if (a == null) return fail("没有该手机号的注册资料");
        JSONArray material = new JSONArray();
        for (String m : a.getString("material").split(",")) {
            if (m.contains("|")) material.put(new JSONObject().put("MaterialName", m.split("\\|")[0]).put("ImgUrl", m.contains("://") ? m.split("\\|")[1] : r.st.img(m.split("\\|")[1])));
        }
        return ok("").put("list", new JSONArray().put(a)).put("material", material);
    }

    static List<JSONObject> materialTypes(State st, String clientType) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject m : State.list(st.seed, "materialTypes")) if (m.getString("customerType").equals(clientType)) l.add(m);
        return l;
    }

    /** Business/MaterialType: the documents a kind of business must show. */
    static JSONObject materialTypes(StubServer.Req r) throws Exception {
        if (r.st.find(State.list(r.st.seed, "clientTypes"), "Id", r.s("customerType")) == null) return fail("请选择经营类型");
        return ok("").put("list", State.array(materialTypes(r.st, r.s("customerType"))));
    }

    /** Users/UploadMaterial: the picture (part imgPath) kept; its URL comes back. */
    static JSONObject upload(StubServer.Req r) throws Exception {
        if (r.s("imgPath").isEmpty()) return fail("未选择图片");
        of(r.st).materials.add(r.s("imgPath"));
        return ok("上传成功").put("imgUrl", r.s("imgPath"));
    }

    /** Users/DeleteMaterial: an uploaded or saved document picture is dropped. */
    static JSONObject deleteMaterial(StubServer.Req r) throws Exception {
        Data d = of(r.st);
        boolean found = d.materials.remove(r.s("imgUrl"));
        for (JSONObject q : new ArrayList<>(d.qualifications)) {
            if (q.getString("ImgUrl").equals(r.s("imgUrl"))) found = d.qualifications.remove(q);
        }
        return found ? ok("删除成功") : fail("图片不存在");
    }

    /** Users/Register: an application waiting for review, with every document of its kind uploaded. */
    static JSONObject register(StubServer.Req r) throws Exception {
        String phone = r.s("telphone");
        JSONObject old = applicationOf(r.st, phone);
        if (!mobile(phone) || byPhone(r.st, phone) != null || old != null && old.getInt("Status") == 1) return fail("该手机号已注册或正在审核");
        if (r.s("password").isEmpty() || r.s("businessName").isEmpty() || r.s("name").isEmpty()) return fail("请填写完整资料");
        Data d = of(r.st);
        for (JSONObject m : materialTypes(r.st, r.s("clinettype"))) {
            boolean has = false;
            for (String part : r.s("material").split(",")) {
                String[] nu = part.split("\\|");
                has |= nu.length == 2 && nu[0].equals(m.getString("MaterialName")) && d.materials.contains(nu[1]);
            }
            if (!has) return fail("请上传" + m.getString("MaterialName"));
        }
        if (old != null) d.applications.remove(old);
        d.applications.add(new JSONObject().put("Telphone", phone).put("EntId", r.s("entId")).put("Status", 1)
                .put("BusinessName", r.s("businessName")).put("Name", r.s("name")).put("PassWord", r.s("password"))
                .put("Province", r.s("province")).put("City", r.s("city")).put("Prefecture", r.s("prefecture"))
                .put("Address", r.s("address")).put("ClientType", r.s("clinettype")).put("material", r.s("material")));
        return ok("提交成功，等待审核");
    }

    /** The id of the user's kind of business (KhType). */
    static String clientType(State st, JSONObject u) throws Exception {
        JSONObject t = st.find(State.list(st.seed, "clientTypes"), "ClientType", u.getJSONObject("profile").getString("KhType"));
        return t == null ? "" : t.getString("Id");
    }

    /** Users/GetUserQualifications: each document of the user's kind: [name, kind, "", material id, saved picture]. */
    static JSONObject qualifications(StubServer.Req r) throws Exception {
        JSONObject u = r.st.user(r);
        if (u == null) return fail("请先登录");
        JSONArray data = new JSONArray();
        String type = clientType(r.st, u);
        for (JSONObject m : materialTypes(r.st, type)) {
            String url = "";
            for (JSONObject q : of(r.st).qualifications) {
                if (q.getString("UserId").equals(uid(u)) && q.getString("MaterialId").equals(m.getString("Id"))) url = q.getString("ImgUrl");
            }
            data.put(new JSONArray().put(m.getString("MaterialName")).put(type).put("").put(m.getString("Id")).put(url));
        }
        return ok("").put("data", data);
    }

    /** Users/UpdateMaterialImgUrl: an uploaded picture becomes the user's document of that material. */
    static JSONObject saveQualification(StubServer.Req r) throws Exception {
        JSONObject u = r.st.user(r);
        Data d = of(r.st);
        if (u == null) return fail("请先登录");
        if (r.st.find(materialTypes(r.st, clientType(r.st, u)), "Id", r.s("materialId")) == null) return fail("资质类型不存在");
        if (!d.materials.contains(r.s("imgurl"))) return fail("图片不存在");
        for (JSONObject q : new ArrayList<>(d.qualifications)) {
            if (q.getString("UserId").equals(uid(u)) && q.getString("MaterialId").equals(r.s("materialId"))) d.qualifications.remove(q);
        }
        d.qualifications.add(new JSONObject().put("UserId", uid(u)).put("MaterialId", r.s("materialId")).put("ImgUrl", r.s("imgurl")));
        return ok("上传成功");
    }

    /** Users/SetCoded: the openid WeChat gives for an authorisation code. */
    static JSONObject wxCode(StubServer.Req r) throws Exception {
        if (r.s("WxCode").isEmpty()) return fail("授权失败");
        Map<String, String> ids = of(r.st).openIds;
        // Each distinct authorisation code gets its own openid here, made locally from the code's
        // hash, so a second authorisation by the same person yields a different openid and no
        // longer finds an account bound under the first. WeChat instead gives one openid per user
        // for a given app, whatever code is exchanged.
        if (!ids.containsKey(r.s("WxCode"))) ids.put(r.s("WxCode"), "o" + Integer.toHexString(r.s("WxCode").hashCode()));
        return ok(ids.get(r.s("WxCode"))).put("openId", ids.get(r.s("WxCode")));
    }

    /** Users/WxUserLogin: the account bound to the openid. */
    static JSONObject wxLogin(StubServer.Req r) throws Exception {
        for (JSONObject u : r.st.users.values()) {
            JSONObject p = u.getJSONObject("profile");
            if (!r.s("openId").isEmpty() && r.s("openId").equals(p.optString("OpenId"))) return ok("登录成功").put("list", new JSONArray().put(p));
        }
        return fail("该微信未绑定账号");
    }

    /** Users/BindUserWx: the openid kept on the account ("" unbinds). */
    static JSONObject bindWx(StubServer.Req r) throws Exception {
        JSONObject u = r.st.user(r);
        if (u == null) return fail("用户不存在");
        for (JSONObject o : r.st.users.values()) {
            if (o != u && !r.s("openId").isEmpty() && r.s("openId").equals(o.getJSONObject("profile").optString("OpenId"))) return fail("该微信已绑定其他账号");
        }
        u.getJSONObject("profile").put("OpenId", r.s("openId"));
        return ok(r.s("openId").isEmpty() ? "解绑成功" : "绑定成功");
    }
}
