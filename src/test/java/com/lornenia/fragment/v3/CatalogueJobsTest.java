/*
 * Drives the home tab (tab 0 of HomeActivity) and checks where each of its parts leads. Those
 * parts are the ad popup, the banner, the shortcut texts, the zone strip, the goods and maker
 * links and the search bar. It also checks the notice bar and the list of all notices. homeTab
 * builds a fresh HomeActivity for each test, stores it in the home field and waits until the given
 * texts show. next(home, …) then reads the intent that screen started. The helpers zone and banner
 * scroll a view to an item and tap the child that is really bound to that position.
 */
package com.lornenia.fragment.v3;

import static com.lornenia.CatalogueSteps.dialogItem;
import static com.lornenia.CatalogueSteps.idle;
import static com.lornenia.CatalogueSteps.next;
import static com.lornenia.CatalogueSteps.open;
import static com.lornenia.CatalogueSteps.popup;
import static com.lornenia.CatalogueSteps.shows;
import static com.lornenia.CatalogueSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lornenia.CatalogueSteps;
import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.goods.BrandlistActivity;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.goods.InquireGoodsActivity;
import com.lornenia.view.goods.WebActivity;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.msg.XiaoXiDetailsActivity;
import com.lornenia.view.mine.CouponCenterActivity;
import com.lornenia.view.promotion.BjZhqActivity;
import com.lornenia.view.promotion.ShoppeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubserver.StubServer;

/** The home page's parts and its announcements, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    private StubServer server;
    /**
     * Set by homeTab and read by every next(home, …) call, so homeTab must run first in each test.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = CatalogueSteps.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    private View homeTab(String... shown) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeTabsTest.tab selects tab 0 and is given the texts that must appear, so the test goes
        // on only once the page has loaded from the stub server.
        return HomeTabsTest.tab(home, 0, shown);
    }

    @Test
    public void eachPartOfTheHomePageLeadsWhereItsCodeSendsIt() throws Exception {
        View page = homeTab("热销品种");
        // Logging in after the page is first shown makes the page load again, this time with the
        // prices that the following wait looks for.
        CatalogueSteps.logIn(server);
        HomeTabsTest.waitFor(() -> HomeTabsTest.texts(page).contains("热销品种\n999感冒灵颗粒\n¥12.50"));
        // the logged-in user gets the ad once; its picture leads to the advertised goods
        HomeTabsTest.waitFor(() -> popup() != null);
        popup().findViewById(R.id.imgGg).performClick();
        assertEquals("102", next(home, GoodsDetailActivity.class).getStringExtra("articleid"));
        // Tapping the picture both opens the goods and closes the popup.
        assertNull(popup());

        banner(page, 0);
        assertEquals("101", next(home, GoodsDetailActivity.class).getStringExtra("articleid"));
        banner(page, 1);
        next(home, CouponCenterActivity.class);
        // Banner picture 2 is skipped; 0, 1 and 3 lead to goods detail, the coupon centre and a
        // web page.
        banner(page, 3);
        assertEquals("http://www.mall.example/activity/spring.html", next(home, WebActivity.class).getStringExtra("weburl"));

        tap(page, "全部分类");
        assertEquals("全部分类", next(home, InquireGoodsActivity.class).getStringExtra("title"));
        tap(page, "品牌专柜");
        next(home, ShoppeActivity.class);

        zone(page, 0);
        assertEquals("优势品种", next(home, BjZhqActivity.class).getStringExtra("title"));
        zone(page, 2);
        assertEquals("1", next(home, InquireGoodsActivity.class).getStringExtra("categoryid"));
        zone(page, 3);
        assertEquals("102", next(home, GoodsDetailActivity.class).getStringExtra("articleid"));

        tap(page, "连花清瘟胶囊");
        assertEquals("102", next(home, GoodsDetailActivity.class).getStringExtra("articleid"));
        tap(page, "石家庄以岭药业股份有限公司");
        assertEquals("B02", next(home, BrandlistActivity.class).getStringExtra("billno"));
        page.findViewById(R.id.iv_home_pptj).performClick();
        next(home, ShoppeActivity.class);
        page.findViewById(R.id.ll_main_title_search).performClick();
        next(home, InquireGoodsActivity.class);

        // pulling the page down loads it again, without the ad
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(10);
            assertNull(popup());
        }
    }

    @Test
    public void noAdAndNoPricesForAVisitor() throws Exception {
        View page = homeTab("关于春节期间配送安排的通知");
        // Same polling as after the refresh: about a second of idling in which no popup may appear
        // for a user who has not logged in.
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(10);
            assertNull(popup());
        }
        // The login card stays visible for a visitor.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cv_login).getVisibility());
    }

    @Test
    public void theNoticeBarAndTheListOfAllNoticesOpenTheArticle() throws Exception {
        View page = homeTab("关于春节期间配送安排的通知");
        // The notice bar's click opens the article of the notice shown in it, here 关于春节期间配送安排的通知.
        page.findViewById(R.id.avst_gonggao).performClick();
        XiaoXiDetailsActivity article = open(XiaoXiDetailsActivity.class, next(home, XiaoXiDetailsActivity.class));
        View shown = article.getWindow().getDecorView();
        shows(shown, "春节期间（1月28日至2月4日）暂停配送，2月5日起恢复正常。");
        // Date and time are expected side by side with no separator between them.
        shows(shown, "2025-01-2009:00:00");
        shows(shown, "关于春节期间配送安排的通知");

        page.findViewById(R.id.imgGgxx).performClick();
        // Idling lets the list of all notices arrive and its dialog open before an entry is chosen
        // by its title.
        idle();
        dialogItem("资质证照请及时更新");
        article = open(XiaoXiDetailsActivity.class, next(home, XiaoXiDetailsActivity.class));
        shows(article.getWindow().getDecorView(), "证照到期前请在“资质维护”中上传新证照。");
    }

    /** The user taps the zone strip's picture i. */
    private static void zone(View page, int i) {
        // Scrolling first and idling lets the RecyclerView lay out a holder for position i; an
        // off-screen position would otherwise give a null holder here.
        RecyclerView strip = page.findViewById(R.id.rv_zhqtj);
        strip.scrollToPosition(i);
        idle();
        strip.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** The user swipes the banner to picture i and taps it. */
    private static void banner(View page, int i) throws Exception {
        // The ViewPager is taken as the banner view's first child, and setCurrentItem(i, false)
        // jumps to it without animation.
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(i, false);
        idle();
        // ViewPager's children are not ordered by adapter position and neighbouring pages are kept
        // as children too, so the private infoForChild is called by reflection to read each
        // child's position.
        Method info = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
        info.setAccessible(true);
        for (int c = 0; c < pager.getChildCount(); c++) {
            Object item = info.invoke(pager, pager.getChildAt(c));
            // infoForChild gives null for a child that is not one of the pager's pages; such
            // children are skipped.
            Field position = item == null ? null : item.getClass().getDeclaredField("position");
            if (position != null) position.setAccessible(true);
            if (position != null && position.getInt(item) == i) {
                pager.getChildAt(c).performClick();
                return;
            }
        }
        // Reached when no child holds position i, for example when i is past the banner's last
        // picture.
        throw new AssertionError("no banner picture " + i);
    }
}
