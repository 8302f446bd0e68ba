/*
 * Drives the cart tab of HomeActivity against StubServer through CheckoutSteps. Each test first
 * puts lines in the server's cart by posting Cart/CartAdd directly, then builds the home screen,
 * logs in and opens the tab, and acts on rows found by their goods name. Effects are checked on
 * both sides: server state read through CheckoutSteps.state and cartLine, and the screen's texts,
 * checkboxes, colours and toasts, waited for with until. setUp turns click debouncing on through
 * CheckoutSteps.start; tearDown destroys every screen built through CheckoutSteps.build and stops
 * the server, so nothing of one test runs into the next.
 */
package com.lornenia.fragment;

import static com.lornenia.CheckoutSteps.cartLine;
import static com.lornenia.CheckoutSteps.idle;
import static com.lornenia.CheckoutSteps.next;
import static com.lornenia.CheckoutSteps.row;
import static com.lornenia.CheckoutSteps.state;
import static com.lornenia.CheckoutSteps.until;
import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.CheckoutSteps;
import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The cart tab (ShopcartFragment): quantities, deleting, clearing, ticking rows and the totals. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    private StubServer server;
    private HomeActivity home;
    private View cart;

    @Before
    public void setUp() throws Exception {
        server = CheckoutSteps.start();
    }

    @After
    public void tearDown() {
        CheckoutSteps.stop(server);
    }

    private void add(String articleId, int quantity) throws Exception {
        // Goes straight to the server as user 1, not through the app, so the lines exist before
        // the cart is first loaded.
        post(server, "Cart/CartAdd", "userId=1&entid=1001&article_Id=" + articleId + "&bs=XQ&isControl=N&cartType=APP&quantity=" + quantity);
    }

    private void openCart(String... shown) throws Exception {
        // A null intent builds a plain launch; building through CheckoutSteps registers the screen
        // for teardown.
        home = CheckoutSteps.build(HomeActivity.class, null).get();
        logIn(server);
        // Page index 1 of the home screen is the cart tab; the names passed in are the goods it
        // should show once loaded.
        cart = tab(home, 1, shown);
    }

    /**
     * Lays out the cart's list before searching, so the returned row is one on screen and null
     * once no row shows the name.
     */
    private View row(String name) {
        return CheckoutSteps.row((RecyclerView) cart.findViewById(R.id.rv_shopCarts), name);
    }

    /**
     * Reads the server's cart line and gives 0 once the line is gone; checked exceptions are
     * wrapped so it can be used inside until, whose BooleanSupplier cannot throw.
     */
    private double quantity(String articleId) {
        try {
            JSONObject l = cartLine(server, articleId);
            return l == null ? 0 : l.getDouble("Quantity");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a row's view and waits for the server's answer to come back as the reloaded cart. */
    private void tapRow(String name, int id, String toast) throws Exception {
        // Without the reset a toast left from an earlier step could satisfy the wait at once.
        ShadowToast.reset();
        row(name).findViewById(id).performClick();
        idle();
        // A null toast skips the wait, for taps that only open a confirmation dialog.
        if (toast != null) until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void typeNumber(String name, String number) throws Exception {
        row(name).findViewById(R.id.shopcart_goodnum).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's EditText is found by its prefilled text, which must equal the quantity the
        // row shows.
        EditText et = (EditText) CheckoutSteps.find(d.getWindow().getDecorView(), ((TextView) row(name).findViewById(R.id.shopcart_goodnum)).getText().toString());
        et.setText(number);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void cartQuantitiesDeleteAndClear() throws Exception {
        add("101", 3);
        add("104", 2);
        add("106", 10);
        add("102", 20);
        openCart("999感冒灵颗粒", "奥美拉唑肠溶胶囊", "阿莫西林胶囊");
        // 102 may be bought 20 at most
        tapRow("连花清瘟胶囊", R.id.shopcart_add, "修改失败，原因：超出可销数量");
        assertEquals(20, quantity("102"), 0);
        tapRow("999感冒灵颗粒", R.id.shopcart_add, "修改成功");
        // 3 + 1 = 4.
        assertEquals(4, quantity("101"), 0);
        // The line breaks around the 4 assume texts separates views by them, so the digit of a
        // price cannot match.
        until(() -> texts(row("999感冒灵颗粒")).contains("\n4\n"));
        // 106 comes in packs of 5: minus takes a pack
        tapRow("阿莫西林胶囊", R.id.shopcart_divder, "修改成功");
        // 10 minus one pack of 5 leaves 5.
        assertEquals(5, quantity("106"), 0);
        // a typed number off the pack size is raised to the next pack
        typeNumber("阿莫西林胶囊", "7");
        // 7 is not a multiple of the pack size 5, so it is raised to the next pack, 10, and a
        // toast names the adjusted number.
        until(() -> quantity("106") == 10);
        assertTrue(ShadowToast.showedToast("购买数量自动调整为：10"));
        tapRow("奥美拉唑肠溶胶囊", R.id.shopcart_delete, null);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(cartLine(server, "104"));
        // Deleted on the server first; the row only disappears once the cart reloads.
        until(() -> row("奥美拉唑肠溶胶囊") == null);

        cart.findViewById(R.id.tv_car_clear).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CheckoutSteps.<List<?>>state(server, "cart").isEmpty());
        // With the cart empty the tab shows its empty-cart text instead of rows.
        assertTrue(texts(cart).contains("购物车没有商品"));
    }

    @Test
    public void tickingRowsAndPromotionChoiceSetTheTotals() throws Exception {
        add("101", 4);
        add("104", 10);
        openCart("999感冒灵颗粒", "奥美拉唑肠溶胶囊");
        TextView pay = cart.findViewById(R.id.tvHJ);
        row("999感冒灵颗粒").findViewById(R.id.shopcart_checked).performClick();
        // 101 at 4 gives goods worth 39.60, so 9.90 each; adding 10.00 postage makes the 49.60
        // payable.
        until(() -> texts(cart).contains("商品总价：39.60，含邮费：10.00"));
        assertEquals("49.60", pay.getText().toString());
        row("奥美拉唑肠溶胶囊").findViewById(R.id.shopcart_checked).performClick();
        // Ticking 104 at 10 adds 77.00, 7.70 each: 116.60. Once every row is ticked, the
        // select-all box is ticked as well.
        until(() -> texts(cart).contains("商品总价：116.60，含邮费：10.00"));
        assertTrue(((CheckBox) cart.findViewById(R.id.cBoxShopSelct)).isChecked());
        // 选促销 keeps the rows without a promotion only
        cart.findViewById(R.id.tv_select_cx).performClick();
        // After the promotion choice only 101 stays ticked, so the payable falls back to 39.60 +
        // 10.00.
        until(() -> "49.60".equals(pay.getText().toString()));
        assertFalse(((CheckBox) row("奥美拉唑肠溶胶囊").findViewById(R.id.shopcart_checked)).isChecked());
        // unticking the last row zeroes the totals without asking the server
        row("999感冒灵颗粒").findViewById(R.id.shopcart_checked).performClick();
        idle();
        // The payable reads a bare 0 here, unlike the two-decimal values the server's totals give.
        assertEquals("0", pay.getText().toString());
    }

    @Test
    public void aQuantityChangeAfterTickingAllKeepsTheRowsTicked() throws Exception {
        add("101", 4);
        add("104", 10);
        openCart("999感冒灵颗粒", "奥美拉唑肠溶胶囊");
        // The select-all box ticks both rows in one step.
        cart.findViewById(R.id.cBoxShopSelct).performClick();
        until(() -> texts(cart).contains("商品总价：116.60，含邮费：10.00"));
        // the changed quantity reloads the cart: the rows stay ticked and the totals follow
        tapRow("999感冒灵颗粒", R.id.shopcart_add, "修改成功");
        until(() -> texts(row("999感冒灵颗粒")).contains("\n5\n"));
        assertTrue(((CheckBox) row("999感冒灵颗粒").findViewById(R.id.shopcart_checked)).isChecked());
        assertTrue(((CheckBox) row("奥美拉唑肠溶胶囊").findViewById(R.id.shopcart_checked)).isChecked());
        // 101 at 5 is 5 × 9.90 = 49.50, plus 77.00 for 104, makes 126.50; with 10.00 postage,
        // 136.50.
        until(() -> texts(cart).contains("商品总价：126.50，含邮费：10.00"));
        assertEquals("136.50", ((TextView) cart.findViewById(R.id.tvHJ)).getText().toString());
    }

    @Test
    public void nearExpiryRowsAreRedAndLoggedOutTheTabAsksToLogIn() throws Exception {
        // Expiry dates are set in the server's goods before the lines are added: 90 days ahead for
        // 101 and 400 days for 104.
        Map<String, JSONObject> goods = state(server, "goods");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        goods.get("101").put("Valdate", day.format(new Date(System.currentTimeMillis() + 90 * 86400000L)));
        goods.get("104").put("Valdate", day.format(new Date(System.currentTimeMillis() + 400 * 86400000L)));
        add("101", 1);
        add("104", 1);
        ActivityController<HomeActivity> c = CheckoutSteps.build(HomeActivity.class, null);
        home = c.get();
        // Logged out, the tab shows a login prompt instead of the cart.
        cart = tab(home, 1, "登录后可查看购物车~");
        CheckoutSteps.find(cart, "登录").performClick();
        // Only the started intent is checked; the login screen itself is never built.
        assertEquals(LogInActivity.class.getName(), next(home).getComponent().getClassName());
        // the login screen logs in and closes: the cart comes back on screen
        logIn(server);
        // Pausing then resuming the home screen stands for coming back from the login screen; the
        // test expects the resumed tab to load the cart.
        c.pause().resume();
        until(() -> texts(cart).contains("999感冒灵颗粒") && texts(cart).contains("奥美拉唑肠溶胶囊"));
        // 90 days to expiry turns the name red, while 400 days leaves it black.
        assertEquals(Color.RED, ((TextView) row("999感冒灵颗粒").findViewById(R.id.shopcart_goodname)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row("奥美拉唑肠溶胶囊").findViewById(R.id.shopcart_goodname)).getCurrentTextColor());
    }
}
