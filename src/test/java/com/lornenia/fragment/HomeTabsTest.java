package com.lornenia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.helper.LoginHelp;
import com.lornenia.view.main.HomeActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;
import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/** The four tabs of HomeActivity (home, the cart, the orders, Mine) filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private StubServer server;

    /** Starts the stand-in server, points the app at it and gives the app this test's fresh preferences and click debounce. */
    public static StubServer startServer() throws Exception {
        StubServer s = StubServer.start(0);
        System.setProperty("lornenia.server", s.origin());
        // the app keeps one preferences instance for the process
        Field f = SharedPreferencesUtils.class.getDeclaredField("sharedPreferencesUtils");
        f.setAccessible(true);
        f.set(null, new SharedPreferencesUtils(RuntimeEnvironment.getApplication().getSharedPreferences("Basic", Context.MODE_PRIVATE)));
        // ButterKnife's debounce is one switch for the process, which a test may end with switched off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // screens an earlier test left open are closed: no reply is let through for their sake
        ActivityManager.finishAllActivity();
        return s;
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** A form POST to the stand-in server, as the app's calls send it. */
    public static JSONObject post(StubServer s, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.origin() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Logs kangning in on the open app as the login screen does: the server's answer stored by LoginHelp. */
    public static void logIn(StubServer s) throws Exception {
        JSONObject user = post(s, "Users/AppLogin", "UserName=kangning&PassWord=123456").getJSONArray("list").getJSONObject(0);
        LoginHelp.saveUserValue(user, "123456", "account");
    }

    public static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap, then the main looper idles (ButterKnife's debounce lets the next tap through). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, built from the intent it was given (checked to be of that class). */
    public static <T extends Activity> T open(Activity from, Class<T> c) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(c, next).setup().get();
    }

    /** The visible texts under a view, one a line, each without its spaces and line breaks. */
    public static String texts(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText().toString().replaceAll("\\s+", "")).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The user taps tab i of the bottom bar, which then shows these texts. */
    public static View tab(HomeActivity home, int i, String... shown) throws Exception {
        ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(i).performClick();
        View page = home.getSupportFragmentManager().getFragments().get(i).getView();
        for (String s : shown) waitFor(() -> texts(page).contains(s));
        return page;
    }

    /** The order page of a status among a screen's order pages. */
    public static Fragment orderPage(Iterable<Fragment> pages, String status) {
        for (Fragment f : pages) if (f.getArguments() != null && status.equals(f.getArguments().getString("status"))) return f;
        return null;
    }

    @Test
    public void homeTabShowsFloorsModulesAndNotices() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(home, 0, "关于春节期间配送安排的通知", "全部分类", "领券中心", "生产留言", "石家庄以岭药业股份有限公司",
                "热销品种\n999感冒灵颗粒\n会员可见", "新品上架\n维生素C片\n会员可见");
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_login).getVisibility());
    }

    @Test
    public void cartTabShowsTheUsersLinesAndTheirTotal() throws Exception {
        post(server, "Cart/CartAdd", "userId=1&entid=1001&article_Id=101&bs=XQ&isControl=Y&fabh=&cartType=APP&quantity=3.0");
        post(server, "Cart/CartAdd", "userId=1&entid=1001&article_Id=104&bs=XQ&isControl=Y&fabh=FA2402&cartType=APP&quantity=2.0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        View cart = tab(home, 1, "999感冒灵颗粒\n10g*9袋\n华润三九医药股份有限公司\n2027-10-31库存：480\n￥9.90\n3\n",
                "奥美拉唑肠溶胶囊\n20mg*14粒\n修正药业集团股份有限公司\n2027-05-31库存：140\n￥6.80\n");
        cart.findViewById(R.id.cBoxShopSelct).performClick();
        waitFor(() -> texts(cart).contains("商品总价：43.30，含邮费：10.00"));
        assertEquals("53.30", ((TextView) cart.findViewById(R.id.tvHJ)).getText().toString());
    }

    @Test
    public void ordersTabShowsTheStatusTabsAndTheOrdersOfTheChosenStatus() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        View orders = tab(home, 2, "全部\n待审核\n待发货\n已发货\n已完成\n");
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_order)).getChildAt(0)).getChildAt(3).performClick();
        View shipped = orderPage(home.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager().getFragments(), "5").getView();
        waitFor(() -> texts(shipped).contains("已发货\n"));
        assertTrue(texts(shipped).contains("订单金额：151.00"));
        assertEquals(1, ((RecyclerView) shipped.findViewById(R.id.rv_fragment_order)).getAdapter().getItemCount());
    }

    @Test
    public void mineTabShowsTheUsersNameAndFigures() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        View mine = tab(home, 3, "张晓明", "积分260", "余额500", "订单金额316.60", "优惠金额0.00", "采购品规数3", "采购次数2",
                "欠款总额：161.00(未超期)", "我的红包", "我的求购");
        assertFalse(texts(mine).contains("【点击登陆】"));
    }
}
