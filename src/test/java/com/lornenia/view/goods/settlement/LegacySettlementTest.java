/*
 * Drives the alternate checkout SettlementV22Activity under Robolectric against a stub server that
 * holds the cart and orders. The test logs a buyer in, adds a cart line through the server's API,
 * and builds the activity with the extras it reads: the cart line's id, the amounts, the entid and
 * the goods list. It waits for the asynchronous loads to fill the screen, checks the buyer and
 * coupon rows, then submits. It checks that the next screen is SaveOrderSateActivity and that the
 * server's latest order carries the cart line and payment id. Each test gets a fresh server in
 * setUp, which tearDown stops.
 */
package com.lornenia.view.goods.settlement;

import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lornenia.R;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.goods.SaveOrderSateActivity;
import com.lornenia.view.mine.LegacyJobsTest;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.LegacyState;
import stubserver.StubServer;

/** The alternate checkout SettlementV22Activity, from its manifest entry, as far as its code goes. */
@RunWith(RobolectricTestRunner.class)
public class LegacySettlementTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeTabsTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The server's address is kept in the lornenia.server system property, so it is cleared
        // once that server is stopped, and no later test can reach the dead one.
        System.clearProperty("lornenia.server");
    }

    @Test
    public void settlementV22LoadsTheBuyersDataAndSubmitsTheCartLine() throws Exception {
        LegacyJobsTest.logIn(server, "kangning", "123456");
        post(server, "Cart/CartAdd", "userId=1&entid=1001&article_Id=101&bs=XQ&isControl=Y&fabh=&cartType=APP&quantity=3.0");
        MallBean goods = new MallBean();
        goods.setShmc("999感冒灵颗粒");
        goods.setShnum("3");
        goods.setPrice("12.50");
        goods.setYouxiaoqi("2027-10-31");
        goods.setCxBs("普通");
        goods.setImgname("");
        Bundle extras = new Bundle();
        // The message extra carries the server's id for the line just added by user 1 for article
        // 101, so the order is built from that cart line.
        extras.putString("message", LegacyState.cartLineId(server, "1", "101"));
        extras.putString("amount", "37.50");
        extras.putString("realmount", "37.50");
        extras.putString("discount", "0");
        extras.putString("entid", "1001");
        extras.putSerializable("goods", new ArrayList<>(java.util.Collections.singletonList(goods)));
        // setup() runs create, start and resume, so the activity sends its requests for the buyer,
        // payments and coupons before the waits below.
        SettlementV22Activity a = Robolectric.buildActivity(SettlementV22Activity.class, new Intent().putExtras(extras)).setup().get();
        // The replies arrive asynchronously, so the test polls until the payment list shows its
        // credit option before reading the other rows.
        waitFor(() -> texts(a.findViewById(R.id.rvPays)).contains("信贷支付"));
        assertEquals("张晓明　13800000001\n", texts(a.findViewById(R.id.tv_khname)));
        assertEquals("暂无可用优惠券", texts(a.findViewById(R.id.tv_yhq)).trim());

        HomeTabsTest.click(a.findViewById(R.id.teAddcar));
        // Submitting ends with the activity finishing, so the started activity and the stored
        // order can be read only after this.
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveOrderSateActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = LegacyState.latestOrder(server);
        assertEquals("101", order.getJSONArray("lines").getJSONObject(0).getString("Article_Id"));
        assertEquals(3, order.getJSONArray("lines").getJSONObject(0).getInt("Quantity"));
        // The server must record the order under this payment id, the one the screen chose from
        // the loaded payment list.
        assertEquals("100000", order.getString("PaymentId"));
    }
}
