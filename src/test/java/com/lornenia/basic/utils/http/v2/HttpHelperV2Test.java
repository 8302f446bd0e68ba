/*
 * Checks how HttpHelperV2 turns server replies into loadValue or loadError, and how ServerUrl
 * rewrites addresses. setUp starts a JDK HttpServer on loopback at any free port that answers
 * every path with whatever reply holds and records the path it got, points lornenia.server at it,
 * and registers a freshly set-up Activity with AppManager and ActivityManager. call() sets the
 * reply, sends a request to an address on another host, and pumps the main looper until a callback
 * fills the result or 10 s pass. The remaining tests need no server round trip: a missing upload
 * file and the address rewrite.
 */
package com.lornenia.basic.utils.http.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lornenia.basic.utils.http.OnLoadResult;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.manager.AppManager;

/** How HttpHelperV2 judges the server's envelopes, and the setting that points it at this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperV2Test {
    private HttpServer server;
    /**
     * Set by the test before each request and read by the server's handler thread when the request
     * arrives.
     */
    private String reply;
    /**
     * The path the last request asked for, showing that the host was replaced while the path was
     * kept.
     */
    private String path;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context on "/" matches every path, so any endpoint gets the same reply.
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // With the length known the reply carries a fixed Content-Length; for an empty reply
            // the JDK server would switch to chunked transfer instead.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("lornenia.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // setup() drives the activity through create, start and resume before it is handed to the
        // app's managers.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.activity = activity;
        AppManager.context = activity;
        ActivityManager.addActivity(activity);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("lornenia.server");
    }

    private String call(String json) throws Exception {
        reply = json;
        // A one-element array, because the anonymous callbacks can only write into an effectively
        // final local.
        final String[] result = new String[1];
        // The host in this address is not the local server; the request only reaches it because
        // the lornenia.server setting replaces scheme, host and port.
        HttpHelperV2.setValue("https://www.server.example/api/Users/AppLogin", "{\"name\":\"a\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        result[0] = "value:" + jsonObject.optString("data");
                    }

                    @Override
                    public void loadError(String error) {
                        result[0] = "error:" + error;
                    }
                });
        // Callbacks posted to the main looper only run when it is idled here; if neither fires
        // within 10 s, null is returned and the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void envelopesDecideBetweenValueAndError() throws Exception {
        assertEquals("value:ok", call("{\"success\":true,\"data\":\"ok\"}"));
        assertEquals("/api/Users/AppLogin", path);
        // With an empty msgCode the error text comes from the capitalised Message; the next line
        // shows that a non-empty msgCode takes the lowercase message instead.
        assertEquals("error:密码错误", call("{\"success\":false,\"msgCode\":\"\",\"Message\":\"密码错误\",\"message\":\"x\"}"));
        assertEquals("error:登录已过期", call("{\"success\":false,\"msgCode\":\"E001\",\"Message\":\"x\",\"message\":\"登录已过期\"}"));
        assertEquals("error:没有数据", call("{\"State\":false,\"Message\":\"没有数据\"}"));
        // An envelope with Code 0 and no success field counts as a value.
        assertEquals("value:1", call("{\"Code\":0,\"data\":\"1\"}"));
        // A body that is not JSON gives a fixed error text rather than an exception.
        assertEquals("error:数据错误", call("not json"));
    }

    @Test
    public void anUploadOfAFileThatIsGoneIsRefused() {
        final String[] result = new String[1];
        HttpHelperV2.setValue("http://www.shop-api.example/api/Users/UploadMaterial", new File("/no/such/photo.jpg"))
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        result[0] = "value";
                    }

                    @Override
                    public void loadError(String error) {
                        result[0] = "error:" + error;
                    }
                });
        // Checked with no looper pumping, so the refusal is delivered synchronously, before any
        // request is sent.
        assertEquals("error:文件不存在，重新选择文件", result[0]);
    }

    @Test
    public void theSettingReplacesOnlySchemeHostAndPort() {
        System.setProperty("lornenia.server", "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/jiekou/app_x.ashx?a=1", ServerUrl.of("http://203.0.113.10:8081/jiekou/app_x.ashx?a=1"));
        System.clearProperty("lornenia.server");
        // With the setting cleared, ServerUrl returns the address unchanged.
        assertEquals("https://www.shop.example/api/Cart", ServerUrl.of("https://www.shop.example/api/Cart"));
    }
}
