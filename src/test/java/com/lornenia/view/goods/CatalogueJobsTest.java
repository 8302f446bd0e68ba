/*
 * Covers finding goods: the search list with its stock, points, keyword and price-sort controls;
 * the filter popup with its promotion options, category picker and price range; bar-code scanning;
 * the goods detail page; a goods id the server does not know; and the brand counters. Every test
 * starts at homeTab, which builds HomeActivity, logs in, waits for the first tab and closes the ad
 * popup. searchBar continues from there to the unfiltered InquireGoodsActivity and checks that it
 * lists ALL. pickers, group and option reach into the filter popup and its picker dialog.
 */
package com.lornenia.view.goods;

import static com.lornenia.CatalogueSteps.column;
import static com.lornenia.CatalogueSteps.dialog;
import static com.lornenia.CatalogueSteps.idle;
import static com.lornenia.CatalogueSteps.next;
import static com.lornenia.CatalogueSteps.open;
import static com.lornenia.CatalogueSteps.popup;
import static com.lornenia.CatalogueSteps.row;
import static com.lornenia.CatalogueSteps.shows;
import static com.lornenia.CatalogueSteps.tap;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lornenia.CatalogueSteps;
import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.msg.XiaoXiActivity;
import com.lornenia.view.mine.MyCollectionActivity;
import com.lornenia.view.promotion.ShoppeActivity;
import com.lornenia.view.utils.pdazxing.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Search and filter, scan, goods detail, brands. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    /**
     * The unfiltered search list, in the order shown. Expected lists are taken from it, for
     * example by removing 蒙脱石散 for the in-stock view.
     */
    private static final String ALL = "连花清瘟胶囊,奥美拉唑肠溶胶囊,多维元素片(29),医用外科口罩,999感冒灵颗粒,复方甘草片,蒙脱石散,阿莫西林胶囊,维生素C片";
    private StubServer server;
    /**
     * Set by homeTab. next and the manufacturer tap in the brand test use it afterwards.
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

    /** The home tab, ready for the user. */
    private View homeTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CatalogueSteps.logIn(server);
        // Given the first tab's index and texts it must show before the test goes on.
        View page = HomeTabsTest.tab(home, 0, "热销品种\n999感冒灵颗粒\n¥12.50", "石家庄以岭药业股份有限公司");
        // the user closes the ad
        waitFor(() -> popup() != null);
        popup().findViewById(R.id.imgClear).performClick();
        return page;
    }

    /** The goods list from the home tab's search bar. */
    private InquireGoodsActivity searchBar() throws Exception {
        homeTab().findViewById(R.id.ll_main_title_search).performClick();
        InquireGoodsActivity list = open(InquireGoodsActivity.class, next(home, InquireGoodsActivity.class));
        // Confirms the full list first, so every narrower list later is measured against a known
        // start.
        column(list.recycleview, R.id.teGoodsName, ALL);
        return list;
    }

    private static void search(InquireGoodsActivity list, String text) {
        // Types the keyword and presses the search button, as a user does.
        list.etSearch.setText(text);
        list.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void theSearchBarListsGoodsByKeywordStockPointsAndSort() throws Exception {
        InquireGoodsActivity list = searchBar();
        // The switch turns on in-stock only and the label reads 显示有货. 蒙脱石散 is the one goods that
        // drops out.
        list.switchView.performClick();
        assertEquals("显示有货", list.tvYH.getText().toString());
        column(list.recycleview, R.id.teGoodsName, ALL.replace(",蒙脱石散", ""));
        // The points switch then keeps five of the eight goods left.
        list.findViewById(R.id.switch_jf).performClick();
        column(list.recycleview, R.id.teGoodsName, "连花清瘟胶囊,奥美拉唑肠溶胶囊,多维元素片(29),999感冒灵颗粒,阿莫西林胶囊");
        // The switches stay on, so the keyword cuts the five down to the three whose names contain
        // 胶囊.
        search(list, "胶囊");
        column(list.recycleview, R.id.teGoodsName, "连花清瘟胶囊,奥美拉唑肠溶胶囊,阿莫西林胶囊");
        // The first tap on 价格 sorts ascending: 阿莫西林胶囊 ¥6.5, 奥美拉唑肠溶胶囊 ¥8.6, 连花清瘟胶囊 ¥13.8. The
        // second tap reverses the order.
        tap(list.rvToll, "价格");
        column(list.recycleview, R.id.teGoodsName, "阿莫西林胶囊,奥美拉唑肠溶胶囊,连花清瘟胶囊");
        tap(list.rvToll, "价格");
        column(list.recycleview, R.id.teGoodsName, "连花清瘟胶囊,奥美拉唑肠溶胶囊,阿莫西林胶囊");
        // Called without expected names, column returns the joined column, here the prices in
        // descending order.
        assertEquals("¥13.8,¥8.6,¥6.5", column(list.recycleview, R.id.tePrice));
        row(list.recycleview, "阿莫西林胶囊").performClick();
        assertEquals("106", next(list, GoodsDetailActivity.class).getStringExtra("articleid"));

        // a word no goods has
        search(list, "青霉素");
        // mulState's empty view shows the no-result text.
        shows(list.mulState, "没有查询到商品");
    }

    @Test
    public void theFilterPopupNarrowsTheListAndARowShowsItsPromotions() throws Exception {
        InquireGoodsActivity list = searchBar();
        // All nine goods fit on one page.
        assertTrue(CatalogueSteps.noMoreData(list.refreshLayout));
        list.findViewById(R.id.imgSs).performClick();
        waitFor(() -> popup() != null);
        View filter = popup();
        assertEquals("活动,分类,剂型", column(filter.findViewById(R.id.rv_zt), R.id.tv_name));
        // Group 1 holds the categories OTC and 处方药.
        assertEquals("OTC,处方药", column(group(filter, 1), R.id.text));
        // Two options of the first group are ticked. The confirmed list keeps goods with either
        // promotion: 奥美拉唑 has 满赠 and the mask has a 换购.
        option(filter, 0, "满赠");
        option(filter, 0, "换购");
        filter.findViewById(R.id.tv_queren).performClick();
        column(list.recycleview, R.id.teGoodsName, "奥美拉唑肠溶胶囊,医用外科口罩");

        // reset, then a category (功能主治): 感冒用药/止咳化痰
        list.findViewById(R.id.imgSs).performClick();
        // Lets the popup show again before popup() is read.
        idle();
        filter = popup();
        // Reset clears the promotion options, so only the category applies.
        filter.findViewById(R.id.tv_chongzhi).performClick();
        filter.findViewById(R.id.tv_gnzz).performClick();
        idle();
        // pickers lists the wheels in layout order, so index 1 is the dialog's second wheel. Its
        // value 2 gives the pair shown in tv_gnzz after 确定.
        pickers(dialog()).get(1).setValue(2);
        tap(dialog(), "确定");
        assertEquals("感冒用药/止咳化痰", ((TextView) filter.findViewById(R.id.tv_gnzz)).getText().toString());
        filter.findViewById(R.id.tv_queren).performClick();
        // 复方甘草片 is the only goods in that category.
        column(list.recycleview, R.id.teGoodsName, "复方甘草片");

        // reset, then a price range; then only goods bought before
        list.findViewById(R.id.imgSs).performClick();
        idle();
        filter = popup();
        filter.findViewById(R.id.tv_chongzhi).performClick();
        ((EditText) filter.findViewById(R.id.etMin)).setText("8");
        ((EditText) filter.findViewById(R.id.etMax)).setText("13");
        // The range 8–13 keeps ¥8.6 and ¥12.5, and 蒙脱石散, which has no stock filter here. 连花清瘟胶囊 at
        // ¥13.8 is left out.
        filter.findViewById(R.id.tv_queren).performClick();
        column(list.recycleview, R.id.teGoodsName, "奥美拉唑肠溶胶囊,999感冒灵颗粒,蒙脱石散");
        list.findViewById(R.id.imgSs).performClick();
        idle();
        // With no reset, the price range stays, and the bought-before switch narrows the three to
        // two.
        popup().findViewById(R.id.switch_lishi).performClick();
        popup().findViewById(R.id.tv_queren).performClick();
        column(list.recycleview, R.id.teGoodsName, "奥美拉唑肠溶胶囊,999感冒灵颗粒");

        // each row's promotion popup shows that row's promotions
        row(list.recycleview, "奥美拉唑肠溶胶囊").findViewById(R.id.rl_cx).performClick();
        idle();
        row(((ViewGroup) popup()).getChildAt(1), "满10盒赠1盒");
        // Closes the promotion popup before the next search.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        search(list, "连花");
        // The price range and bought-before filter are still on and leave out 连花清瘟胶囊, so the list
        // is empty until a reset.
        column(list.recycleview, R.id.teGoodsName, "");
        list.findViewById(R.id.imgSs).performClick();
        idle();
        popup().findViewById(R.id.tv_chongzhi).performClick();
        popup().findViewById(R.id.tv_queren).performClick();
        column(list.recycleview, R.id.teGoodsName, "连花清瘟胶囊");
        row(list.recycleview, "连花清瘟胶囊").findViewById(R.id.rl_cx).performClick();
        idle();
        View promotions = ((ViewGroup) popup()).getChildAt(1);
        row(promotions, "特价每户限购20盒");
        // 连花清瘟胶囊 has exactly one promotion, so the popup shows one row.
        assertEquals(1, ((RecyclerView) promotions).getAdapter().getItemCount());
    }

    /** The wheels of a picker dialog. */
    private static List<NumberPicker> pickers(View v) {
        List<NumberPicker> l = new ArrayList<>();
        // Depth-first, parent before children, in child order.
        if (v instanceof NumberPicker) l.add((NumberPicker) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) l.addAll(pickers(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** The options of group i of the filter popup. */
    private static View group(View filter, int i) {
        // Row i of rv_zt carries its own options list, item_ry.
        return CatalogueSteps.rows((RecyclerView) filter.findViewById(R.id.rv_zt)).get(i).findViewById(R.id.item_ry);
    }

    /** The user ticks an option of group i of the filter popup. */
    private static void option(View filter, int i, String value) {
        // Clicks the option's text view in the row that shows value.
        row(group(filter, i), value).findViewById(R.id.text).performClick();
    }

    @Test
    public void aScannedCodeListsItsGoods() throws Exception {
        InquireGoodsActivity list = searchBar();
        // without the camera permission nothing opens
        list.imgSys.performClick();
        idle();
        assertEquals("没有扫描权限", ShadowToast.getTextOfLatestToast());
        // Nothing is started without the permission.
        assertNull(shadowOf(list).getNextStartedActivity());

        // All three permissions are granted; the test does not separate which ones the scan needs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.imgSys.performClick();
        // The scanner is started for a result, so receiveResult below answers that same intent.
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // the camera reads the bar code of 奥美拉唑肠溶胶囊
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "6901234500104"));
        column(list.recycleview, R.id.teGoodsName, "奥美拉唑肠溶胶囊");
        assertEquals("6901234500104", list.etSearch.getText().toString());
        // a scan given up returns nothing and changes nothing
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("奥美拉唑肠溶胶囊", column(list.recycleview, R.id.teGoodsName));
    }

    @Test
    public void theGoodsDetailShowsTheGoodsItsReviewsAndItsDescription() throws Exception {
        tap(homeTab(), "999感冒灵颗粒");
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, next(home, GoodsDetailActivity.class));
        // The decor view covers the whole window, toolbar included, so shows can find any text.
        View shown = detail.getWindow().getDecorView();
        shows(shown, "999感冒灵颗粒");
        shows(shown, "库存：480");
        shows(shown, "商品分类");
        shows(shown, "感冒用药/感冒发热");
        shows(shown, "国药准字Z44021940");
        // a member sees the price and the retail price
        shows(shown, "¥12.50");
        shows(shown, "零售价：¥18.00");
        // the picture opens large, one of three
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner_goods)).getChildAt(0);
        pictures.getChildAt(0).performClick();
        idle();
        // 1/3 is the large view's position out of three pictures.
        shows(dialog(), "1/3");
        // Closed to get back to the detail page.
        ShadowDialog.getLatestDialog().dismiss();

        // The second title opens the reviews.
        detail.tvTitle2.performClick();
        idle();
        shows(shown, "包装完好，效期新鲜");
        String reviews = texts(detail.gooddetailFragment);
        // Checks that the reviews appear in order, 郑州康宁大药房 before 郑州仁和诊所, and that 价格实惠 is not
        // among them.
        assertTrue(reviews, reviews.indexOf("郑州康宁大药房") < reviews.indexOf("郑州仁和诊所") && reviews.contains("效果不错，发货快"));
        assertFalse(reviews.contains("价格实惠"));
        // The reviews tab hides linearLayout.
        assertEquals(View.GONE, detail.linearLayout.getVisibility());

        detail.tvTitle3.performClick();
        idle();
        WebView description = detail.findViewById(R.id.wv_content);
        // The description is loaded as HTML data with a base URL. The test checks that data, not a
        // rendered page.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("解热镇痛"));

        // Each menu item opens its own page. The member item starts HomeActivity with mine=4 and
        // finishes the detail.
        shadowOf(detail).clickMenuItem(R.id.action_shoucang);
        next(detail, MyCollectionActivity.class);
        shadowOf(detail).clickMenuItem(R.id.action_xiaoxi);
        next(detail, XiaoXiActivity.class);
        shadowOf(detail).clickMenuItem(R.id.action_huiyuan);
        assertEquals("4", next(detail, HomeActivity.class).getStringExtra("mine"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void goodsNoLongerThereIsSaidSo() throws Exception {
        homeTab();
        // The stub has no goods with articleid 999; the page answers with a toast.
        open(GoodsDetailActivity.class, new Intent(home, GoodsDetailActivity.class).putExtra("articleid", "999"));
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBrandCountersListEachBrandsGoods() throws Exception {
        homeTab().findViewById(R.id.iv_home_pptj).performClick();
        ShoppeActivity brands = open(ShoppeActivity.class, next(home, ShoppeActivity.class));
        View grid = brands.findViewById(R.id.recycleview);
        // Only the first of the three brands has a promotion badge.
        column(grid, R.id.tv_cxbs, "满赠,,");
        // Opens the second brand from its picture.
        CatalogueSteps.rows((RecyclerView) grid).get(1).findViewById(R.id.iv).performClick();
        BrandlistActivity goods = open(BrandlistActivity.class, next(brands, BrandlistActivity.class));
        column(goods.recycleview, R.id.teGoodsName, "连花清瘟胶囊,阿莫西林胶囊");
        // The brand's two goods fit on one page.
        assertTrue(CatalogueSteps.noMoreData(goods.refreshLayout));
        row(goods.recycleview, "阿莫西林胶囊").performClick();
        assertEquals("106", next(goods, GoodsDetailActivity.class).getStringExtra("articleid"));

        // a manufacturer on the home page opens the same list
        tap(home.getSupportFragmentManager().getFragments().get(0).getView(), "修正药业集团股份有限公司");
        goods = open(BrandlistActivity.class, next(home, BrandlistActivity.class));
        column(goods.recycleview, R.id.teGoodsName, "复方甘草片,奥美拉唑肠溶胶囊,多维元素片(29)");
    }
}
