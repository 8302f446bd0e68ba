package com.lornenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The user's steps shared by the catalogue tests: find what the screen shows, tap it, follow where it leads. */
public final class CatalogueSteps {
    private CatalogueSteps() {
    }

    /** A fresh stand-in server, preferences, click debounce and event bus. */
    public static StubServer start() throws Exception {
        StubServer s = HomeTabsTest.startServer();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return s;
    }

    /** Logs kangning in on the open app as the login screen does: the user kept, then the screens told. */
    public static void logIn(StubServer s) throws Exception {
        HomeTabsTest.logIn(s);
        EventBus.getDefault().post(new MsgEvent(2, "登录成功"));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible text view under root whose text (without spaces) contains text, or null. */
    public static TextView view(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && plain(((TextView) root).getText().toString()).contains(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView v = view(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** A text without its spaces (also the wide ones) and line breaks. */
    public static String plain(String text) {
        return text.replaceAll("[\\s\u3000]+", "");
    }

    /** All the visible texts under a view, without spaces and line breaks. */
    public static String plain(View v) {
        return plain(HomeTabsTest.texts(v));
    }

    /** Waits until root shows text; returns the view showing it. */
    public static TextView shows(View root, String text) throws Exception {
        HomeTabsTest.waitFor(() -> view(root, text) != null);
        return view(root, text);
    }

    /** The user taps what shows text: the view itself if it listens, else its list row. */
    public static void tap(View root, String text) throws Exception {
        View v = shows(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Every row of a list, each bound afresh by the list's own adapter (also those scrolled out of sight). */
    public static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter a = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            rows.add(h.itemView);
        }
        return rows;
    }

    /** The texts of view id in each row of a list, joined by ",". */
    public static String column(View list, int id) {
        StringBuilder b = new StringBuilder();
        for (View row : rows((RecyclerView) list)) b.append(b.length() == 0 ? "" : ",").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }

    /** Waits until view id of the list's rows reads these texts. */
    public static void column(View list, int id, String texts) throws Exception {
        HomeTabsTest.waitFor(() -> column(list, id).equals(texts));
    }

    /** The row of a list that shows text. */
    public static View row(View list, String text) {
        for (View row : rows((RecyclerView) list)) if (view(row, text) != null) return row;
        throw new AssertionError("no row " + text);
    }

    /** The next screen an activity started, which must be of class c. */
    public static Intent next(Activity a, Class<?> c) {
        idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + c.getSimpleName(), i);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens a screen with the intent its opener gave. */
    public static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    /** The content of the latest dialog. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The user picks the row showing text in the latest dialog's list. */
    public static void dialogItem(String text) {
        ListView list = list(dialog());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog row " + text);
    }

    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** Whether a pull-to-refresh list was told that no more pages follow. */
    public static boolean noMoreData(View refreshLayout) throws Exception {
        Field f = refreshLayout.getClass().getDeclaredField("noMoreData");
        f.setAccessible(true);
        return f.getBoolean(refreshLayout);
    }

    /** The content of the popup window showing now, or null. */
    public static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : p.getContentView();
    }
}
