/*
 * Checks the goods summary and order summary screens against a stub server, after logging in
 * through LegacyJobsTest with the account each case needs. pickFrom30DaysBack sets the range: a
 * tap on the date label opens a DatePickerDialog for the start. Once that is confirmed, a second
 * dialog takes the end, and pick sets each date relative to today. The goods test checks totals
 * and the re-sort on the name header. The order test checks a refused account, the per-salesman
 * and total rows, and filtering by the salesman picker's result.
 */
package com.lornenia.view.mine.report_summary;

import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.fragment.OrderJobsTest;
import com.lornenia.view.mine.LegacyJobsTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The goods and order summaries over the server's orders of a chosen day range, and the salesman filter. */
@RunWith(RobolectricTestRunner.class)
public class LegacyReportsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeTabsTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** The user taps the date label and picks a start 30 days back, then an end this many days back. */
    private static void pickFrom30DaysBack(Activity a, int endDaysBack) {
        HomeTabsTest.click(a.findViewById(R.id.tvTime));
        pick(-30);
        pick(-endDaysBack);
    }

    private static void pick(int days) {
        // Calendar.add rolls across months and years, so any offset gives a valid date; its
        // zero-based MONTH matches what updateDate expects.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming and idling lets the dialog's listener run, so the next dialog or the reload
        // follows.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsSummaryTotalsTheOrderedGoodsOfTheRange() throws Exception {
        LegacyJobsTest.logIn(server, "kangning", "123456");
        GoodsSummaryActivity a = Robolectric.buildActivity(GoodsSummaryActivity.class).setup().get();
        View list = a.findViewById(R.id.recycleview);
        // Waits for the first load to end with either rows or the empty state before the range
        // changes.
        waitFor(() -> ((ViewGroup) list).getChildCount() > 0 || texts(a.findViewById(R.id.mulState)).contains("没有数据"));
        // an order of today, after the range's end
        OrderJobsTest.checkout(server, "101", 5, "100000");
        // The range ends a day back, so the checkout of five of article 101 just placed falls
        // outside it, and 999感冒灵颗粒 must be absent below.
        pickFrom30DaysBack(a, 1);
        // the range's reload has come back (taps on the sort are ignored while it loads)
        SmartRefreshLayout refresh = a.findViewById(R.id.srl_gs);
        waitFor(() -> refresh.getState() == RefreshState.None);
        // Each row reads name, spec, quantity and amount, with 165.60 for twelve of the first
        // item.
        waitFor(() -> texts(list).startsWith("连花清瘟胶囊\n0.35g*24粒\n12\n165.60\n奥美拉唑肠溶胶囊\n"));
        assertTrue(texts(list).contains("阿莫西林胶囊\n0.25g*24粒\n10\n65.00\n"));
        assertTrue(!texts(list).contains("999感冒灵颗粒"));

        // Tapping the goods-name header re-sorts, putting 奥美拉唑肠溶胶囊 first.
        HomeTabsTest.click(a.findViewById(R.id.tv_gs_goodsname));
        waitFor(() -> texts(list).startsWith("奥美拉唑肠溶胶囊\n20mg*14粒\n10\n86.00\n"));
    }

    @Test
    public void orderSummaryGroupsTheOrdersBySalesmanAndFiltersOne() throws Exception {
        LegacyJobsTest.logIn(server, "kangning", "123456");
        OrderSummaryActivity refused = Robolectric.buildActivity(OrderSummaryActivity.class).setup().get();
        // The first account is refused with 没有查看权限 in the state view, while the second account can
        // view the summary.
        waitFor(() -> texts(refused.findViewById(R.id.mulState)).contains("没有查看权限"));

        LegacyJobsTest.logIn(server, "lijianguo", "666666");
        OrderSummaryActivity a = Robolectric.buildActivity(OrderSummaryActivity.class).setup().get();
        View list = a.findViewById(R.id.recycleview);
        // An end of 0 days back includes today's orders.
        pickFrom30DaysBack(a, 0);
        waitFor(() -> texts(list).contains("1\n李建国\n2\n336.60\n"));
        // The total row formats its numbers as 1.0, 2.0 and 336.6, unlike the two-decimal salesman
        // row.
        assertTrue(texts(list).contains("1.0\n汇总\n2.0\n336.6\n"));

        a.findViewById(R.id.ivSearch).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        SearchSalesmanActivity s = Robolectric.buildActivity(SearchSalesmanActivity.class, search).setup().get();
        View names = s.findViewById(R.id.recycleview);
        // The picker lists 全部 first and then each salesman, so child 1 is the only salesman.
        waitFor(() -> texts(names).equals("全部\n李建国\n"));
        ((ViewGroup) names).getChildAt(1).performClick();
        assertTrue(s.isFinishing());
        // The picker's result is handed back by hand, with the search intent as the request, and
        // the list reloads filtered to that salesman.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals("李建国", texts(a.findViewById(R.id.tvSaleman)).trim());
        waitFor(() -> texts(list).contains("1\n李建国\n2\n336.60\n"));
    }
}
