/*
 * Checks adding goods to the cart and paying orders, driving activities through ActivityController
 * against a stub server. The server's cart and orders are read back with cartLine, newestOrder and
 * state. The cart tests add goods from the search list's bottom popup and from the goods detail,
 * then check the promotion-limit dialog and a quantity cut down to the stock. Orders to pay are
 * made in unpaidOrder by posting the same server calls the checkout makes. The payment tests pick
 * a way on PayActivity, pause and resume the controller as a return from the payment app, and use
 * markPaid to change the order on the server before the page checks it again.
 */
package com.lornenia.view.goods;

import static com.lornenia.CheckoutSteps.cartLine;
import static com.lornenia.CheckoutSteps.idle;
import static com.lornenia.CheckoutSteps.markPaid;
import static com.lornenia.CheckoutSteps.newestOrder;
import static com.lornenia.CheckoutSteps.next;
import static com.lornenia.CheckoutSteps.open;
import static com.lornenia.CheckoutSteps.row;
import static com.lornenia.CheckoutSteps.seconds;
import static com.lornenia.CheckoutSteps.shown;
import static com.lornenia.CheckoutSteps.tap;
import static com.lornenia.CheckoutSteps.until;
import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.orderPage;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lornenia.CheckoutSteps;
import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.mine.OrderDetailActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Adding goods to the cart (goods detail, the list's bottom popup) and paying an order online. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = CheckoutSteps.start();
    }

    @After
    public void tearDown() {
        CheckoutSteps.stop(server);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so an inherited field throws
        // NoSuchFieldException. setAccessible allows reading private fields.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void toast(String text) throws Exception {
        // Toasts come after server replies, so until keeps checking until the latest toast is
        // exactly text.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addToCartFromTheListPopupAndTheGoodsDetail() throws Exception {
        ActivityController<HomeActivity> hc = CheckoutSteps.build(HomeActivity.class, null);
        logIn(server);
        tab(hc.get(), 0, "999感冒灵颗粒");
        hc.get().findViewById(R.id.ll_main_title_search).performClick();
        ActivityController<InquireGoodsActivity> lc = open(hc, InquireGoodsActivity.class);
        RecyclerView list = lc.get().findViewById(R.id.recycleview);
        // The rows load after the activity opens.
        until(() -> row(list, "999感冒灵颗粒") != null);
        row(list, "999感冒灵颗粒").findViewById(R.id.llBuy).performClick();
        idle();
        // The bottom popup is reached through two private fields: the list's
        // bottomPopuWindowUtils, then its popupWindow.
        View popup = ((PopupWindow) field(field(lc.get(), "bottomPopuWindowUtils"), "popupWindow")).getContentView();
        CheckoutSteps.find(popup, "加入购物车").performClick();
        // The popup's toast writes the quantity as 1, and the detail's toast writes it as 1.0.
        toast("数量：1,加入购物车成功");
        // Quantity is read as a double; delta 0 requires an exact match.
        assertEquals(1, cartLine(server, "101").getDouble("Quantity"), 0);

        row(list, "999感冒灵颗粒").performClick();
        ActivityController<GoodsDetailActivity> dc = open(lc, GoodsDetailActivity.class);
        until(() -> texts(dc.get().findViewById(android.R.id.content)).contains("加入购物车"));
        dc.get().findViewById(R.id.tv_addshopcart).performClick();
        toast("数量：1.0,加入购物车成功");
        // The second add raises the same cart line to 2 instead of adding a new line.
        assertEquals(2, cartLine(server, "101").getDouble("Quantity"), 0);
        // the cart tab shows the line; the detail's cart button goes there
        View cart = tab(hc.get(), 1, "999感冒灵颗粒");
        // The cart line shows its price and the quantity 2.
        assertTrue(texts(cart).contains("￥9.90\n2\n"));
        dc.get().findViewById(R.id.gooddetail_shopcart).performClick();
        Intent home = next(dc.get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The cart button starts HomeActivity with mine=3.
        assertEquals("3", home.getStringExtra("mine"));
    }

    @Test
    public void overThePromotionLimitTheUserChoosesToKeepThePromotion() throws Exception {
        // Puts 8 of the 10 allowed boxes of 108 in user 1's cart on the server before logging in.
        post(server, "Cart/CartAdd", "userId=1&article_Id=108&bs=XQ&isControl=N&quantity=8");
        logIn(server);
        ActivityController<GoodsDetailActivity> dc = CheckoutSteps.build(GoodsDetailActivity.class,
                new Intent().putExtra("articleid", "108"));
        until(() -> texts(dc.get().findViewById(android.R.id.content)).contains("多维元素片(29)"));
        // 8 of the limit of 10 are in the cart: 9 in all keeps the promotion, 11 would not
        dc.get().findViewById(R.id.tv_addshopcart).performClick();
        toast("数量：1.0,加入购物车成功");
        // Two taps on + raise the quantity past what the limit still allows.
        CheckoutSteps.find(dc.get().findViewById(android.R.id.content), "+").performClick();
        CheckoutSteps.find(dc.get().findViewById(android.R.id.content), "+").performClick();
        idle();
        dc.get().findViewById(R.id.tv_addshopcart).performClick();
        // One box is left under the limit, and the dialog offers to keep the promotion.
        until(() -> shown("当前限购数量为1,您已超出限购数量，将不享受活动，是否调整？") != null);
        // Keeping the promotion adds just the one allowed box, so the cart line reaches exactly
        // 10.
        tap("享受活动");
        toast("数量：1,加入购物车成功");
        assertEquals(10, cartLine(server, "108").getDouble("Quantity"), 0);
    }

    @Test
    public void aQuantityRoundedUpPastTheStockAddsTheWholeStock() throws Exception {
        // another pharmacy bought all but 7 boxes of 阿莫西林胶囊, sold in fives
        post(server, "Cart/CartAdd", "userId=2&article_Id=106&bs=XQ&isControl=N&quantity=383");
        // Ordering user 2's 383 boxes leaves 7 in stock, which the detail shows as 库存：7.
        post(server, "Order/OrderSaveQueue", "userId=2&entid=1001&payId=100000&contact=刘静&phone=13800000002&address=建设路12号&goodsList="
                + cartLine(server, "106").getString("Id"));
        CheckoutSteps.build(HomeActivity.class, null);
        logIn(server);
        ActivityController<GoodsDetailActivity> dc = CheckoutSteps.build(GoodsDetailActivity.class,
                new Intent().putExtra("articleid", "106"));
        View content = dc.get().findViewById(android.R.id.content);
        until(() -> texts(content).contains("库存：7\n"));
        // 5 and two more, which the detail rounds up to 10
        CheckoutSteps.find(content, "+").performClick();
        CheckoutSteps.find(content, "+").performClick();
        idle();
        dc.get().findViewById(R.id.tv_addshopcart).performClick();
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("加入购物车"));
        // The add is cut to the 7 in stock, not the 10 chosen.
        assertEquals("数量：7.0,加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, cartLine(server, "106").getDouble("Quantity"), 0);
    }

    /** An unpaid order paid online (pay id), made as the checkout makes it. */
    private JSONObject unpaidOrder(String payId) throws Exception {
        post(server, "Cart/CartAdd", "userId=1&article_Id=104&bs=XQ&isControl=N&quantity=5");
        // The cart line's Id is what the order lists as its goods.
        String line = cartLine(server, "104").getString("Id");
        // keyId from the queued save is needed to confirm the order in the next call.
        String key = post(server, "Order/OrderSaveQueue", "userId=1&entid=1001&payId=" + payId + "&contact=张晓明&phone=13800000001"
                + "&address=河南省郑州市金水区花园路88号&goodsList=" + line).getString("keyId");
        post(server, "Order/OrderSaveStatus", "keyId=" + key);
        // The order just saved is the newest one on the server.
        return newestOrder(server);
    }

    @Test
    public void payAnUnpaidOrderFromItsDetailsByWeChat() throws Exception {
        JSONObject order = unpaidOrder("100002");
        String no = order.getString("Order_No");
        ActivityController<HomeActivity> hc = CheckoutSteps.build(HomeActivity.class, null);
        logIn(server);
        View orders = tab(hc.get(), 2, "待审核");
        ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_order)).getChildAt(0)).getChildAt(1).performClick();
        // Picks the order page registered under 1 from the order tab's child fragments.
        View page = orderPage(hc.get().getSupportFragmentManager().getFragments().get(2).getChildFragmentManager().getFragments(), "1").getView();
        until(() -> texts(page).contains(no));
        RecyclerView rows = page.findViewById(R.id.rv_fragment_order);
        row(rows, no).findViewById(R.id.btn_mine_order_chakan).performClick();
        ActivityController<OrderDetailActivity> oc = open(hc, OrderDetailActivity.class);
        until(() -> texts(oc.get().findViewById(android.R.id.content)).contains("奥美拉唑肠溶胶囊"));
        oc.get().findViewById(R.id.tv_pay).performClick();
        ActivityController<PayActivity> pc = open(oc, PayActivity.class);
        PayActivity pay = pc.get();
        View screen = pay.findViewById(android.R.id.content);
        until(() -> row((RecyclerView) pay.findViewById(R.id.rv_pay), "通联支付宝") != null);
        // Five boxes of 104 come to 44.0.
        assertTrue(texts(screen).contains("44.0"));
        // Offline and credit payment are not offered for this online order.
        assertFalse(texts(pay.findViewById(R.id.rv_pay)).contains("线下支付") || texts(pay.findViewById(R.id.rv_pay)).contains("信贷支付"));

        row((RecyclerView) pay.findViewById(R.id.rv_pay), "微信支付").performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // No WeChat is installed under Robolectric, so the page says so.
        until(() -> shown("未安装微信，不能使用微信支付！") != null);
        // back from WeChat: the order is not paid yet
        pc.pause().resume();
        toast("订单未支付");
        markPaid(server, order.getString("Order_No"));
        // After markPaid, the next resume finds the order paid and opens the result page.
        pc.pause().resume();
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent done = next(pay);
        assertEquals(SaveOrderSateActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("支付成功！", done.getStringExtra("state"));
        assertTrue(pay.isFinishing());
    }

    private ActivityController<PayActivity> payScreen(JSONObject order, int second) throws Exception {
        logIn(server);
        Bundle b = new Bundle();
        b.putString("djbh", order.getString("Order_No"));
        b.putString("state", "订单提交成功");
        b.putString("cjcs", "");
        // The pay screen takes the amount as a float, from the order's Real_Amount.
        b.putFloat("amount", (float) order.getDouble("Real_Amount"));
        b.putString("entid", "1001");
        b.putString("payid", order.getString("PaymentId"));
        // second is only set when positive; otherwise the extra is absent.
        if (second > 0) b.putInt("second", second);
        ActivityController<PayActivity> pc = CheckoutSteps.build(PayActivity.class, new Intent().putExtras(b));
        // The payment ways load after the screen opens.
        until(() -> row((RecyclerView) pc.get().findViewById(R.id.rv_pay), "通联支付宝") != null);
        return pc;
    }

    private void choose(PayActivity pay, String way) {
        row((RecyclerView) pay.findViewById(R.id.rv_pay), way).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // Runs what the click queued on the main looper.
        idle();
    }

    @Test
    public void payWaysAskTheServerForTheOrdersRealStateAndTheWindowCloses() throws Exception {
        JSONObject order = unpaidOrder("100001");
        ActivityController<PayActivity> pc = payScreen(order, 0);
        PayActivity pay = pc.get();
        // Alipay: the payment app answers unpaid
        choose(pay, "支付宝");
        toast("支付失败！");
        // ABC: the bank app is not there; back in the app the bank reports unpaid
        choose(pay, "农行掌银");
        toast("没安装农行掌银，或已安装农行掌银版本不支持");
        pc.pause().resume();
        toast("订单未支付");
        // WeChat mini-program: WeChat is not there
        choose(pay, "微信小程序支付");
        toast("未安装微信");
        // Allinpay: Alipay opens with the order's amount in cents; back in the app the state is polled until paid
        choose(pay, "通联支付宝");
        until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent alipay = next(pay);
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp?"));
        // The amount 44.0 goes in cents, 4400, inside a JSON value in the URL, so the string is
        // decoded first.
        assertTrue(Uri.decode(alipay.getDataString()).contains("\"trxamt\":\"4400\"") && Uri.decode(alipay.getDataString()).contains(order.getString("Order_No")));
        pc.pause().resume();
        // Three seconds on, the order is still unpaid, so nothing has been started.
        seconds(3);
        assertNull(shadowOf(pay).peekNextStartedActivity());
        markPaid(server, order.getString("Order_No"));
        // After markPaid, the next check within three seconds opens the result page.
        seconds(3);
        assertEquals(SaveOrderSateActivity.class.getName(), next(pay).getComponent().getClassName());

        // a paid order is not paid twice; Alipay's own success is recorded by app_payment_status
        ActivityController<PayActivity> again = payScreen(order, 0);
        choose(again.get(), "支付宝");
        // The server already has this order as paid.
        toast("订单已支付");
        Message m = new Message();
        // what=1 with resultStatus 9000, Alipay's success code, is sent to payUtils' private
        // handler as the Alipay SDK's success result.
        m.what = 1;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        m.obj = result;
        ((Handler) field(field(again.get(), "payUtils"), "mHandler")).sendMessage(m);
        until(() -> shadowOf(again.get()).peekNextStartedActivity() != null);
        assertEquals(SaveOrderSateActivity.class.getName(), next(again.get()).getComponent().getClassName());
        // The success is recorded on the server with 支付宝支付 as the payment name.
        assertEquals("支付宝支付", CheckoutSteps.<java.util.List<JSONObject>>state(server, "orders").get(0).getString("PaymentName"));

        // the 30-minute window runs out
        ActivityController<PayActivity> late = payScreen(unpaidOrder("100001"), 2);
        // Three seconds is past the 2-second window, so the order times out and the screen closes.
        seconds(3);
        toast("支付超时！订单已取消，请前往【我的>我的订单】中查看");
        assertTrue(late.get().isFinishing());
    }
}
