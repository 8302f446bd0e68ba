/*
 * Covers keyword search and the shortage and high-price reports under Robolectric, with a
 * logged-in user and a stub server started by CatalogueSteps. The search test builds
 * SearchGoodsActivity from the intent the cart tab started, through a controller kept as page.
 * Pausing and resuming it makes the page reload its history. The reports test files two reports
 * from the goods list and two from a goods detail, then reads them back from the Mine tab's badge
 * and list. The server keeps both the search history and the reports between steps.
 */
package com.lornenia.view.main;

import static com.lornenia.CatalogueSteps.column;
import static com.lornenia.CatalogueSteps.dialog;
import static com.lornenia.CatalogueSteps.dialogItem;
import static com.lornenia.CatalogueSteps.idle;
import static com.lornenia.CatalogueSteps.next;
import static com.lornenia.CatalogueSteps.open;
import static com.lornenia.CatalogueSteps.row;
import static com.lornenia.CatalogueSteps.rows;
import static com.lornenia.CatalogueSteps.tap;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.CatalogueSteps;
import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.goods.InquireGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Keyword search with hot words and history, and the shortage and high-price reports listed under Mine. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = CatalogueSteps.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CatalogueSteps.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /**
     * Waits until the latest toast has this text. A timeout is left to waitFor.
     */
    private static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCartsSearchOffersHotWordsAndKeepsTheWordsSearched() throws Exception {
        HomeTabsTest.tab(home, 1).findViewById(R.id.shopcart_search).performClick();
        Intent opened = next(home, SearchGoodsActivity.class);
        // The activity is built from the intent the cart tab started, and the controller is kept,
        // so later pause and resume calls can reload it.
        ActivityController<SearchGoodsActivity> page = Robolectric.buildActivity(SearchGoodsActivity.class, opened).setup();
        SearchGoodsActivity search = page.get();
        View hot = search.findViewById(R.id.rvMember), history = search.findViewById(R.id.recycleview);
        column(hot, R.id.teItem, "连花清瘟,感冒灵,维生素,奥美拉唑,阿莫西林");
        // With no expected text, column returns the column's texts joined by commas; here it is
        // empty because nothing has been searched yet.
        assertEquals("", column(history, R.id.history_goodname));

        ((EditText) search.findViewById(R.id.etSearch)).setText("胶囊");
        search.findViewById(R.id.tvTlSearch).performClick();
        InquireGoodsActivity list = open(InquireGoodsActivity.class, next(search, InquireGoodsActivity.class));
        column(list.findViewById(R.id.recycleview), R.id.teGoodsName, "连花清瘟胶囊,奥美拉唑肠溶胶囊,阿莫西林胶囊");

        // back on the search page the word is kept; a hot word leads to its list too and is kept after it
        page.pause().resume();
        column(history, R.id.history_goodname, "胶囊");
        row(hot, "感冒灵").performClick();
        // The word travels to the list screen in the spvar extra.
        assertEquals("感冒灵", next(search, InquireGoodsActivity.class).getStringExtra("spvar"));
        page.pause().resume();
        column(history, R.id.history_goodname, "胶囊,感冒灵");
        row(history, "胶囊").performClick();
        assertEquals("胶囊", next(search, InquireGoodsActivity.class).getStringExtra("spvar"));
        // an empty word opens the whole list and is not kept
        ((EditText) search.findViewById(R.id.etSearch)).setText(" ");
        search.findViewById(R.id.tvTlSearch).performClick();
        assertEquals("", next(search, InquireGoodsActivity.class).getStringExtra("spvar"));
        page.pause().resume();
        assertEquals("胶囊,感冒灵", column(history, R.id.history_goodname));

        // the words searched count among the hot words
        SearchGoodsActivity again = open(SearchGoodsActivity.class, opened);
        column(again.findViewById(R.id.rvMember), R.id.teItem, "连花清瘟,感冒灵,维生素,奥美拉唑,阿莫西林,胶囊");
    }

    @Test
    public void shortageAndHighPriceReportsAreListedUnderMine() throws Exception {
        HomeTabsTest.tab(home, 0, "热销品种").findViewById(R.id.ll_main_title_search).performClick();
        InquireGoodsActivity list = open(InquireGoodsActivity.class, next(home, InquireGoodsActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycleview);
        column(rows, R.id.teGoodsName, "连花清瘟胶囊,奥美拉唑肠溶胶囊,多维元素片(29),医用外科口罩,999感冒灵颗粒,复方甘草片,蒙脱石散,阿莫西林胶囊,维生素C片");
        // the list's icons: 价高 on any row, 缺货 where the stock is under a pack
        row(rows, "999感冒灵颗粒").findViewById(R.id.itemimageJiaGao).performClick();
        // Runs the main looper so the report dialog is shown before its item is picked.
        idle();
        dialogItem("高1-2元");
        toast("价高登记成功");
        // This row's stock covers a pack, so its shortage icon stays hidden.
        assertEquals(View.GONE, row(rows, "999感冒灵颗粒").findViewById(R.id.itemimageQueHuo).getVisibility());
        row(rows, "蒙脱石散").findViewById(R.id.itemimageQueHuo).performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.evInput)).setText("12");
        tap(dialog(), "确认");
        toast("缺货登记成功");

        // the goods detail's 缺货登记 and 价高登记
        row(rows, "蒙脱石散").performClick();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, next(list, GoodsDetailActivity.class));
        CatalogueSteps.shows(detail.getWindow().getDecorView(), "蒙脱石散");
        TextView shortage = detail.findViewById(R.id.gooddetail_quehuo);
        // The detail shows its shortage button only after its own load, so the click waits for it.
        waitFor(() -> shortage.getVisibility() == View.VISIBLE);
        shortage.performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.evInput)).setText("30");
        tap(dialog(), "确认");
        toast("缺货登记成功");
        detail.findViewById(R.id.gooddetail_jiagao).performClick();
        idle();
        dialogItem("高0.5-1元");
        toast("价高登记成功");

        // Mine: the badge counts the reports; its row lists them, newest first
        View mine = HomeTabsTest.tab(home, 3, "张晓明");
        TextView badge = mine.findViewById(R.id.tv_jgqhnum);
        // The badge counts all four reports filed above, two from the list and two from the
        // detail.
        waitFor(() -> "4".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.rl_task).performClick();
        QueHuoJiaGaoActivity reports = open(QueHuoJiaGaoActivity.class, next(home, QueHuoJiaGaoActivity.class));
        View shown = reports.findViewById(R.id.rvMessage);
        waitFor(() -> ((RecyclerView) shown).getAdapter().getItemCount() == 4);
        StringBuilder all = new StringBuilder();
        // Each row's text is cut at its time label, which drops the timestamp. The rows are joined
        // with | so the order can be compared.
        for (View r : rows((RecyclerView) shown)) all.append(texts(r).split("时间")[0]).append('|');
        // Newest first: the detail's two reports come before the list's two, each pair in reverse
        // order of filing.
        assertEquals("蒙脱石散（价高）登记：高0.5-1元|蒙脱石散（缺货）登记：30|蒙脱石散（缺货）登记：12|999感冒灵颗粒（价高）登记：高1-2元|", all.toString());
        assertTrue(texts(rows((RecyclerView) shown).get(0)).contains("回复：待回复"));
    }
}
