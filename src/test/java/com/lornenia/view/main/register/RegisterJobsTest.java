/*
 * Walks the four-step registration from the login screen, the replies step one gives for approved
 * and refused phone numbers, and keeping qualification documents from the Mine tab, against a
 * StubServer reset by AccountJobsTest.reset. Each step's screen is built from the intent the
 * previous one started, through HomeTabsTest.open, and polling waits for server replies to reach
 * the lists. Sent reads what the server received, such as SMS codes, applications and stored
 * materials, so the form data can be checked on the server side. row() lays out a list so view
 * holders exist, and rows() counts adapter items, returning 0 before an adapter is set.
 */
package com.lornenia.view.main.register;

import static com.lornenia.fragment.HomeTabsTest.click;
import static com.lornenia.view.main.AccountJobsTest.find;
import static com.lornenia.fragment.HomeTabsTest.open;
import static com.lornenia.view.main.AccountJobsTest.shown;
import static com.lornenia.view.main.AccountJobsTest.toast;
import static com.lornenia.view.main.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.fragment.HomeTabsTest;
import com.lornenia.view.main.AccountJobsTest;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.mine.ProfileJobsTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.Sent;
import stubserver.StubServer;

/** Registration in four steps, the branches of its first step, and keeping qualification documents. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountJobsTest.reset();
    }

    @After
    public void tearDown() {
        // Work still queued on the main looper runs before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("lornenia.server");
    }

    private static View row(Activity a, int id, int i) {
        RecyclerView rv = a.findViewById(id);
        // Layout at a fixed 1080×1920 binds the view holders; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Shared by both tests, and used twice in the first: from the login screen it opens step one
     * and submits a phone number.
     */
    private Register1Activity verify(Activity from, String phone) throws Exception {
        click(from.findViewById(R.id.tv_register));
        Register1Activity r1 = open(from, Register1Activity.class);
        type(r1, R.id.et_register_phone, phone);
        click(r1.findViewById(R.id.btn_register_next));
        return r1;
    }

    private static void uploadMaterial(Activity r3, int i) throws Exception {
        click(row(r3, R.id.rv_picture, i).findViewById(R.id.iv_picture));
        ProfileJobsTest.pickAndCrop(r3);
        // The toast count is read before the upload so the wait ends on a new toast, not on one
        // already shown.
        int toasts = ShadowToast.shownToastCount();
        click(row(r3, R.id.rv_picture, i).findViewById(R.id.tv_up));
        HomeTabsTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerABusinessAccount() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Ten digits is one too few, so step one refuses the number.
        Register1Activity r1 = verify(login, "1390000111");
        toast("请输入正确的手机号");
        type(r1, R.id.et_register_phone, "13900001111");
        click(r1.findViewById(R.id.btn_register_next));
        HomeTabsTest.waitFor(() -> r1.findViewById(R.id.ll_send).getVisibility() == View.VISIBLE);
        String code = Sent.awaitSms(server, "13900001111");
        // a wrong code, or the number edited after the code was sent, goes no further
        type(r1, R.id.et_register_yzm, code.equals("000000") ? "111111" : "000000");
        type(r1, R.id.et_register_phone, "13900003333");
        click(r1.findViewById(R.id.btn_register_next));
        toast("验证码错误");
        assertNull(shadowOf(r1).peekNextStartedActivity());
        type(r1, R.id.et_register_yzm, code);
        click(r1.findViewById(R.id.btn_register_next));

        HomeTabsTest.waitFor(() -> shadowOf(r1).peekNextStartedActivity() != null);
        Register2Activity r2 = open(r1, Register2Activity.class);
        // Step two waits for its three business types and at least one supplier before filling the
        // form.
        HomeTabsTest.waitFor(() -> rows(r2, R.id.rv_business_type) == 3 && rows(r2, R.id.rv_entid) > 0);
        type(r2, R.id.et_register_mm, "ym2025");
        type(r2, R.id.et_register_xm, "王强");
        type(r2, R.id.et_register_qym, "郑州益民药房");
        type(r2, R.id.et_register_address, "文化路10号");
        click(r2.findViewById(R.id.tv_register_area));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Province, city and district are clicked in order, each one listing the next level in the
        // same popup.
        for (String place : new String[]{"河南省", "郑州市", "金水区"}) click(find(popup, place));
        click(row(r2, R.id.rv_business_type, 0).findViewById(R.id.cb_business_type));
        click(row(r2, R.id.rv_entid, 0));
        assertEquals("供货企业：河南康健医药有限公司", ((TextView) r2.findViewById(R.id.tv_register_ent)).getText().toString());
        click(r2.findViewById(R.id.btn_register_next));

        Register3Activity r3 = open(r2, Register3Activity.class);
        HomeTabsTest.waitFor(() -> rows(r3, R.id.rv_picture) == 2);
        uploadMaterial(r3, 0);
        uploadMaterial(r3, 1);
        // Deleting the second upload empties its slot again, so the next submit is refused as
        // incomplete.
        click(row(r3, R.id.rv_picture, 1).findViewById(R.id.tv_delete));
        HomeTabsTest.waitFor(() -> row(r3, R.id.rv_picture, 1).findViewById(R.id.tv_up).getVisibility() != View.VISIBLE);
        click(r3.findViewById(R.id.btn_register_next));
        toast("请提交完整的注册资料");
        uploadMaterial(r3, 1);
        click(r3.findViewById(R.id.btn_register_next));
        HomeTabsTest.waitFor(() -> shadowOf(r3).peekNextStartedActivity() != null);

        Register4Activity r4 = open(r3, Register4Activity.class);
        assertEquals("资料已提交,等待审核", ((TextView) r4.findViewById(R.id.tv_register_result)).getText().toString());
        // Index 1 is the application this test submitted; its fields are checked as the server
        // received them.
        JSONObject application = Sent.applications(server).get(1);
        assertEquals("13900001111", application.getString("Telphone"));
        assertEquals("郑州益民药房", application.getString("BusinessName"));
        assertEquals("金水区", application.getString("Prefecture"));
        assertEquals("1", application.getString("ClientType"));
        // one picture per document, each one the server still keeps: not the deleted upload
        String[] material = application.getString("material").split(",");
        assertEquals(2, material.length);
        for (String m : material) assertTrue(m, Sent.materials(server).contains(m.split("\\|")[1]));

        // the phone is now waiting for review: step one says so
        Register1Activity again = verify(login, "13900001111");
        HomeTabsTest.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("资料已提交,等待审核", ((TextView) open(again, Register4Activity.class).findViewById(R.id.tv_register_result)).getText().toString());
    }

    @Test
    public void stepOneTellsAnAccountFromARefusedApplication() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        verify(login, "13800000001");
        HomeTabsTest.waitFor(() -> shown("审核已通过，可使用手机号登录") != null);

        // refused: the code row, then step two filled in with what was sent before
        Register1Activity r1 = verify(login, "13900002222");
        HomeTabsTest.waitFor(() -> r1.findViewById(R.id.ll_send).getVisibility() == View.VISIBLE);
        type(r1, R.id.et_register_yzm, Sent.awaitSms(server, "13900002222"));
        click(r1.findViewById(R.id.btn_register_next));
        HomeTabsTest.waitFor(() -> shadowOf(r1).peekNextStartedActivity() != null);
        Register2Activity r2 = open(r1, Register2Activity.class);
        // The refused application's earlier answers are loaded into step two, so the test waits
        // for the supplier list before checking the fields.
        HomeTabsTest.waitFor(() -> rows(r2, R.id.rv_entid) > 0);
        assertEquals("郑州百草堂药店", ((TextView) r2.findViewById(R.id.et_register_qym)).getText().toString());
        assertEquals("河南省郑州市二七区", ((TextView) r2.findViewById(R.id.tv_register_area)).getText().toString());
        assertEquals("供货企业：河南康健医药有限公司", ((TextView) r2.findViewById(R.id.tv_register_ent)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keepQualificationDocuments() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeTabsTest.logIn(server);
        // The label found is not the clickable view; the loop climbs parents until one has a click
        // listener.
        View module = find(HomeTabsTest.tab(home, 3, "资质维护"), "资质维护");
        while (!module.hasOnClickListeners()) module = (View) module.getParent();
        click(module);
        QualificationsUpdateActivity q = open(home, QualificationsUpdateActivity.class);
        HomeTabsTest.waitFor(() -> rows(q, R.id.rv_picture) == 2);
        assertEquals(View.VISIBLE, row(q, R.id.rv_picture, 0).findViewById(R.id.tv_delete).getVisibility());
        click(row(q, R.id.rv_picture, 1).findViewById(R.id.tv_up));
        // Uploading an empty slot is refused with a toast.
        toast("未选择图片");
        click(row(q, R.id.rv_picture, 1).findViewById(R.id.iv_picture));
        click(find(q.getWindow().getDecorView(), "从相机选择"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(q).getNextStartedActivityForResult().intent;
        // The camera intent also sits in the plain started-activities queue; this drains it so
        // later checks do not see it.
        shadowOf(q).getNextStartedActivity();
        // Returning a picture URI with RESULT_OK fills the slot as if the camera had taken it.
        shadowOf(q).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ProfileJobsTest.picture()));
        click(row(q, R.id.rv_picture, 1).findViewById(R.id.tv_up));
        toast("上传成功");
        click(row(q, R.id.rv_picture, 0).findViewById(R.id.tv_delete));
        HomeTabsTest.waitFor(() -> row(q, R.id.rv_picture, 0).findViewById(R.id.tv_delete).getVisibility() != View.VISIBLE);

        // A fresh screen reloads from the server, so its rows show that the upload and the delete
        // were both kept.
        QualificationsUpdateActivity again = Robolectric.buildActivity(QualificationsUpdateActivity.class).setup().get();
        HomeTabsTest.waitFor(() -> rows(again, R.id.rv_picture) == 2);
        assertEquals("营业执照", ((TextView) row(again, R.id.rv_picture, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row(again, R.id.rv_picture, 1).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row(again, R.id.rv_picture, 0).findViewById(R.id.tv_delete).getVisibility());
    }
}
