/*
 * Checkout tests that start from a real cart. checkOut logs a user in through the stub server,
 * fills the cart over HTTP, ticks every line, taps 结算 and builds the checkout screen from the
 * intent that starts. It sets the shared fields sc, settlement and screen, so each test calls it
 * before total or submit. The tests then choose coupons, red envelopes, pay ways and addresses on
 * child screens opened and closed through CheckoutSteps. They check the totals shown and the
 * order, cart and address records the server keeps.
 */
package com.lornenia.view.goods.settlement;

import static com.lornenia.CheckoutSteps.back;
import static com.lornenia.CheckoutSteps.cartLine;
import static com.lornenia.CheckoutSteps.find;
import static com.lornenia.CheckoutSteps.idle;
import static com.lornenia.CheckoutSteps.newestOrder;
import static com.lornenia.CheckoutSteps.next;
import static com.lornenia.CheckoutSteps.open;
import static com.lornenia.CheckoutSteps.row;
import static com.lornenia.CheckoutSteps.shown;
import static com.lornenia.CheckoutSteps.state;
import static com.lornenia.CheckoutSteps.tap;
import static com.lornenia.CheckoutSteps.until;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lornenia.CheckoutSteps;
import com.lornenia.R;
import com.lornenia.view.goods.PayActivity;
import com.lornenia.view.goods.SaveOrderSateActivity;
import com.lornenia.view.main.HomeActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Checkout from the cart's 结算, the order queue, delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    private StubServer server;
    /**
     * Controller of the checkout screen, kept so child screens can be opened from it and their
     * results brought back to it.
     */
    private ActivityController<SettlementV2Activity> sc;
    private SettlementV2Activity settlement;
    private View screen;
    /** The total to pay the cart showed when 结算 was tapped. */
    private String cartPays;

    @Before
    public void setUp() throws Exception {
        server = CheckoutSteps.start();
    }

    @After
    public void tearDown() {
        CheckoutSteps.stop(server);
    }

    /** The cart holds these lines; the user ticks them all and taps 结算; the checkout screen has loaded. */
    private void checkOut(String user, String password, String... lines) throws Exception {
        // lines holds pairs of article id and quantity, so an odd count makes the loop read past
        // the end.
        HomeActivity home = CheckoutSteps.build(HomeActivity.class, null).get();
        JSONObject u = post(server, "Users/AppLogin", "UserName=" + user + "&PassWord=" + password).getJSONArray("list").getJSONObject(0);
        // The user is saved locally the way the app's login saves it, so the screens act for this
        // user.
        com.lornenia.helper.LoginHelp.saveUserValue(u, password, "account");
        for (int i = 0; i < lines.length; i += 2) {
            post(server, "Cart/CartAdd", "userId=" + u.getString("UserId") + "&article_Id=" + lines[i] + "&bs=XQ&isControl=N&quantity=" + lines[i + 1]);
        }
        View cart = tab(home, 1, "库存");
        cart.findViewById(R.id.cBoxShopSelct).performClick();
        // The test waits until the total is no longer 0, so the figure recorded next reflects the
        // ticked lines.
        until(() -> !"0".equals(((android.widget.TextView) cart.findViewById(R.id.tvHJ)).getText().toString()));
        cartPays = ((android.widget.TextView) cart.findViewById(R.id.tvHJ)).getText().toString();
        cart.findViewById(R.id.jiesuan).performClick();
        // Peeking leaves the intent in place, so next can still take it afterwards.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent open = next(home);
        assertEquals(SettlementV2Activity.class.getName(), open.getComponent().getClassName());
        sc = CheckoutSteps.build(SettlementV2Activity.class, open);
        settlement = sc.get();
        screen = settlement.findViewById(android.R.id.content);
        // 线下支付 is used as the sign that the checkout screen has finished loading.
        until(() -> texts(screen).contains("线下支付"));
    }

    private String total() {
        return ((android.widget.TextView) settlement.findViewById(R.id.teAllprice)).getText().toString();
    }

    /** The order goes through the queue: the screen polls until it is made, then opens the next screen. */
    private Intent submit() throws Exception {
        settlement.findViewById(R.id.teAddcar).performClick();
        // Submitting does not start the next screen at once; the screen polls the queue until the
        // order is made, so the test waits for the started intent.
        until(() -> shadowOf(settlement).peekNextStartedActivity() != null);
        return next(settlement);
    }

    @Test
    public void checkoutWithCouponAndRedEnvelopeMakesTheOrderAndShowsTheCouponsGiven() throws Exception {
        checkOut("kangning", "123456", "101", "30");
        // the cart hands the totals the server computed for it on to the checkout screen
        assertEquals("359.00", cartPays);
        assertEquals(cartPays, settlement.getIntent().getStringExtra("realmount"));
        assertEquals("349.00", settlement.getIntent().getStringExtra("amount"));
        // 349.00 of goods (ten at the flash sale's 9.90): the 满200减20 coupon, the one it reaches, is chosen by itself
        until(() -> total().equals("¥339.00"));
        assertTrue(texts(screen).contains("张晓明　13800000001\n河南省\u2000郑州市\u2000金水区\u2000花园路88号"));
        assertTrue(texts(screen).contains("满200减20"));
        assertTrue(texts(screen).contains("商品金额：¥349.0\u3000\u3000邮费：¥10.0优惠金额：¥20.00"));
        assertTrue(texts(screen).contains("有红包可以使用！"));

        settlement.findViewById(R.id.ll_hb).performClick();
        ActivityController<SelectHbActivity> hb = open(sc, SelectHbActivity.class);
        // The envelope screen receives the total after the coupon, 339.00, as money.
        assertEquals("339.00", hb.get().getIntent().getStringExtra("money"));
        RecyclerView envelopes = hb.get().findViewById(R.id.rv_history);
        until(() -> row(envelopes, "¥10") != null);
        row(envelopes, "¥10").performClick();
        back(sc, hb);
        // 339.00 less the ¥10 envelope leaves 329.00, the amount the order is then stored with.
        until(() -> total().equals("¥329.00"));
        assertTrue(texts(screen).contains("红包10.00"));

        Intent done = submit();
        assertEquals(SaveOrderSateActivity.class.getName(), done.getComponent().getClassName());
        JSONObject order = newestOrder(server);
        assertEquals("329.00", order.getString("Real_Amount"));
        assertEquals(order.getString("Order_No"), done.getStringExtra("djbh"));
        // Ordered lines leave the server's cart, so no line for article 101 remains.
        assertNull(cartLine(server, "101"));
        Activity result = CheckoutSteps.build(SaveOrderSateActivity.class, done).get();
        View page = result.findViewById(android.R.id.content);
        until(() -> texts(page).contains("收到　1　张优惠券"));
        assertTrue(texts(page).contains("订单编号：" + order.getString("Order_No") + "支付金额：329.0"));
        assertTrue(texts(page).contains("下单返券满300减15"));
    }

    @Test
    public void couponChoiceAndOnlinePayWay() throws Exception {
        checkOut("kangning", "123456", "101", "50", "104", "10");
        // 676.00 (the flash sale's prices up to its limits): the 95折 coupon leaves less to pay than 满200减20
        until(() -> total().equals("¥642.20") && texts(screen).contains("有红包可以使用！"));
        // after a red envelope, choosing a coupon asks first and drops the envelope
        settlement.findViewById(R.id.ll_hb).performClick();
        ActivityController<SelectHbActivity> hb = open(sc, SelectHbActivity.class);
        RecyclerView envelopes = hb.get().findViewById(R.id.rv_history);
        until(() -> row(envelopes, "¥5") != null);
        row(envelopes, "¥5").performClick();
        back(sc, hb);
        // 642.20 less the ¥5 envelope leaves 637.20.
        until(() -> total().equals("¥637.20"));
        settlement.findViewById(R.id.ll_yhq).performClick();
        tap("继续选择优惠券");
        assertTrue(texts(screen).contains("请重新选择要使用的红包！"));
        View coupon = shown("满200减20");
        while (!(coupon.getParent() instanceof RecyclerView)) coupon = (View) coupon.getParent();
        coupon.performClick();
        // Switching to 满200减20, with the envelope dropped, leaves 676.00 − 20 = 656.00.
        until(() -> total().equals("¥656.00"));

        // an online pay way goes on to the pay screen once the order is made
        row((RecyclerView) settlement.findViewById(R.id.rvPays), "支付宝").performClick();
        Intent pay = submit();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject order = newestOrder(server);
        // The chosen online pay row is stored as PaymentId 100001 with PaymentStatus 1. The pay
        // screen gets the order number and 656.0 as a float amount.
        assertEquals("100001", order.getString("PaymentId"));
        assertEquals("1", order.getString("PaymentStatus"));
        assertEquals(order.getString("Order_No"), pay.getStringExtra("djbh"));
        assertEquals(656.0f, pay.getFloatExtra("amount", 0), 0.001);
    }

    @Test
    public void theQueueRefusesAnOrderWithoutAnAddress() throws Exception {
        checkOut("xinkai", "888888", "103", "10");
        assertTrue(texts(screen).contains("暂无可用优惠券"));
        settlement.findViewById(R.id.teAddcar).performClick();
        // This user has no delivery address, so the queue refuses the order with a toast.
        until(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        // The cart line still holds its 10 units, which shows no order was made.
        assertEquals(10, cartLine(server, "103").getDouble("Quantity"), 0);
    }

    @Test
    public void addressesAddEditDeleteAndTheChosenOneComesBack() throws Exception {
        checkOut("kangning", "123456", "101", "1");
        // ¥9.90 reaches none of the user's coupons
        assertTrue(texts(screen).contains("暂无可用优惠券"));
        settlement.findViewById(R.id.rl_address).performClick();
        ActivityController<AddressManagerActivity> mc = open(sc, AddressManagerActivity.class);
        RecyclerView list = mc.get().findViewById(R.id.rv_address);
        until(() -> row(list, "张晓明") != null);

        // add: a missing field is refused, then the area chooser and the fields make the address
        mc.get().findViewById(R.id.tv_add_adress).performClick();
        ActivityController<AddressDetailsActivity> dc = open(mc, AddressDetailsActivity.class);
        AddressDetailsActivity details = dc.get();
        ((EditText) details.findViewById(R.id.et_name)).setText("王磊");
        details.findViewById(R.id.tv_save_adress).performClick();
        // With only a name filled in, saving is refused on the phone number.
        until(() -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) details.findViewById(R.id.et_phone)).setText("13700000009");
        details.findViewById(R.id.tv_area).performClick();
        // The area chooser's PopupWindow is reached through reflection. Tapping province, city and
        // district in turn, then idling, fills the area field.
        View chooser = popup(details).getContentView();
        for (String area : new String[]{"河南省", "洛阳市", "涧西区"}) find(chooser, area).performClick();
        idle();
        ((EditText) details.findViewById(R.id.et_address)).setText("天津路6号");
        details.findViewById(R.id.tv_save_adress).performClick();
        until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        List<JSONObject> addresses = state(server, "addresses");
        JSONObject added = addresses.get(addresses.size() - 1);
        // The stored record puts the province in Prefecture, the city in City and the district in
        // Province, and IsDefault is 0 for the new address.
        assertEquals("王磊|13700000009|河南省|洛阳市|涧西区|天津路6号|0", String.join("|", added.getString("Accept_Name"), added.getString("Telphone"),
                added.getString("Prefecture"), added.getString("City"), added.getString("Province"), added.getString("UserAddress"), added.getString("IsDefault")));

        // back on the list: edit the new one, delete the old one
        back(mc.stop().restart().start(), dc);
        until(() -> row(list, "王磊") != null);
        row(list, "王磊").findViewById(R.id.tv_update).performClick();
        dc = open(mc, AddressDetailsActivity.class);
        ((EditText) dc.get().findViewById(R.id.et_address)).setText("天津路8号");
        dc.get().findViewById(R.id.tv_save_adress).performClick();
        // added is the object taken from state earlier, so this wait sees the edit only if the
        // server changes its stored entry in place.
        until(() -> added.optString("UserAddress").equals("天津路8号"));
        back(mc.stop().restart().start(), dc);
        until(() -> row(list, "天津路8号") != null);
        row(list, "张晓明").findViewById(R.id.tv_update).performClick();
        dc = open(mc, AddressDetailsActivity.class);
        dc.get().findViewById(R.id.tvTlRight).performClick();
        tap("删除");
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, exactly one address remains for UserId 1.
        assertEquals(1, addresses.stream().filter(a -> a.optString("UserId").equals("1")).count());

        // the chosen address goes back to the checkout
        back(mc.stop().restart().start(), dc);
        until(() -> row(list, "张晓明") == null);
        row(list, "王磊").performClick();
        back(sc, mc);
        // The address tapped in the manager now shows on the checkout screen, edited street
        // included.
        assertTrue(texts(screen).contains("王磊　13700000009\n河南省\u2000洛阳市\u2000涧西区\u2000天津路8号"));
    }

    private static PopupWindow popup(Activity details) throws Exception {
        // Reads the screen's private addressPopuWindow field, then that object's window field.
        // Renaming either field makes this throw NoSuchFieldException.
        Field f = details.getClass().getDeclaredField("addressPopuWindow");
        f.setAccessible(true);
        Object chooser = f.get(details);
        Field w = chooser.getClass().getDeclaredField("window");
        w.setAccessible(true);
        return (PopupWindow) w.get(chooser);
    }
}
