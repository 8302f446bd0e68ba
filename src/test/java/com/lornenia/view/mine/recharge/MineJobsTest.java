/*
 * Tests the consumption record and recharge screens against a stub server, building each activity
 * directly. setUp builds HomeActivity and logs in, so every test runs as user 1 of enterprise
 * 1001. The tests read the spending list and place an order left awaiting online payment. They
 * walk the recharge screen's checks and its Alipay path, and check that an amount typed into the
 * open field does not replace a chosen tier. Finally, a top-up is marked paid in the server seed
 * to see the balance, history and red envelopes change.
 */
package com.lornenia.view.mine.recharge;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.fragment.HomeTabsTest.click;
import static com.lornenia.fragment.MineJobsTest.layout;
import static com.lornenia.fragment.MineJobsTest.serverSeed;
import static com.lornenia.fragment.MineJobsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.main.HomeActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Consumption records and topping up the balance, each from its manifest entry (no tile opens them). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeTabsTest.startServer();
        // the app started and the user logged in
        Robolectric.buildActivity(HomeActivity.class).setup();
        logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    private static long balance(StubServer s) throws Exception {
        // Amount of the first list entry for user 1 in enterprise 1001; the recharge tests compare
        // it before and after a top-up.
        return post(s, "Img/GerPerModult", "userId=1&entId=1001").getJSONArray("list").getJSONObject(0).getLong("Amount");
    }

    @Test
    public void recordsListTheUsersSpendingNewestFirst() throws Exception {
        Activity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View list = records.findViewById(R.id.rv_history);
        // 线下支付 is the newest record, so once it shows, the list has loaded.
        waitFor(() -> texts(list).contains("线下支付"));
        String t = texts(list);
        // Three records, newest first, each shown as a pay type, a time with no spaces and a
        // negative amount.
        assertTrue(t, t.matches("线下支付\n\\S+\n-175.60\n信贷支付\n\\S+\n-161.00\n信贷支付\n\\S+\n-356.00\n"));
    }

    @Test
    public void anOrderWaitingForOnlinePaymentIsNoSpending() throws Exception {
        // Puts two of article 101 in the cart through the API, so an order can be placed without
        // screens.
        post(server, "Cart/CartAdd", "userId=1&entid=1001&article_Id=101&bs=XQ&isControl=Y&fabh=&cartType=APP&quantity=2.0");
        // The cart line's Id is held only in the server's private state, so it is read by
        // reflection through field st and its cart list.
        Field st = StubServer.class.getDeclaredField("st");
        st.setAccessible(true);
        Object state = st.get(server);
        Field cart = state.getClass().getDeclaredField("cart");
        cart.setAccessible(true);
        String line = ((List<JSONObject>) cart.get(state)).get(0).getString("Id");
        // OrderSaveQueue queues the order with pay id 100001 and returns a keyId, which
        // OrderSaveStatus then reports as saved.
        String key = post(server, "Order/OrderSaveQueue", "userId=1&goodsList=" + line + "&payId=100001&contact=张晓明&phone=13800000001&address=花园路88号").getString("keyId");
        assertTrue(post(server, "Order/OrderSaveStatus", "keyId=" + key).getBoolean("success"));
        Activity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View list = records.findViewById(R.id.rv_history);
        waitFor(() -> texts(list).contains("线下支付"));
        // Still three records, so the order awaiting online payment added none.
        assertEquals(3, ((RecyclerView) list).getAdapter().getItemCount());
    }

    @Test
    public void topUpThroughAlipayStaysUnpaidAndTheBalanceStays() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        View page = recharge.getWindow().getDecorView();
        // Waits until both the pay methods and the tiers have loaded.
        waitFor(() -> texts(page).contains("支付宝") && texts(page).contains("送2个10元红包"));
        assertTrue(texts(page).contains("500\n送2个10元红包\n1000\n送3个20元红包\n"));

        // the open amount left empty
        ViewGroup tiles = recharge.findViewById(R.id.rv_recharge);
        layout(tiles);
        // Tile 2's et_charge is the open amount; clicking it with nothing typed and then
        // recharging gives the zero-amount toast.
        click(tiles.getChildAt(2).findViewById(R.id.et_charge));
        click(recharge.findViewById(R.id.tv_recharge));
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());

        // With the 500 tier and WeChat the screen refuses by toast, and only Alipay goes on to
        // start a screen.
        tapText(recharge.findViewById(R.id.rv_recharge), "500");
        tapText(recharge.findViewById(R.id.rv_pay), "微信支付");
        click(recharge.findViewById(R.id.tv_recharge));
        assertEquals("暂不支持微信支付支付", ShadowToast.getTextOfLatestToast());
        tapText(recharge.findViewById(R.id.rv_pay), "支付宝");
        click(recharge.findViewById(R.id.tv_recharge));
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Intent result = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeStateActivity.class.getName(), result.getComponent().getClassName());
        // The result screen shows 支付失败！ The server holds a 500 top-up marked unpaid, and the
        // balance stays at 500.
        Activity state = Robolectric.buildActivity(RechargeStateActivity.class, result).setup().get();
        assertTrue(texts(state.getWindow().getDecorView()).contains("支付失败！"));
        JSONObject topUp = serverSeed(server).getJSONArray("topUps").getJSONObject(0);
        assertEquals(500, topUp.getInt("Fee"));
        assertFalse(topUp.getBoolean("paid"));
        assertEquals(500, balance(server));

        // tvTlRight opens the recharge history, which shows its empty message because the only
        // top-up is unpaid.
        click(recharge.findViewById(R.id.tvTlRight));
        Activity history = Robolectric.buildActivity(RechargeHistoryActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(history.getWindow().getDecorView()).contains("您还没有充值过呢，快去充值吧！"));
    }

    @Test
    public void anAmountTypedInTheOpenFieldChangesNoFixedTier() throws Exception {
        // more tiers than the screen shows, the open amount last
        JSONArray options = serverSeed(server).getJSONArray("rechargeOptions");
        // The open-amount option, third in the seed, is taken out and put back after 29 fixed
        // tiers from 2000 to 30000, so it becomes the last tile, far below the screen.
        Object open = options.remove(2);
        for (int fee = 2000; fee <= 30000; fee += 1000) {
            options.put(new JSONObject().put("Title", "充值" + fee + "元").put("Fee", fee).put("BonusAmount", 0).put("BonusNum", 0)
                    .put("RuleId", "R" + fee).put("ProductId", "P" + fee).put("Type", "1"));
        }
        options.put(open);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView tiles = recharge.findViewById(R.id.rv_recharge);
        waitFor(() -> texts(tiles).contains("5000\n"));
        // the user scrolls down to the open amount and types 300 in it, then scrolls back and picks 5000
        tiles.scrollBy(0, 100000);
        // Idling lets the scroll bind the bottom tiles before the last child is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.et_charge)).setText("300");
        tiles.scrollBy(0, -100000);
        tapText(tiles, "5000");
        tapText(recharge.findViewById(R.id.rv_pay), "支付宝");
        click(recharge.findViewById(R.id.tv_recharge));
        // Either a started screen or a toast ends the wait. No toast may have appeared, and the
        // stored fee must be the 5000 tier rather than the typed 300.
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(5000, serverSeed(server).getJSONArray("topUps").getJSONObject(0).getInt("Fee"));
    }

    @Test
    public void aPaidTopUpRaisesTheBalanceGivesRedEnvelopesAndIsListed() throws Exception {
        // The first request records a 1000 top-up; the second asks for fee 900 under the same rule
        // R1000 and is refused.
        post(server, "Recharge/RechargeAppPayAlipay", "entId=1001&productId=P1000&fee=1000&ruleId=R1000&rechargeType=1&userId=1");
        assertFalse(post(server, "Recharge/RechargeAppPayAlipay", "entId=1001&productId=P1000&fee=900&ruleId=R1000&rechargeType=1&userId=1").getBoolean("success"));
        // only the tests can say the money arrived
        serverSeed(server).getJSONArray("topUps").getJSONObject(0).put("paid", true);
        Activity history = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        // The history lists the paid top-up under 支付宝 as +1000.
        waitFor(() -> texts(history.getWindow().getDecorView()).contains("+1000"));
        assertTrue(texts(history.findViewById(R.id.rv_history)).matches("支付宝\n\\S+\n\\+1000\n"));
        // The 500 balance, seen unchanged in the unpaid test, plus the paid 1000.
        assertEquals(1500, balance(server));
        // Five envelopes are listed for user 1 after the 1000 tier, which offers 送3个20元红包.
        assertEquals(5, post(server, "Users/RedEnvelopes", "userId=1&target=").getJSONArray("list").length());
    }
}
