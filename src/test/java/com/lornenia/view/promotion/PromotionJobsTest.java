/*
 * Exercises the promotion modules reached from the home page: the flash sale, promotion mall,
 * self-run, presale and advantage zones, the Hui Gou zone, group buy and Ji Cai. Each test taps
 * through the real screens under Robolectric, then checks the texts shown, the toasts, and the
 * server's records read back with post. setUp gives every test its own StubServer, home screen and
 * login; tearDown stops the server and clears the lornenia.server property. The static helpers
 * find rows and text views by walking the view tree depth-first and read private fields by
 * reflection, and the add-to-cart popup is reached through them. The h2400dp qualifier gives a
 * tall screen, so lists bind more rows at once for those lookups.
 */
package com.lornenia.view.promotion;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.fragment.HomeTabsTest.orderPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.view.explosiveproducts.MoreExplosiveproActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Sent;
import stubserver.StubServer;

/** The promotion screens opened from the home page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class PromotionJobsTest {
    /**
     * Replaced in each setUp, so server state changed by one test does not reach the next.
     */
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Server first, then the home screen, then the login against that server.
        server = startServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the property so it does not carry over past this test's server.
        System.clearProperty("lornenia.server");
    }

    /** The user taps a view of a list (the first row whose texts hold the text) or of the home page, and the screen it starts opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, View in, String text, Class<T> screen) throws Exception {
        // Lists fill only after the server replies, so this polls until a matching row is bound.
        // Idling the looper after the click runs the click's posted work. The started intent must
        // name the expected class, and that screen is then built from it with full setup.
        waitFor(() -> row(in, text) != null);
        row(in, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The innermost row of a list whose texts hold the text. */
    public static View row(View in, String text) {
        // Children are searched before the view itself, so the deepest match wins: the innermost
        // view that sits directly in a RecyclerView and whose texts contain the text. In a section
        // list holding its own lists, a row of the inner list is returned before the section row
        // around it.
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View r = row(((ViewGroup) in).getChildAt(i), text);
            if (r != null) return r;
        }
        return in.getParent() instanceof RecyclerView && texts(in).contains(text) ? in : null;
    }

    /** The first visible text view showing this text. */
    public static View view(View in, String text) {
        // Uses the same depth-first walk, but needs a TextView whose texts equal the text plus one
        // newline. "更多>" therefore matches only a view showing exactly that, not a longer line
        // containing it.
        for (int i = 0; in instanceof ViewGroup && i < ((ViewGroup) in).getChildCount(); i++) {
            View r = view(((ViewGroup) in).getChildAt(i), text);
            if (r != null) return r;
        }
        return in instanceof TextView && texts(in).equals(text + "\n") ? in : null;
    }

    private <T extends Activity> T module(String name, Class<T> screen) throws Exception {
        // Shorthand for the static module, using this test's home screen.
        return module(home, name, screen);
    }

    /** The home page's module of this name opens its screen. */
    public static <T extends Activity> T module(HomeActivity home, String name, Class<T> screen) throws Exception {
        // Appending "\n" makes the name match only where a line of the row's texts ends with it.
        // The rows come from rv_module in the home page's first tab.
        return open(home, tab(home, 0, name).findViewById(R.id.rv_module), name + "\n", screen);
    }

    /** Taps "加入购物车" in the add-to-cart popup an owner (screen or view) keeps in its field bottomPopuWindowUtils. */
    public static void addInPopup(Object owner) throws Exception {
        // The popup sits two private fields deep: bottomPopuWindowUtils on the owner, then
        // popupWindow on that helper. A missing field raises NoSuchFieldException from field.
        Object utils = field(owner, "bottomPopuWindowUtils");
        View content = ((PopupWindow) field(utils, "popupWindow")).getContentView();
        view(content, "加入购物车").performClick();
    }

    static Object field(Object o, String name) throws Exception {
        // Climbs from the runtime class through each superclass, so fields declared in a base
        // class are found. The lowest class declaring the name wins. If no class declares it, the
        // loop ends at Object's null superclass and throws.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void flashSaleShowsTheRunningSessionAtItsSalePriceAndAddsToTheCart() throws Exception {
        DiscountActivity sale = module("限时抢购", DiscountActivity.class);
        View screen = sale.findViewById(R.id.cvDiscount);
        waitFor(() -> texts(screen).contains("特惠价：9.90"));
        // Passing texts(screen) as the message shows everything the screen displays when the
        // assertion fails.
        assertTrue(texts(screen), texts(screen).contains("今日秒杀\n") && texts(screen).contains("距结束\n"));
        assertTrue(texts(screen).contains("999感冒灵颗粒\n") && texts(screen).contains("¥12.50\n") && texts(screen).contains("活动数量：100"));
        // Opens the buy popup for the running session's item, then adds it from the popup kept on
        // the screen view.
        view(screen, "立即抢购").performClick();
        addInPopup(screen);
        waitFor(() -> "数量：1,加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // the cart and the order charge the sale price, and the sale's sold count grows by what is ordered
        View cart = tab(home, 1, "999感冒灵颗粒\n10g*9袋");
        cart.findViewById(R.id.cBoxShopSelct).performClick();
        waitFor(() -> texts(cart).contains("商品总价：9.90"));
        // Checks out through OrderJobsTest.checkout, which returns the order number queried below.
        String no = com.lornenia.fragment.OrderJobsTest.checkout(server, "101", 1, "100000");
        assertTrue(post(server, "Order/OrderQuery", "userId=1&status=0&strWhere=" + no).toString().contains("\"Order_Amount\":\"19.80\""));
        // The server's flash-sale record must show the sold count after the order.
        assertTrue(post(server, "Prom/FlashSale", "userId=1").toString().contains("\"YAmount\":42"));
    }

    @Test
    public void flashSaleTabsTellTheRunningSessionFromTheUpcomingOne() throws Exception {
        // no session yet: the empty state; once there are sessions, a pull shows them
        JSONObject seed = Sent.seed(server);
        JSONArray sessions = seed.getJSONArray("flashSales");
        seed.put("flashSales", new JSONArray());
        DiscountActivity sale = module("限时抢购", DiscountActivity.class);
        View screen = sale.findViewById(R.id.cvDiscount);
        waitFor(() -> texts(sale.findViewById(R.id.mulState)).contains("没有秒杀商品\n"));
        seed.put("flashSales", sessions);
        com.lornenia.fragment.OrderJobsTest.swipe(sale.findViewById(R.id.refreshLayout), 50, 600);
        waitFor(() -> texts(screen).contains("特惠价：9.90"));
        TabLayout tabs = screen.findViewById(R.id.anchor_tagContainer);
        // Two tabs, with the running session selected first.
        assertEquals(2, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        // The upcoming session's tab is labelled with a full date-time, yyyy-MM-dd HH:mm:ss.
        assertTrue(tabs.getTabAt(1).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(screen), texts(screen).contains("距开始\n") && texts(screen).contains("多维元素片(29)\n") && texts(screen).contains("等待抢购\n"));
        // The upcoming tab must show neither the buy button nor the running session's goods.
        assertFalse(texts(screen).contains("立即抢购") || texts(screen).contains("999感冒灵颗粒"));
        // In the upcoming session's row, the spv view is hidden.
        assertEquals(View.GONE, row(screen, "多维元素片(29)").findViewById(R.id.spv).getVisibility());
    }

    @Test
    public void promotionMallShowsTheRequestedPromotionsAndItsMoreOpensTheList() throws Exception {
        PromotionActivity mall = module("钜惠风暴", PromotionActivity.class);
        View screen = mall.findViewById(R.id.cvSale);
        waitFor(() -> texts(screen).contains("折扣专区\n"));
        assertTrue(texts(screen), texts(screen).contains("满赠专区\n") && texts(screen).contains("奥美拉唑肠溶胶囊\n") && texts(screen).contains("¥45.00\n"));
        // Only the promotions the server returns are shown, so that section must be absent.
        assertFalse(texts(screen).contains("拼购专区"));
        // row scopes the search to the 折扣专区 section, so its own 更多> is clicked and not another
        // section's. The title travels as the intent's "title" extra.
        view(row(screen, "折扣专区"), "更多>").performClick();
        Intent more = shadowOf(mall).getNextStartedActivity();
        assertEquals("折扣专区", more.getStringExtra("title"));
        assertEquals(MoreExplosiveproActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void zonesListTheirGoodsAndAddToTheCart() throws Exception {
        BjZhqActivity self = module("自营专区", BjZhqActivity.class);
        View list = self.findViewById(R.id.rv_moreproduct);
        waitFor(() -> texts(list).contains("奥美拉唑肠溶胶囊\n"));
        assertTrue(texts(list).contains("连花清瘟胶囊\n") && texts(list).contains("库存　　140\n") && !texts(list).contains("999感冒灵颗粒"));
        // each row's promotion line
        assertTrue(texts(list).contains("特价每户限购20盒\n") && texts(list).contains("满10盒赠1盒\n"));
        // Here the agency icon is hidden; in the advantage zone the same goods show it.
        assertEquals(View.GONE, row(list, "连花清瘟胶囊").findViewById(R.id.itemimageJiaGao).getVisibility());
        row(list, "蒙脱石散").findViewById(R.id.itemImageAdd).performClick();
        // A sold-out item is refused with a toast, so no popup opens and addInPopup is not called
        // for it.
        assertEquals("此商品已售罄", ShadowToast.getTextOfLatestToast());
        row(list, "奥美拉唑肠溶胶囊").findViewById(R.id.itemImageAdd).performClick();
        addInPopup(self);
        waitFor(() -> "数量：1,加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        tab(home, 1, "奥美拉唑肠溶胶囊\n20mg*14粒");

        View strip = tab(home, 0, "专区").findViewById(R.id.rv_zhqtj);
        // The strip fills from the server, so this waits for at least two entries. Entry 1 opens
        // the presale zone, and the advantage-zone test uses entry 0.
        waitFor(() -> ((ViewGroup) strip).getChildCount() >= 2);
        ((ViewGroup) strip).getChildAt(1).performClick();
        BjZhqActivity preSale = Robolectric.buildActivity(BjZhqActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View pre = preSale.findViewById(R.id.rv_moreproduct);
        waitFor(() -> texts(pre).contains("复方甘草片\n"));
        assertTrue(texts(pre), texts(pre).contains("规格　100片单位　瓶\n") && texts(pre).contains("¥2.9\n") && texts(pre).contains("蒙脱石散\n"));
        // the cart charges the presale price
        ShadowToast.reset();
        row(pre, "复方甘草片").findViewById(R.id.itemImageAdd).performClick();
        addInPopup(preSale);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("数量：\\d+,加入购物车成功"));
        // The cart line must show the presale price.
        tab(home, 1, "复方甘草片\n", "￥2.90\n");
    }

    @Test
    public void advantageZoneAppliesForTheAgencyOnceAndMineListsTheApplication() throws Exception {
        View strip = tab(home, 0, "专区").findViewById(R.id.rv_zhqtj);
        waitFor(() -> ((ViewGroup) strip).getChildCount() >= 2);
        ((ViewGroup) strip).getChildAt(0).performClick();
        BjZhqActivity zone = Robolectric.buildActivity(BjZhqActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View list = zone.findViewById(R.id.rv_moreproduct);
        waitFor(() -> texts(list).contains("连花清瘟胶囊\n"));
        View icon = row(list, "连花清瘟胶囊").findViewById(R.id.itemimageJiaGao);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        waitFor(() -> "申请成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // A second application for the same goods is refused, and the zone's state view shows the
        // already-applied message.
        icon.performClick();
        waitFor(() -> texts(zone.findViewById(R.id.msv_moregoods)).contains("您已申请过该商品的独家代理"));

        View mine = tab(home, 3, "张晓明");
        // The mine tab's agency count reads 1, and the agency list below holds one item, so the
        // refused second tap added nothing.
        waitFor(() -> ((TextView) mine.findViewById(R.id.tv_wddlnum)).getText().toString().equals("1"));
        mine.findViewById(R.id.rl_djdl).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        View agencies = Robolectric.buildActivity(com.lornenia.view.main.DuJiaDaiLiActivity.class, next).setup().get().findViewById(R.id.rvMessage);
        waitFor(() -> texts(agencies).contains("连花清瘟胶囊\n"));
        assertTrue(texts(agencies), texts(agencies).contains("回复：\n") && texts(agencies).contains("石家庄以岭药业股份有限公司\n"));
        assertEquals(1, ((RecyclerView) agencies).getAdapter().getItemCount());
    }

    @Test
    public void huiGouZoneShowsItsSectionsAndPreOrdersArekeptAndCounted() throws Exception {
        HuiGouZqActivity zone = module("惠购专区", HuiGouZqActivity.class);
        View list = zone.findViewById(R.id.rv_moreproduct);
        waitFor(() -> texts(list).contains("--预售专区--\n"));
        assertTrue(texts(list), texts(list).contains("--特价专区--\n") && texts(list).contains("--满赠专区--\n") && texts(list).contains("多维元素片(29)\n"));
        assertTrue(texts(zone.findViewById(R.id.ryv_title)).contains("特价专区\n满赠专区\n预售专区\n"));
        // The goods are looked up inside the presale section, so the presale copy is tapped even
        // if another section lists the same goods.
        View section = row(list, "--预售专区--");
        row(section, "复方甘草片").findViewById(R.id.itemImageAdd).performClick();
        waitFor(() -> "预售成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's presale record counts one bottle here and two after the second preorder
        // from the more screen.
        assertTrue(post(server, "Goods/PreSaleGoods", "userId=1").toString().contains("已预购1瓶"));

        section.findViewById(R.id.btnMore).performClick();
        HuiGouZqMoreActivity more = Robolectric.buildActivity(HuiGouZqMoreActivity.class, shadowOf(zone).getNextStartedActivity()).setup().get();
        View rows = more.findViewById(R.id.rv_moreproduct);
        waitFor(() -> texts(rows).contains("复方甘草片\n"));
        // Spec, preorder count and price appear as consecutive lines of the same row.
        assertTrue(texts(rows), texts(rows).contains("规格　100片单位　瓶\n已预购1瓶\n¥2.9\n"));
        assertFalse(texts(rows).contains("连花清瘟胶囊"));
        // Cleared because the second preorder shows the same toast text as the first.
        ShadowToast.reset();
        row(rows, "复方甘草片").findViewById(R.id.itemImageAdd).performClick();
        waitFor(() -> "预售成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post(server, "Goods/PreSaleGoods", "userId=1").toString().contains("已预购2瓶"));
    }

    @Test
    public void groupBuyJoinsAnOpenGroupWithTheDefaultAddressAndItsCountRises() throws Exception {
        PTuanActivity buy = module("拼团", PTuanActivity.class);
        View list = buy.findViewById(R.id.rv_jcai);
        waitFor(() -> texts(list).contains("已拼人数：1\n"));
        assertTrue(texts(list), texts(list).contains("连花清瘟三人团\n") && texts(list).contains("拼团价格：11.5　　原价：13.80") && texts(list).contains("拼团进度：还差2人\n"));
        waitFor(() -> row(list, "PT01-1").findViewById(R.id.tv_pt).getVisibility() == View.VISIBLE);
        // the pay types follow the default address, and the form lists those known when it opens
        List<?> payTypes = (List<?>) field(buy, "mPList");
        waitFor(() -> !payTypes.isEmpty());
        row(list, "PT01-1").findViewById(R.id.tv_pt).performClick();
        tapInDialog("确认");
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("河南省郑州市金水区花园路88号", ((TextView) form.findViewById(R.id.et_xxdz)).getText().toString());
        // Either pay list is accepted, because whether credit pay is offered follows the default
        // address.
        waitFor(() -> texts(form).contains("信贷支付\n线下支付\n") || texts(form).contains("线下支付\n"));
        ((TextView) form.findViewById(R.id.et_lxr)).setText("");
        tapInDialog("确认支付");
        waitFor(() -> "请填写联系人、电话和地址".equals(ShadowToast.getTextOfLatestToast()));

        row(list, "PT01-1").findViewById(R.id.tv_pt).performClick();
        tapInDialog("确认");
        View form2 = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) form2.findViewById(R.id.et_lxr)).setText("张晓明");
        // Offline pay is chosen, and the server's group list must record that pay type's id and
        // the quantity.
        view(form2, "线下支付").performClick();
        tapInDialog("确认支付");
        waitFor(() -> "拼团成功".equals(ShadowToast.getTextOfLatestToast()));
        // Joining raises the joined count from 1 to 2 and leaves one person missing out of the
        // three-person group.
        waitFor(() -> texts(list).contains("已拼人数：2\n") && texts(list).contains("拼团进度：还差1人\n"));
        String groups = post(server, "PinTuan/GetSpellGroupList", "userId=1").toString();
        assertTrue(groups, groups.contains("\"payId\":\"100003\"") && groups.contains("\"quantity\":5"));
    }

    /** Taps the dialog's button of this text. */
    private static void tapInDialog(String button) {
        // Finds the text view in the latest dialog's decor view that shows exactly this text,
        // clicks it, and idles the looper so the click's posted work runs.
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jiCaiOrdersAtTheReachedPriceAndMyJiCaiListsTheOrder() throws Exception {
        JCaiActivity jc = module("集采", JCaiActivity.class);
        View list = jc.findViewById(R.id.rv_jcai);
        waitFor(() -> texts(list).contains("奥美拉唑集采\n"));
        assertTrue(texts(list), texts(list).contains("最小购买数量：20\n") && texts(list).contains("已集采数量(总)：80\n") && texts(list).contains("已集采：80%\n"));
        view(list, "加入集采").performClick();
        waitFor(() -> "集采成功".equals(ShadowToast.getTextOfLatestToast()));
        // Joining adds the minimum of 20 to the 80 already collected, giving 100 and showing 100%.
        waitFor(() -> texts(list).contains("已集采数量(总)：100\n") && texts(list).contains("已集采：100%\n"));
        jc.findViewById(R.id.tvTlRight).performClick();
        JCaiOrderHzActivity mine = Robolectric.buildActivity(JCaiOrderHzActivity.class, shadowOf(jc).getNextStartedActivity()).setup().get();
        // Waits until the order page with key "0" exists among the screen's fragments before
        // reading its view.
        waitFor(() -> orderPage(mine.getSupportFragmentManager().getFragments(), "0") != null);
        View all = orderPage(mine.getSupportFragmentManager().getFragments(), "0").getView();
        waitFor(() -> texts(all).contains("待审核\n"));
        assertTrue(texts(all), texts(all).contains("订单总金额：172") && texts(all).contains("机构：河南康健医药有限公司"));

        // a quantity raised by one middle package outlives a rebind of its row, as scrolling it away and back does
        view(list, "+").performClick();
        ((RecyclerView) list).getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        view(list, "加入集采").performClick();
        waitFor(() -> texts(list).contains("已集采数量(总)：130\n"));
    }
}
