/*
 * Builds the "mine" tab of a home screen: account details, points and balance, a time-filtered
 * purchase summary, expiring licences, business modules and several entry points to other screens.
 * initView creates the lists and adapters and calls getData, which is also called on
 * pull-to-refresh, onResume and account switching. getData first sets the login-dependent UI, then
 * starts the purchase-summary request, then asks the PersonPresenter for profile data and calls
 * getZZXX for licences and linked accounts. Replies come back through the PersonView callbacks and
 * the OnLoadResult listeners, which fill the shared lists, notify adapters and end the refresh
 * animation. Logged-out users get zeroed figures and a login prompt instead of requests.
 */
package com.lornenia.fragment;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.EntidAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.utils.DateUtils;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.manager.JPushHelpter;
import com.lornenia.basic.view.dialog.ClassBean;
import com.lornenia.basic.view.dialog.GetRecyclerviewListener;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.basic.view.dialog.ShowRecycleViewDialog;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.bean.main.MineBean;
import com.lornenia.helper.LoginHelp;
import com.lornenia.internet.iview.PersonView;
import com.lornenia.internet.presenter.PersonPresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.goods.QuickOrderActivity;
import com.lornenia.view.main.DuJiaDaiLiActivity;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LiuYanActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.main.QianKuanActivity;
import com.lornenia.view.main.QueHuoJiaGaoActivity;
import com.lornenia.view.main.ZengPinActivity;
import com.lornenia.view.main.msg.XiaoXiActivity;
import com.lornenia.view.mine.MyCouponActivity;
import com.lornenia.view.mine.MyHongBaoActivity;
import com.lornenia.view.mine.PersonalInformation;
import com.lornenia.view.mine.my_order.MyOrderV2Activity;
import com.lornenia.view.mine.recharge.RechargeActivity;
import com.lornenia.view.mine.recharge.RecordActivity;
import com.lornenia.view.utils.GetAllData;
import com.lornenia.view.utils.GetTime;
import com.lornenia.view.utils.MessageIntentUtils;
import com.lornenia.view.utils.ShouJiIdUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.BadgeView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;

