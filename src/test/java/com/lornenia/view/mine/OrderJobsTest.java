/*
 * Drives an order row's buttons on the orders tab against a stub server, with a fresh server per
 * test. Each test gets an order number from the shared order helpers, clicks a row button on the
 * 全部 page through open, and builds the started screen from the captured intent so its views can be
 * checked. The details test covers an existing order's goods, amounts and express copy. The
 * countdown test covers an unpaid checkout's timer and the pay intent, and the logistics test
 * covers the shipment steps and copying the waybill number.
 */
package com.lornenia.view.mine;

import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.fragment.OrderJobsTest.checkout;
import static com.lornenia.fragment.OrderJobsTest.orderNo;
import static com.lornenia.fragment.OrderJobsTest.ordersTab;
import static com.lornenia.fragment.OrderJobsTest.page;
import static com.lornenia.fragment.OrderJobsTest.row;
import static com.lornenia.fragment.OrderJobsTest.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.view.goods.PayActivity;
import com.lornenia.view.main.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** An order row's 查看详情 (details, the express list, paying) and 物流查询. */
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
        // System properties are JVM-wide, so clearing it keeps this test's server address from
        // carrying over into the next test.
        System.clearProperty("lornenia.server");
    }

    /** The screen a row button of order no on the 全部 page starts, built from the intent it was given. */
    static <T extends Activity> T open(HomeActivity home, String no, int button, Class<T> screen) throws Exception {
        // page(home, 0, "0", no) is the 全部 page and row finds the row showing order no; the button
        // id decides which screen the row starts.
        row(page(home, 0, "0", no), no).findViewById(button).performClick();
        // Robolectric records started activities instead of launching them, so the intent comes
        // from the shadow and is checked against the expected class before the screen is built
        // from it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the screen begins loading as in a
        // real launch.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String clip(Activity a) {
        // Reads the first item of the primary clip; if nothing was copied the clip is null and the
        // call throws, failing the test.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void detailsShowTheOrdersGoodsAmountsAndExpressNumbers() throws Exception {
        String no = orderNo(server, 2);
        OrderDetailActivity detail = open(ordersTab(server), no, R.id.btn_mine_order_chakan, OrderDetailActivity.class);
        View root = detail.findViewById(android.R.id.content);
        RecyclerView goods = detail.findViewById(R.id.rv_orderdetail_spqd);
        // The express number appears only once the detail request returns, so the other texts are
        // read after it shows.
        waitFor(() -> texts(root).contains("SF1000000001"));
        tall(goods);
        assertTrue(texts(root).contains("单据编号：" + no + "\n"));
        assertTrue(texts(root).contains("订单金额：346.00，邮费：10.0"));
        assertTrue(texts(goods).contains("999感冒灵颗粒\n10g*9袋\n¥12.50\n数量：20出库数量：20\n总价：¥250.0\n评价\n"));
        // Here ll_pay is gone, unlike the unpaid checkout in the next test where the same bar is
        // visible.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay).getVisibility());
        // tv_copy is looked up inside rv_kd, the express list, so the copy link of its first entry
        // is clicked.
        detail.findViewById(R.id.rv_kd).findViewById(R.id.tv_copy).performClick();
        assertEquals("SF1000000001", clip(detail));
        assertEquals("快递单号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrderCountsDownItsHalfHourAndGoesToPay() throws Exception {
        // A fresh checkout of two of article 101 with pay id 100001, which the pay intent must
        // carry back.
        String no = checkout(server, "101", 2, "100001");
        OrderDetailActivity detail = open(ordersTab(server), no, R.id.btn_mine_order_chakan, OrderDetailActivity.class);
        TextView count = detail.findViewById(R.id.tv_count_time);
        waitFor(() -> texts(detail.findViewById(R.id.rv_orderdetail_spqd)).contains("999感冒灵颗粒"));
        // Advancing the main looper by one second lets the countdown tick from its half-hour
        // start, so the label reads somewhere from 29:50 to 29:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(count.getText().toString().startsWith("支付状态　29:5"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay).getVisibility());
        detail.findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(no, pay.getStringExtra("djbh"));
        // The amount extra is a float, so 29.8 is compared with a 0.001 tolerance.
        assertEquals(29.8f, pay.getFloatExtra("amount", 0), 0.001);
        assertEquals("100001", pay.getStringExtra("payid"));
        // More than 1700 of the 1800 seconds in half an hour must remain when pay is tapped.
        assertTrue(pay.getIntExtra("second", 0) > 1700);
    }

    @Test
    public void logisticsShowTheShipmentsStepsAndCopyItsNumber() throws Exception {
        LogisticsQueryActivity steps = open(ordersTab(server), orderNo(server, 1), R.id.btn_mine_order_wlcx, LogisticsQueryActivity.class);
        RecyclerView rv = steps.findViewById(R.id.rv_logistics);
        // tall runs on every poll, so rows added after the response arrives are included in the
        // texts being checked.
        waitFor(() -> {
            tall(rv);
            return texts(rv).contains("已揽收");
        });
        assertTrue(texts(rv).contains("正在派件\n复制运单号\n快件正在派送，收货地址：河南省郑州市金水区花园路88号\n"));
        assertTrue(texts(rv).contains("【郑州市】顺丰速运已揽收\n"));
        // Child 1 is the second step row; its tv_order link copies the shipment's waybill number.
        rv.getChildAt(1).findViewById(R.id.tv_order).performClick();
        assertEquals("SF1000000002", clip(steps));
        assertEquals("运单号已复制", ShadowToast.getTextOfLatestToast());
    }
}
