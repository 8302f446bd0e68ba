// Stand-in for the app's backend (the real one can't be had): a small HTTP server on 127.0.0.1 that answers the
// paths the app calls (matched without regard to case, "/api/" and "/jiekou/" alike), from state kept in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {
    /** One endpoint: the request's parameters in, the reply's JSON out. */
    interface Api {
        JSONObject call(Req r) throws Exception;
    }

    /** A request: its parameters (query string and form body, keys without regard to case) and the state. */
    static class Req {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final State st;

        Req(State st) {
            this.st = st;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer server;
    private final State st;

    private StubServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        st = new State(origin());
        AccountApi.register(this);
        HomeApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        ProfileApi.register(this);
        CatalogueApi.register(this);
        PromotionApi.register(this);
        CheckoutApi.register(this);
        AfterSaleApi.register(this);
        BenefitApi.register(this);
        MineApi.register(this);
        LegacyApi.register(this);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes a new app version (what Img/AppUpdateEdition offers and /apk/ serves). */
    public void publishVersion(int versionNo, String description, int toUpdate) {
        try {
            st.version.put("Version_No", versionNo).put("Description", description).put("To_update", toUpdate);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers an endpoint under its path after "/api/" (or the whole path for others), e.g. "Users/AppLogin". */
    void on(String path, Api api) {
        routes.put(path.toLowerCase(), api);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).origin());
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.toLowerCase().replaceFirst("^/+(api/)?", "");
            byte[] body = read(ex.getRequestBody());
            if (key.startsWith("img/") && key.endsWith(".png")) {
                send(ex, 200, "image/png", png(key));
            } else if (key.startsWith("qrcode/") && ProfileApi.qrImage(st, key) != null) {
                send(ex, 200, "image/png", ProfileApi.qrImage(st, key));
            } else if (key.startsWith("apk/")) {
                send(ex, 200, "application/vnd.android.package-archive", apk(st.version.getInt("Version_No")));
            } else if (key.startsWith("fp/") && OrderApi.invoice(st, path) != null) {
                send(ex, 200, "application/pdf", OrderApi.invoice(st, path));
            } else if (key.startsWith("upload/") && st.upload(path) != null) {
                send(ex, 200, "application/octet-stream", st.upload(path));
            } else if (routes.containsKey(key)) {
                Req r = new Req(st);
                form(ex.getRequestURI().getRawQuery(), r.p);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9), r);
                } else {
                    form(new String(body, StandardCharsets.UTF_8), r.p);
                }
                JSONObject out;
                try {
                    out = routes.get(key).call(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    out = fail("服务器错误：" + e);
                }
                if (out.has("text/html")) send(ex, 200, "text/html; charset=utf-8", out.getString("text/html").getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                System.err.println("stand-in server: no endpoint for " + path);
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static JSONObject ok(String message) throws Exception {
        return new JSONObject().put("success", true).put("msgCode", "").put("message", message);
    }

    static JSONObject fail(String message) {
        try {
            return new JSONObject().put("success", false).put("msgCode", "").put("message", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become parameters; a file part is kept as an upload and its parameter holds the upload's URL. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find() || part.length() < head + 6) continue;
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILE.matcher(part.substring(0, head));
            String field = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            r.p.put(field, file.find() ? r.st.addUpload(file.group(1), data) : new String(data, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** The picture for an image URL of the seed: a plain tile whose colour follows the file name. */
    private static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update package offered by Img/AppUpdateEdition: an APK-shaped zip naming the published version. */
    private static byte[] apk(int version) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.lornenia\" versionCode=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(("dex\n035\0" + version).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
