/*
 * Exercises the Mine tab of a HomeActivity built fresh before each test, logged in through
 * HomeTabsTest's helpers and fed by the stub server. Popups and dialogs get no layout pass here,
 * so tapText measures them and climbs from the matched text to the nearest ancestor that has a
 * click listener. Results are read from the screen's texts and from the server's seed JSON,
 * reached by reflection, where posted cooperations and merchant applications land. Date filters
 * are driven through the latest DatePickerDialog.
 */
package com.lornenia.fragment;

import static com.lornenia.fragment.HomeTabsTest.click;
import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.view.dialog.ShowRecycleViewDialog;
import com.lornenia.helper.LoginHelp;
import com.lornenia.internet.presenter.PersonPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornenia.view.main.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Mine tab's dashboard, the salesman and clerk lines, recommending a customer, the supplier dialog. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private StubServer server;
    /**
     * Built in setUp after startServer has set the server property, so the screen's first requests
     * already reach this test's server.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = HomeTabsTest.startServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** The stand-in server's state kept in its seed (e.g. topUps, merchants, cooperations), read as the tests alone do. */
    public static JSONObject serverSeed(StubServer s) throws Exception {
        // Two reflective steps reach the data: StubServer's private field st holds a state object,
        // and that object's private seed field is the JSONObject itself. Because the object is
        // returned rather than a copy of it, a seed read earlier still shows later server changes.
        Field st = StubServer.class.getDeclaredField("st");
        st.setAccessible(true);
        Object state = st.get(s);
        Field seed = state.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        return (JSONObject) seed.get(state);
    }

    /** Lays out a view that no window lays out here (popups, dialogs) and taps the one showing the text. */
    public static void tapText(View root, String text) {
        // Measuring and laying out first gives the matched view a size and position, as it would
        // have on screen.
        layout(root);
        View v = find(root, text);
        // Often the matched text is a plain TextView inside a clickable row, so the walk climbs
        // parents until one has a listener; if none has, the topmost View reached is clicked.
        assertTrue(text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    public static void layout(View root) {
        // An exact width of 1080 and a height of at most 4000 let text wrap as on a screen while a
        // tall list still fits; the root then takes its measured size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static View find(View v, String text) {
        // The search is depth-first with children in order, and the first TextView whose whole
        // text equals the string wins, so a partial match is never found.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Sets the latest date dialog to daysAgo days before today and confirms it; for example, 50
     * moves the calendar back 50 days, crossing month and year ends as Calendar.add does.
     */
    private static void pickDate(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(d.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    @Test
    public void dashboardShowsFiguresAndTheStatisticsOfTheChosenPeriod() throws Exception {
        logIn(server);
        View mine = tab(home, 3, "积分260", "余额500", "我的红包", "订单金额316.60", "欠款总额：161.00(未超期)");
        // Right after login no certificate of kangning's is near expiry, so the certificate list
        // starts empty.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.teUpdate).getVisibility());
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.rvAptitude)).getAdapter().getItemCount());

        // Until the period popup has switched to 自定义, the custom-date field refuses with a toast.
        click(mine.findViewById(R.id.tvTimeZdy));
        assertEquals("请先更换为自定义", ShadowToast.getTextOfLatestToast());
        click(mine.findViewById(R.id.tvTime));
        // The period popup is read from the application's shadow. Choosing 全部 widens the
        // statistics, so the order sum rises from 316.60 to 662.60 and the purchases from two to
        // three.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部");
        waitFor(() -> texts(mine).contains("订单金额662.60\n优惠金额0.00\n采购品规数5\n采购次数3"));

        click(mine.findViewById(R.id.tvTime));
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "自定义");
        click(mine.findViewById(R.id.tvTimeZdy));
        // The first dialog sets the start and the second sets the end; the window from 50 to 40
        // days ago holds one order of 346.00.
        pickDate(50);
        pickDate(40);
        waitFor(() -> texts(mine).contains("订单金额346.00\n优惠金额0.00\n采购品规数2\n采购次数1"));
    }

    @Test
    public void certificatesShowOnlyWhenOneExpiresWithin30Days() throws Exception {
        logIn(server);
        View mine = tab(home, 3, "欠款总额：161.00(未超期)");
        RecyclerView certificates = mine.findViewById(R.id.rvAptitude);
        assertEquals(0, certificates.getAdapter().getItemCount());
        // renhe's licence has expired
        JSONObject renhe = post(server, "Users/AppLogin", "UserName=renhe&PassWord=abc123").getJSONArray("list").getJSONObject(0);
        // Storing another login over kangning's, as LoginHelp does on a real login, makes the next
        // refresh load renhe's figures.
        LoginHelp.saveUserValue(renhe, "abc123", "account");
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh counts as finished once the expired licence row appears; by then the points,
        // balance and debt have switched to renhe's as well.
        waitFor(() -> texts(mine).contains("医疗机构执业许可证2024-01-31"));
        assertTrue(texts(mine).contains("积分30\n余额0\n"));
        assertTrue(texts(mine).contains("欠款总额：0.00(未超期)"));
    }

    @Test
    public void salesmanAndClerkLinesDialTheirNumbers() throws Exception {
        logIn(server);
        View mine = tab(home, 3, "业务员：李建国/13900000011", "开票员：王芳/13900000012");
        // Each line starts ACTION_DIAL with a tel: URI of its own number, which only opens the
        // dialer with the number filled in.
        click(mine.findViewById(R.id.teCJ));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
        click(mine.findViewById(R.id.teCJ1));
        assertEquals("tel:13900000012", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void recommendACustomerWithNamePhoneAndPhoto() throws Exception {
        // The three permissions are granted before the dialog opens, so any check for them passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn(server);
        View mine = tab(home, 3, "余额500");
        click(mine.findViewById(R.id.rl_tjkh));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // Confirming with neither a photo nor the fields filled is refused with a toast.
        tapText(content, "确认");
        assertEquals("请上传图片或填写信息", ShadowToast.getTextOfLatestToast());

        // the gallery hands back the photo the user chose
        click(dialog.findViewById(R.id.img_zj));
        // The pick is caught as an activity started for a result, which lets the test answer it
        // with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picker result points at this small file named shop.png in the cache directory; the
        // server later stores a path ending in that name.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // receiveResult delivers the answer through the activity with the file's URI as data, as a
        // gallery's result would arrive.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) dialog.findViewById(R.id.etName)).setText("郑州安康药店");
        ((EditText) dialog.findViewById(R.id.etPhone)).setText("13700000009");
        // The seed is taken before the submit, and because it is the server's own object, the
        // cooperation added later shows up in it.
        JSONObject seed = serverSeed(server);
        Field url = MineFragment.class.getDeclaredField("mImgUrl");
        url.setAccessible(true);
        MineFragment fragment = (MineFragment) home.getSupportFragmentManager().getFragments().get(3);
        // The second confirm waits until mImgUrl, read by reflection, is non-empty, so the posted
        // cooperation carries the uploaded photo's path that the enclosure check expects.
        waitFor(() -> {
            try {
                return !((String) url.get(fragment)).isEmpty();
            } catch (IllegalAccessException e) {
                // A BooleanSupplier lambda cannot throw checked exceptions, so the reflective
                // failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        tapText(content, "确认");
        waitFor(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject c = seed.getJSONArray("cooperations").getJSONObject(0);
        // One joined string checks type, name and phone at once, and a failure message shows all
        // three.
        assertEquals("客户/郑州安康药店/13700000009", c.getString("type") + "/" + c.getString("name") + "/" + c.getString("phone"));
        assertTrue(c.getString("enclosure").endsWith("/shop.png"));
        // A successful recommendation also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void supplierDialogFromGetJcDataAppliesToTradeWithTheChosenOne() throws Exception {
        logIn(server);
        tab(home, 3, "余额500");
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().getFragments().get(3);
        Field f = MineFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        // The presenter is read from the fragment by reflection, so the call goes through the same
        // presenter the screen uses.
        PersonPresenter presenter = (PersonPresenter) f.get(mine);
        // nothing in the app calls getJcData: the test does, as the server's answer would open the dialog
        presenter.getJcData();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowRecycleViewDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 1002 already trades with kangning, 1001 is its own supplier
        layout(dialog.getWindow().getDecorView());
        // The dialog is laid out before its texts are read; each supplier's label ends with its
        // trade status in brackets.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("郑州同济医药有限公司(未建立)"));
        tapText(dialog.getWindow().getDecorView(), "洛阳华康医药有限公司(未建立)");
        waitFor(() -> "提交申请成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray merchants = serverSeed(server).getJSONArray("merchants");
        // The application is stored as the second merchant entry, for user 1 and firm 1004, with
        // status 1.
        assertEquals("{\"UserId\":\"1\",\"EntId\":\"1004\",\"status\":\"1\"}", merchants.getJSONObject(1).toString());

        // A second call opens a new dialog, detected by identity. The same supplier now shows 待审核,
        // and applying again is refused with a toast.
        presenter.getJcData();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "洛阳华康医药有限公司(待审核)");
        waitFor(() -> "已提交过申请".equals(ShadowToast.getTextOfLatestToast()));
    }
}
