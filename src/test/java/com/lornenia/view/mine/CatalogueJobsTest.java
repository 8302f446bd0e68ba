/*
 * Checks that a goods detail can add and remove a favourite and that the Mine tab lists it. The
 * list row opens the goods again, and removing the row empties the list. The test toggles the
 * favourite three times on the detail, ending favourited, then opens the Mine list to check the
 * row, its click-through and its removal.
 */
package com.lornenia.view.mine;

import static com.lornenia.CatalogueSteps.column;
import static com.lornenia.CatalogueSteps.next;
import static com.lornenia.CatalogueSteps.open;
import static com.lornenia.CatalogueSteps.row;
import static com.lornenia.CatalogueSteps.tap;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** Favourites kept from the goods detail and listed under Mine (module 31). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = CatalogueSteps.start();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** The user taps 收藏 and waits until the detail, reloaded, shows it as label. */
    private static void favourite(GoodsDetailActivity detail, String label) throws Exception {
        TextView button = detail.findViewById(R.id.gooddetail_shoucang);
        String before = collectId(detail);
        button.performClick();
        // Adding must show 已收藏 and also replace the favourite id read before the click. This keeps
        // the wait from passing on a label set before the reload. Removing only needs the label
        // back at 收藏.
        waitFor(() -> label.equals(button.getText().toString()) && (label.equals("收藏") || !before.equals(collectId(detail))));
    }

    /** The favourite id the detail last loaded. */
    private static String collectId(GoodsDetailActivity detail) {
        try {
            // The detail's favourite id is a private field, so it is read by reflection. The error
            // is rethrown unchecked, so the test fails if the field is absent.
            Field id = GoodsDetailActivity.class.getDeclaredField("mCollectId");
            id.setAccessible(true);
            return (String) id.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theDetailKeepsAFavouriteAndMineListsAndDropsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CatalogueSteps.logIn(server);
        tap(HomeTabsTest.tab(home, 0, "热销品种\n999感冒灵颗粒\n¥12.50"), "999感冒灵颗粒");
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, next(home, GoodsDetailActivity.class));
        CatalogueSteps.shows(detail.getWindow().getDecorView(), "库存：480");
        assertEquals("收藏", ((TextView) detail.findViewById(R.id.gooddetail_shoucang)).getText().toString());
        favourite(detail, "已收藏");
        favourite(detail, "收藏");
        // On, off, then on again: each change is reloaded in turn, and the goods end up favourited
        // for the list below.
        favourite(detail, "已收藏");

        View mine = HomeTabsTest.tab(home, 3, "我的收藏");
        tap(mine, "我的收藏");
        MyCollectionActivity list = open(MyCollectionActivity.class, next(home, MyCollectionActivity.class));
        View rows = list.findViewById(R.id.rvMessage);
        column(rows, R.id.collection_goodname, "999感冒灵颗粒");
        assertTrue(HomeTabsTest.texts(row(rows, "999感冒灵颗粒")).contains("10g*9袋\n华润三九医药股份有限公司\n¥12.50"));
        row(rows, "999感冒灵颗粒").performClick();
        // Tapping the row starts the detail for the same goods, and the article id goes in the
        // articleid extra.
        assertEquals("101", next(list, GoodsDetailActivity.class).getStringExtra("articleid"));

        row(rows, "999感冒灵颗粒").findViewById(R.id.mycollection_operate).performClick();
        // The remove button in the row removes the favourite. The list then has no name left in
        // the column, and the empty-state view shows the no-favourites message.
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        column(rows, R.id.collection_goodname, "");
        CatalogueSteps.shows(list.findViewById(R.id.mulState), "没有收藏的商品");
    }
}
