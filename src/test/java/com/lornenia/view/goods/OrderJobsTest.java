/*
 * Drives two after-sale flows from the home screen's orders tab through to the stub server:
 * reviewing one goods of an order, and returning one of its goods. Each step takes the intent a
 * screen started and builds the next activity from it. Activity results are fed back by hand,
 * because Robolectric does not deliver them between built screens. The server records what the app
 * sends, so the tests check both the UI and the stored review or return.
 */
package com.lornenia.view.goods;

import static com.lornenia.fragment.HomeTabsTest.startServer;
import static com.lornenia.fragment.HomeTabsTest.texts;
import static com.lornenia.fragment.HomeTabsTest.waitFor;
import static com.lornenia.fragment.OrderJobsTest.orderNo;
import static com.lornenia.fragment.OrderJobsTest.ordersTab;
import static com.lornenia.fragment.OrderJobsTest.page;
import static com.lornenia.fragment.OrderJobsTest.row;
import static com.lornenia.fragment.OrderJobsTest.rows;
import static com.lornenia.fragment.OrderJobsTest.tall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.mine.OrderDetailActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.Sent;
import stubserver.StubServer;
import zzsk.com.basic_module.utils.file.FileUtils;

/** Reviewing the goods of a finished order and returning some of them. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Mounted external storage and a FileUtils path under it give the app a writable location
        // for the files it creates in these flows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtils.filePath = Environment.getExternalStorageDirectory().getPath() + "/sdcard/ZZSK/";
        // ButterKnife's debouncing listener switches itself off after a click and back on from a
        // posted runnable. Forcing the static flag on keeps a click from being dropped while the
        // main looper has not yet run that runnable.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("lornenia.server");
    }

    /** The started screen of a's last start, built from its intent. */
    private static <T extends Activity> T next(Activity a, Class<T> screen) {
        // This consumes the started intent, so a second call for the same start gets null and
        // fails. The assertion gives a clear message when a different screen was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so it is ready for clicks
        // when returned.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** The user picks "从相机选择" in the action sheet and the gallery answers with a small picture the test wrote. */
    private static Uri pickPicture(Activity a) {
        TextView item = null;
        // Searches every touchable view under the content root. The last view whose text matches
        // exactly is used; if none matches, item stays null and performClick throws.
        for (View v : a.findViewById(android.R.id.content).getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("从相机选择")) item = (TextView) v;
        }
        item.performClick();
        // Idling runs the sheet item's click, which starts the gallery request read back below.
        shadowOf(Looper.getMainLooper()).idle();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The supplier builds a new stream on each open, so the app can read the picture more than
        // once.
        Uri uri = Uri.parse("content://gallery.test/photo/7");
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // Answers the gallery request with RESULT_OK and the picture's URI, as a gallery would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    @Test
    public void aReviewOfAFinishedOrdersGoodsIsStoredAndShownOnTheGoods() throws Exception {
        HomeActivity home = ordersTab(server);
        String no = orderNo(server, 2);
        row(page(home, 0, "0", no), no).findViewById(R.id.btn_mine_order_chakan).performClick();
        OrderDetailActivity detail = next(home, OrderDetailActivity.class);
        RecyclerView goods = detail.findViewById(R.id.rv_orderdetail_spqd);
        waitFor(() -> texts(goods).contains("复方甘草片"));
        tall(goods);
        goods.getChildAt(0).findViewById(R.id.tv_comment).performClick();
        // The request intent is kept because the review's result must later be delivered against
        // this same request.
        Intent asked = shadowOf(detail).getNextStartedActivity();
        ReleaseEvaluateActivity review = Robolectric.buildActivity(ReleaseEvaluateActivity.class, asked).setup().get();
        assertEquals("999感冒灵颗粒", ((TextView) review.findViewById(R.id.tv_spname)).getText().toString());
        // four stars of five, a text and a photo (cropped by the system's crop screen)
        View stars = review.findViewById(R.id.sb_zpd);
        long t = SystemClock.uptimeMillis();
        // A press at 70% of the bar's width falls in its fourth fifth (60% to 80%), giving four
        // stars, which the label shows as 很好.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        assertEquals("很好", ((TextView) review.findViewById(R.id.tv_pj)).getText().toString());
        ((EditText) review.findViewById(R.id.et_content)).setText("效果好，发货快");
        review.findViewById(R.id.iv_up_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri photo = pickPicture(review);
        // After a picture comes back, the review screen starts the system crop action on its URI.
        // The crop result carries the cropped bitmap in the data extra.
        Intent crop = shadowOf(review).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        shadowOf(review).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals(cropped, ((BitmapDrawable) ((ImageView) review.findViewById(R.id.iv_up_image)).getDrawable()).getBitmap());
        review.findViewById(R.id.tvTlRight).performClick();
        waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The newest recorded review must carry exactly one image URL under the server's upload
        // path, which shows the picture was uploaded before the review was sent.
        JSONArray photos = Sent.reviews(server).get(Sent.reviews(server).size() - 1).getJSONArray("Images");
        assertEquals(1, photos.length());
        assertTrue(photos.getString(0).startsWith(server.origin() + "/upload/"));
        // The finished review's result code and intent are passed to the order detail by hand.
        // Only after this does the first row hide its review button while the second keeps it.
        shadowOf(detail).receiveResult(asked, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        tall(goods);
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.tv_comment).getVisibility());
        assertEquals(View.VISIBLE, goods.getChildAt(1).findViewById(R.id.tv_comment).getVisibility());
        // the goods detail's reviews tab shows it
        goods.getChildAt(0).performClick();
        GoodsDetailActivity goodsDetail = next(detail, GoodsDetailActivity.class);
        goodsDetail.findViewById(R.id.tv_title2).performClick();
        View root = goodsDetail.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("效果好，发货快"));
        assertTrue(texts(root).contains("郑州康宁大药房"));
    }

    @Test
    public void aReturnOfAFinishedOrdersGoodsWithReasonAndPhotoShowsOnItsRow() throws Exception {
        // The controller is kept so the home screen can be paused and resumed later in the test.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = ordersTab(server, screen);
        String no = orderNo(server, 2);
        View all = page(home, 0, "0", no);
        row(all, no).findViewById(R.id.btn_mine_order_plth).performClick();
        ReturnGoods1Activity pick = next(home, ReturnGoods1Activity.class);
        RecyclerView lines = pick.findViewById(R.id.rv_return_goods);
        waitFor(() -> texts(lines).contains("复方甘草片"));
        tall(lines);
        // Only the second goods line is picked, so exactly one line reaches the return form.
        lines.getChildAt(1).performClick();
        pick.findViewById(R.id.tv_qd).performClick();
        ReturnGoods2Activity ask = next(pick, ReturnGoods2Activity.class);
        assertEquals(1, ((RecyclerView) ask.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        // no reason given yet
        ask.findViewById(R.id.tv_submit).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请填写退货原因！"));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ask.findViewById(R.id.et_remark)).setText("外包装破损");
        ask.findViewById(R.id.ll_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickPicture(ask);
        assertEquals(View.VISIBLE, ask.findViewById(R.id.rl_photo_1).getVisibility());
        ask.findViewById(R.id.tv_submit).performClick();
        waitFor(ask::isFinishing);
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        // back on the order tab the row shows the return, and the detail the returned quantity
        screen.pause().resume();
        waitFor(() -> texts(rows(all)).contains(no) && texts(row(all, no)).contains("退货中"));
        row(all, no).findViewById(R.id.btn_mine_order_chakan).performClick();
        OrderDetailActivity detail = next(home, OrderDetailActivity.class);
        RecyclerView goods = detail.findViewById(R.id.rv_orderdetail_spqd);
        waitFor(() -> texts(goods).contains("复方甘草片"));
        tall(goods);
        // The returned line shows its whole quantity as returned, 30 of 30. The untouched line
        // shows no return quantity at all.
        assertTrue(texts(goods.getChildAt(1)).contains("数量：30退货数量：30出库数量：30"));
        assertFalse(texts(goods.getChildAt(0)).contains("退货数量"));
        // what was returned in full is no longer offered for return
        row(page(home, 0, "0", "退货中"), no).findViewById(R.id.btn_mine_order_plth).performClick();
        ReturnGoods1Activity again = next(home, ReturnGoods1Activity.class);
        RecyclerView left = again.findViewById(R.id.rv_return_goods);
        waitFor(() -> texts(left).contains("999感冒灵颗粒"));
        assertFalse(texts(left).contains("复方甘草片"));
    }
}
