/*
 * Runs Mine screens directly, with no entry screen, against the stub server: the phone change with
 * a code, member search leading to ordering on behalf, the audit of orders placed on behalf, and
 * the purchase screen. logIn posts the credentials to the login endpoint and stores the first
 * returned user, as the login screen would. Server-side effects are checked by reading
 * LegacyState, and dialogs, popups and toasts through Robolectric shadows and reflection.
 */
package com.lornenia.view.mine;

import static com.lornenia.fragment.HomeTabsTest.click;
import static com.lornenia.fragment.HomeTabsTest.post;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.bean.MemberBean;
import com.lornenia.database.DBManager;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.fragment.OrderJobsTest;
import com.lornenia.helper.LoginHelp;
import com.lornenia.view.goods.MemberOrderActivity;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zzsk.com.basic_module.manager.AppManager;
import stubserver.LegacyState;
import stubserver.StubServer;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/** The legacy Mine screens that nothing opens: the v1 phone change, order on behalf, PurchaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeTabsTest.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** Logs a user in as the login screen does. */
    public static void logIn(StubServer s, String name, String password) throws Exception {
        // the login screen's activity, whose context the local database opens with
        AppManager.activity = Robolectric.buildActivity(Activity.class).create().get();
        // The user record is the first element of the list in the login reply. The password and
        // the "account" tag are passed along with it when the user is saved.
        JSONObject user = post(s, "Users/AppLogin", "UserName=" + name + "&PassWord=" + password).getJSONArray("list").getJSONObject(0);
        LoginHelp.saveUserValue(user, password, "account");
    }

    static String dialogText() {
        // Collects the texts of the latest dialog's window, which is where these screens show
        // their validation errors.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The view under root showing exactly this text. */
    public static View byText(View root, String text) {
        // Unlike BenefitJobsTest.find, this checks neither visibility nor whitespace, so the text
        // must match exactly. It suits popups whose content views are searched directly.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void changeMembersSendsACodeAndBindsThePhone() throws Exception {
        logIn(server, "kangning", "123456");
        ChangeMembersActivity a = Robolectric.buildActivity(ChangeMembersActivity.class).setup().get();
        assertTrue(texts(a.findViewById(R.id.teHYM)).contains("会员名：郑州康宁大药房"));
        EditText phone = a.findViewById(R.id.edPhone);
        phone.setText("1371234");
        click(a.findViewById(R.id.btnFSYZM));
        // A seven-digit number is refused locally with a dialog before any code is sent.
        assertTrue(dialogText().contains("手机格式错误"));

        phone.setText("13712345678");
        click(a.findViewById(R.id.btnFSYZM));
        // The send button turning disabled marks that the code request went through.
        waitFor(() -> !a.findViewById(R.id.btnFSYZM).isEnabled());
        String code = LegacyState.smsCode(server, "13712345678");
        ((EditText) a.findViewById(R.id.edYM)).setText("x" + code);
        click(a.findViewById(R.id.btnLog));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && dialogText().contains("验证码错误"));

        ((EditText) a.findViewById(R.id.edYM)).setText(code);
        click(a.findViewById(R.id.btnLog));
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AppleidActivity.class.getName(), next.getComponent().getClassName());
        // Binding writes the new phone to user 1's profile on the server. The activity also opens
        // a confirmation screen that shows the member name and the bound number.
        assertEquals("13712345678", LegacyState.profile(server, "1").getString("Telphone"));
        Activity done = Robolectric.buildActivity(AppleidActivity.class, next).setup().get();
        assertTrue(texts(done.getWindow().getDecorView()).contains("绑定成功会员名：郑州康宁大药房手机号：13712345678"));
    }

    @Test
    public void memberSearchOpensOrderingForTheChosenMember() throws Exception {
        logIn(server, "lijianguo", "666666");
        // The activity extra names the ordering screen that picking a member should lead to.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("activity", "MemberOrderActivity")).setup().get();
        ((EditText) a.findViewById(R.id.etSearch)).setText("郑州");
        click(a.findViewById(R.id.tvTlSearch));
        View members = a.findViewById(R.id.rvMember);
        waitFor(() -> texts(members).contains("KH0002\n郑州仁和诊所\n(郑州市中原区建设路12号)"));
        assertTrue(texts(members).contains("KH0001\n郑州康宁大药房\n(郑州市金水区花园路88号)"));
        // The search term is saved in the local member-search history as the first entry.
        assertEquals("郑州", DBManager.initDB().findMember_HisyoryAll().get(0).getContent());

        click(((ViewGroup) members).getChildAt(0));
        // Picking the first result stores its member id in shared preferences. The member's data
        // travels in the bean extra to the ordering screen, whose title names the member.
        assertEquals("1", SharedPreferencesUtils.init().getStringVlue("memberid"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("郑州康宁大药房", ((MemberBean) next.getSerializableExtra("bean")).getNick_name());
        MemberOrderActivity order = Robolectric.buildActivity(MemberOrderActivity.class, next).setup().get();
        View page = order.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("999感冒灵颗粒\n\n华润三九医药股份有限公司"));
        assertTrue(texts(page).contains("代客下单-郑州康宁大药房"));
    }

    @Test
    public void singleAuditApprovesAndRefusesOrdersPlacedOnBehalf() throws Exception {
        logIn(server, "lijianguo", "666666");
        SingleAuditActivity a = Robolectric.buildActivity(SingleAuditActivity.class).setup().get();
        View list = a.findViewById(R.id.recycleview);
        waitFor(() -> texts(list).contains("DK20001"));
        assertTrue(texts(list).contains("DK20001\n未审核\n客户名称：郑州仁和诊所"));
        assertTrue(texts(list).contains("实际金额：189.00"));

        click(((ViewGroup) list).getChildAt(0));
        // The popup object keeps its PopupWindow in a private field, so reflection is the way to
        // reach the content view that holds the approve and refuse buttons.
        Field pop = a.singleAuditPopuWindow.getClass().getDeclaredField("popupWindow");
        pop.setAccessible(true);
        View popup = ((PopupWindow) pop.get(a.singleAuditPopuWindow)).getContentView();
        click(byText(popup, "不通过"));
        View input = a.inputPopuWindow.getContentView();
        click(byText(input, "确定"));
        // An empty reason is refused with a toast. Child 1 of the input popup is where the reason
        // is typed.
        waitFor(() -> "请填写不通过的原因".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) ((ViewGroup) input).getChildAt(1)).setText("库存不足");
        click(byText(input, "确定"));
        waitFor(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing sets the order's status to -1 on the server and stores the reason as its
        // message. The order then leaves the pending list.
        assertEquals("-1", LegacyState.proxyOrder(server, "DK20001").getString("status"));
        assertEquals("库存不足", LegacyState.proxyOrder(server, "DK20001").getString("message"));
        assertFalse(texts(list).contains("DK20001"));
        waitFor(() -> texts(list).contains("DK20002\n未审核\n客户名称：郑州康宁大药房\n李建国"));
        assertTrue(texts(list).contains("实际金额：26.00\n订单来源：业务员代客下单厂家业务员：王磊"));

        click(((ViewGroup) list).getChildAt(0));
        // Both audits show 审核成功, so the toast is cleared first and the wait below needs the second
        // one.
        ShadowToast.reset();
        click(byText(popup, "通过"));
        waitFor(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()));
        // Approving sets status 0. The refused tab then lists the first order with its reason.
        assertEquals("0", LegacyState.proxyOrder(server, "DK20002").getString("status"));
        click(a.findViewById(R.id.tvFalse));
        waitFor(() -> texts(list).contains("DK20001\n未通过"));
        assertTrue(texts(list).contains("库存不足"));

        // more than a page waits: a tab tapped while the next page loads leaves the tab shown and the rows in step
        for (int i = 0; i < 25; i++) {
            // Twenty-five copies of an order are added as pending, status "1", which is more than
            // the first page of 20 that the pending tab loads.
            LegacyState.proxyOrders(server).add(new JSONObject(LegacyState.proxyOrder(server, "DK20002").toString()).put("order_no", "DK3" + i).put("status", "1"));
        }
        click(a.findViewById(R.id.tvIng));
        waitFor(() -> ((RecyclerView) list).getAdapter().getItemCount() == 20);
        // The swipe starts loading the next page, and the refused tab is tapped before that load
        // ends. The rows must not mix the two tabs.
        OrderJobsTest.swipe(a.findViewById(R.id.refreshLayout), 600, 50);
        click(a.findViewById(R.id.tvFalse));
        waitFor(() -> a.refreshLayout.getState() == RefreshState.None);
        boolean pendingTab = ((TextView) a.findViewById(R.id.tvIng)).getCurrentTextColor() == a.getResources().getColor(R.color.white);
        // The pending tab shows white text while selected, so the rows must contain 未审核 exactly
        // when that tab is the one shown.
        assertEquals(pendingTab, texts(list).contains("未审核"));
    }

    @Test
    public void purchaseShowsItsToast() {
        PurchaseActivity a = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("智能采购"));
        // The empty-state button shows a toast and starts nothing.
        click(byText(a.findViewById(R.id.mulState), "点击去采购"));
        assertEquals("去采购", ShadowToast.getTextOfLatestToast());
    }
}
