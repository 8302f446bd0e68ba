/*
 * Tests that put goods into the cart from the combo screen, the quick-order page and the
 * order-history page. Each runs against a fresh stub server with a user already logged in. Every
 * test clicks through its screen, waits for the success toast, opens the cart tab, then queries
 * the server directly to confirm stored quantities, remaining counts or purchase limits.
 */
package com.lornenia.view.goods;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.view.promotion.PromotionJobsTest.addInPopup;
import static com.lornenia.view.promotion.PromotionJobsTest.module;
import static com.lornenia.view.promotion.PromotionJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.fragment.CgqdFragment;
import com.lornenia.fragment.KsxdFragment;
import com.lornenia.view.main.HomeActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Combos and quick order / order history put goods into the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class PromotionJobsTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The home screen is built before logging in; the module and tab helpers all start from
        // it.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    @Test
    public void comboShowsItsPricesAndAddsItsGoodsToTheCart() throws Exception {
        SetMealActivity meal = module(home, "套餐组合", SetMealActivity.class);
        View list = meal.findViewById(R.id.recycleview);
        // The remaining count, 5.0, is waited on as the sign that the combo list has loaded.
        waitFor(() -> texts(list).contains("剩余数量　5.0\n"));
        // The combo costs 50.000 against 57.000 for its parts, and one of its lines is priced at
        // 2.800 a bottle instead of 3.200.
        assertTrue(texts(list), texts(list).contains("搭配价　50.000\n") && texts(list).contains("原价　57.000\n") && texts(list).contains("999感冒灵颗粒\n") && texts(list).contains("套餐价　2.800/瓶原价　3.200/瓶\n×10\n"));
        meal.findViewById(R.id.btn_sm_addcar).performClick();
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // After one combo goes into the cart, the server reports 4 left of the 5 shown before.
        assertTrue(post(server, "Prom/GetGroup", "userId=1&promType=GZH").toString().contains("\"sy_num\":4"));
        // the cart charges the combo's price
        View cart = tab(home, 1, "999感冒灵颗粒\n10g*9袋", "复方甘草片\n100片");
        cart.findViewById(R.id.cBoxShopSelct).performClick();
        // With all cart lines ticked, the total is the combo's 50.00 rather than the 57.000 the
        // goods cost on their own.
        waitFor(() -> texts(cart).contains("商品总价：50.00"));
    }

    private static <T extends Fragment> T page(QuickOrderActivity screen, Class<T> c) {
        // Returns the first attached fragment of the class. If there is none, the test fails with
        // the class as the message.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c);
    }

    @Test
    public void quickOrderSearchesTheGoodsAndAddsTheChosenQuantity() throws Exception {
        QuickOrderActivity quick = module(home, "快速下单", QuickOrderActivity.class);
        KsxdFragment ksxd = page(quick, KsxdFragment.class);
        View v = ksxd.getView();
        waitFor(() -> texts(v.findViewById(R.id.rv_data)).contains("多维元素片(29)\n"));
        row(v.findViewById(R.id.rv_data), "蒙脱石散").findViewById(R.id.iv_car).performClick();
        // A sold-out row refuses at once with a toast, before any quantity popup opens.
        assertEquals("此商品已售罄", ShadowToast.getTextOfLatestToast());
        ((TextView) v.findViewById(R.id.et_search)).setText("甘草");
        v.findViewById(R.id.tv_search).performClick();
        // The test waits until an unfiltered entry has gone, so it checks the search result and
        // not the first list.
        waitFor(() -> !texts(v.findViewById(R.id.rv_data)).contains("多维元素片(29)"));
        assertTrue(texts(v.findViewById(R.id.rv_data)).contains("复方甘草片\n"));
        row(v.findViewById(R.id.rv_data), "复方甘草片").findViewById(R.id.iv_car).performClick();
        addInPopup(ksxd);
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        tab(home, 1, "复方甘草片\n100片");
        // The server's cart holds 10 of the searched goods, the quantity the popup helper added.
        assertTrue(post(server, "Cart/GetPromCart", "userId=1").toString().contains("\"Quantity\":10"));
    }

    @Test
    public void orderHistoryListsTheGoodsOfMyOrdersAndRefusesLimitedOnes() throws Exception {
        View mine = tab(home, 3, "张晓明");
        mine.findViewById(R.id.rl_dhls).performClick();
        QuickOrderActivity history = Robolectric.buildActivity(QuickOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Opened from the mine tab, the screen hides its tab bar and shows only the history page.
        assertEquals(View.GONE, history.findViewById(R.id.tl_order).getVisibility());
        CgqdFragment cgqd = page(history, CgqdFragment.class);
        View list = cgqd.getView().findViewById(R.id.rv_data);
        waitFor(() -> texts(list).contains("复方甘草片\n"));
        // The history keeps a fixed order between these two goods and does not list a goods that
        // appears on the quick-order page.
        assertTrue(texts(list), texts(list).indexOf("复方甘草片") < texts(list).indexOf("999感冒灵颗粒") && texts(list).contains("阿莫西林胶囊\n"));
        assertFalse(texts(list).contains("多维元素片"));
        row(list, "999感冒灵颗粒").findViewById(R.id.iv_car).performClick();
        addInPopup(cgqd);
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        tab(home, 1, "999感冒灵颗粒\n10g*9袋");
        // Adding goods 107 straight to the server is refused with the limit message.
        assertEquals("此商品限购", post(server, "Cart/SetCarProducts", "entId=1001&userId=1&IdOrNum=107,1").getString("message"));
    }
}
