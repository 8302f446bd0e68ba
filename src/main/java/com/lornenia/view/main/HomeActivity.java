/*
 * Runs the main screen: a four-page tab pager, a left drawer menu with about, cache cleanup and
 * update check entries, and the LoginView callbacks that a LoginPresenter drives. onCreate binds
 * views, registers a launcher icon task and stamps today's date. It then builds the pager and
 * drawer and calls checkLogin, which asks the presenter for an update check and, unless the stored
 * id is "0", an automatic login. Update results go to update, which may ask for storage permission
 * and then show an UpDataAppDialog whose button downloads or installs the package; onRestart,
 * onEvent and the permission callback reopen or close that dialog. Static helpers also pack a
 * Bitmap into one bit per pixel.
 */
package com.lornenia.view.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.madchan.library.bean.SwitchIconTask;
import com.madchan.library.manager.LauncherIconManager;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.manager.JPushHelpter;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.basic.view.dialog.UpDataAppDialog;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.database.CacheUtil;
import com.lornenia.fragment.MineFragment;
import com.lornenia.fragment.MyOrderFragment;
import com.lornenia.fragment.ShopcartFragment;
import com.lornenia.fragment.v2.ClassifyFragment;
import com.lornenia.fragment.v3.HomeFragment;
import com.lornenia.helper.FunctionHelper;
import com.lornenia.helper.LoginHelp;
import com.lornenia.helper.OnReultStringListener;
import com.lornenia.internet.iview.LoginView;
import com.lornenia.internet.presenter.LoginPresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.main.start.StartImageNewyearActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AppValue;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.ButtonProgressBar;
import zzsk.com.basic_module.view.tab.AdvancedPagerSlidingTabStrip;

public class HomeActivity extends BaseActivity implements LoginView {

    /**
     * Server version number from the last update response; it is reused by nextInstallOrDownload
     * and onRestart to build the package file name and choose the button text.
     */
    private int mNewVersion;
    private String mUrl;
    private UpDataAppDialog upDataAppDialog;
    /**
     * True when the server version is higher than the installed one; onRestart only reshows the
     * update dialog while this is set.
     */
    private boolean isRenew;
    /**
     * Pager fragments are created lazily by FragmentAdapter.getItem and cached here, so repeated
     * calls for a page return the same instance.
     */
    private HomeFragment homeFragment = null;
    private ClassifyFragment classifyFragment = null;
    private MyOrderFragment myOrderFragment = null;
    private ShopcartFragment fragmentShopCart = null;
    private MineFragment fragmentMine = null;

    /**
     * Page indexes shared by the pager adapter, the intent switch in initView and the tab icon
     * lookups.
     */
    private static final int VIEW_FIRST = 0;
    private static final int VIEW_SECOND = 1;
    private static final int VIEW_THIRD = 2;
    private static final int VIEW_FOUR = 3;

    private static final int VIEW_SIZE = 4;

    /**
     * Value of the "mine" intent extra, defaulted to "0" in initView when absent.
     */
    private String position = "";

    @BindView(R.id.cehua_RecyclerView)
    RecyclerView rvCehua;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    private PerfectAdapter cehuaAdapter;
    /**
     * Drawer menu rows; click handling and the cache label refresh address rows by index, so index
     * 1 must stay the cache cleanup row.
     */
    private List<MallBean> cehuaList = new ArrayList<>();

    @BindView(R.id.vp_main)
    public APSTSViewPager mVP;
    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mAPSTS;
    private SharedPreferencesUtils preferencesUtils;

    private LoginPresenter presenter;

    /**
     * Set only by the drawer's check-update row, so the "already latest" toast appears for a
     * manual check but not for the automatic check in checkLogin.
     */
    private boolean isShowNoUpdate = false;

    private ShowMessageDialog showMessageDialog;

    private Context mContext;
    private SharedPreferencesUtils spUtils;

