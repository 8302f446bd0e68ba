/*
 * Drives HomeActivity under Robolectric against a local StubServer whose origin is put in the
 * "lornenia.server" system property, covering re-login from saved credentials, the update check
 * and download, the about screens and cache clearing. setUp resets process-wide static state by
 * reflection, so each test gets its own external storage root, FileProvider roots, preferences
 * singleton and click debouncer. Each test starts the activity, then either polls with until(),
 * which idles the main looper and sleeps between checks for up to ten seconds, or idles once where
 * the work stays on the main looper. The shown() and find() helpers locate dialog views by their
 * exact text.
 */
package com.lornenia.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.view.dialog.UpDataAppDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

/** What HomeActivity does at start and from its drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityJobsTest {
    private StubServer server;
    private SharedPreferencesUtils prefs;

    @Before
    public void setUp() throws Exception {
        // tearDown stops this server and clears the property, so no later test class can reach
        // this instance.
        server = StubServer.start(0);
        System.setProperty("lornenia.server", server.origin());
        // Marking storage as mounted lets code that checks the storage state treat the external
        // directory as usable for the APK download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 进程里只算一次/只建一次的东西，给本测试自己的：外部存储目录及其 FileProvider 根、偏好设置、ButterKnife 的防连点开关
        FileUtils.filePath = Environment.getExternalStorageDirectory().getPath() + "/sdcard/ZZSK/";
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // The tests write saved credentials into this same "Basic" preferences file and read the
        // login results back from it.
        prefs = new SharedPreferencesUtils(RuntimeEnvironment.getApplication().getSharedPreferences("Basic", Context.MODE_PRIVATE));
        field(SharedPreferencesUtils.class, "sharedPreferencesUtils").set(null, prefs);
        // A false value left behind by an earlier test's click would make ButterKnife-bound
        // listeners drop the next click.
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    /**
     * getDeclaredField finds only fields declared on c itself, not inherited ones; setAccessible
     * opens private fields for get and set.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    @Test
    public void savedUserReLogsInAtStartAndAWrongPasswordLogsOut() {
        saveUser("kangning", "123456");
        start();
        until(() -> prefs.getQyName().equals("郑州康宁大药房"));
        assertEquals("张晓明", prefs.getUserName());
        assertEquals("1001", prefs.getEntId());

        // The second account logs in but gets an expiry warning dialog; the id still changes from
        // the "1" that saveUser writes to "2".
        saveUser("renhe", "abc123");
        start();
        until(() -> shown("您的医疗机构执业许可证已过期，请尽快与业务员联系!") != null);
        assertEquals("2", prefs.getUserId());

        // A wrong password must reset the saved id to "0", which is what being logged out looks
        // like in preferences.
        saveUser("kangning", "wrong");
        start();
        until(() -> shown("账户登陆失败：密码错误") != null);
        assertEquals("0", prefs.getUserId());
    }

    @Test
    public void newerVersionDownloadsAndAsksToInstall() {
        server.publishVersion(2, "修复下单问题", 0);
        // With storage permissions granted and installs allowed, the download goes through to the
        // installer, unlike updateCheckBranches, where install permission is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        HomeActivity home = start();
        until(() -> shown("修复下单问题") != null);
        shown("更新").performClick();
        // The download finishes off the main looper, so the test polls until the install intent is
        // queued.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI's authority shows the APK is shared through FileProvider, which relies on
        // the cache reset in setUp.
        assertEquals("com.lornenia.fileProvider", install.getData().getAuthority());
        // The expected name is the app name plus the published version plus ".apk", so version 2
        // gives a name ending "2.apk".
        File apk = new File(FileUtils.filePath + FileUtils.apkpath + home.getString(R.string.app_name) + "2.apk");
        assertTrue(apk.length() > 0);
        assertNotNull(shown("安装中"));
    }

    @Test
    public void updateCheckBranches() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = start();
        // There is nothing to wait for when asserting that no update dialog or toast appears, so
        // settle runs a fixed number of rounds before checking.
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpDataAppDialog);
        assertFalse("已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // 同一版本：手动检查更新才提示
        drawerItem(home, 2).performClick();
        until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // 强制更新：不能关闭；没有安装权限时先请去设置
        server.publishVersion(3, "必须更新", 1);
        drawerItem(home, 2).performClick();
        until(() -> shown("必须更新") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown("以后再说").getVisibility());
        // A forced update ignores the back key, so the dialog is still showing afterwards.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        shown("更新").performClick();
        until(() -> shown("缺少权限") != null);
        // Without install permission the permission dialog appears and no installer intent is
        // started.
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void aboutOpensFromTheDrawerAndItsRowsReachOut() {
        HomeActivity home = start();
        // Drawer position 0 starts AboutAppActivity through an intent, which is then built by
        // hand, since Robolectric does not launch it.
        drawerItem(home, 0).performClick();
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutAppActivity.class.getName(), about.getComponent().getClassName());
        AboutAppActivity a = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
        assertEquals("1.0", a.teGYWMBB.getText().toString());

        a.teGYWMGW.performClick();
        assertEquals(Intent.ACTION_VIEW, next(a).getAction());
        a.teGYWMRX.performClick();
        assertEquals("tel:" + AboutAppActivity.PHONE, next(a).getDataString());
        a.findViewById(R.id.teGYWM_CODE).performClick();
        Intent version = next(a);
        assertEquals(VisionCodeActivity.class.getName(), version.getComponent().getClassName());
        // The version screen is only set up, to show that it starts from this intent; nothing on
        // it is asserted.
        Robolectric.buildActivity(VisionCodeActivity.class, version).setup();
        a.teDeveloper.performClick();
        // The developer row opens a dialog, which has to be posted and shown before its call
        // button can be found.
        shadowOf(Looper.getMainLooper()).idle();
        shown("联系客服").performClick();
        assertEquals("tel:0000-5550101", next(a).getDataString());
    }

    @Test
    public void clearingTheCacheEmptiesBothCacheDirsAfterConfirming() throws Exception {
        // Each file is 20 KB, so the drawer label should read 40.00KB before clearing and 0K
        // after.
        File inner = write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg"));
        File outer = write(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "b.apk"));
        HomeActivity home = start();
        assertEquals("清理缓存(40.00KB)", label(home));
        drawerItem(home, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the confirm dialog must not delete anything by itself.
        assertTrue(inner.exists() && outer.exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(inner.exists() || outer.exists());
        assertEquals("清理缓存(0K)", label(home));
    }

    /**
     * The id is always written as "1", so any other id read later must have been written by the
     * login at start. The key names are spelled as the app reads them.
     */
    private void saveUser(String name, String password) {
        prefs.setStringVlue("id", "1");
        prefs.setStringVlue("login_name", name);
        prefs.setStringVlue("pasword", password);
    }

    /**
     * setup() runs create, start and resume; the idle then runs whatever those steps posted to the
     * main looper.
     */
    private static HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The drawer list must already be laid out; an unbound position returns null and the call
     * throws.
     */
    private static View drawerItem(HomeActivity home, int position) {
        return home.rvCehua.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Position 1 is the cache row, whose label carries the current cache size.
     */
    private static String label(HomeActivity home) {
        return ((TextView) drawerItem(home, 1).findViewById(R.id.et_item_main_cehua)).getText().toString();
    }

    /**
     * Idling first lets a click that posts its startActivity reach the shadow before the intent is
     * read.
     */
    private static Intent next(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Missing parent directories are created; the file gets 20 × 1024 = 20480 zero bytes.
     */
    private static File write(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[20 * 1024]);
        }
        return f;
    }

    /** The view that shows exactly this text in a dialog on screen, or null. */
    private static View shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs remain in the shown-dialogs list, so only dialogs still showing
            // are searched.
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the given string.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the start-up calls to the stand-in server come back. */
    private static void settle() {
        // 100 rounds of idle plus a 10 ms sleep give the requests at least one second to come
        // back.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * The condition is checked before the first idle, so one that already holds returns at once;
     * otherwise it fails with "timed out" after ten seconds.
     */
    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Rethrowing unchecked lets sleep be called from the BooleanSupplier loops without a
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
