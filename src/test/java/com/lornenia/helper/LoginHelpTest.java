/*
 * Checks that logging in writes the user's data to SharedPreferencesUtils, which the Mine tab
 * reads. It also checks that a saved user is logged in again at start, that switching account
 * replaces the user and that logging out clears the user. setUp starts a stub server and points
 * the app at it with the "lornenia.server" property. It then swaps the app's
 * SharedPreferencesUtils instance, held in a static field, for one backed by fresh "Basic"
 * preferences. waitFor polls the main looper for up to ten seconds and then asserts the condition.
 */
package com.lornenia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.database.DBManager;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/** A login keeps the user in the preferences the other screens read; logging out and switching account change them. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpTest {
    private StubServer server;
    private SharedPreferencesUtils sp;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("lornenia.server", server.origin());
        // the app keeps one instance for the process: give it this test's fresh preferences
        sp = new SharedPreferencesUtils(RuntimeEnvironment.getApplication().getSharedPreferences("Basic", Context.MODE_PRIVATE));
        Field f = SharedPreferencesUtils.class.getDeclaredField("sharedPreferencesUtils");
        f.setAccessible(true);
        f.set(null, sp);
    }

    @After
    public void tearDown() {
        // Pending main-looper work runs before the server stops, so tasks queued by the test do
        // not run against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("lornenia.server");
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls every 10 ms until the condition holds or ten seconds pass, then asserts it once
        // more so a timeout fails with the condition still false.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void loginStoresTheUserTheScreensRead() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cv_login).performClick();
        // The login screen is built from the intent that the login card's click started.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edUser)).setText("kangning");
        ((EditText) login.findViewById(R.id.edPassword)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        // Idling before the tap lets the text and checkbox changes settle first.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btnLog).performClick();
        // LogInActivity finishing marks the end of the login request.
        waitFor(login::isFinishing);
        assertTrue(sp.isLogin());
        assertEquals("1", sp.getUserId());
        assertEquals("1001", sp.getEntId());
        assertEquals("kangning", sp.getLoginName());
        assertEquals("123456", sp.getPassword());
        assertEquals("account", sp.getLoginType());
        assertEquals("单体药店", sp.getStringVlue("KhType"));
        // The login name is also kept in the local database's list of past logins.
        assertTrue(DBManager.initDB().findLoginAll().contains("kangning"));
        // MsgEvent(2) from the login reloads the home tab, which hides its login card
        assertEquals(View.GONE, home.findViewById(R.id.cv_login).getVisibility());
        // Page 3 of the view pager is the Mine tab, where the user's name and contact details
        // show.
        home.mVP.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张晓明", text(home, R.id.teUserName));
        assertEquals("郑州康宁大药房\n业务员：李建国/13900000011", text(home, R.id.teCJ));
        assertEquals("开票员：王芳/13900000012\n送货时间：每周一、周四", text(home, R.id.teCJ1));
    }

    /** A saved user is logged in again at start; the Mine tab then switches account, and logs out. */
    @Test
    public void switchingAccountReplacesTheUserAndLoggingOutClearsIt() throws Exception {
        // The keys "id", "login_name" and "pasword" are the ones HomeActivity is expected to read
        // at start to log the saved user in again.
        sp.setStringVlue("id", "1");
        sp.setStringVlue("login_name", "kangning");
        sp.setStringVlue("pasword", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The delivery day "shrq" being filled in signals that the login at start has finished.
        waitFor(() -> sp.getStringVlue("shrq").equals("每周一、周四"));
        home.mVP.setCurrentItem(3);
        waitFor(() -> home.findViewById(R.id.teUpdate).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.teUpdate).performClick();
        // The account list is found inside the latest dialog's decor view, and position 0 is
        // chosen.
        ListView accounts = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        accounts.performItemClick(null, 0, 0);
        // Choosing the first listed account is expected to switch to user "2".
        waitFor(() -> sp.getUserId().equals("2"));
        assertEquals("刘静", sp.getUserName());
        assertEquals("郑州仁和诊所", sp.getQyName());
        assertEquals("每周二", sp.getStringVlue("shrq"));
        waitFor(() -> text(home, R.id.teUserName).equals("刘静"));
        // Idling before teBack lets pending work from the switch finish before logging out.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.teBack).performClick();
        assertFalse(sp.isLogin());
        assertEquals("", sp.getStringVlue("username"));
        // After logging out, teBack offers login again.
        assertEquals("【点击登陆】", text(home, R.id.teBack));
    }

    /**
     * Walks the view tree depth first and returns the first ListView it meets, or null when the
     * group holds none.
     */
    private static ListView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            ListView found = v instanceof ListView ? (ListView) v : v instanceof ViewGroup ? find((ViewGroup) v) : null;
            if (found != null) return found;
        }
        return null;
    }
}
