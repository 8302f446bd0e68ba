/*
 * Checks the categories page: ClassifyFragment is added to a HomeActivity and shows top categories
 * on the left and the first category's children on the right. Tapping another category changes the
 * children. Tapping a child opens the goods list for it. Each test gets its own stub server from
 * CatalogueSteps.start, and tearDown stops it.
 */
package com.lornenia.fragment.v2;

import static com.lornenia.CatalogueSteps.column;
import static com.lornenia.CatalogueSteps.next;
import static com.lornenia.CatalogueSteps.open;
import static com.lornenia.CatalogueSteps.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornenia.CatalogueSteps;
import com.lornenia.R;
import com.lornenia.view.goods.InquireGoodsActivity;
import com.lornenia.view.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The categories page. Nothing in the app hosts ClassifyFragment; here HomeActivity hosts it. */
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
        // Clearing the "lornenia.server" property keeps this test's server origin from reaching
        // the next test class; LoginHelpTest shows this property holding server.origin().
        System.clearProperty("lornenia.server");
    }

    @Test
    public void aCategoryShowsItsChildrenAndAChildListsItsGoods() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ClassifyFragment categories = new ClassifyFragment();
        // commitNow runs the transaction at once, so getView on the next line already returns the
        // fragment's laid-out view rather than null.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, categories).commitNow();
        View left = categories.getView().findViewById(R.id.rv_left), right = categories.getView().findViewById(R.id.rv_right);
        column(left, R.id.tv_classify_left, "感冒用药,消化系统,抗感染,维矿物质,医疗器械");
        assertEquals("感冒发热,止咳化痰", column(right, R.id.tv_classify_name));

        // The click goes to the tv_classify_left text inside row 1 (消化系统), and the right column
        // then swaps from 感冒发热,止咳化痰 to that category's children.
        rows((RecyclerView) left).get(1).findViewById(R.id.tv_classify_left).performClick();
        assertEquals("胃药,止泻", column(right, R.id.tv_classify_name));
        // Row 1 of the new right column is 止泻, so the started intent is expected to carry
        // categoryid "22".
        rows((RecyclerView) right).get(1).performClick();
        Intent goods = next(home, InquireGoodsActivity.class);
        assertEquals("22", goods.getStringExtra("categoryid"));
        // The goods list is built from the very intent the fragment started, so it queries with
        // that categoryid.
        InquireGoodsActivity list = open(InquireGoodsActivity.class, goods);
        column(list.findViewById(R.id.recycleview), R.id.teGoodsName, "蒙脱石散");
    }
}
