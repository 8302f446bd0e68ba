package com.lornenia.view.promotion;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/** J28-J32, J34, J35: the promotion screens opened from the home page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** The user taps a view of a list (the first row whose texts hold the text) or of the home page, and the screen it starts opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, View in, String text, Class<T> screen) throws Exception {
        waitFor(() -> row(in, text) != null);
        row(in, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The innermost row of a list whose texts hold the text. */
    public static View row(View in, String text) {
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View r = row(((ViewGroup) in).getChildAt(i), text);
            if (r != null) return r;
        }
        return in.getParent() instanceof RecyclerView && texts(in).contains(text) ? in : null;
    }

    /** The first visible text view showing this text. */
    public static View view(View in, String text) {
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View r = view(((ViewGroup) in).getChildAt(i), text);
            if (r != null) return r;
        }
        return in instanceof TextView && texts(in).equals(text + "\n") ? in : null;
    }

    /** The home page's module of this name opens its screen. */
    private <T extends Activity> T module(String name, Class<T> screen) throws Exception {
        return open(home, tab(home, 0, name).findViewById(R.id.rv_module), name + "\n", screen);
    }

    /** Taps "加入购物车" in the add-to-cart popup an owner (screen or view) keeps in its field bottomPopuWindowUtils. */
    public static void addInPopup(Object owner) throws Exception {
        Object utils = field(owner, "bottomPopuWindowUtils");
        View content = ((PopupWindow) field(utils, "popupWindow")).getContentView();
        view(content, "加入购物车").performClick();
    }

    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void flashSaleShowsTheRunningSessionAtItsSalePriceAndAddsToTheCart() throws Exception {
        DiscountActivity sale = module("限时抢购", DiscountActivity.class);
        View screen = sale.findViewById(R.id.cvDiscount);
        waitFor(() -> texts(screen).contains("特惠价：9.90"));
        assertTrue(texts(screen), texts(screen).contains("今日秒杀\n") && texts(screen).contains("距结束\n"));
        assertTrue(texts(screen).contains("999感冒灵颗粒\n") && texts(screen).contains("¥12.50\n") && texts(screen).contains("活动数量：100"));
        view(screen, "立即抢购").performClick();
        addInPopup(screen);
        waitFor(() -> "数量：1,加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        tab(home, 1, "999感冒灵颗粒\n10g*9袋");
    }
}
