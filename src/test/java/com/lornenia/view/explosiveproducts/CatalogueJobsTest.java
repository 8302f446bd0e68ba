/*
 * Opens the home tab's themed modules and checks the goods list each one leads to. setUp starts
 * the stub server and a set-up HomeActivity before each test, and tearDown stops the server. The
 * module helper taps a module, follows the intent the home page started into
 * MoreExplosiveproActivity, and keeps that list in a field for later checks on navigation and
 * paging.
 */
package com.lornenia.view.explosiveproducts;

import static com.lornenia.CatalogueSteps.column;
import static com.lornenia.CatalogueSteps.next;
import static com.lornenia.CatalogueSteps.open;
import static com.lornenia.CatalogueSteps.row;
import static com.lornenia.CatalogueSteps.tap;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornenia.CatalogueSteps;
import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The themed lists the home modules open (Goods/FloorMoreGoods). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    private StubServer server;
    private HomeActivity home;
    /**
     * Set by module and read afterwards, so checks on the started detail page or on paging always
     * refer to the list opened last.
     */
    private MoreExplosiveproActivity list;

    @Before
    public void setUp() throws Exception {
        server = CatalogueSteps.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared together with the server stop, so the value set for this test's server does not
        // carry into the next test.
        System.clearProperty("lornenia.server");
    }

    /** The home tab's module named name opens its themed list, which then lists these goods. */
    private View module(String name, String goods) throws Exception {
        tap(HomeTabsTest.tab(home, 0, name), name);
        // next takes the intent the home page started for MoreExplosiveproActivity, and open
        // builds that activity from it.
        list = open(MoreExplosiveproActivity.class, next(home, MoreExplosiveproActivity.class));
        View rows = list.findViewById(R.id.rv_moreproduct);
        // Checks the rows' goods names against the comma-separated list, in that order.
        column(rows, R.id.teGoodsName, goods);
        return rows;
    }

    @Test
    public void aHomeModuleOpensItsThemedListOfGoods() throws Exception {
        // Logged in, the rows show price and stock; the second test stays a visitor.
        CatalogueSteps.logIn(server);
        View hot = module("热销品种", "999感冒灵颗粒,连花清瘟胶囊,奥美拉唑肠溶胶囊,多维元素片(29),复方甘草片,阿莫西林胶囊");
        String first = CatalogueSteps.plain(row(hot, "999感冒灵颗粒"));
        // The row's plain text is the failure message, so a mismatch shows what the row did show.
        assertTrue(first, first.contains("规格10g*9袋效期2027-10-31件包装200") && first.contains("库存480") && first.contains("¥12.5"));
        row(hot, "阿莫西林胶囊").performClick();
        // A row click starts GoodsDetailActivity with the goods' articleid; 106 is the stub's id
        // for 阿莫西林胶囊.
        assertEquals("106", next(list, GoodsDetailActivity.class).getStringExtra("articleid"));
    }

    @Test
    public void eachThemeListsItsOwnGoods() throws Exception {
        // by category: 医疗器械; by promotion: 满赠专区, with the promotion; a visitor gets 登录 instead of the cart button
        assertTrue(texts(row(module("医疗器械", "医用外科口罩"), "医用外科口罩")).contains("满200元加1元换购"));
        View gifts = module("满赠专区", "奥美拉唑肠溶胶囊");
        View row = row(gifts, "奥美拉唑肠溶胶囊");
        assertTrue(texts(row).contains("满10盒赠1盒"));
        // With no log-in the buy button is gone and the log-in card takes its place.
        assertEquals(View.GONE, row.findViewById(R.id.llBuy).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.cvLogin).getVisibility());
        // All the theme's goods fit on one page, so the refresh layout reports no more data.
        assertTrue(CatalogueSteps.noMoreData(list.findViewById(R.id.srl_goods)));
    }
}
