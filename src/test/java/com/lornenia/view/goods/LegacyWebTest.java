/*
 * Robolectric tests of three web screens against a local stub server. Each test builds the screen,
 * checks the URL its WebView loaded, then hands link URLs to the screen's own WebViewClient and
 * checks which screen or system intent that starts.
 */
package com.lornenia.view.goods;

import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.promotion.DiscountActivity;
import com.lornenia.view.promotion.PromotionActivity;
import com.lornenia.view.utils.MessageIntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Web pages: WebActivity from a link of type 3, the save-money guide, the QR pay page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWebTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server, and URLs are built from its origin, so pages and
        // links point at this instance.
        server = HomeTabsTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the lornenia.server system property so a value from this test cannot reach the
        // next test in the same JVM.
        System.clearProperty("lornenia.server");
    }

    /** The user taps a link on the page: the screen's WebViewClient decides. */
    private static boolean tapLink(WebView web, String url) {
        // The shadow returns whichever client the screen installed, and calling
        // shouldOverrideUrlLoading directly simulates a tap. True means the client handled the URL
        // itself; false means the WebView should load it.
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void webActivityOpensGoodsLinksNativelyAndHandsOthersToTheSystem() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Link type 3 makes the home screen start a web screen for the URL. Robolectric does not
        // launch started activities, so WebActivity is built from that intent by hand.
        MessageIntentUtils.setIntent(home, server.origin() + "/web/news.html", 3);
        Intent open = shadowOf(home).getNextStartedActivity();
        WebActivity a = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView web = a.findViewById(R.id.web_savemoney);
        assertEquals(server.origin() + "/web/news.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("网页连接", texts(a.findViewById(R.id.tv_title1)).trim());

        // A goods URL is handled in the app: the client returns true and opens the goods detail
        // with the id query value, here 104, as articleid.
        assertTrue(tapLink(web, server.origin() + "/goods.html?id=104&from=app"));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("104", goods.getStringExtra("articleid"));

        // A link to another host returns false, yet still starts an ACTION_VIEW intent for the
        // same URL, handing it to the system.
        assertFalse(tapLink(web, "http://www.shop.example/notice.html"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.shop.example/notice.html", view.getDataString());
    }

    @Test
    public void saveMoneyGuideLoadsItsPageAndOpensTheLinkedScreens() throws Exception {
        WebSavemoneyActivity a = Robolectric.buildActivity(WebSavemoneyActivity.class,
                new Intent().putExtra("imgname", "省钱攻略")).setup().get();
        WebView web = a.findViewById(R.id.web_savemoney);
        // The loaded URL is polled with waitFor rather than asserted at once, so the check holds
        // even if the page loads after setup returns.
        waitFor(() -> (server.origin() + "/web/sqgl.html").equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(tapLink(web, server.origin() + "/web/sqgl/prom.html"));
        assertEquals(PromotionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tapLink(web, server.origin() + "/web/sqgl/discount.html"));
        assertEquals(DiscountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        // Any other page returns true, starts nothing and closes the guide screen.
        assertTrue(tapLink(web, server.origin() + "/web/other.html"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wxPayPageHandsWeixinLinksToWeChat() {
        WxPayActivity a = Robolectric.buildActivity(WxPayActivity.class, new Intent().putExtra("djbh", "DD202401011001")).setup().get();
        WebView web = a.findViewById(R.id.web_wxpay);
        // Only the QR path is checked here, not the rest of the URL built from the djbh extra.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/CCBIS/QR?QRCODE="));
        assertTrue(tapLink(web, "weixin://wap/pay?prepayid=wx123&noncestr=abc"));
        Intent weChat = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weChat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx123&noncestr=abc", weChat.getDataString());
    }
}
