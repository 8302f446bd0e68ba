/*
 * Drives the benefit screens reached from the home and Mine tabs against a stub server that each
 * test starts fresh and stops afterwards: coupon centre and my coupons, red envelopes, daily
 * sign-in, points history, the points mall with its cart, exchange and orders, and purchase
 * requests. The static helpers walk the on-screen view tree. find locates a shown text, tap climbs
 * to the clickable holder, and row and rowText climb to the list row. start follows the activity
 * an action launched. Other test classes can reuse these helpers because they are public. The
 * tests themselves only click views and compare texts, toasts and server data.
 */
package com.lornenia.view.mine;

import static com.lornenia.fragment.HomeTabsTest.open;
import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.CheckoutSteps;
import com.lornenia.R;
import com.lornenia.view.integraimall.IntegMallHomeActivity;
import com.lornenia.view.integraimall.JFGoodsDetailsActivity;
import com.lornenia.view.integraimall.JFOrderActivity;
import com.lornenia.view.integraimall.JFOrderDetailsActivity;
import com.lornenia.view.integraimall.JFSettlementActivity;
import com.lornenia.view.integraimall.JFShoopingCarActivity;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.mine.recharge.IntegralFlowActivity;
import com.lornenia.view.mine.want_buy.v2.NewPurchaseActivity;
import com.lornenia.view.mine.want_buy.v2.WntToBuyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Coupons, red envelopes, sign-in, points, the points mall and purchase requests, from the home and Mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class BenefitJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the system property keeps one test's server address
        // from reaching the next test.
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** The shown TextView with exactly this text, or null. */
    public static View find(View v, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so text inside hidden
        // or gone containers is never matched.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        // The comparison trims the shown text and requires full equality, so a view showing "¥10 "
        // matches "¥10", but a view showing "¥100" does not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        // The search is depth-first in child order and stops at the first match, so where two rows
        // show the same text the earlier one wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The user taps what shows this text (the text itself or the row/tile holding it). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Draining the main looper runs the work the click posted, so callers see its effects,
        // such as started activities, right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows this text, once it is there. */
    public static View row(View root, String text) throws Exception {
        // The row may still be loading, so this waits on rowText, which copes with a missing view,
        // before the climb below, which assumes one exists.
        waitFor(() -> !rowText(root, text).isEmpty());
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The texts of the list row that shows this text, or "" while there is none. */
    public static String rowText(View root, String text) {
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v == null ? "" : texts(v);
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> c) {
        // The started intent is recorded only after queued main-thread work runs, so the looper is
        // drained before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so each launch can be
        // consumed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        // setup() takes the new activity through its create, start and resume steps with the
        // launching intent, so its extras are available as in the app.
        return Robolectric.buildActivity(c, next).setup();
    }

    public static HomeActivity home(StubServer server) throws Exception {
        // The activity is built before the login, and callers such as the red envelope test follow
        // the same order.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        return home;
    }

    private static String toast() {
        // Only the latest toast is returned, so a wait on a text that an earlier step also showed
        // can pass too soon unless the toasts are reset.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void claimedCouponIsMarkedClaimedAndUsableAtCheckout() throws Exception {
        HomeActivity home = home(server);
        tap(tab(home, 3, "领券中心"), "领券中心");
        // The first tap is checked only for the launch target. Reading it here takes that intent
        // off the queue, so the open below handles the launch from the second tap.
        assertEquals(CouponCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(tab(home, 0, "领券中心"), "领券中心");
        CouponCenterActivity centre = open(home, CouponCenterActivity.class);
        View q1 = row(root(centre), "新春满100减10");
        // Each expected text must be followed by a newline in the row's texts, so a text that only
        // starts with it does not count.
        for (String s : new String[]{"¥10", "满100元可用", "剩余数量50", "去领券", "2024-01-0100:00:00至2099-12-3123:59:59"}) assertTrue(s, texts(q1).contains(s + "\n"));

        q1.findViewById(R.id.btn_mine_coupon_center_voucher).performClick();
        waitFor(() -> "领券成功".equals(toast()));
        // A successful claim is shown in two ways: the toast, and the row itself being reloaded
        // with the claimed label.
        waitFor(() -> rowText(root(centre), "新春满100减10").contains("已领\n"));
        View claimed = row(root(centre), "新春满100减10");
        assertTrue(texts(claimed).contains("剩余数量49\n"));
        // After the claim, stock drops from 50 to 49 and the claim button is disabled for this
        // user.
        assertFalse(claimed.findViewById(R.id.btn_mine_coupon_center_voucher).isEnabled());
        // a cart line of 138.00 reaches it, not the 满200减20 one
        post(server, "Cart/CartAdd", "userId=1&article_Id=102&quantity=10");
        String line = CheckoutSteps.cartLine(server, "102").getString("Id");
        String usable = post(server, "Coupon/UsableCoupon", "userId=1&entid=1001&login_id=1&goodsList=" + line).getJSONArray("List").toString();
        // The cart line of 138.00 meets the 100 threshold but not the 200 one, so only the first
        // coupon can be used.
        assertTrue(usable.contains("新春满100减10") && !usable.contains("满200减20"));
    }

    @Test
    public void couponClaimsStopAtTheStockAndThePerUserLimitAndWaitForTheStart() throws Exception {
        home(server);
        // This screen is built directly, not through the tabs, so it depends only on the login
        // done in home.
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        // 预告券不能领
        View soon = row(root(centre), "周年庆满1000减100");
        assertTrue(texts(soon).contains("暂未开始"));
        assertFalse(soon.findViewById(R.id.btn_mine_coupon_center_voucher).isEnabled());
        // 每人限领 1 张：连点两下，第二次被拒
        View q1 = row(root(centre), "新春满100减10").findViewById(R.id.btn_mine_coupon_center_voucher);
        q1.performClick();
        // Two clicks in a row with no wait between them: the first claim succeeds and the second
        // hits the limit of one per user, so both toasts must appear.
        q1.performClick();
        waitFor(() -> ShadowToast.showedToast("领券成功") && ShadowToast.showedToast("已达到领取上限"));
        // 限领 2 张但只剩 1 张：第二张领不到
        row(root(centre), "满300减30").findViewById(R.id.btn_mine_coupon_center_voucher).performClick();
        waitFor(() -> rowText(root(centre), "满300减30").contains("剩余数量0\n"));
        // With stock at 0, the button still reads 去领券 because this user is under the limit of 2.
        // The refusal comes from the server on the next click.
        assertTrue(rowText(root(centre), "满300减30").contains("去领券"));
        row(root(centre), "满300减30").findViewById(R.id.btn_mine_coupon_center_voucher).performClick();
        waitFor(() -> "优惠券已领完".equals(toast()));
    }

    @Test
    public void myCouponsShowTheUnusedOnesWithTheClaimedOne() throws Exception {
        // The coupon is claimed over the API before the app starts, so the list opens with it
        // already in place.
        post(server, "Coupon/GetCoupon", "userId=1&entid=1001&couponCode=Q1");
        HomeActivity home = home(server);
        tap(tab(home, 3, "优惠券"), "优惠券");
        MyCouponActivity coupons = open(home, MyCouponActivity.class);
        View q1 = row(root(coupons), "新春满100减10");
        for (String s : new String[]{"¥10", "满100元可用", "2024-01-01至2099-12-31"}) assertTrue(s, texts(q1).contains(s + "\n"));
        assertTrue(texts(root(coupons)).contains("满200减20"));
        tap(root(coupons), "已使用");
        waitFor(() -> texts(root(coupons)).contains("没有优惠券哦~"));
        // The used tab replaces the list with the empty message instead of adding to it.
        assertFalse(texts(root(coupons)).contains("满200减20"));
    }

    @Test
    public void redEnvelopesByTabAndFromTheModule() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        View mine = tab(home, 3, "红包", "我的红包");
        tap(mine, "红包");
        MyHongBaoActivity hb = open(home, MyHongBaoActivity.class);
        waitFor(() -> texts(root(hb)).contains("¥5\n充值赠送\n"));
        assertTrue(texts(root(hb)).contains("¥10\n充值赠送\n"));
        tap(root(hb), "已使用");
        waitFor(() -> texts(root(hb)).contains("您没有可用的红哦~"));
        // a pull on 已使用 keeps to the used ones
        SmartRefreshLayout pull = hb.findViewById(R.id.refreshLayout);
        pull.autoRefresh();
        // autoRefresh starts a pull-to-refresh. Waiting for the state to return to None makes the
        // assertion below read the reloaded list, which must still hold only used envelopes.
        waitFor(() -> pull.getState() == RefreshState.None);
        assertFalse(texts(root(hb)).contains("¥5"));

        tap(mine, "我的红包");
        MyRedEnvelopesActivity all = open(home, MyRedEnvelopesActivity.class);
        waitFor(() -> texts(root(all)).contains("¥10\n"));
        // The all-envelopes screen lists both envelopes, the ¥5 and ¥10 shown earlier, in one
        // list.
        assertEquals(2, ((RecyclerView) all.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    @Test
    public void signingInTodayAddsTheDaysPointsOnce() throws Exception {
        HomeActivity home = home(server);
        tap(tab(home, 3, "每日签到"), "每日签到");
        MySignActivity sign = open(home, MySignActivity.class);
        TextView total = sign.findViewById(R.id.tv_sign_ljnum);
        // The screen starts with 2 recorded sign-ins. Signing in takes the total to 3, adds a
        // third history row and shows +10.
        waitFor(() -> "2".equals(total.getText().toString()));
        RecyclerView history = sign.findViewById(R.id.rv_sign_history);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) sign.findViewById(R.id.rv_sign)).getAdapter().getItemCount());

        sign.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "3".equals(total.getText().toString()));
        assertEquals("+10积分", ((TextView) sign.findViewById(R.id.tv_addjf_animation)).getText().toString());
        assertEquals(3, history.getAdapter().getItemCount());
        JSONObject user = post(server, "Img/GerPerModult", "userId=1&entId=1001").getJSONArray("list").getJSONObject(0);
        // The server's user record moves to 270 points after one 10-point sign-in.
        assertEquals(270, user.getInt("Point"));
        // 同一天再签被拒
        MySignActivity again = Robolectric.buildActivity(MySignActivity.class).setup().get();
        waitFor(() -> "3".equals(((TextView) again.findViewById(R.id.tv_sign_ljnum)).getText().toString()));
        again.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "今天已经签到过了".equals(toast()));
        // The refused sign-in leaves the points at 270.
        assertEquals(270, post(server, "Img/GerPerModult", "userId=1&entId=1001").getJSONArray("list").getJSONObject(0).getInt("Point"));

        // 规则页和积分商城图标
        sign.findViewById(R.id.tv_sign_guize).performClick();
        SignRuleActivity rule = open(sign, SignRuleActivity.class);
        waitFor(() -> texts(root(rule)).contains("每日签到可得10积分"));
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.iv_sign_jfsc).performClick();
        open(sign, IntegMallHomeActivity.class);
    }

    @Test
    public void pointsHistoryListsTheMovementsWithTheSignIns() throws Exception {
        HomeActivity home = home(server);
        tap(tab(home, 3, "积分流水"), "积分流水");
        IntegralFlowActivity flow = open(home, IntegralFlowActivity.class);
        waitFor(() -> rowText(root(flow), "订单赠送积分").contains("+240积分"));
        assertTrue(rowText(root(flow), "每日签到").contains("+10积分"));
        assertEquals(3, ((RecyclerView) flow.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    @Test
    public void pointsGoodsAreExchangedFromTheCartWithinTheUsersPoints() throws Exception {
        HomeActivity home = home(server);
        tap(tab(home, 0, "积分商城"), "积分商城");
        IntegMallHomeActivity mall = open(home, IntegMallHomeActivity.class);
        waitFor(() -> rowText(root(mall), "折叠雨伞").contains("积分：120"));
        tap(root(mall), "折叠雨伞");
        JFGoodsDetailsActivity details = open(mall, JFGoodsDetailsActivity.class);
        waitFor(() -> texts(root(details)).contains("折叠雨伞\n积分：120"));
        details.findViewById(R.id.btn_add).performClick();
        waitFor(() -> "已加入积分购物车".equals(toast()));
        // Both add-to-cart actions show the same toast, so the toast is cleared here. Without
        // that, the wait below would pass on the earlier toast.
        ShadowToast.reset();
        CheckoutSteps.row(mall.findViewById(R.id.rvMessage), "医用口罩50只").findViewById(R.id.mycollection_operate).performClick();
        waitFor(() -> "已加入积分购物车".equals(toast()));
        // 再加保温杯：200 + 180 超过用户的 260 积分
        row(root(mall), "不锈钢保温杯").findViewById(R.id.mycollection_operate).performClick();
        // The umbrella (120) and the masks (60) already hold 180 points, and adding the 200-point
        // cup would pass the user's 260. The server refuses the add.
        waitFor(() -> "积分不足，当前积分260".equals(toast()));

        shadowOf(mall).clickMenuItem(R.id.item_jf_car);
        ActivityController<JFShoopingCarActivity> shown = start(mall, JFShoopingCarActivity.class);
        JFShoopingCarActivity car = shown.get();
        waitFor(() -> "积分购物车（180积分）".equals(car.getSupportActionBar().getTitle().toString()));
        row(root(car), "医用口罩50只").findViewById(R.id.shopcart_add).performClick();
        // Adding a second mask raises the title total from 180 to 240 (120 + 2 × 60). Deleting the
        // umbrella then leaves 120.
        waitFor(() -> rowText(root(car), "医用口罩50只").contains("2\n") && car.getSupportActionBar().getTitle().toString().contains("240"));
        row(root(car), "折叠雨伞").findViewById(R.id.shopcart_delete).performClick();
        waitFor(() -> "积分购物车（120积分）".equals(car.getSupportActionBar().getTitle().toString()));
        car.findViewById(R.id.tvTlRight).performClick();
        JFSettlementActivity exchange = open(car, JFSettlementActivity.class);
        waitFor(() -> texts(root(exchange)).contains("张晓明"));
        assertTrue(texts(root(exchange)).contains("医用口罩50只×2共需积分：120"));
        exchange.findViewById(R.id.btn_exchange).performClick();
        // The settlement screen closes itself on success, so waiting for isFinishing marks the
        // point at which the exchange toast can be checked.
        waitFor(exchange::isFinishing);
        assertEquals("兑换成功", toast());
        // Pausing and resuming the cart is how the test has it show the emptied cart after the
        // exchange. The total must then read 0.
        shown.pause().resume();
        waitFor(() -> "积分购物车（0积分）".equals(car.getSupportActionBar().getTitle().toString()));

        // 保温杯要 200 积分，兑换后只剩 140：服务器拒绝
        tap(root(mall), "不锈钢保温杯");
        JFGoodsDetailsActivity cup = open(mall, JFGoodsDetailsActivity.class);
        waitFor(() -> texts(root(cup)).contains("积分：200"));
        cup.findViewById(R.id.btn_exchange).performClick();
        JFSettlementActivity refused = open(cup, JFSettlementActivity.class);
        waitFor(() -> texts(root(refused)).contains("张晓明"));
        refused.findViewById(R.id.btn_exchange).performClick();
        // After spending 120 of 260, the user has 140 left, below the cup's 200. The settlement
        // screen stays open and shows the server's message.
        waitFor(() -> "积分不足，当前积分140".equals(toast()));
        assertFalse(refused.isFinishing());

        shadowOf(mall).clickMenuItem(R.id.item_jf_order);
        JFOrderActivity orders = open(mall, JFOrderActivity.class);
        waitFor(() -> rowText(root(orders), "-120积分").contains("医用口罩50只×2"));
        // Only the successful exchange appears as an order. The refused one adds nothing.
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.rv_history)).getAdapter().getItemCount());
        tap(root(orders), "-120积分");
        JFOrderDetailsActivity order = open(orders, JFOrderDetailsActivity.class);
        waitFor(() -> texts(root(order)).contains("共计：120积分"));
        assertTrue(texts(root(order)).contains("收货人：张晓明"));

        // The Mine tab must show the reduced balance of 140 before the points history is opened.
        tab(home, 3, "积分140");
        tap(tab(home, 3, "积分流水"), "积分流水");
        IntegralFlowActivity flow = open(home, IntegralFlowActivity.class);
        // The exchange appears in the points history as a deduction of 120.
        waitFor(() -> rowText(root(flow), "积分兑换").contains("-120积分"));
    }

    @Test
    public void newPurchaseRequestHeadsTheList() throws Exception {
        HomeActivity home = home(server);
        tap(tab(home, 3, "我的求购"), "我的求购");
        ActivityController<WntToBuyActivity> shown = start(home, WntToBuyActivity.class);
        WntToBuyActivity list = shown.get();
        waitFor(() -> texts(root(list)).contains("阿莫西林胶囊"));
        assertTrue(texts(root(list)).contains("求购数量：50"));
        list.findViewById(R.id.flotBtn).performClick();
        // peek leaves the intent queued for open to consume, and the copy kept here is handed back
        // later as the result of this launch.
        Intent form = shadowOf(list).peekNextStartedActivity();
        NewPurchaseActivity add = open(list, NewPurchaseActivity.class);
        // The list is paused and stopped while the form is shown, as Android does when one screen
        // covers another.
        shown.pause().stop();
        type(add, R.id.iet_qgyp, "蒙脱石散");
        add.findViewById(R.id.btn_save).performClick();
        // With only the drug name filled in, saving is refused at the first missing required
        // field, the manufacturer.
        assertEquals("请输入生产厂家", toast());
        type(add, R.id.iet_sccj, "博福-益普生");
        type(add, R.id.iet_ypgg, "3g*10袋");
        type(add, R.id.iet_qgshl, "30");
        type(add, R.id.iet_qgjg, "15.5");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        assertEquals("提交成功", toast());
        // back on the list, as the system does it: restarted, the result, resumed
        shown.restart();
        shadowOf(list).receiveResult(form, 0, null);
        shown.resume();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        // The request is saved on the server, so the list goes from 1 row to 2 with the new one
        // first.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && texts(rows.getChildAt(0)).contains("蒙脱石散"));
        assertTrue(texts(rows.getChildAt(0)).contains("生产厂家：博福-益普生规格：3g*10袋求购数量：30求购价格：15.5"));
    }

    private static void type(Activity a, int field, String text) {
        // The ids name container views, so the typing goes to the first EditText found inside
        // them.
        edit(a.findViewById(field)).setText(text);
    }

    private static EditText edit(View v) {
        // Children are searched before the view itself, depth-first, so a container returns its
        // first nested EditText. A view with no children returns itself if it is an EditText,
        // otherwise null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return v instanceof EditText ? (EditText) v : null;
    }
}
