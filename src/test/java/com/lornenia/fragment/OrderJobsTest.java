/*
 * Tests the order tab of HomeActivity against the stub server. Orders are made over HTTP by
 * checkout, which follows the cart-to-order requests; the tab's status pages are then opened and
 * their rows' buttons pressed. Pages are found among the order fragment's child fragments by their
 * status argument. Rows are found by the order number in their text, after rows() lays the list
 * out tall. Results are checked on screen, by querying the server, and through the server state
 * that CheckoutSteps exposes.
 */
package com.lornenia.fragment;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.orderPage;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lornenia.CheckoutSteps;
import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;


import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The order tab's pages and what its rows' buttons do. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private StubServer server;
    /**
     * Opened on the first call of the private page helper, so a test can create orders before the
     * screen loads them; later uses of home in a test all come after that call.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** kangning orders qty of an article as checkout does (cart line, OrderSaveQueue); the new order's number. */
    public static String checkout(StubServer s, String article, int qty, String payId) throws Exception {
        // The order is then made from the cart's first line, which is taken to be the one just
        // added.
        post(s, "Cart/CartAdd", "userId=1&entid=1001&article_Id=" + article + "&bs=XQ&isControl=N&fabh=&cartType=APP&quantity=" + qty);
        String line = post(s, "Cart/GetPromCart", "userId=1").getJSONArray("cartList").getJSONObject(0).getString("Id");
        // OrderSaveQueue answers with a keyId rather than the order; OrderSaveStatus for that key
        // returns the order number in its message field, and that number is what checkout returns.
        String key = post(s, "Order/OrderSaveQueue", "userId=1&goodsList=" + line + "&payId=" + payId
                + "&contact=张晓明&phone=13800000001&address=花园路88号").getString("keyId");
        return post(s, "Order/OrderSaveStatus", "keyId=" + key).getString("message");
    }

    /** A finger moving from y0 to y1 over a view. */
    public static void swipe(View v, float y0, float y1) {
        // Both events share one down time. The up comes 100 ms later at y1 with no move events
        // between, and x stays at 50. A drag from 400 to 50 loads the next page and one from 50 to
        // 400 refreshes; idle then runs what the gesture posted.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View page(int i, String status, String shown) throws Exception {
        // The first call logs in and opens the tab; later calls reuse the same screen.
        if (home == null) home = ordersTab(server);
        return page(home, i, status, shown);
    }

    /** The home screen with kangning logged in and the order tab open. */
    public static HomeActivity ordersTab(StubServer server) throws Exception {
        return ordersTab(server, Robolectric.buildActivity(HomeActivity.class).setup());
    }

    public static HomeActivity ordersTab(StubServer server, ActivityController<HomeActivity> screen) throws Exception {
        HomeActivity home = screen.get();
        // The login is stored after the activity is built; tab waits until the first two status
        // titles are shown.
        logIn(server);
        tab(home, 2, "全部\n待审核\n");
        return home;
    }

    /** The order tab's page of a status tab (index i among 全部 待审核 待发货 已发货 已完成), once it shows a text. */
    public static View page(HomeActivity home, int i, String status, String shown) throws Exception {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_order)).getChildAt(0)).getChildAt(i).performClick();
        // Index and status are separate arguments because they differ: the fourth status tab's
        // page carries status 5.
        View page = orderPage(home.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager().getFragments(), status).getView();
        // rows lays the list out again on each poll, so rows bound since the last check become
        // children that texts can reach.
        waitFor(() -> texts(rows(page)).contains(shown));
        return page;
    }

    /** The page's order list, laid out tall enough to hold every row. */
    public static RecyclerView rows(View page) {
        RecyclerView rv = page.findViewById(R.id.rv_fragment_order);
        tall(rv);
        return rv;
    }

    public static void tall(View v) {
        // An exact height of 20000 lets the RecyclerView keep the rows of these tests all
        // attached, so getChildAt reaches each one; the width is fixed at 480.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 20000);
    }

    /** The row of the order with that number. */
    public static View row(View page, String no) {
        RecyclerView rv = rows(page);
        // Rows are matched by order number rather than by position, since newer orders come first;
        // when none matches, the error lists every row's text.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains("订单编号：" + no)) return rv.getChildAt(i);
        throw new AssertionError("no row " + no + " in " + texts(rv));
    }

    private String orderNo(int i) throws Exception {
        return orderNo(server, i);
    }

    /** The number of kangning's i-th order, newest first. */
    public static String orderNo(StubServer server, int i) throws Exception {
        // status=0 asks for orders of every status, and the index counts into the first page of
        // that answer.
        return post(server, "Order/OrderQuery", "userId=1&status=0").getJSONArray("list").getJSONObject(i).getString("Order_No");
    }

    @Test
    public void statusTabsPageTheUsersOrdersTenAtATime() throws Exception {
        // Eleven orders of 1 to 11 boxes make one more than a page. The first page holds ten, and
        // an upward drag loads the oldest of them: one box at 9.90 plus 10.00 postage gives 19.90.
        for (int i = 0; i < 11; i++) checkout(server, "101", 1 + i, "100000");
        View pending = page(1, "1", "待审核\n");
        assertEquals(10, rows(pending).getAdapter().getItemCount());
        // the newest first: the 11th order (10 boxes at the flash sale's 9.90, one at 12.50, and postage)
        assertTrue(texts(rows(pending).getChildAt(0)).contains("订单金额：111.50优惠金额：0.00实付金额：121.50"));
        swipe(pending.findViewById(R.id.refreshLayout), 400, 50);
        waitFor(() -> rows(pending).getAdapter().getItemCount() == 11);
        assertTrue(texts(rows(pending)).contains("实付金额：19.90"));
        // The 全部 page loads its own first page of ten, separately from the pending page's second
        // page.
        View all = page(0, "0", "待审核\n");
        assertEquals(10, rows(all).getAdapter().getItemCount());
    }

    @Test
    public void thePageShownOnOpeningLoadsItsSecondPageNext() throws Exception {
        // Eight new orders on top of the seed's make the eleventh-newest order, which is the first
        // of pageIndex 2, known before the screen opens.
        for (int i = 0; i < 8; i++) checkout(server, "101", 1, "100000");
        String eleventh = post(server, "Order/OrderQuery", "userId=1&status=0&pageIndex=2").getJSONArray("list").getJSONObject(0).getString("Order_No");
        View all = page(0, "0", "待审核\n");
        // the replies to the opening come in
        CheckoutSteps.seconds(1);
        // After the wait, late replies to the opening requests have arrived, and the count must
        // still be ten, not eleven.
        assertEquals(10, rows(all).getAdapter().getItemCount());
        swipe(all.findViewById(R.id.refreshLayout), 400, 50);
        CheckoutSteps.seconds(1);
        assertEquals(11, rows(all).getAdapter().getItemCount());
        // row throws unless the page shows this order, so this line is the check.
        row(all, eleventh);
    }

    @Test
    public void buyAgainPutsTheOrdersGoodsBackIntoTheCart() throws Exception {
        View all = page(0, "0", "已完成\n");
        // The finished order at index 2 holds two goods, and its buy-again button puts both back
        // into the cart, the second with quantity 30.
        row(all, orderNo(2)).findViewById(R.id.btn_mine_order_goumai).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        tab(home, 1, "999感冒灵颗粒\n", "复方甘草片\n");
        JSONObject cart = post(server, "Cart/GetPromCart", "userId=1");
        assertEquals(2, cart.getJSONArray("cartList").length());
        assertEquals(30, cart.getJSONArray("cartList").getJSONObject(1).getInt("Quantity"));
    }

    @Test
    public void delayConfirmAndDeleteChangeTheOrdersAndTheirButtons() throws Exception {
        // shipped is read after the first checkout, so index 2 already counts that new order.
        String fresh = checkout(server, "102", 2, "100000"), shipped = orderNo(2), sent = checkout(server, "101", 1, "100000");
        // the warehouse ships one of the new orders
        for (JSONObject o : CheckoutSteps.<List<JSONObject>>state(server, "orders")) if (o.getString("Order_No").equals(sent)) o.put("Status", 5);
        // Only the server's order list was edited to status 5, so the page shows the shipped order
        // once it loads.
        View all = page(0, "0", "待审核\n");
        row(all, sent).findViewById(R.id.btn_mine_order_yssh).performClick();
        waitFor(() -> row(all, sent).findViewById(R.id.btn_mine_order_yssh).getVisibility() == View.GONE);
        // The first entry of the status-5 query is taken to be the order just delayed.
        assertEquals("Y", post(server, "Order/OrderQuery", "userId=1&status=5").getJSONArray("list").getJSONObject(0).getString("Delay"));
        // the shipped order, not delayed, is received: once finished, its row offers no delay
        assertEquals(View.VISIBLE, row(all, shipped).findViewById(R.id.btn_mine_order_yssh).getVisibility());
        row(all, shipped).findViewById(R.id.btn_mine_order_qrsh).performClick();
        // Confirming receipt moves the order to status 7 on the server; the page shows this only
        // after the downward drag reloads it.
        waitFor(() -> status(shipped) == 7);
        swipe(all.findViewById(R.id.refreshLayout), 50, 400);
        waitFor(() -> row(all, shipped).findViewById(R.id.btn_mine_order_plth).getVisibility() == View.VISIBLE);
        assertTrue(texts(row(all, shipped)).contains("已完成"));
        assertEquals(View.GONE, row(all, shipped).findViewById(R.id.btn_mine_order_qrsh).getVisibility());
        assertEquals(View.GONE, row(all, shipped).findViewById(R.id.btn_mine_order_yssh).getVisibility());
        // only an order not yet reviewed can be deleted, after a confirmation
        assertEquals(View.GONE, row(all, shipped).findViewById(R.id.btn_delorder).getVisibility());
        row(all, fresh).findViewById(R.id.btn_delorder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion goes through the alert's positive button, and the fresh order's row is then
        // gone from the list.
        waitFor(() -> rows(all).getAdapter().getItemCount() == 4);
        assertFalse(texts(rows(all)).contains(fresh));
    }

    /**
     * Looks up one order by number through strWhere; the checked exception is rethrown unchecked
     * so the method can serve inside a BooleanSupplier.
     */
    private int status(String no) {
        try {
            JSONObject o = post(server, "Order/OrderQuery", "userId=1&status=0&strWhere=" + no).getJSONArray("list").getJSONObject(0);
            return o.getInt("Status");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of a class under v. */
    public static <T extends View> T find(View v, Class<T> c) {
        // The search is depth-first with the view itself tested first, so an outer match wins over
        // one nested inside it.
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void invoiceButtonOpensTheInvoiceOrOffersAChoiceOfSeveral() throws Exception {
        View all = page(0, "0", "已完成\n");
        row(all, orderNo(1)).findViewById(R.id.btn_mine_order_ckfp).performClick();
        // An order with one invoice opens its PDF address directly, and orderNo(0) has no invoice,
        // so its button is hidden.
        assertEquals(server.origin() + "/fp/FP24003.pdf", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, row(all, orderNo(0)).findViewById(R.id.btn_mine_order_ckfp).getVisibility());
        row(all, orderNo(2)).findViewById(R.id.btn_mine_order_ckfp).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("查看发票\n"));
        // An order with several invoices opens a list dialog instead; clicking position 1, the
        // second item, opens that invoice with ACTION_VIEW.
        assertEquals(2, find(dialog, ListView.class).getAdapter().getCount());
        find(dialog, ListView.class).performItemClick(null, 1, 1);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.origin() + "/fp/FP24002.pdf", view.getDataString());
        // the address answers with the invoice as a PDF
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            // ISO-8859-1 maps every byte to one char, so the binary PDF reads without decoding
            // errors and its text markers can be searched.
            String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("(Invoice FP24002)") && pdf.contains("(Order " + orderNo(2) + ")"));
        }
    }
}
