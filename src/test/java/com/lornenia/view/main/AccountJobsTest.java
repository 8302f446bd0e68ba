/*
 * Exercises the account screens under Robolectric against a stub server: login by name and
 * password, login by SMS code, binding a missing phone, giving an account without a login name
 * one, resetting a password by email, and binding a WeChat openid. reset() is also used by other
 * tests. It clears static state the app keeps once per process, then starts the server. The static
 * helpers type, toast, shown and find are shared with other tests. toast and the HomeTabsTest
 * waits poll the main looper, because the server's replies reach the screens asynchronously. Each
 * test then checks the stored preferences or the server's saved profile.
 */
package com.lornenia.view.main;

import static com.lornenia.fragment.HomeTabsTest.open;
import static com.lornenia.fragment.HomeTabsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.Sent;
import stubserver.StubServer;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

/** Logging in by name or by SMS code, binding a phone, resetting a forgotten password, binding WeChat. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StubServer server;
    private SharedPreferencesUtils sp;

    /** The stand-in server, and this test's own copies of what the app keeps once per process. */
    public static StubServer reset() throws Exception {
        // Marks external storage as mounted, so the storage directory read next is a usable path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileUtils.filePath is static and outlives one test, so it is pointed at this test's
        // storage directory each time.
        FileUtils.filePath = Environment.getExternalStorageDirectory().getPath() + "/sdcard/ZZSK/";
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // ButterKnife's static flag turns false after a click until a posted runnable resets it.
        // Forcing it on lets the fast consecutive clicks in these tests register.
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        return HomeTabsTest.startServer();
    }

    /**
     * Opens a possibly private field for reading or writing. Static fields are then used with a
     * null receiver.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        server = reset();
        sp = SharedPreferencesUtils.init();
    }

    @After
    public void tearDown() {
        // Runs whatever the main looper still has queued while the server is up, so late callbacks
        // do not reach a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("lornenia.server");
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper every 10 ms, until the latest toast has
     * exactly this text. The final assert reports the last toast seen if the time runs out.
     */
    public static void toast(String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The view that shows exactly this text in a dialog on screen, or null. */
    public static View shown(String text) {
        // Only dialogs still showing are searched. The first match in the order Robolectric lists
        // them wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Depth-first walk that returns the first TextView whose whole text equals the given one.
     * Partial matches do not count.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Tab 3 is the Mine tab, waited on until it shows the login prompt. Clicking its back button
     * is the entry the app wires to the login screen.
     */
    private LogInActivity loginFromMineTab(HomeActivity home) throws Exception {
        HomeTabsTest.tab(home, 3, "【点击登陆】").findViewById(R.id.teBack).performClick();
        return open(home, LogInActivity.class);
    }

    private static void logIn(LogInActivity login, String name, String password) {
        type(login, R.id.edUser, name);
        type(login, R.id.edPassword, password);
        click(login.findViewById(R.id.btnLog));
    }

    @Test
    public void logInWithNameAndPassword() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LogInActivity login = loginFromMineTab(home);
        logIn(login, "kangning", "123456");
        // The first attempt is refused because the agreement box is still unchecked.
        toast("请阅读并同意遵守用户协议和隐私协议");
        click(login.findViewById(R.id.tv_yhxy));
        assertEquals("https://www.app.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.htm", shadowOf(login).getNextStartedActivity().getDataString());
        click(login.findViewById(R.id.tv_yszc));
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
        // cb_xieyi accepts the agreements; cb_jzmm turns on remembering the password, which the
        // second login screen below relies on.
        click(login.findViewById(R.id.cb_xieyi));
        click(login.findViewById(R.id.cb_jzmm));
        click(login.findViewById(R.id.btnLog));
        HomeTabsTest.waitFor(login::isFinishing);
        assertEquals("1", sp.getUserId());
        assertEquals("张晓明", sp.getUserName());
        // MsgEvent(2): the home tab reloads for the member, with the prices members see
        HomeTabsTest.waitFor(() -> home.findViewById(R.id.cv_login).getVisibility() == View.GONE);
        HomeTabsTest.tab(home, 0, "热销品种\n999感冒灵颗粒\n¥12.50");

        // 记住密码: the next login screen is filled in, and the name box completes from the local login table
        LogInActivity again = Robolectric.buildActivity(LogInActivity.class).setup().get();
        AutoCompleteTextView name = again.findViewById(R.id.edUser);
        assertEquals("kangning", name.getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.edPassword)).getText().toString());
        assertEquals("kangning", name.getAdapter().getItem(0));
    }

    @Test
    public void loginRefusesAWrongPasswordAndBindsAMissingPhone() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login.findViewById(R.id.cb_xieyi));
        logIn(login, "kangning", "654321");
        toast("密码错误");
        // A refused login leaves the stored user id at "0", the logged-out value.
        assertEquals("0", sp.getUserId());

        // a login name but no phone: logged in, then asked for a phone in the 绑定手机号 dialog
        logIn(login, "yongkang", "666666");
        HomeTabsTest.waitFor(() -> shown("绑定手机号") != null);
        assertEquals("41", sp.getUserId());
        assertEquals("", sp.getStringVlue("telphone"));
        // Confirming with the box empty must be refused before anything is sent.
        click(shown("确认"));
        toast("手机号不能为空");
        ((EditText) shown("绑定手机号").getRootView().findViewById(R.id.evInput)).setText("13800000041");
        click(shown("确认"));
        toast("绑定成功");
        HomeTabsTest.waitFor(login::isFinishing);
        // The phone must be saved on the server's profile for user 41, not only shown locally.
        assertEquals("13800000041", Sent.profile(server, "41").getString("Telphone"));
    }

    @Test
    public void logInByPhoneAndSmsCode() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cv_login).performClick();
        LogInActivity login = open(home, LogInActivity.class);
        click(login.findViewById(R.id.cb_xieyi));
        click(login.findViewById(R.id.tv_sjh_login));
        type(login, R.id.edUser, "1380000000");
        click(login.findViewById(R.id.btn_yzm));
        toast("请输入正确的手机号");
        type(login, R.id.edUser, "13800000002");
        click(login.findViewById(R.id.btn_yzm));
        // the app holds the code's ticket once the reply is in
        Field ticket = LogInActivity.class.getDeclaredField("mCookid");
        ticket.setAccessible(true);
        HomeTabsTest.waitFor(() -> {
            try {
                return !((String) ticket.get(login)).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        String code = Sent.sms(server, "13800000002");
        // A wrong code that surely differs from the real one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(login, R.id.edPassword, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btnLog));
        toast("验证码错误");
        assertEquals("0", sp.getUserId());
        type(login, R.id.edPassword, code);
        click(login.findViewById(R.id.btnLog));
        HomeTabsTest.waitFor(login::isFinishing);
        assertEquals("2", sp.getUserId());
        assertEquals("刘静", sp.getUserName());
    }

    @Test
    public void anAccountWithoutLoginNameBindsAPhoneThenLogsIn() throws Exception {
        ActivityController<LogInActivity> screen = Robolectric.buildActivity(LogInActivity.class).setup();
        LogInActivity login = screen.get();
        click(login.findViewById(R.id.cb_xieyi));
        logIn(login, "xinkai", "888888");
        // An account without a login name does not finish the login screen; it starts another
        // activity and stays logged out.
        HomeTabsTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("0", sp.getUserId());
        PhoneYzmActivity phone = open(login, PhoneYzmActivity.class);
        type(phone, R.id.et_register_phone, "13800000003");
        click(phone.findViewById(R.id.btn_yzm));
        String code = Sent.awaitSms(server, "13800000003");
        // The same choice of a wrong code as in the SMS login.
        type(phone, R.id.et_register_yzm, code.equals("000000") ? "111111" : "000000");
        click(phone.findViewById(R.id.btn_register_next));
        toast("验证码错误");
        assertFalse(phone.isFinishing());
        type(phone, R.id.et_register_yzm, code);
        click(phone.findViewById(R.id.btn_register_next));
        HomeTabsTest.waitFor(phone::isFinishing);
        // Verifying the phone gives user 3 that phone as its login name on the server.
        assertEquals("13800000003", Sent.profile(server, "3").getString("Logname"));
        // back on the login screen, the account now has a login name: the same login goes through
        screen.pause().resume();
        click(login.findViewById(R.id.btnLog));
        HomeTabsTest.waitFor(login::isFinishing);
        assertEquals("3", sp.getUserId());
        assertEquals("13800000003", sp.getStringVlue("telphone"));
    }

    @Test
    public void resetAForgottenPasswordByEmail() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login.findViewById(R.id.teWJMM));
        ForgetPasswordActivity forget = open(login, ForgetPasswordActivity.class);
        type(forget, R.id.edUser, "kangning@example");
        click(forget.findViewById(R.id.btnFS));
        // An address without a dot after the @ is refused before any mail is sent.
        toast("邮箱格式错误");
        type(forget, R.id.edUser, "kangning@example.com");
        click(forget.findViewById(R.id.btnFS));
        // The password fields appear only once the server has accepted the address and mailed a
        // code.
        HomeTabsTest.waitFor(() -> forget.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE);
        type(forget, R.id.edYZM, Sent.mail(server, "kangning@example.com"));
        type(forget, R.id.et_pwd_1, "newpass1");
        type(forget, R.id.et_pwd_2, "newpass1");
        click(forget.findViewById(R.id.btnLog));
        toast("密码修改成功");
        assertTrue(forget.isFinishing());
        // The server's login API itself must refuse the old password and accept the new one.
        assertEquals("密码错误", HomeTabsTest.post(server, "Users/AppLogin", "UserName=kangning&PassWord=123456").getString("message"));
        assertTrue(HomeTabsTest.post(server, "Users/AppLogin", "UserName=kangning&PassWord=newpass1").getBoolean("success"));
    }

    @Test
    public void bindingUserLogsInAndKeepsTheOpenId() throws Exception {
        BindingUserActivity bind = Robolectric.buildActivity(BindingUserActivity.class,
                new Intent().putExtra("openid", "oWx-kangning")).setup().get();
        type(bind, R.id.etUserName, "kangning");
        // A wrong password must not bind the openid.
        type(bind, R.id.edPassword, "12345");
        click(bind.findViewById(R.id.btnLog));
        toast("密码错误");
        type(bind, R.id.edPassword, "123456");
        click(bind.findViewById(R.id.btnLog));
        toast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("1", sp.getUserId());
        // The WeChat openid from the intent is stored on the profile of the account that logged
        // in.
        assertEquals("oWx-kangning", Sent.profile(server, "1").getString("OpenId"));
    }
}
