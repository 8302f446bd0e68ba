/*
 * Exercises the personal information screen reached from the Mine tab's avatar arrow, against a
 * stub server reset by AccountJobsTest. The tests cover editing sex, birthday, QQ and avatar,
 * changing phone and password, sharing the QR code, the WeChat row and logging out. profile() logs
 * in, recreates HomeActivity and builds the profile screen from the intent the arrow starts. row
 * and value read the screen's list by adapter position, while answer and pickAndCrop feed back
 * what the gallery and crop screens would return. Outcomes are checked on screen, in
 * SharedPreferencesUtils and in what the server received through Sent.profile.
 */
package com.lornenia.view.mine;

import static com.lornenia.fragment.HomeTabsTest.click;
import static com.lornenia.view.main.AccountJobsTest.find;
import static com.lornenia.fragment.HomeTabsTest.open;
import static com.lornenia.view.main.AccountJobsTest.toast;
import static com.lornenia.view.main.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.main.AccountJobsTest;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.main.ModifyPasswordActivity;
import com.lornenia.view.main.PhoneYzmActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Sent;
import stubserver.StubServer;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/** The Mine tab's profile screen and what it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    private StubServer server;
    /**
     * Read to confirm what the screens stored locally, such as qq, avatar, password, user id and
     * push alias.
     */
    private SharedPreferencesUtils sp;
    /**
     * Set by profile() and left paused, so logOutFromTheProfile can resume it and watch the Mine
     * tab change.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.reset();
        sp = SharedPreferencesUtils.init();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper tasks before the server stops, so work queued by the last
        // screen still runs while the server is up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** kangning, logged in, taps the avatar arrow on the Mine tab. */
    private ActivityController<PersonalInformation> profile() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeTabsTest.logIn(server);
        // Recreating after logIn makes the tabs load again as the logged-in user.
        home.recreate();
        // Tab index 3 is the Mine tab, where the user's name shows and imageGo starts the profile
        // screen.
        HomeTabsTest.tab(home.get(), 3, "张晓明").findViewById(R.id.imageGo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PersonalInformation.class.getName(), next.getComponent().getClassName());
        // Pausing home puts it behind the profile screen as a real launch would, and the log-out
        // test later resumes it.
        home.pause();
        return Robolectric.buildActivity(PersonalInformation.class, next).setup();
    }

    private static View row(Activity p, int i) {
        RecyclerView rv = p.findViewById(R.id.recycleview);
        // scrollToPosition takes effect only on a layout pass, so the list is measured and laid
        // out at 1080x1920. Without that, findViewHolderForAdapterPosition returns null for rows
        // that are off screen.
        rv.scrollToPosition(i);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String value(Activity p, int i) {
        return ((TextView) row(p, i).findViewById(R.id.tvValue)).getText().toString();
    }

    /** The system hands back what the screen's last startActivityForResult asked for. */
    private static void answer(Activity a, Intent data) {
        shadowOf(Looper.getMainLooper()).idle();
        // The for-result request is taken first, and the same start is also drained from the plain
        // started-activity queue so later peeks in a test do not see it.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        // The request's own intent goes back with the result, so the screen's onActivityResult
        // receives the request code it asked with.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] bytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A small picture as the gallery would hand it over. */
    public static Uri picture() throws Exception {
        // nanoTime keeps file names distinct, so the two avatar picks in one test write separate
        // pictures.
        File f = new File(Environment.getExternalStorageDirectory(), "Pictures/p" + System.nanoTime() + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 40x30 ARGB bitmap written out as PNG at quality 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Picks "从相机选择" in the action sheet, then the gallery's picture and the crop's bitmap come back. */
    public static void pickAndCrop(Activity a) throws Exception {
        click(find(a.getWindow().getDecorView(), "从相机选择"));
        // The first answer returns the picture's Uri as the gallery would; the second returns a
        // 30x30 bitmap in the data extra as the crop would.
        answer(a, new Intent().setData(picture()));
        answer(a, new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void editTheProfileAndTheAvatar() throws Exception {
        ActivityController<PersonalInformation> screen = profile();
        PersonalInformation p = screen.get();
        // Position 1 holds the phone number, position 3 the birthday, 4 the sex, 5 QQ, 6 WeChat
        // and 7 the QR code.
        assertEquals("13800000001", value(p, 1));
        click(row(p, 4));
        SelectSexActivity sex = open(p, SelectSexActivity.class);
        click(sex.findViewById(R.id.ll_selectsex_nvs));
        // The sex screen's result is handed back by hand, with its own intent as the request,
        // because the two activities were built separately.
        shadowOf(p).receiveResult(sex.getIntent(), shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        // Pausing and resuming makes the screen refresh its rows, so the chosen 女士 shows in row 4.
        screen.pause().resume();
        assertEquals("女士", value(p, 4));
        click(row(p, 3));
        // The date dialog's content holds a layout whose first child's second child carries three
        // NumberPickers. The loop sets year, month and day to 1990, 3 and 8, so 确定 makes row 3
        // read 1990-03-08.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        int[] date = {1990, 3, 8};
        for (int i = 0; i < 3; i++) ((NumberPicker) ((ViewGroup) ((ViewGroup) wheels.getChildAt(0)).getChildAt(1)).getChildAt(i)).setValue(date[i]);
        click(find(wheels, "确定"));
        assertEquals("1990-03-08", value(p, 3));
        EditText qq = row(p, 5).findViewById(R.id.editValue);
        // The QQ row is edited in place through its visible EditText rather than through another
        // screen.
        assertEquals(View.VISIBLE, qq.getVisibility());
        qq.setText("12345678");
        // tvTlRight saves the edits, which the 保存成功 toast confirms.
        click(p.findViewById(R.id.tvTlRight));
        toast("保存成功");
        screen.pause().resume();
        assertEquals("12345678", ((EditText) row(p, 5).findViewById(R.id.editValue)).getText().toString());
        assertEquals(View.VISIBLE, row(p, 3).findViewById(R.id.tvValue).getVisibility());
        assertEquals("12345678", sp.getStringVlue("qq"));
        // Sent.profile reads what the server stored for user 1, so sex, birthday and QQ are each
        // checked as sent.
        assertEquals("女士", Sent.profile(server, "1").getString("Sex"));
        assertEquals("1990-03-08", Sent.profile(server, "1").getString("birthday"));
        assertEquals("12345678", Sent.profile(server, "1").getString("qq"));

        click(row(p, 0));
        pickAndCrop(p);
        toast("头像已更新");
        String avatar = Sent.profile(server, "1").getString("avatar");
        // The uploaded avatar is a URL under the stub server's /upload/ path and is also kept in
        // preferences.
        assertTrue(avatar.startsWith(server.origin() + "/upload/"));
        assertEquals(avatar, sp.getStringVlue("avatar"));

        // a second avatar goes up alone: the server does not get the first picture again
        click(row(p, 0));
        click(find(p.getWindow().getDecorView(), "从相机选择"));
        answer(p, new Intent().setData(picture()));
        answer(p, new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        // Waits until the stored avatar URL changes, then downloads both uploads and compares
        // their bytes. The crop bitmaps differ in size, 30x30 and 20x20, so equal bytes would mean
        // the first picture was sent again.
        HomeTabsTest.waitFor(() -> !avatar.equals(sp.getStringVlue("avatar")));
        assertFalse(Arrays.equals(bytes(avatar), bytes(sp.getStringVlue("avatar"))));
    }

    @Test
    public void changeThePhoneFromTheProfile() throws Exception {
        ActivityController<PersonalInformation> screen = profile();
        click(row(screen.get(), 1));
        PhoneYzmActivity phone = open(screen.get(), PhoneYzmActivity.class);
        type(phone, R.id.et_register_phone, "13800000009");
        click(phone.findViewById(R.id.btn_yzm));
        // Sent.awaitSms gives back the code the server sent to the new number.
        type(phone, R.id.et_register_yzm, Sent.awaitSms(server, "13800000009"));
        click(phone.findViewById(R.id.btn_register_next));
        // The screen finishes once the change succeeds; after that the server's Logname holds the
        // new phone.
        HomeTabsTest.waitFor(phone::isFinishing);
        assertEquals("13800000009", Sent.profile(server, "1").getString("Logname"));
        screen.pause().resume();
        assertEquals("13800000009", value(screen.get(), 1));
    }

    @Test
    public void changeThePasswordAfterCheckingTheOldOne() throws Exception {
        PersonalInformation p = profile().get();
        click(row(p, 2));
        ModifyPasswordActivity modify = open(p, ModifyPasswordActivity.class);
        // A four-character new password is refused by its length before the old password is
        // checked at all.
        type(modify, R.id.edXMM, "kn20");
        type(modify, R.id.edXMM2, "kn20");
        click(modify.findViewById(R.id.btnLog));
        toast("密码长度不规范！");
        // The old password 000000 is wrong, so the second attempt gets 原密码错误; 123456 then
        // succeeds.
        type(modify, R.id.edYMM, "000000");
        type(modify, R.id.edXMM, "kn2025");
        type(modify, R.id.edXMM2, "kn2025");
        click(modify.findViewById(R.id.btnLog));
        toast("原密码错误");
        type(modify, R.id.edYMM, "123456");
        click(modify.findViewById(R.id.btnLog));
        toast("密码修改成功");
        assertTrue(modify.isFinishing());
        // Both the stored password and the server's PassWord carry the new value.
        assertEquals("kn2025", sp.getPassword());
        assertEquals("kn2025", Sent.profile(server, "1").getString("PassWord"));
    }

    @Test
    public void shareMyQrCode() throws Exception {
        // DCIM/Camera is created up front because sharing writes saveimg.jpg there, and the test
        // checks that file is not empty.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        PersonalInformation p = profile().get();
        click(row(p, 7));
        // The chooser starts asynchronously, so the test polls with peek, which leaves the intent
        // queued for the get below.
        HomeTabsTest.waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(new File(camera, "saveimg.jpg").length() > 0);
    }

    @Test
    public void theWeChatRowIsNotAvailable() throws Exception {
        PersonalInformation p = profile().get();
        // Row 6 reads 未绑定 and tapping it only shows a toast.
        assertEquals("未绑定", value(p, 6));
        click(row(p, 6));
        toast("暂不可用");
    }

    @Test
    public void logOutFromTheProfile() throws Exception {
        PersonalInformation p = profile().get();
        // Logging in set the push alias to user id 1; logging out resets the user id to 0 and
        // empties the alias.
        assertEquals("1", sp.getStringVlue("jpush_alias"));
        click(p.findViewById(R.id.btnLogOut));
        assertEquals("0", sp.getUserId());
        assertEquals("", sp.getStringVlue("jpush_alias"));
        assertEquals(LogInActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
        // Resuming home lets the Mine fragment, index 3 in the fragment manager, redraw in its
        // logged-out state.
        home.resume();
        View mine = home.get().getSupportFragmentManager().getFragments().get(3).getView();
        HomeTabsTest.waitFor(() -> HomeTabsTest.texts(mine).contains("【点击登陆】"));
    }
}
