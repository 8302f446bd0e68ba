package com.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.fragment.HomeTabsTest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/** Steps the checkout tests share: the server's state read as the tests need it, dialogs, the clock. */
public final class CheckoutSteps {
    private CheckoutSteps() {
    }

    public static StubServer start() throws Exception {
        StubServer s = HomeTabsTest.startServer();
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        return s;
    }

    /** The screens a test opened: closed at its end, so that no timer, thread or reply of theirs runs into the next test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public static void stop(StubServer s) {
        for (ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        OPENED.clear();
        s.stop();
        System.clearProperty("lornenia.server");
    }

    /** A screen built from its intent and shown. */
    public static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        ActivityController<T> c = (intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent)).setup();
        OPENED.add(c);
        return c;
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** One of the server's state fields (cart, orders, addresses, goods ...). */
    @SuppressWarnings("unchecked")
    public static <T> T state(StubServer s, String name) throws Exception {
        Object st = field(StubServer.class, "st").get(s);
        return (T) field(st.getClass(), name).get(st);
    }

    /** The user's cart line of an article, or null. */
    public static JSONObject cartLine(StubServer s, String articleId) throws Exception {
        for (JSONObject l : CheckoutSteps.<List<JSONObject>>state(s, "cart")) if (l.getString("Article_Id").equals(articleId)) return l;
        return null;
    }

    public static JSONObject newestOrder(StubServer s) throws Exception {
        return CheckoutSteps.<List<JSONObject>>state(s, "orders").get(0);
    }

    /** The payment service's notice that the order was paid: test code only, as the brief allows. */
    public static void markPaid(StubServer s, String orderNo) throws Exception {
        for (JSONObject o : CheckoutSteps.<List<JSONObject>>state(s, "orders")) if (o.getString("Order_No").equals(orderNo)) o.put("PaymentStatus", "2");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets seconds pass on the main looper's clock (timers, polling), with the server's replies coming in. */
    public static void seconds(int n) throws Exception {
        for (int i = 0; i < n * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(30);
            idle();
        }
    }

    /** Waits (up to 10 s) for the condition while the app's clock runs on. */
    public static void until(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static Intent next(Activity a) {
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The user leaves the screen `from` on for the next one it started; that one is built from its intent and shown. */
    public static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> next) {
        Intent intent = next(from.get());
        assertEquals(next.getName(), intent.getComponent().getClassName());
        from.pause();
        return build(next, intent);
    }

    /** The screen `from` has finished with its result: the user is back on `to`, which gets the result as it comes back. */
    public static void back(ActivityController<?> to, ActivityController<?> from) {
        Intent request = from.get().getIntent();
        from.pause().stop().destroy();
        shadowOf(to.get()).receiveResult(request, shadowOf(from.get()).getResultCode(), shadowOf(from.get()).getResultIntent());
        to.resume();
        idle();
    }

    /** The view showing exactly this text in a dialog on screen, or null. */
    public static View shown(String text) {
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** Taps the dialog view showing this text. */
    public static void tap(String text) {
        View v = shown(text);
        assertTrue("no " + text, v != null);
        v.performClick();
        idle();
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of a list (laid out) whose texts contain this text. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HomeTabsTest.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
