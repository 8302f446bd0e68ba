/*
 * Checks that the Mine tab's order row sends a logged-out user to login and, after login, opens
 * the order list. The test then picks the completed tab and checks that only completed orders
 * show. The Intent queued by the row's click is used to build the activity with setup(). The page
 * is then looked up among the activity's fragments.
 */
package com.lornenia.view.mine;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.orderPage;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.mine.my_order.MyOrderV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** MyOrderV2Activity, opened from the Mine tab's 订单 row, shows the orders of the chosen status. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderV2ActivityTest {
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

    @Test
    public void showsTheOrdersOfTheChosenStatus() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = tab(home, 3, "【点击登陆】");
        // logged out, the row asks for a login first
        mine.findViewById(R.id.mine_dingdan).performClick();
        // While logged out, the row starts the login screen instead of the order list.
        assertEquals(LogInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        logIn(server);
        // Draining the main looper lets the app take in the login before the row is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.mine_dingdan).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyOrderV2Activity.class.getName(), next.getComponent().getClassName());
        MyOrderV2Activity orders = Robolectric.buildActivity(MyOrderV2Activity.class, next).setup().get();
        View root = orders.findViewById(android.R.id.content);
        // The tab labels must appear in this order, because the click below picks a tab by its
        // position.
        waitFor(() -> texts(root).contains("我的订单\n全部\n待审核\n待发货\n已发货\n已完成\n"));
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_order)).getChildAt(0)).getChildAt(4).performClick();
        View done = orderPage(orders.getSupportFragmentManager().getFragments(), "7").getView();
        waitFor(() -> texts(done).contains("已完成\n"));
        assertTrue(texts(done).contains("订单金额：346.00"));
        assertFalse(texts(done).contains("已发货"));
        // The completed page holds exactly one order, of 346.00, and no shipped ones.
        assertEquals(1, ((RecyclerView) done.findViewById(R.id.rv_fragment_order)).getAdapter().getItemCount());
    }
}
