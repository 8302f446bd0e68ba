/*
 * Drives the lucky draw screen against a stub server. The test first checks that the 幸运抽奖 module
 * on both the Mine tab and the home tab starts LuckdrawActivity. It then draws twice, reading each
 * prize from the server state's lotteryWins list, and checks the remaining count, the winners list
 * and the user's points. A third draw must be refused by toast without adding a win.
 */
package com.lornenia.view.mine.luck_draw;

import static com.lornenia.CheckoutSteps.shown;
import static com.lornenia.CheckoutSteps.tap;
import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.open;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.view.mine.BenefitJobsTest.root;
import static com.lornenia.view.mine.BenefitJobsTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lornenia.CheckoutSteps;
import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.mine.BenefitJobsTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The lucky draw, from the home and Mine tabs' 幸运抽奖 module. */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    @Test
    public void eachDrawShowsItsPrizeLowersTheCountAndJoinsTheWinners() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(server);
        BenefitJobsTest.tap(tab(home, 3, "幸运抽奖"), "幸运抽奖");
        // The start from the Mine tab is checked and consumed here, so open then builds the screen
        // that the home tab's tap started.
        assertEquals(LuckdrawActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        BenefitJobsTest.tap(tab(home, 0, "幸运抽奖"), "幸运抽奖");
        LuckdrawActivity draw = open(home, LuckdrawActivity.class);
        TextView count = draw.findViewById(R.id.tv_count);
        // The logged-in user starts with two draws, and the rules and earlier winners load
        // separately.
        waitFor(() -> "剩余抽奖次数：2".equals(count.getText().toString()));
        waitFor(() -> texts(draw.findViewById(R.id.tv_rule)).contains("50积分：中奖率70%"));
        waitFor(() -> rowText(root(draw), "刘静").contains("10元红包"));

        // wins is the server's live list, so each draw's prize is read from its last entry right
        // after the count drops.
        JSONArray wins = CheckoutSteps.<JSONObject>state(server, "seed").getJSONArray("lotteryWins");
        // 260 is the points the user starts from; each 50积分 prize adds 50, so two such wins would
        // give 360.
        int points = 260;
        String[] prizes = new String[2];
        for (int i = 0; i < 2; i++) {
            String left = "剩余抽奖次数：" + (1 - i);
            draw.findViewById(R.id.btn_draw).performClick();
            // left is 剩余抽奖次数：1 after the first draw and 剩余抽奖次数：0 after the second.
            waitFor(() -> left.equals(count.getText().toString()));
            prizes[i] = wins.getJSONObject(wins.length() - 1).getString("prize");
            String prize = prizes[i];
            // Waits for the prize dialog and closes it with 确定 before the next draw.
            waitFor(() -> shown(prize) != null);
            tap("确定");
            points += prize.equals("50积分") ? 50 : 0;
        }
        RecyclerView winners = draw.findViewById(R.id.rv_luck_draw);
        // The newest win is listed first, so child 0 holds the second prize and child 1 the first.
        waitFor(() -> texts(winners.getChildAt(0)).equals("张晓明\n" + prizes[1] + "\n")
                && texts(winners.getChildAt(1)).equals("张晓明\n" + prizes[0] + "\n"));
        assertEquals(points, post(server, "Img/GerPerModult", "userId=1&entId=1001").getJSONArray("list").getJSONObject(0).getInt("Point"));

        draw.findViewById(R.id.btn_draw).performClick();
        waitFor(() -> "您的抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        // The refused draw leaves the win list at 4 entries and the count at 0.
        assertEquals(4, wins.length());
        assertEquals("剩余抽奖次数：0", count.getText().toString());
    }
}