    /**
     * RGB转成灰度值
     *
     * @return 返回灰度值
     */
    private static int RGB2Gray(int R, int G, int B) {
        // The weights 0.299, 0.587 and 0.114 add up to 1, so for channel values 0..255 the result
        // also stays in 0..255; for example R=G=B=200 gives 200, and pure red 255,0,0 gives 76.
        return (int) (0.299 * R + 0.587 * G + 0.114 * B);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_home);
        // Views must be bound before initView runs, because it uses mVP, mAPSTS and rvCehua.
        ButterKnife.bind(this);

        initApkLogo();
        spUtils = SharedPreferencesUtils.init();
        presenter = new LoginPresenter(this);

        // preferencesUtils has to be assigned here, before initView and checkLogin, since both
        // read or write through it.
        preferencesUtils = SharedPreferencesUtils.init();
        String updata = preferencesUtils.getStringVlue("updata");
        String dateShort = TimeUtil.getStringDateShort();
        // Stores today's short date under "updata", writing only when the stored value differs.
        if (!updata.equals(dateShort)) {
            preferencesUtils.setStringVlue("updata", dateShort);
        }
        JPushHelpter.setting(this);
        initView();
        checkLogin();

    }

    /**
     * Runs the update check first on every launch; login is attempted only when the stored id is
     * not "0", which error() writes after a failed login.
     */
    private void checkLogin() {
        isShowNoUpdate = false;
        presenter.update();
        if (preferencesUtils.getStringVlue("id").equals("0")) {
            return;
        }
        presenter.login(SharedPreferencesUtils.init().getLoginName(), SharedPreferencesUtils.init().getPassword());
    }

    private void initApkLogo() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            // Queues a launcher icon switch for the given component, active between the two parsed
            // times; a parse failure is only logged and no task is added.
            LauncherIconManager.addNewTask(new SwitchIconTask(

                    StartImageNewyearActivity.class.getName(),        // 已经存在的组件名称
                    "com.lornenia.view.main.start.StartImageNewyearActivity",                // 即将启用的组件名称
                    format.parse("2021-02-08").getTime(),    // 开始时间
                    format.parse("2021-02-27").getTime()));    // 结束时间

        } catch (ParseException e) {
            ShowUtils.showLog(Log.getStackTraceString(e));
        }
    }

    /**
     * Builds the three drawer rows in the order about, cache cleanup, check update; that order
     * matches the click switch below and the refresh of index 1 in onResume.
     */
    private void initDate() {
        cehuaList.clear();
        cehuaList.add(new MallBean(R.drawable.ic_home_white_24dp, "关于"));

        try {
            // The cache size lookup may throw, so it is wrapped; the exception is only printed.
            cehuaList.add(new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(activity) + ")"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cehuaList.add(new MallBean(R.drawable.ic_update_white_24dp, "检查更新"));


        cehuaAdapter = new PerfectAdapter(activity, R.layout.item_main_cehua, cehuaList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                MallBean mallBean = (MallBean) o;
                holder.setText(R.id.et_item_main_cehua, mallBean.getModulename());
                ImageView img_cehua = (ImageView) holder.getView(R.id.img_item_main_cehua);
                GlideUtils.setImage(mallBean.getMuodleimage(), img_cehua);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chooses the action by the row's adapter position: 0 opens the about
                        // screen, 1 opens the cleanup dialog and relabels row 1 with the new size
                        // when it reports back, and 2 starts a manual update check.
                        switch (holder.getPosition()) {
                            case 0:
                                startActivity(new Intent(AppManager.activity, AboutAppActivity.class));
                                break;
                            case 1:
                                FunctionHelper.setCleanDialog(new OnReultStringListener() {
                                    @Override
                                    public void onResult(String result) {
                                        cehuaList.set(1, new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(activity) + ")"));
                                        cehuaAdapter.notifyItemChanged(1);
                                    }
                                });
                                break;
                            case 2:
                                // "检查更新"
                                isShowNoUpdate = true;
                                presenter.update();
                                break;

                        }
                        // Runs after any row click; the drawer is open when a row is tapped, so
                        // this toggle closes it.
                        showDrawerLayout();
                    }
                });
            }
        };
        rvCehua.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCehua.setAdapter(cehuaAdapter);
        rvCehua.setHasFixedSize(true);
        rvCehua.setNestedScrollingEnabled(false);

        /** 此处是获取手机端的分辨率*/
        WindowManager wm1 = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        int width1 = wm1.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = rvCehua.getLayoutParams();
        // Sets the drawer list to two thirds of the display width, for example 1080 pixels gives
        // 720.
        int width = width1 * 2 / 3;
        layoutParams.width = width;
        rvCehua.setLayoutParams(layoutParams);

    }

    private void initView() {
        // An offscreen limit of VIEW_SIZE keeps all four pages alive instead of recreating them on
        // swipe.
        mVP.setOffscreenPageLimit(VIEW_SIZE);
        mVP.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        mAPSTS.setViewPager(mVP);


        position = getIntent().getStringExtra("mine");
        if (position == null) {
            position = "0";
        }
        // Picks the start page from the "mine" extra: "2" and "3" open the shopping cart page, "4"
        // opens the mine page and anything else opens home. The first two branches also clear
        // "isSwitch".
        switch (position) {
            case "2":
            case "3":
                mVP.setCurrentItem(VIEW_SECOND);
                preferencesUtils.setBooleanVlue("isSwitch", false);
                break;
            case "4":
                mVP.setCurrentItem(VIEW_FOUR);
                preferencesUtils.setBooleanVlue("isSwitch", false);
                break;
            default:
                mVP.setCurrentItem(VIEW_FIRST);
                break;
        }
        //菜单列表
        initDate();
    }

    @Override
    public void login(JSONObject array) throws JSONException {
        // Reads the first entry of the response's "list" array and saves it as the current user.
        JSONArray list = array.getJSONArray("list");
        JSONObject obj = list.optJSONObject(0);
        LoginHelp.saveUserValue(obj, "", "");

        String staleMsg = obj.optString("StaleMsg");
        // A non-empty "StaleMsg" is shown in a dialog with a fixed request appended; an empty or
        // missing value shows nothing.
        if (!staleMsg.isEmpty()) {
            staleMsg = staleMsg + "请尽快与业务员联系!";
            new ShowDialog.Builder(AppManager.activity)
                    .setTitle("温馨提醒")
                    .setMessage(staleMsg)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    @Override
    public void error(String error) {
        // Errors whose text mentions the network or a link return early and keep the stored id, so
        // automatic login is tried again next launch.
        if (error.contains("网络") || error.contains("链接")) {
            return;
        }
        // Any other failure writes "0" as the id, which makes checkLogin skip the automatic login
        // from then on.
        preferencesUtils.setStringVlue("id", "0");
        // The message dialog is created once and reused for later failures.
        if (showMessageDialog == null) {
            showMessageDialog = ShowMessageDialog.init(this);
        }
        showMessageDialog.setBtnStr("关闭").setChangeWhite(true).setMessage("账户登陆失败：" + error).show();
    }

    /**
     * These LoginView callbacks do nothing on this screen; only login, error and update change its
     * state.
     */
    @Override
    public void wxLogin(JSONObject object) {

    }

    @Override
    public void wxOpenid(JSONObject object) {

    }

    @Override
    public void getAppid(JSONObject object) {

    }

    @Override
    public void bindingWx(JSONObject object) {

    }

    @Override
    public void send(JSONObject object) {

    }

    @Override
    public void bindPhone(JSONObject object) {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    /**
     * Progress button handed over by the update dialog's confirm click; it shows download
     * progress.
     */
    private ButtonProgressBar buttonProgressBar;

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult matches it to
     * retry the update check.
     */
    private int REQUEST_CODE_FILE = 101;

    @Override
    public void update(JSONObject object) throws JSONException {
        // Reads version number, download URL, description and the force flag from "obj"; a missing
        // key throws JSONException to the caller.
        JSONObject obj = object.getJSONObject("obj");
        mNewVersion = obj.getInt("Version_No");
        mUrl = obj.getString("DownloaUrl");
        String Description = obj.getString("Description");
        int update = obj.getInt("To_update");
        boolean isNoClose = false;
        // A To_update value of 1 makes the dialog non-closable; any other value leaves it
        // closable.
        if (update == 1) {
            isNoClose = true;
        }
        // For example an installed version 5 and a server version 6 set isRenew to true, while
        // equal versions set it to false.
        if (AppValue.getVerSionCode() < mNewVersion) {
            isRenew = true;
        } else {
            isRenew = false;
        }
        if (isRenew) {
            // The dialog is built only when storage permission is already held; otherwise nothing
            // is shown now, and onRequestPermissionsResult calls presenter.update again once the
            // user grants it, which re-enters this method.
            if (PermissionUtil.getExternalStoragePermissions("应用需申请存储权限用于下载程序更新，如取消将会更新失败请知晓", AppManager.activity, REQUEST_CODE_FILE)) {
                upDataAppDialog = new UpDataAppDialog(this);
                upDataAppDialog.setMessage(Description);
                upDataAppDialog.setYesOnclickListener(new UpDataAppDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(ButtonProgressBar btn) {
                        buttonProgressBar = btn;
                        nextInstallOrDownload(buttonProgressBar);
                    }
                });

                // Labels the button "install" when FunctionHelper reports the package for this
                // version is ready, and "update" when it still has to be downloaded.
                if (FunctionHelper.isInstallApk(mNewVersion)) {
                    upDataAppDialog.setCurrentText("安装");
                } else {
                    upDataAppDialog.setCurrentText("更新");
                }
                upDataAppDialog.isNoClose(isNoClose);
                upDataAppDialog.showWindow();
            }

        } else if (isShowNoUpdate) {
            ShowUtils.showToast("已是最新版本");
        }
    }

    /**
     * Installs or downloads based on the same FunctionHelper check used for the button label. The
     * file name is the app name plus the version plus ".apk"; a download into the apk directory
     * passes the button along so it can show progress.
     */
    private void nextInstallOrDownload(ButtonProgressBar btn) {
        if (FunctionHelper.isInstallApk(mNewVersion)) {
            String path = FileUtils.filePath + FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk";
            if (FileUtils.fileIsExists(FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk")) {
                HttpHelperV2.installApk(new File(path));
            }
        } else {
            // Button text turns white before downloading starts, and the target directory is
            // created first so the download has a place to write.
            btn.setTextColor(getResources().getColor(R.color.white));
            FileUtils.makeRootDirectory(FileUtils.filePath + FileUtils.apkpath);
            HttpHelperV2.setValue(mUrl, FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk", btn).downloadAPK();
        }
    }


    /**
     * Refreshes the cache size label on row 1 each time the screen returns, so a size changed
     * elsewhere is shown; failures of the size lookup are only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            cehuaList.set(1, new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(activity) + ")"));
            cehuaAdapter.notifyItemChanged(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On return to this screen, does nothing unless an update is pending, the dialog exists and
     * the update window setting allows it. The dialog is dismissed when AppManager.isInstall is
     * set; otherwise it is shown again with a label recomputed from the package check.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isRenew) {
            return;
        }
        if (upDataAppDialog == null || !spUtils.isShowUpdateWindows()) {
            return;
        }
        if (AppManager.isInstall) {
            upDataAppDialog.dismiss();
        } else {
            if (FunctionHelper.isInstallApk(mNewVersion)) {
                upDataAppDialog.setCurrentText("安装");
            } else {
                upDataAppDialog.setCurrentText("更新");
            }
            upDataAppDialog.showWindow();
        }

    }

    @Override
    @Subscribe
    public void onEvent(MsgEvent msgEvent) {
        // Flag 3 re-enables and reshows a hidden update dialog, flag 4 closes a visible one, and
        // flag 8 toggles the drawer; each check is independent, and other flags are ignored.
        if (msgEvent.flag == 3) {
            if (upDataAppDialog != null && !upDataAppDialog.isShowing()) {
                upDataAppDialog.setBtnEnabled(true);
                upDataAppDialog.showWindow();
            }
        }
        if (msgEvent.flag == 4) {
            if (upDataAppDialog != null && upDataAppDialog.isShowing()) {
                upDataAppDialog.dismiss();
            }
        }
        if (msgEvent.flag == 8) {
            showDrawerLayout();
        }
    }


    /**
     * 打开关闭菜单侧拉栏
     */
    private void showDrawerLayout() {
        // Toggles the left drawer: opens it when closed, closes it when open.
        if (!drawerlayout.isDrawerOpen(Gravity.LEFT)) {
            drawerlayout.openDrawer(Gravity.LEFT);
        } else {
            drawerlayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Supplies the four pages plus their titles and icons to the pager and tab strip; every lookup
     * returns null or 0 for an index outside 0 to VIEW_SIZE-1.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter implements AdvancedPagerSlidingTabStrip.IconTabProvider {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at four pages, matching the VIEW_ constants.
            return VIEW_SIZE;
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions return null instead of a fragment.
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }

            if (position == VIEW_FIRST) {
                if (homeFragment == null) homeFragment = HomeFragment.instance();
                return homeFragment;
            } else if (position == VIEW_SECOND) {
                if (fragmentShopCart == null) fragmentShopCart = ShopcartFragment.instance();
                return fragmentShopCart;
            } else if (position == VIEW_THIRD) {
                if (myOrderFragment == null) myOrderFragment = MyOrderFragment.instance();
                return myOrderFragment;
            } else if (position == VIEW_FOUR) {
                if (fragmentMine == null) fragmentMine = MineFragment.instance();
                return fragmentMine;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }
            if (position == VIEW_FIRST) {
                return "首页";
            } else if (position == VIEW_SECOND) {
                return "购物车";
            } else if (position == VIEW_THIRD) {
                return "订单";
            } else if (position == VIEW_FOUR) {
                return "我的";
            }
            return null;
        }

        @Override
        public Integer getPageIcon(int index) {
            // Unselected tab icon; 0 is returned for an index outside the page range.
            int resId = 0;
            if (index < 0 || index >= VIEW_SIZE) {
                return resId;
            }
            if (index == VIEW_FIRST) {
                resId = R.drawable.ic_main_home_unselect;
            } else if (index == VIEW_SECOND) {
                resId = R.drawable.ic_main_shoppingcar_unselect;
            } else if (index == VIEW_THIRD) {
                resId = R.drawable.ic_main_order_unselect;
            } else if (index == VIEW_FOUR) {
                resId = R.drawable.ic_main_mine_unselect;
            }
            return resId;
        }

        @Override
        public Rect getPageIconBounds(int position) {
            return null;
        }

        @Override
        public Integer getPageSelectIcon(int index) {
            int resId = 0;
            if (index < 0 || index >= VIEW_SIZE) {
                return resId;
            }
            if (index == VIEW_FIRST) {
                resId = R.drawable.ic_main_home_select;
                preferencesUtils.setBooleanVlue("isSwitch", false);
            } else if (index == VIEW_SECOND) {
                resId = R.drawable.ic_main_shoppingcar_select;
                preferencesUtils.setBooleanVlue("isSwitch", true);
            } else if (index == VIEW_THIRD) {
                resId = R.drawable.ic_main_order_select;
                preferencesUtils.setBooleanVlue("isSwitch", true);
            } else if (index == VIEW_FOUR) {
                resId = R.drawable.ic_main_mine_select;
                preferencesUtils.setBooleanVlue("isSwitch", true);
            }
            return resId;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the update check only when the storage request code comes back with the first
        // permission granted; a denial or an empty result does nothing.
        if (requestCode == REQUEST_CODE_FILE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.update();
        }
    }

    /**
     * Packs the bitmap into an 8-byte header and then one bit per pixel, most significant bit
     * first. Each row is padded to a multiple of 8 pixels, and header bytes 4-5 hold bytes per row
     * and 6-7 the height, low byte first. For example width 10 and height 2 give nWidth8 16, 2
     * bytes per row and a 12-byte buffer.
     */
    public static byte[] parseBmpToByte(Bitmap bitmap) {
        //1.根据Bitmap图片得到该图片的像素点
        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        int nWidth8 = ((nWidth + 7) / 8) * 8;
        int size = nWidth8 * nHeight;
        int[] BmpData = new int[nWidth * nHeight];
        bitmap.getPixels(BmpData, 0, nWidth, 0, 0, nWidth, nHeight);
        byte[] BWData = new byte[(size / 8) + 8];
        BWData[0] = 0x1d;
        BWData[1] = 0x76;
        BWData[2] = 0x30;
        BWData[3] = 0x00;
        BWData[4] = (byte) (nWidth8 / 8 % 256);
        BWData[5] = (byte) (nWidth8 / 8 / 256);
        BWData[6] = (byte) (nHeight % 256);
        BWData[7] = (byte) (nHeight / 256);
        // Pixel data starts right after the 8 header bytes.
        int index = 8;
        //2.按公式算出灰度值和黑白点
        for (int n = 0; n < nHeight; n++) {
            for (int m = 0; m < nWidth8; m += 8) {
                byte data = 0;
                for (int i = 0; i < 8; i++) {
                    // The source index uses the unpadded width, because getPixels filled BmpData
                    // with stride nWidth.
                    int p = n * nWidth + m + i;
                    // Padding columns past the real width are skipped and stay 0 in the byte.
                    if ((m + i) >= nWidth) {
                        continue;
                    } else {
                        // A dark pixel sets bit 7-i, so the leftmost pixel of each group of eight
                        // lands in the highest bit.
                        data |= px2Byte(BmpData[p]) << (7 - i);
                    }
                }
                BWData[index] = data;
                index++;
            }

        }
        return BWData;
    }

    /**
     * Ignores alpha, takes the gray value of the RGB channels and returns 1 for gray below 127 and
     * 0 otherwise; for example 0xFF000000 gives gray 0 and returns 1, while 0xFFFFFFFF gives 255
     * and returns 0.
     */
    public static byte px2Byte(int pixel) {
        int R = (pixel & 0xff0000) >> 16;
        int G = (pixel & 0xff00) >> 8;
        int B = pixel & 0xff;
        int temp = RGB2Gray(R, G, B);
        if (temp < 127) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key release opens an exit confirmation; confirming finishes every activity through
        // ActivityManager, and cancel just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("系统提示")//设置对话框标题
                    .setMessage("确定要退出吗？")//设置显示的内容
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            ActivityManager.finishAllActivity();
                            dialog.dismiss();
                        }

                    }).setNegativeButton("取消", null).create();


            alertDialog.show();
            // Buttons are recolored after show(), since the dialog creates its buttons when it is
            // shown.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lvse));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
            // Reaches the dialog's message view by reflection to set its text color; if either
            // field is not found, the exception is printed and the message keeps its default
            // color.
            try {
                Field mAlert = AlertDialog.class.getDeclaredField("a");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(alertDialog);
                Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                mMessage.setAccessible(true);
                TextView mMessageView = (TextView) mMessage.get(mAlertController);
                mMessageView.setTextColor(Color.BLACK);//设置message文字的颜色
            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
            // Returns false whether or not the back key was handled.
            return false;
        }
        return false;
    }


    /**
     * Hides the badge on tab 2 for an empty string or "0"; any other text is shown as the badge
     * value.
     */
    public void setShopCarCount(String str) {
        if (str.isEmpty()) {
            mAPSTS.hideDot(2);
            return;
        }
        if (str.equals("0")) {
            mAPSTS.hideDot(2);
            return;
        }
        mAPSTS.showDot(2, str);
    }

}