public class MineFragment extends BaseFragment implements PersonView {
    @BindView(R.id.imageZZXX)
    ImageView imageZZXX;
    @BindView(R.id.imageUser)
    ImageView imageUser;
    @BindView(R.id.teBack)
    TextView teBack;
    @BindView(R.id.rvAmount)
    RecyclerView rvAmount;
    @BindView(R.id.rvAptitude)
    RecyclerView rvAptitude;
    @BindView(R.id.rvBusiness)
    RecyclerView rvBusiness;
    @BindView(R.id.teUserName)
    TextView teUserName;
    @BindView(R.id.teUpdate)
    TextView teUpdate;
    Unbinder unbinder;
    @BindView(R.id.ll_toll)
    LinearLayout llTtoll;
    @BindView(R.id.mine_dingdan)
    RelativeLayout mineDingdan;
    @BindView(R.id.rl_dhls)
    RelativeLayout rlDhls;
    @BindView(R.id.rl_qiankuan)
    RelativeLayout rlQiankuan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_jgqhnum)
    TextView tvJgqhnum;
    @BindView(R.id.tv_sclynum)
    TextView tvSclynum;
    @BindView(R.id.tv_wddlnum)
    TextView tvWddlnum;
    @BindView(R.id.tv_qkcx)
    TextView tvQkcx;
    @BindView(R.id.teCJ)
    TextView teCJ;
    @BindView(R.id.teCJ1)
    TextView teCJ1;
    @BindView(R.id.tvDsrw)
    TextView tvDsrw;
    @BindView(R.id.tvJF)
    TextView tvJF;
    @BindView(R.id.tvYE)
    TextView tvYE;

    @BindView(R.id.tvDdje)
    TextView tvDdje;
    @BindView(R.id.tvYhje)
    TextView tvYhje;
    @BindView(R.id.tvCgpgs)
    TextView tvCgpgs;
    @BindView(R.id.tvCgcs)
    TextView tvCgcs;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTimeZdy)
    TextView tvTimeZdy;
    @BindView(R.id.rl_zengpin)
    RelativeLayout rlZengpin;
    /**
     * Backs the three fixed shortcut tiles in rvAmount; it is rebuilt on every profile reply, and
     * getXxNum writes the unread count into its third entry.
     */
    private List<MineBean> atList;
    /**
     * Module tiles for rvBusiness, one per element of the profile reply's list array, opened by
     * serial number through MessageIntentUtils.
     */
    private List<MineBean> buList;
    /**
     * Licence names with their expiry dates for rvAptitude; left empty unless at least one licence
     * is close to expiry.
     */
    private List<MineBean> raList;
    /**
     * Enterprises offered in the enterprise picker dialog, filled by getJcData before the dialog
     * is shown.
     */
    private List<MineBean> entidList;
    /**
     * Each adapter keeps a reference to its list, so the lists are only cleared and refilled,
     * never replaced, after initView.
     */
    private PerfectAdapter atAdapter, raAdapter, buAdapter;
    private EntidAdapter entidAdapter;
    /**
     * Rebuilt on each showEntidDialog call and dismissed from the adapter's click handler after a
     * choice is sent.
     */
    private ShowRecycleViewDialog entidDialog;
    private PersonPresenter presenter;
    private SharedPreferencesUtils preferencesUtils;
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private boolean isTest = AppManager.isTest;
    private boolean isDingShi = false;
    private String name = "";
    private String password = "";
    /**
     * Server URL of the uploaded recommendation photo, set by updateImg; the recommend dialog
     * refuses to submit while it is empty.
     */
    private String mImgUrl = "";


    private List<MallBean> mListTime = new ArrayList<>();//全部订单时间
    private String mDatetype = "4";//数据类型，9=自定义
    /**
     * Both range ends hold yyyy-MM-dd text once picked and are sent with every summary request,
     * whatever mDatetype is.
     */
    private String mStart = "";
    private String mEnd = "";
    /**
     * Linked accounts from the user-centre reply: name is the business name, id the user name and
     * value the password used by getUpdate; teUpdate is shown only when this list is non-empty.
     */
    private List<ClassBean> userList = new ArrayList<>();
    private boolean isShow = true;


    /**
     * Each call returns a new fragment with no arguments; all state is loaded later in initView.
     */
    public static MineFragment instance() {
        return new MineFragment();
    }

    //显示全部订单时间下拉框
    private void ShowPopuTime(View view) {
        // Pops a list of the time options under the tapped view; choosing one updates tvTime and
        // mDatetype and, for any option other than "9", reloads the summary at once.
        CommonPopWindow.newBuilder()
                .setView(R.layout.item_recycler_text)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(-2, -2)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow view, View childView, int layoutResId, int position) {
                        RecyclerView recyclerView = childView.findViewById(R.id.recycler_view);
                        // Binds mListTime directly, so the options are whatever initView copied
                        // from GetAllData.getTimeList.
                        PerfectAdapter adapter = new PerfectAdapter(AppManager.activity, R.layout.item_textview1, mListTime) {
                            @Override
                            public void setData(PerfectViewholder viewholder, Object item) {
                                MallBean bean = (MallBean) item;
                                TextView teItem = (TextView) viewholder.getView(R.id.teItem);
                                teItem.setText(bean.getName());
                                teItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tvTime.setText(bean.getName());
                                        mDatetype = bean.getId();
                                        // The custom option does not reload here, because it has
                                        // no range yet; the user must tap tvTimeZdy and finish the
                                        // date picker, whose end callback reloads.
                                        if (!mDatetype.equals("9")) {
                                            getTimeData();
                                        }
                                        view.dismiss();
                                    }
                                });
                            }
                        };
                        recyclerView.setLayoutManager(new LinearLayoutManager(AppManager.activity, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(adapter);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                    }
                })
                .setBackgroundDarkEnable(true)
                .build(AppManager.activity)
                .showAsDown(view);
    }

    /*选择时间*/
    private void ShowTimeSelect() {
        // Opens a start/end date picker seeded with the current range; strings are parsed by
        // TimeUtil.strToDate, so the initial values from GetTime must be in a form it accepts.
        TimeDilaogUtils.showDatePickDialog("选择日期", TimeUtil.strToDate(mStart), TimeUtil.strToDate(mEnd), DateType.TYPE_YMD, true, new OnSureLisener() {
            @Override
            public void onStartSure(Date startDate) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // Only the start is stored here; the label and request wait for the end date so a
                // half-chosen range is never sent.
                mStart = df.format(startDate);
            }

            @Override
            public void onEndSure(Date endData) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                mEnd = df.format(endData);
                // For example a start of 2023-01-05 and end of 2023-02-01 shows
                // "2023-01-05至2023-02-01" and then requests that range with the custom type still
                // in mDatetype.
                tvTimeZdy.setText(mStart + "至" + mEnd);
                getTimeData();
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }

    /**
     * Presenter failure path: stops the refresh spinner and shows the server or network message as
     * a toast.
     */
    @Override
    public void error(String message) {
        refreshLayout.finishRefresh();
        ShowUtils.showToast(message);
    }

    /**
     * Shared reload entry for first load, pull-to-refresh, onResume and account switch; the
     * refresh spinner is finished by whichever reply ends the logged-in path, or right here when
     * logged out.
     */
    private void getData() {
        // Login-dependent visibility and user text are set first so the screen matches the stored
        // login state before any reply arrives.
        setUserState();
        // The summary request guards on login itself, so it is called in both branches and shows
        // zeros when logged out.
        getTimeData();
        if (preferencesUtils.isLogin()) {
            teBack.setVisibility(View.GONE);
            // Uses the accounts from the previous getZZXX reply; getZZXX updates the button again
            // when its new reply arrives.
            if (userList.size() > 0) {
                teUpdate.setVisibility(View.VISIBLE);
            } else {
                teUpdate.setVisibility(View.GONE);
            }
            presenter.getData();
            getZZXX();
        } else {
            teBack.setVisibility(View.VISIBLE);
            teUpdate.setVisibility(View.GONE);
            teCJ.setText("");
            teCJ1.setText("");
            // No request runs when logged out, so the spinner is stopped here or it would spin
            // indefinitely.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Fills the four purchase-summary figures for the current mDatetype, mStart and mEnd; each
     * label is followed by two line breaks and the value in red.
     */
    private void getTimeData() {
        // Logged out, all four figures show 0 and no request is sent.
        if (!preferencesUtils.isLogin()) {
            tvDdje.setText(Html.fromHtml("订单金额" + "<html><font color='#dc143c'><br><br>0</html>"));
            tvYhje.setText(Html.fromHtml("优惠金额" + "<html><font color='#dc143c'><br><br>0</html>"));
            tvCgpgs.setText(Html.fromHtml("采购品规数" + "<html><font color='#dc143c'><br><br>0</html>"));
            tvCgcs.setText(Html.fromHtml("采购次数" + "<html><font color='#dc143c'><br><br>0</html>"));
            return;
        }

        // The JSON body is built by string concatenation from stored enterprise and user ids and
        // the current filter fields, so any quote in those values would end up inside the body
        // text.
        HttpHelperV2.setValue("http://www.mall.example/api/Users/UserDataAnalysis", "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\""
                + ",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"" +
                ",\"datetype\":\"" + mDatetype + "\",\"startDate\":\"" + mStart + "\",\"endDate\":\"" + mEnd + "\"}").loadDateV2(new OnLoadResult() {
            // On failure the figures keep whatever the last successful reply or the logged-out
            // zeros left in them.
            @Override
            public void loadError(String mess) {

            }

            @Override
            public void loadValue(JSONObject jsno) {
                try {
                    // Only the first element of list is read; a missing list or empty array throws
                    // inside the try and is only logged, leaving the figures unchanged.
                    JSONArray jsonArray = jsno.optJSONArray("list");
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    tvDdje.setText(Html.fromHtml("订单金额" + "<html><font color='#dc143c'><br><br>" + jsonObject.optString("orderAmount") + "</html>"));
                    tvYhje.setText(Html.fromHtml("优惠金额" + "<html><font color='#dc143c'><br><br>" + jsonObject.optString("discountAmount") + "</html>"));
                    tvCgpgs.setText(Html.fromHtml("采购品规数" + "<html><font color='#dc143c'><br><br>" + jsonObject.optString("varieties") + "</html>"));
                    tvCgcs.setText(Html.fromHtml("采购次数" + "<html><font color='#dc143c'><br><br>" + jsonObject.optString("frequency") + "</html>"));
                } catch (Exception e) {
                    ShowUtils.showLog(e.toString());
                }
            }
        });
    }

    /**
     * Handles the presenter's profile reply: points and balance come from the first list element,
     * which is also the first module tile, and every element becomes a business module.
     */
    @Override
    public void getData(JSONObject jsono) throws JSONException {
        JSONArray jsonArray = jsono.getJSONArray("list");
        atList.clear();
        // getInt throws JSONException for a missing or non-numeric Point, which propagates to the
        // presenter before any list is filled.
        int point = jsonArray.getJSONObject(0).getInt("Point");
        // The points are also cached under "jifen" so other screens can read them without another
        // request.
        SharedPreferencesUtils.init().setIntValue("jifen", point);
        tvJF.setText(Html.fromHtml("积分" + "<html><font color='#dc143c'><br><br>" + point + "</html>"));
        tvYE.setText(Html.fromHtml("余额" + "<html><font color='#dc143c'><br><br>" + jsonArray.getJSONObject(0).getLong("Amount") + "</html>"));
        // Order matters: wodeAt matches tiles by name, and getXxNum expects the message tile at
        // index 2.
        atList.add(new MineBean("优惠券", "", R.drawable.ic_wdyhq));
        atList.add(new MineBean("红包", "", R.drawable.grzx_hb));
        atList.add(new MineBean("消息", "", R.drawable.ic_wdxx));
        atAdapter.notifyDataSetChanged();

        // Asks for the unread message count; its reply lands in getXxNum and adds a badge to the
        // message tile.
        presenter.getXxNum();

        buList.clear();
        // ModuleName, SerialNumber and ImgPath are read with getString, so one element missing any
        // of them aborts the loop with JSONException and leaves buList partly filled.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            MineBean bean = new MineBean();
            bean.setName(obj.getString("ModuleName"));
            bean.setId(obj.getString("SerialNumber"));
            bean.setUrl(obj.getString("ImgPath"));
            buList.add(bean);
        }
        String couponnum = jsono.optString("couponnum");//优惠券
        String couponnum1 = jsono.optString("msgNum");//消息

        int num3 = jsono.optInt("stockNum");//缺货加价
        setTextNumVisibility(tvJgqhnum, num3);
        int num4 = jsono.optInt("messageNum");//生产留言
        setTextNumVisibility(tvSclynum, num4);
        int num5 = jsono.optInt("agent");//我的代理
        setTextNumVisibility(tvWddlnum, num5);

        // Setting the adapter again instead of notifying makes the grid rebind every row from the
        // refreshed buList.
        rvBusiness.setAdapter(buAdapter);
        refreshLayout.finishRefresh();
    }

    /**
     * Writes the count as text and hides the view when the count is zero or negative; INVISIBLE
     * keeps its space so neighbouring views do not shift. For example 3 shows "3", 0 hides a "0".
     */
    private void setTextNumVisibility(TextView tv, int num) {
        tv.setText("" + num);
        tv.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Loads the debt summary, licences and linked accounts for the current user, and is the call
     * that finishes the refresh on the logged-in path.
     */
    private void getZZXX() {
        HttpHelperV2.setValue("http://www.mall.example/api/Users/GetUserCenter", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\""
                + ",\"num\":\"4\""
                + ",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String mess) {
                // After onDestroyView unbinds the views, ButterKnife has nulled the bound fields,
                // so a late reply returns here without touching them.
                if (refreshLayout == null) {
                    return;
                }
                // Passing false marks the refresh as failed, and the licence grid is emptied so
                // stale certificates are not shown after an error.
                refreshLayout.finishRefresh(false);
                raList.clear();
                raAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadValue(JSONObject jsno) {
                if (refreshLayout == null) {
                    return;
                }
                try {
                    raList.clear();
                    JSONArray arrays = jsno.getJSONArray("Ulist");
                    JSONObject jsonObject = arrays.optJSONObject(0);
                    String DebtMoney = jsonObject.optString("Debtmoney");
                    // A ZT value of "N" is shown as overdue; any other value, including a missing
                    // one, is shown as not overdue.
                    String ZT = jsonObject.optString("ZT").equals("N") ? "超期" : "未超期";
                    tvQkcx.setText("欠款总额：" + DebtMoney + "(" + ZT + ")");
                    JSONArray array = jsonObject.optJSONArray("Certificates");
                    // num stays 2 until any certificate's dateDiff falls below 30; for example
                    // values 45 and 12 set it to 1 and keep both licences, while 45 and 60 leave
                    // it at 2 and the list is cleared.
                    int num = 2;
                    JSONObject obj = null;
                    // 只有存在30天内到期的证照时才显示证照列表
                    for (int i = 0; i < array.length(); i++) {
                        obj = array.getJSONObject(i);
                        String ExpiryDate = obj.getString("ExpiryDate");
                        raList.add(new MineBean(obj.getString("CertificateName"), ExpiryDate));
                        double DAY = DateUtils.dateDiff(ExpiryDate);
                        if (num == 2 && (DAY < 30)) {
                            num = 1;
                        }
                    }
                    // When it applies, the whole list is displayed, not only the certificates near
                    // expiry.
                    if (num == 2) {
                        raList.clear();
                    }
                    raAdapter.notifyDataSetChanged();
                    // Accounts replace the previous list entirely, and trimming removes padding
                    // the server may include in names and credentials.
                    userList.clear();
                    JSONArray array1 = jsonObject.optJSONArray("Accounts");
                    for (int i = 0; i < array1.length(); i++) {
                        JSONObject object = array1.optJSONObject(i);
                        ClassBean bean = new ClassBean();
                        bean.setName(object.optString("BusinessName").trim());
                        bean.setId(object.optString("UserName").trim());
                        bean.setValue(object.optString("PassWord").trim());
                        userList.add(bean);
                    }
                    // Same rule as in getData, reapplied now that userList holds fresh accounts.
                    if (userList.size() > 0) {
                        teUpdate.setVisibility(View.VISIBLE);
                    } else {
                        teUpdate.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    ShowUtils.showLog(e.toString());
                } finally {
                    // Runs after success and after a JSONException alike, so the spinner stops
                    // even when the reply is malformed.
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Logs in as another linked account; on success the returned user record overwrites the stored
     * login through LoginHelp and the whole screen is reloaded for the new user.
     */
    private void getUpdate(String name, String password) {
        HttpHelperV2.setValue("http://www.mall.example/api/Users/SwitchUserLogin", "{\"UserName\":\"" + name + "\""
                + ",\"PassWord\":\"" + password + "\""
                + ",\"loginType\":\"account\"}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String mess) {
            }

            @Override
            public void loadValue(JSONObject jsno) {
                try {
                    Log.e("XDG", "旧Useridi=" + SharedPreferencesUtils.init().getUserId());
                    JSONArray arrays = jsno.getJSONArray("list");
                    JSONObject json = arrays.optJSONObject(0);
                    // After this call the stored user id is the new one, which every later request
                    // body reads through SharedPreferencesUtils.
                    LoginHelp.saveUserValue(json, "", "");
                    Log.e("XDG", "新Useridi=" + SharedPreferencesUtils.init().getUserId());
                    // Reloading here refreshes profile, summary and accounts under the new
                    // identity; a failed reply leaves the old login in place and shows nothing.
                    getData();
                } catch (JSONException e) {
                    ShowUtils.showLog(e.toString());
                }
            }
        });
    }

    /**
     * Shows a dialog listing entidList and sends the tapped enterprise's id to the presenter,
     * which answers through setJcData.
     */
    private void showEntidDialog() {
        entidDialog = ShowRecycleViewDialog.init(getActivity());
        entidDialog.getRecyclerView(new GetRecyclerviewListener() {
            @Override
            public void result(RecyclerView recyclerView) {
                // The adapter is created once and kept, so later dialogs reuse it; it holds
                // entidList by reference and so shows the latest getJcData results.
                if (entidAdapter == null) {
                    entidAdapter = new EntidAdapter(getActivity(), entidList);
                    entidAdapter.setClickListener(new AdapterClickListener() {
                        @Override
                        public void click(int id, int position) {
                            // The position comes from the adapter, so it indexes the same
                            // entidList the adapter displays.
                            presenter.setJcData(entidList.get(position).getId());
                            entidDialog.dismiss();
                        }
                    });
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(entidAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
            }
        }).show();
    }

    @Override
    protected void initView() {
        // Pads the top bar by the status bar height so its content sits below the system bar.
        llTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarWhite(activity);

        // Setting this lets onResume run its reload; before initView it returns early because the
        // views and lists do not exist yet.
        isLazyload = true;
        presenter = new PersonPresenter(this);
        if (preferencesUtils == null) {
            preferencesUtils = SharedPreferencesUtils.init();
        }

        // Lists are created before their adapters because each adapter captures the list reference
        // it is given.
        atList = new ArrayList<>();

        buList = new ArrayList<>();
        raList = new ArrayList<>();
        entidList = new ArrayList<>();

        mListTime.clear();
        mListTime.addAll(GetAllData.getTimeList());
        // The label at index 4 is shown first, and getTimeList must therefore return at least five
        // entries or this throws.
        tvTime.setText(mListTime.get(4).getName());
        // Start and end both begin as the value GetTime.getTime returns, giving a one-day range
        // until a custom range is picked.
        mStart = GetTime.getTime();
        mEnd = GetTime.getTime();
        // Shortcut tiles with image, label and optional badge; a tap is routed through wodeAt by
        // adapter position.
        atAdapter = new PerfectAdapter(activity, R.layout.item_mine_tol, atList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object item) {
                MineBean bean = (MineBean) item;
                TextView teName = (TextView) viewholder.getView(R.id.teName);
                GlideUtils.setImage(bean.getImage(), (ImageView) viewholder.getView(R.id.image));
                teName.setText(bean.getName());
                // Only the message tile gets a value, set by getXxNum as a decimal string, so
                // parseInt succeeds there.
                if (!bean.getValue().isEmpty()) {
                    BadgeView badgeView = new BadgeView(activity);
                    badgeView.setTargetView(viewholder.getView(R.id.image));
                    badgeView.setBadgeCount(Integer.parseInt(bean.getValue()));
                }
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time from the holder, not captured at bind
                        // time, so it matches the current row.
                        wodeAt(viewholder.getPosition());
                    }
                });
            }
        };

        rvAmount.setLayoutManager(new GridLayoutManager(activity, 3));
        rvAmount.setAdapter(atAdapter);
        rvAmount.setNestedScrollingEnabled(false);

        buAdapter = new PerfectAdapter(activity, R.layout.item_mine_gn, buList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object item) {
                MineBean bean = (MineBean) item;
                viewholder.setText(R.id.teName, bean.getName());
                GlideUtils.setMoudleImage(bean.getUrl(), (ImageView) viewholder.getView(R.id.image));
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The module's serial number decides which screen MessageIntentUtils
                        // opens.
                        MessageIntentUtils.setMineIntent(bean.getId(), getContext());
                    }
                });
            }
        };

        rvBusiness.setLayoutManager(new GridLayoutManager(context, 4));
        rvBusiness.setAdapter(buAdapter);
        rvBusiness.setNestedScrollingEnabled(false);

        // Licence cards show the name and, two lines below in red, the expiry date stored as the
        // bean's value.
        raAdapter = new PerfectAdapter(activity, R.layout.item_mine, raList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object item) {
                MineBean bean = (MineBean) item;
                TextView teItem = (TextView) viewholder.getView(R.id.teItem);
                teItem.setText(Html.fromHtml(bean.getName() + "<html><font color='#dc143c'><br><br>" + bean.getValue() + "</html>"));
            }
        };
        rvAptitude.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));
        rvAptitude.setAdapter(raAdapter);
        rvAptitude.setNestedScrollingEnabled(false);

        // Pull-to-refresh reruns the full reload; the spinner is stopped by the replies or by
        // getData when logged out.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        // First load right after the view is set up.
        getData();
    }

    /**
     * Picks a destination by the tile's label; only coupons, red packets and messages are placed
     * in atList by getData.
     */
    private void wodeAt(int position) {
        String at = atList.get(position).getName();
        switch (at) {
            case "优惠券":
                toNextActivity(MyCouponActivity.class);
                break;
            case "充值":
                toNextActivity(RechargeActivity.class);
                break;
            case "消费记录":
                toNextActivity(RecordActivity.class);
                break;
            case "消息":
                toNextActivity(XiaoXiActivity.class);
                break;
            // Unlike the other tiles, the red packet screen opens without the login check.
            case "红包":
                startActivity(new Intent(getActivity(), MyHongBaoActivity.class));
                break;
        }
    }

    /**
     * Sends logged-out users to the login screen instead of the requested one.
     */
    private void toNextActivity(Class target) {
        if (preferencesUtils.isLogin()) {
            startActivity(new Intent(activity, target));
        } else {
            startActivity(new Intent(activity, LogInActivity.class));
        }
    }

    /**
     * Switches the header and grids between the logged-in and logged-out layouts and fills or
     * clears the user details.
     */
    private void setUserState() {
        if (preferencesUtils.isLogin()) {
            teUserName.setVisibility(View.VISIBLE);
            teCJ.setVisibility(View.VISIBLE);
            rvAmount.setVisibility(View.VISIBLE);
            rvAptitude.setVisibility(View.VISIBLE);
            rvBusiness.setVisibility(View.VISIBLE);

            initUserData();

        } else {

            // An empty URL makes GlideUtils.setUserImage load with no user picture, clearing the
            // previous avatar.
            GlideUtils.setUserImage("", imageUser);
            teUserName.setVisibility(View.GONE);
            teCJ.setVisibility(View.GONE);
            rvAmount.setVisibility(View.GONE);
            rvAptitude.setVisibility(View.GONE);
            rvBusiness.setVisibility(View.GONE);
            teBack.setText("【点击登陆】");

            // The cart badge lives on the host activity; the null check covers a fragment that is
            // detached when this runs.
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity != null) {
                activity.setShopCarCount("");
            }
        }
    }

    /**
     * Fills the header from cached login fields: avatar, user name, nickname with salesperson and
     * phone, and invoicer with phone plus delivery time.
     */
    private void initUserData() {
        teBack.setText("【退出】");
        GlideUtils.setUserImage(preferencesUtils.getStringVlue("avatar"), imageUser);
        teUserName.setText(SharedPreferencesUtils.init().getUserName());
        String s = preferencesUtils.getStringVlue("nickname") + "\n业务员：" + preferencesUtils.getStringVlue("ywy") + "/" + preferencesUtils.getStringVlue("ywydh");

        String s1 = "开票员：" + preferencesUtils.getStringVlue("kpy") + "/" + preferencesUtils.getStringVlue("kpydh") + "\n送货时间：" + preferencesUtils.getStringVlue("shrq");
        teCJ.setText(s
        );

        teCJ1.setText(
                s1
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the inflated view; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the getZZXX callbacks check refreshLayout
        // before using it.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes can arrive before the view exists; touching views then would fail.
        if (fragmentview == null) {
            return;
        }
        // Only the login UI is refreshed here; data reloads come from onResume and
        // pull-to-refresh.
        if (isVisibleToUser) {
            setUserState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // isLazyload is set in initView, so this skips resumes that happen before the view is
        // ready.
        if (!isLazyload) {
            return;
        }
        setUserState();

        if (preferencesUtils == null) {
            preferencesUtils = SharedPreferencesUtils.init();
        }
        // Reloads on every resume, which also picks up a login or profile change made in another
        // screen.
        getData();
    }

    private int REQUEST_CODE_CAMERA = 101;
    /**
     * Photo view inside the currently built recommend dialog; updateImg shows the uploaded image
     * in it and skips drawing while no dialog has been built.
     */
    private ImageView mUpdateImg;

    //拨打业务员或开票员的电话
    @OnClick({R.id.teCJ, R.id.teCJ1})
    public void onClick(View view) {
        // Chooses the stored phone key by the tapped line: the salesperson's number for teCJ and
        // the invoicer's for teCJ1.
        String key;
        switch (view.getId()) {
            case R.id.teCJ:
                key = "ywydh";
                break;
            case R.id.teCJ1:
                key = "kpydh";
                break;
            default:
                return;
        }
        // The number comes from the cache written at login, so an empty value is passed on as-is
        // to the dialer helper.
        String phone = preferencesUtils.getStringVlue(key);
        ShouJiIdUtil.dialing(getActivity(), phone);
    }

    @OnClick({R.id.imageUser, R.id.teBack, R.id.imageGo, R.id.rl_zengpin, R.id.mine_dingdan, R.id.rl_scly,
            R.id.rl_task, R.id.teUpdate, R.id.rl_xx_unnamed, R.id.rl_qiankuan, R.id.rl_update, R.id.rl_tjkh,
            R.id.rl_djdl, R.id.tvTime, R.id.tvTimeZdy, R.id.rl_dhls})
    public void onViewClicked(View view) {
        // Cases that break may leave an intent to start at the end; cases that return have already
        // navigated or shown a dialog.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imageGo:
                if (preferencesUtils.isLogin()) {
                    intent = new Intent(activity, PersonalInformation.class);
                } else {
                    intent = new Intent(activity, LogInActivity.class);
                }
                break;
            case R.id.rl_qiankuan:
                toNextActivity(QianKuanActivity.class);
                return;
            case R.id.mine_dingdan:
                toNextActivity(MyOrderV2Activity.class);
                return;
            case R.id.rl_update:
                // The update check is posted as an event with code 8 for whichever subscriber
                // handles it; no intent is set, so nothing starts afterwards.
                EventBus.getDefault().post(new MsgEvent(8, "检查更新"));
                break;
            case R.id.rl_dhls:
                // Reuses the quick-order screen with a title extra naming it order history; no
                // login check is applied here.
                intent = new Intent(getActivity(), QuickOrderActivity.class);
                intent.putExtra("title", "订货历史");
                break;
            case R.id.rl_task:
                toNextActivity(QueHuoJiaGaoActivity.class);
                return;
            case R.id.rl_scly:
                toNextActivity(LiuYanActivity.class);
                return;
            case R.id.rl_zengpin:
                toNextActivity(ZengPinActivity.class);
                return;
            case R.id.rl_djdl:
                toNextActivity(DuJiaDaiLiActivity.class);
                return;
            case R.id.rl_tjkh:
                // Recommend-a-customer form: name, phone and a photo that must be uploaded before
                // the dialog accepts the entry.
                View view1 = View.inflate(getActivity(), R.layout.item_tjkh, null);
                EditText etName = view1.findViewById(R.id.etName);
                EditText etPhone = view1.findViewById(R.id.etPhone);
                // Kept in a field so updateImg, which arrives after the upload, can display the
                // image in this dialog.
                mUpdateImg = view1.findViewById(R.id.img_zj);
                mUpdateImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //权限判断
                        boolean getCameraPermissions = PermissionUtil.getCameraPermissions(
                                "应用需申请相机存储权限用于上传图片，请知晓", getActivity(), 100);
                        // The gallery opens only when camera permission is already held; otherwise
                        // PermissionUtil asks with request code 100 and the user must tap again.
                        if (getCameraPermissions) {
                            // The chosen photo comes back in onActivityResult with CHOOSE_REQUEST,
                            // which uploads it through the presenter.
                            PictureSelector.create(MineFragment.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)// 最大图片选择数量 int
                                    .minSelectNum(1) // 最小选择数量 int
                                    .imageSpanCount(3)// 每行显示个数 int
                                    .enableCrop(false) // 是否裁剪
                                    .compress(true)// 是否压缩 true or false
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        }
                    }
                });
                // The button passed as positive is labelled cancel and only closes; the one passed
                // as negative is labelled confirm and submits.
                new ShowDialog.Builder(getActivity())
                        .setTitle("填写您要推荐的客户信息")
                        .setContentView(view1)
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = etName.getText().toString().trim();
                                String phone = etPhone.getText().toString().trim();
                                // All three values are required; trimmed blanks count as empty,
                                // and the dialog stays open with a toast until they are supplied.
                                if (!mImgUrl.isEmpty() && !name.isEmpty() && !phone.isEmpty()) {
                                    presenter.updateTjkh(name, phone, mImgUrl);
                                    dialog.dismiss();
                                } else {
                                    ShowUtils.showToast("请上传图片或填写信息");
                                }

                            }
                        })
                        .create()
                        .show();
                return;
            case R.id.teBack:
                // Logout clears the stored id, user name and tag, refreshes the push settings, and
                // redraws the screen as logged out.
                if (preferencesUtils.isLogin()) {
                    preferencesUtils.setStringVlue("id", "0");
                    preferencesUtils.setStringVlue("username", "");
                    preferencesUtils.setStringVlue("tag", "0");
                    JPushHelpter.setting(getContext());
                    setUserState();
                    teUpdate.setVisibility(View.GONE);
                } else {
                    // Request code 0 is not handled in onActivityResult; the screen refreshes
                    // through onResume after the login screen closes.
                    startActivityForResult(new Intent(activity, LogInActivity.class), 0);
                }
                break;
            case R.id.teUpdate:
                // Switching is offered only when the last user-centre reply returned linked
                // accounts.
                if (userList.size() > 0) {
                    new ShowDialog.Builder(AppManager.activity)
                            .setTitle("切换账号")
                            .setItems(userList, 8, userList.size(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ClassBean bean = userList.get(which);
                                    // The chosen account's user name and password, as returned by
                                    // the server, are sent back to perform the switch.
                                    getUpdate(bean.getId(), bean.getValue());
                                    dialog.dismiss();

                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.tvTime:
                ShowPopuTime(view);
                break;
            case R.id.tvTimeZdy:
                // The custom range can only be edited after the custom option "9" has been chosen
                // from the tvTime popup.
                if (mDatetype.equals("9")) {
                    ShowTimeSelect();
                } else {
                    ShowUtils.showToast("请先更换为自定义");
                }
                return;
            default:
        }
        // Only the branches that break and set an intent reach here.
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void getJcData(JSONObject jsno) throws JSONException {
        // Builds the enterprise choices from the reply, trimming each field; a missing field
        // becomes an empty string through optString.
        entidList.clear();
        JSONArray array = jsno.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            MineBean bean = new MineBean();
            bean.setName(obj.optString("entname").trim());
            bean.setId(obj.optString("entid").trim());        //企业ID
            bean.setCode(obj.optString("entcode").trim());
            bean.setTs(obj.optString("status").trim());
            entidList.add(bean);
        }
        // The picker is shown only when at least one enterprise came back; otherwise the user is
        // told the data could not be loaded.
        if (entidList.size() > 0) {
            showEntidDialog();
        } else {
            ShowUtils.showToast("获取数据失败");
        }
    }

    @Override
    public void setJcData(JSONObject object) {
        // The presenter only calls this after the enterprise choice was accepted, so only a
        // success toast is shown.
        ShowUtils.showToast("提交申请成功");
    }

    @Override
    public void getXxNum(JSONObject object) {
        // A missing num reads as 0, which still sets a non-empty value and therefore a badge with
        // count 0.
        int num = object.optInt("num");
        // Guards against a count arriving before getData has rebuilt the three tiles, since index
        // 2 is the message tile.
        if (atList.size() > 2) {
            atList.get(2).setValue(num + "");
            atAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateImg(JSONObject object) {
        // Stored for the recommend dialog's submit check; an absent imgUrl stores an empty string
        // and the check keeps failing.
        mImgUrl = object.optString("imgUrl");
        // Null before any recommend dialog has been built, in which case only the URL is kept.
        if (mUpdateImg != null) {
            GlideUtils.setImage(mImgUrl, mUpdateImg);
        }
    }

    @Override
    public void updateTjkh(JSONObject object) {
        ShowUtils.showToast("推荐成功");
    }

    @Override
    public void getJgQhData(JSONObject jsno) {
    }

    @Override
    public void setJgQhData(JSONObject jsno) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery result is handled; the login request code 0 and any other code fall
        // through to default.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://选择图片回调
                if (data != null) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    File file = null;

                    // maxSelectNum(1) limits the pick to one image; if more arrived only the last
                    // path would be kept. The compressed path is used when compression ran.
                    for (LocalMedia localMedia : localMedias) {
                        String picturePath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();//是否压缩区分路径
                        file = new File(picturePath);
                    }
                    ArrayList<File> files = new ArrayList<>();
                    // The file is wrapped in a list because the presenter's upload takes a list;
                    // its reply returns through updateImg.
                    files.add(file);
                    presenter.updateImg(files);
                }
                break;
            default:
                break;
        }
    }
}
