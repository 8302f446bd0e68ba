/*
 * Checks the ranking page's sections and the promotion list page against the stub server. The
 * first test needs no log-in: it reads the drug section, follows the medical-device "more" link
 * and a drug row. The second logs in as a pharmacy and waits for the promotion list to load before
 * checking its layout and title.
 */
package com.lornenia.view.explosiveproducts;

import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.mine.LegacyJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The ranking page's sections and their "more" pages, the promotion list of v1 app_baopin_list.ashx. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPromotionPagesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server HomeTabsTest uses; tearDown stops it and clears the property it sets.
        server = HomeTabsTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    @Test
    public void explosiveProductsShowSectionsAndOpenTheirMorePage() {
        // Built without a log-in.
        ExplosiveProductActivity a = Robolectric.buildActivity(ExplosiveProductActivity.class).setup().get();
        View drugs = a.findViewById(R.id.rv_drug);
        // startsWith pins the first row to 三黄片 with its spec, maker and promotion in this order.
        assertTrue(texts(drugs).startsWith("三黄片\n120ml\n山西新宝源制药有限公司\n买2赠1\n"));
        HomeTabsTest.click(a.findViewById(R.id.more_ylqx));
        // getNextStartedActivity removes the intent it returns, so the check after the row click
        // sees only the detail page.
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreExplosiveproActivity.class.getName(), more.getComponent().getClassName());
        // The "more" page gets its heading in the title extra.
        assertEquals("医疗器械", more.getStringExtra("title"));
        ((ViewGroup) drugs).getChildAt(0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void salesPromotionListsThePromotedGoodsByPromotion() throws Exception {
        // This list is only checked with a logged-in pharmacy.
        LegacyJobsTest.logIn(server, "kangning", "123456");
        // The type extra becomes the page heading, as the last check shows.
        SalesPromotionActivity a = Robolectric.buildActivity(SalesPromotionActivity.class, new Intent().putExtra("type", "爆品排行")).setup().get();
        View list = a.findViewById(R.id.cvSale);
        // The list loads after setup returns, so the test waits for a known row before reading it.
        waitFor(() -> texts(list).contains("特价\n连花清瘟胶囊\n0.35g*24粒库存：288效期：2027-03-31"));
        // The list opens with its promotion headings, 特价 before 满赠.
        assertTrue(texts(list).startsWith("特价\n满赠\n"));
        assertTrue(texts(list).contains("石家庄以岭药业股份有限公司\n¥13.80\n"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("爆品排行"));
    }
}
