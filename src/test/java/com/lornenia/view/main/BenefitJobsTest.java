/*
 * Checks three member features of the home screen under Robolectric with a logged-in user and a
 * stub server. These are the lucky-draw web page and its win list, the message board reached from
 * the home and Mine tabs, and the message centre with its unread marks. setUp builds HomeActivity
 * before logging in. The tests pause and resume its controller to make the Mine tab reload its
 * counts. Loads are asynchronous, so each check waits through waitFor before reading rows.
 */
package com.lornenia.view.main;

import static com.lornenia.fragment.HomeTabsTest.logIn;
import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.tab;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.fragment.HomeTabsTest.open;
import static com.lornenia.view.mine.BenefitJobsTest.root;
import static com.lornenia.view.mine.BenefitJobsTest.rowText;
import static com.lornenia.view.mine.BenefitJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.view.main.msg.XiaoXiActivity;
import com.lornenia.view.main.msg.XiaoXiDetailsXxzxActivity;
import com.lornenia.view.mine.WinningRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The lucky draw's web page, the message board and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class BenefitJobsTest {
    private StubServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The login happens after HomeActivity is built, so the tabs read here show the member's
        // data only after their reload.
        logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    @Test
    public void luckyDrawWebPageLoadsTheUsersPageAndItsMenuShowsTheWins() throws Exception {
        // nothing in the app opens the web page: it is started from its manifest entry
        LuckDrawActivity draw = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
        WebView page = draw.findViewById(R.id.web_luck_draw);
        // The page URL carries the logged-in user's id, 1, after the server's origin.
        assertEquals(server.origin() + "/aspx/Promotion/LuckyDraw/PhoneLottery.aspx?id=1", shadowOf(page).getLastLoadedUrl());

        // The history menu item is expected to start WinningRecordActivity, which then loads every
        // user's wins.
        shadowOf(draw).clickMenuItem(R.id.item_history);
        WinningRecordActivity wins = open(draw, WinningRecordActivity.class);
        waitFor(() -> rowText(root(wins), "张晓明").contains("不锈钢保温杯"));
        assertTrue(rowText(root(wins), "刘静").contains("10元红包"));
    }

    @Test
    public void newMessageHeadsTheBoardAndCountsOnTheMineTab() throws Exception {
        View first = tab(home, 0, "生产留言");
        tap(first, "生产留言");
        assertEquals(LiuYanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // 专区条的留言板（136）
        RecyclerView zones = first.findViewById(R.id.rv_zhqtj);
        // The zone strip has five entries; the message board is the fifth, at index 4.
        waitFor(() -> zones.getAdapter().getItemCount() == 5);
        // Robolectric lays out only visible rows, so index 4 is scrolled into view and the test
        // waits until its view exists before clicking it.
        zones.scrollToPosition(4);
        waitFor(() -> zones.getLayoutManager().findViewByPosition(4) != null);
        zones.getLayoutManager().findViewByPosition(4).performClick();
        assertEquals(LiuYanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        View mine = tab(home, 3, "我的红包");
        TextView count = mine.findViewById(R.id.tv_sclynum);
        // The Mine tab's board count starts at 1, the message already on the server.
        waitFor(() -> "1".equals(count.getText().toString()));
        mine.findViewById(R.id.rl_scly).performClick();
        LiuYanActivity board = open(home, LiuYanActivity.class);
        waitFor(() -> rowText(root(board), "蒙脱石散什么时候到货？").contains("预计下周到货，到货后会通知您。"));

        board.findViewById(R.id.tvTlRight).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAdd).performClick();
        // An empty message is refused with a toast and the dialog stays open.
        assertEquals("请填写留言信息", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etMessage)).setText("希望增加夜间配送");
        dialog.findViewById(R.id.btnAdd).performClick();
        RecyclerView rows = board.findViewById(R.id.rvMessage);
        // The new message heads the list, making two rows in all, with the default category and no
        // reply yet.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && texts(rows.getChildAt(0)).contains("希望增加夜间配送"));
        assertTrue(texts(rows.getChildAt(0)).contains("意见建议\n") && texts(rows.getChildAt(0)).contains("暂无回复\n"));

        // Resuming makes the Mine tab reload, and the count rises to 2 for the message just added.
        controller.pause().resume();
        waitFor(() -> "2".equals(count.getText().toString()));
    }

    @Test
    public void readingAMessageLowersTheUnreadCountOnTheTile() throws Exception {
        View mine = tab(home, 3, "消息");
        // The message tile's text includes the unread count, 1, followed by a line break.
        waitFor(() -> rowText(mine, "消息").contains("1\n"));
        tap(mine, "消息");
        XiaoXiActivity list = open(home, XiaoXiActivity.class);
        waitFor(() -> !rowText(root(list), "蒙脱石散已到货，欢迎选购。").isEmpty());
        View unread = root(list).findViewById(R.id.rvMessage);
        // Only the unread first row shows the dot icon; the second, already read, hides it.
        assertEquals(View.VISIBLE, ((RecyclerView) unread).getChildAt(0).findViewById(R.id.tvIcon).getVisibility());
        assertEquals(View.GONE, ((RecyclerView) unread).getChildAt(1).findViewById(R.id.tvIcon).getVisibility());

        tap(root(list), "蒙脱石散已到货，欢迎选购。");
        XiaoXiDetailsXxzxActivity detail = open(list, XiaoXiDetailsXxzxActivity.class);
        waitFor(() -> "到货通知".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        assertTrue(((TextView) detail.findViewById(R.id.tv_message)).getText().toString().contains("蒙脱石散已到货"));

        // Opening the detail marks the message read, so after the resume the tile no longer shows
        // a count of 1.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !rowText(mine, "消息").contains("1\n"));
        assertFalse(texts(mine).isEmpty());
    }
}
