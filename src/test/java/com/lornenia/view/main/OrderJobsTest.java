/*
 * Covers screens reached from the Mine tab, plus the invoice application screen, against a
 * StubServer started by HomeTabsTest.startServer. Login, tab lookup, text collection and polling
 * come from HomeTabsTest; order setup and list helpers come from the OrderJobsTest of the fragment
 * package, which shares this class's simple name and is reached only through static imports.
 * fromMine builds HomeActivity, logs in, clicks a Mine tab row, checks which screen the intent
 * names, and builds that screen from it. Each step that posts work is followed by idling the main
 * looper before its result is read.
 */
package com.lornenia.view.main;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.fragment.OrderJobsTest.checkout;
import static com.lornenia.fragment.OrderJobsTest.orderNo;
import static com.lornenia.fragment.OrderJobsTest.swipe;
import static com.lornenia.fragment.OrderJobsTest.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.view.main.FaPiao.FaPiaoShenQingActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Invoice applications, gift records and arrears. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** The screen a row of the Mine tab opens for kangning. */
    private <T extends Activity> T fromMine(int rowId, Class<T> screen) throws Exception {
        // The activity is built before logIn, so the Mine tab's data loads only after the login
        // has happened.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        tab(home, 3, "张晓明").findViewById(rowId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs what the click posted, such as opening a dialog or popup, before the next
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Month is passed 1-based and shifted to DatePicker's 0-based month, so 11 becomes 10; the
     * latest dialog is used, so a second call reaches a picker opened by the first confirm.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInvoiceApplicationForAPeriodIsSentAndListed() throws Exception {
        // nothing in the app opens it: from its manifest entry, the user logged in (the first load runs after the start)
        FaPiaoShenQingActivity apply = Robolectric.buildActivity(FaPiaoShenQingActivity.class).setup().get();
        logIn(server);
        View root = apply.findViewById(android.R.id.content);
        // The history list has to finish its first load, and be empty, before the form is used.
        waitFor(() -> texts(root).contains("没有数据"));
        click(apply, R.id.tvTlRight);
        click(apply, R.id.btnTj);
        // Submitting before a period is picked is refused with a toast.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.ll_time);
        // The first pick sets the start of the period and its confirm opens a second picker for
        // the end.
        pickDate(2026, 11, 1);
        pickDate(2026, 11, 30);
        assertEquals("2026-11-01—2026-11-30", ((TextView) apply.findViewById(R.id.tv_time)).getText().toString());
        // the invoice type: the picker moved one up to the second kind
        click(apply, R.id.ll_fplx);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = pop.getContentView().findViewById(R.id.address);
        // All three events share one down time; the drag goes from y 100 to y 50 within 100 ms,
        // moving the wheel up by one item.
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 50, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 50, 0));
        // The choice reaches tv_fplx when the popup is closed.
        pop.getContentView().findViewById(R.id.img_guanbi).performClick();
        assertEquals("增值税专用发票", ((TextView) apply.findViewById(R.id.tv_fplx)).getText().toString());
        // the remittance: closed untouched, the first way
        click(apply, R.id.ll_hkfs);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.img_guanbi).performClick();
        // Closing without touching the wheel keeps its first entry.
        assertEquals("对公转账", ((TextView) apply.findViewById(R.id.tv_hkfs)).getText().toString());
        click(apply, R.id.btnTj);
        // The history is looked for only after the list has been refreshed by a swipe on its
        // refresher.
        swipe(apply.findViewById(R.id.srl_history), 50, 400);
        RecyclerView history = apply.findViewById(R.id.rv_history);
        waitFor(() -> texts(history).contains("单位名称：郑州康宁大药房"));
        // The expected text includes full-width spaces, which must match exactly.
        assertTrue(texts(history).contains("发票类型：增值税专用发票　　　　汇款方式：对公转账"));
    }

    @Test
    public void giftsCanBeDelayedAndThenConfirmedAsReceived() throws Exception {
        ZengPinActivity gifts = fromMine(R.id.rl_zengpin, ZengPinActivity.class);
        RecyclerView rv = gifts.findViewById(R.id.rvMessage);
        String shipped = orderNo(server, 1);
        // tall is applied on every poll, before the rows are read, so the rows it covers are
        // present when checked.
        waitFor(() -> {
            tall(rv);
            return texts(rv).contains("维生素C泡腾片");
        });
        // Row 1 holds the shipped order that is not yet received; row 0 is already received and
        // has its confirm button hidden.
        View row = rv.getChildAt(1);
        assertTrue(texts(row).contains("订单编号：" + shipped + "\n未收货\n维生素C泡腾片X1"));
        assertTrue(texts(rv.getChildAt(0)).contains("已收货\n医用外科口罩（10只装）X2"));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.btn_mine_order_chakan).getVisibility());
        // This button delays receipt: it hides itself and leaves the status unreceived.
        row.findViewById(R.id.btn_mine_order_goumai).performClick();
        waitFor(() -> rv.getChildAt(1).findViewById(R.id.btn_mine_order_goumai).getVisibility() == View.GONE);
        assertTrue(texts(rv.getChildAt(1)).contains("未收货"));
        // The other button confirms receipt, after which it is hidden as well.
        rv.getChildAt(1).findViewById(R.id.btn_mine_order_chakan).performClick();
        waitFor(() -> texts(rv.getChildAt(1)).contains("已收货"));
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.btn_mine_order_chakan).getVisibility());
    }

    @Test
    public void arrearsAreTheUnsettledCreditOrdersBehindTheMineTabsTotal() throws Exception {
        // The new credit order owes 29.80 and the shipped order 161.00, which add up to the 190.80
        // total the Mine tab must show.
        String fresh = checkout(server, "101", 2, "100000"), shipped = orderNo(server, 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        View mine = tab(home, 3, "欠款总额：190.80(未超期)");
        mine.findViewById(R.id.rl_qiankuan).performClick();
        // The debt screen is built from the intent that the arrears row started.
        QianKuanActivity debts = Robolectric.buildActivity(QianKuanActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = debts.findViewById(R.id.rvMessage);
        waitFor(() -> {
            tall(rv);
            return rv.getChildCount() == 2;
        });
        // The newer order is listed first.
        assertTrue(texts(rv.getChildAt(0)).startsWith("订单编号：" + fresh + "欠款金额：29.80下单时间："));
        assertTrue(texts(rv.getChildAt(1)).startsWith("订单编号：" + shipped + "欠款金额：161.00下单时间："));
        assertTrue(texts(rv).contains("状态：未超期"));
    }
}
