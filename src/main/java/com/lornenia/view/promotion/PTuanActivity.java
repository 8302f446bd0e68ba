/*
 * Shows a refreshable list of group-buy offers loaded through PTuanPresenter, each offer holding
 * group entries with a live countdown. getData parses the server JSON into JCaiEntity and
 * JCaiDetailsEntity objects and formats each entry's remaining time with getTime. It then starts
 * TimerUtils, whose ticks call onResultTime to step the stored countdown strings down and redraw
 * the adapter. Adapter clicks open ShowBeiZhuDialog, which collects contact, address, remark and
 * payment choice and calls presenter.save; the contact fields are prefilled by getAddress and the
 * payment options come from getPayState through the shared mPList and mPayPosition. A successful
 * save reloads the list, and so does every resume after the first.
 */
package com.lornenia.view.promotion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.ptuan.PTuanAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.AdapterTClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.DateUtils;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.bean.JCaiDetailsEntity;
import com.lornenia.bean.JCaiEntity;
import com.lornenia.bean.SettlementBean;
import com.lornenia.internet.iview.PTuanView;
import com.lornenia.internet.presenter.PTuanPresenter;
import com.lornenia.view.utils.GetTime;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class PTuanActivity extends BaseActivity implements PTuanView, AdapterTClickListener, AdapterClickListener, OnTimeResultListener {
    /**
     * Backing list handed to PTuanAdapter in onCreate; getData clears and refills this same
     * instance, so the adapter sees new data after notifyDataSetChanged.
     */
    private ArrayList<JCaiEntity> jcList = new ArrayList<>();
    @BindView(R.id.rv_jcai)
    RecyclerView rvJcai;
    @BindView(R.id.msv_jcai)
    MultiStateView msvJcai;
    @BindView(R.id.srl_jcai)
    SmartRefreshLayout srlJcai;
    private PTuanPresenter presenter;
    private PTuanAdapter mAdapter;
    private int mPosition = 0;
    private TimerUtils timerUtils;
    /**
     * Lets onResume skip a reload on the first resume, because onCreate has already requested the
     * data.
     */
    private boolean isFirst = true;
    /**
     * Contact fields: getAddress fills them from the default address, the dialog shows them as
     * initial text, and confirming the dialog overwrites them with what the user typed.
     */
    private String mName = "";
    private String mAddress = "";
    private String mTellPhone = "";
    private String mBeiZhu = "";
    /**
     * Payment options rebuilt by getPayState and shown as a grid in the order dialog; getPayState
     * marks only the entry at mPayPosition as selected, and a click moves that mark.
     */
    private List<SettlementBean> mPList = new ArrayList<>();
    /**
     * Index into mPList of the chosen payment; it is kept between dialogs and between reloads of
     * mPList, so getPayState reselects the same index.
     */
    private int mPayPosition = 0;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    /**
     * Cleared while onResultTime walks the list, so a tick that arrives during a pass returns at
     * once instead of decrementing the countdowns twice.
     */
    boolean isUpdatingTime = true;
    /**
     * Builds the order dialog for one offer. Type 0 orders the offer itself with an empty group
     * number; any other type joins the group at position index in the offer's detail list. The
     * EditTexts are final so the confirm listener can read them after the user edits.
     */
    private void ShowBeiZhuDialog(JCaiEntity jCaiEntity, int index, int type) {
        View view = View.inflate(AppManager.activity, R.layout.item_pt_dialog, null);
        final EditText etName = view.findViewById(R.id.et_lxr);
        final EditText etPhone = view.findViewById(R.id.et_lxdh);
        final EditText etAddress = view.findViewById(R.id.et_xxdz);
        final EditText etBeiZhu = view.findViewById(R.id.et_beizhu);
        RecyclerView rvPay = view.findViewById(R.id.ry_pt_pay);
        etName.setText(mName);
        etPhone.setText(mTellPhone);
        etAddress.setText(mAddress);
        // A new adapter is made each time the dialog opens but over the same mPList, so the
        // payment selection carries over.
        mAdapterPay = new PerfectAdapter(AppManager.activity, R.layout.item_ss_text, mPList) {
            @Override
            public void setData(final PerfectViewholder viewholder, Object o) {
                TextView textView = (TextView) viewholder.getView(R.id.text);
                final SettlementBean settlementBean = (SettlementBean) o;
                textView.setText(settlementBean.getPayName());
                if (settlementBean.isPaySelect()) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.bg1BA3FC));
                    textView.setBackgroundResource(R.drawable.shape_sx_yj_lan);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.bg575757));
                    textView.setBackgroundResource(R.drawable.shape_sx_yj_hui);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing another chip clears the old flag, stores the new index and
                        // marks this bean; tapping the chip that is already selected does nothing.
                        // Example: with three options and mPayPosition 0, tapping the third sets
                        // option 0 false, mPayPosition to 2 and option 2 true.
                        if (mPayPosition != viewholder.getPosition()) {
                            mPList.get(mPayPosition).setPaySelect(false);
                            mPayPosition = viewholder.getPosition();
                            settlementBean.setPaySelect(true);

                            mAdapterPay.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        // Three vertical columns; nested scrolling is off so the grid scrolls along with the
        // dialog content.
        rvPay.setLayoutManager(new GridLayoutManager(AppManager.activity, 3, LinearLayoutManager.VERTICAL, false));
        rvPay.setAdapter(mAdapterPay);
        rvPay.setHasFixedSize(true);
        rvPay.setNestedScrollingEnabled(false);
        // The positive button only dismisses; the order is placed from the negative button.
        new ShowDialog.Builder(AppManager.activity).setTitle("请选择地址").setContentView(view).setPositiveButton("取消支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("确认支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The trimmed input is written back to the fields, so the next dialog starts with
                // the values confirmed last.
                mName = etName.getText().toString().trim();
                mAddress = etAddress.getText().toString().trim();
                mTellPhone = etPhone.getText().toString().trim();
                mBeiZhu = etBeiZhu.getText().toString().trim();
                String pay = mPList.get(mPayPosition).getId();
                // Both branches send the offer's fabh and changNum plus the selected payment id;
                // only the group number differs.
                if (type == 0) {
                    presenter.save(jCaiEntity.getFabh(), jCaiEntity.getChangNum(), "", pay, mName, mTellPhone, mAddress, mBeiZhu);
                } else {
                    presenter.save(jCaiEntity.getFabh(), jCaiEntity.getChangNum(), jCaiEntity.getData().get(index).getFaNo(), pay, mName, mTellPhone, mAddress, mBeiZhu);
                }

                dialog.dismiss();
            }
        }).create().show();

    }

    /**
     * Kept as a field so the click listener created inside the adapter can call
     * notifyDataSetChanged on it; it is replaced on every dialog open.
     */
    private PerfectAdapter mAdapterPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jcai);
        ButterKnife.bind(this);
        setToolBar("拼团");
        presenter = new PTuanPresenter(this);
        mAdapter = new PTuanAdapter(this, jcList);
        mAdapter.setClickListener(this);
        timerUtils = new TimerUtils();
        rvJcai.setLayoutManager(new LinearLayoutManager(this));
        rvJcai.setAdapter(mAdapter);
        presenter.getData();
        // The address request is issued only to prefill the contact fields of the order dialog.
        presenter.getAddress(SharedPreferencesUtils.init().getEntId());
        srlJcai.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the offer list, not the addresses.
                presenter.getData();
            }
        });
        srlJcai.setNoMoreData(false);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Each response replaces the whole list. optString turns missing fields into empty
        // strings, and optInt and optLong turn them into 0.
        jcList.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object1 = array.getJSONObject(i);
            JCaiEntity entity = new JCaiEntity();
            entity.setEntid(object1.optString("entId"));
            entity.setJgou(object1.optString("entName"));
            entity.setFabh(object1.optString("fabh"));
            entity.setTitle(object1.optString("ptName"));
            entity.setYPrice(object1.optString("GoodsPrice"));
            // Uses old_valdate when it is present and non-empty, otherwise valdate.
            entity.setYxq(object1.optString(object1.optString("old_valdate").isEmpty() ? "valdate" : "old_valdate"));
            entity.setName(object1.optString("goodsName"));
            entity.setCj(object1.optString("drugFactory"));
            entity.setGg(object1.optString("drugSpec"));
            entity.setKc(object1.optString("stock_Quantity"));
            entity.setImgUrl(object1.optString("imgUrl"));
            entity.setPrice((float) object1.optDouble("price"));
            // clientMinNum feeds both the zbz text and the integer changNum sent on save, while
            // clientMaxNum goes to minnum.
            entity.setZbz(object1.optString("clientMinNum"));
            entity.setMinnum(object1.optString("clientMaxNum"));
            entity.setChangNum(object1.optInt("clientMinNum"));
            entity.setNum(object1.optLong("maxGoodsNum"));
            // A literal text "null" for remarks is shown as empty.
            entity.setRemark(object1.optString("remarks").equals("null") ? "" : object1.optString("remarks"));
            // The start and end times are joined with a U+2000 space on each side of the
            // separator.
            entity.setDate(object1.optString("startTime") + "\u2000至\u2000" + object1.optString("endTime"));
            entity.setShl(object1.optLong("population"));
            JSONArray array1 = object1.optJSONArray("detail");
            ArrayList<JCaiDetailsEntity> data = new ArrayList<>();
            if (null != array1) {
                for (int j = 0; j < array1.length(); j++) {
                    JSONObject object2 = array1.getJSONObject(j);
                    JCaiDetailsEntity entity1 = new JCaiDetailsEntity();
                    entity1.setFabh(object2.optString("fabh"));
                    entity1.setFaNo(object2.optString("faNo"));
                    entity1.setStates(object2.optString("status"));
                    // The participant count is the length of the entry's inner list, or 0 when
                    // that list is absent.
                    entity1.setPtnum(null == object2.optJSONArray("list") ? 0 : object2.optJSONArray("list").length());
                    // DateUtils.getPtData builds from startTime and continued_Time the target time
                    // that getTime counts toward. An empty countdown sets state false, which makes
                    // onResultTime skip the entry.
                    String time = DateUtils.getPtData(object2.optString("startTime"), object2.optInt("continued_Time"));
                    String djsTime = getTime(time);
                    if (djsTime.isEmpty()) {
                        entity1.setState(false);
                    } else {
                        entity1.setState(true);
                    }
                    entity1.setDjsTime(djsTime);
                    entity1.setStartTime(time);
                    data.add(entity1);
                }
            }
            entity.setData(data);
            jcList.add(entity);
        }
        mAdapter.notifyDataSetChanged();
        // Starts the ticks that drive onResultTime now that every entry has its countdown text.
        timerUtils.startTiming(this);
        if (jcList.size() > 0) {
            msvJcai.showContent();
        } else {
            msvJcai.showEmpaty(R.drawable.ic_no_value_2, "\u6ca1\u6709\u62fc\u56e2\u5546\u54c1");
        }
        // Ends a pull-to-refresh spinner if one is running.
        srlJcai.finishRefresh();
    }

    /**
     * Formats the time left until the given end time as days/hours/minutes/seconds;
     * returns an empty string when it has already passed or cannot be parsed.
     */
    private String getTime(String starttime) {
        try {
            SimpleDateFormat myformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String timesfm = GetTime.getTimesfm();
            Date date = myformat.parse(starttime);
            Date date1 = myformat.parse(timesfm);
            // Both strings are parsed with the same pattern, so diff is the number of milliseconds
            // from GetTime.getTimesfm's time to the target; zero or less means it has passed.
            long diff = date.getTime() - date1.getTime();
            if (diff <= 0) {
                return "";
            }
            // Example: diff 90061000 gives d 1, h 25 % 24 = 1, mins 1501 - 25*60 = 1 and seconds
            // 90061 - 1501*60 = 1, so the result is "1天1时1分1秒".
            long d = diff / 1000 / 3600 / 24;
            long h = diff / 3600000 % 24;
            long hi = diff / 1000 / 3600;
            long mi = diff / 1000 / 60;
            long mins = mi - (hi * 60);
            long ss = diff / 1000;
            long milli = ss - (mi * 60);
            StringBuilder builder = new StringBuilder();
            // Days appear only when non-zero, and onResultTime relies on that to choose its parse
            // branch; hours, minutes and seconds are always written.
            if (d != 0) {
                builder.append(d + "天");
            }
            builder.append(h + "时");
            builder.append(mins + "分");
            builder.append(milli + "秒");
            String djsTime = builder.toString();
            ShowUtils.showLog(djsTime);
            return djsTime;
        } catch (Exception e) {
            ShowUtils.showLog(e.toString());

        }
        return "";
    }

    @Override
    public void getAddress(JSONObject object) throws JSONException {
        // Keeps the entry whose IsDefault trims to "1"; if several match, the last one wins, and
        // if none matches the fields keep their values. getString throws JSONException for a
        // missing key.
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object1 = array.getJSONObject(i);
            if (object1.getString("IsDefault").trim().equals("1")) {
                mName = object1.getString("Accept_Name");
                // The four address parts are joined in this order with no separator.
                mAddress = object1.getString("Prefecture") + object1.getString("City") + object1.getString("Province") + object1.getString("UserAddress");
                mTellPhone = object1.getString("Telphone");
            }
        }
    }

    @Override
    public void getPayState(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("list");
        // The list is rebuilt in place, so any open payment adapter sharing mPList shows the new
        // options after its next redraw.
        mPList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object1 = array.getJSONObject(i);
            SettlementBean bean = new SettlementBean();
            bean.setPayName(object1.getString("PayType"));
            bean.setId(object1.getString("PayId"));
            bean.setRemark("");
            // Marks the entry at the remembered mPayPosition, so the choice survives a reload as
            // long as the index still exists.
            if (i == mPayPosition) {
                bean.setPaySelect(true);
            } else {
                bean.setPaySelect(false);
            }
            mPList.add(bean);
        }
    }

    @Override
    public void getPayOrder(JSONObject object) {
    }

    /**
     * A load failure shows the empty state and ends the refresh as failed, but jcList keeps its
     * old contents.
     */
    @Override
    public void error(String msg) {
        msvJcai.showEmpaty(R.drawable.ic_no_value_2, "\u6ca1\u6709\u62fc\u56e2\u5546\u54c1");
        srlJcai.finishRefresh(false);
    }


    @Override
    public void save(JSONObject object) {
        // After a successful order the list is reloaded so group counts and states reflect the new
        // participant.
        ShowUtils.showToast("\u62fc\u56e2\u6210\u529f");
        presenter.getData();
    }

    @Override
    public void saveError(String msg) {
        ShowUtils.showToast(msg);
    }

    /**
     * Orders directly from an offer row: index selects the offer, and type 0 means no group number
     * is sent.
     */
    @Override
    public void click(int position, int index) {
        mPosition = index;
        ShowBeiZhuDialog(jcList.get(index), 0, 0);
    }

    @Override
    public void clickT(final int type, int index, final int position) {
        // Type 2 is turned away with a toast before any dialog opens.
        if (type == 2) {
            ShowUtils.showToast("\u62fc\u56e2\u5df2\u7ed3\u675f");
            return;
        }
        final JCaiEntity jCaiEntity = jcList.get(index);
        // The confirmation message shows the offer's changNum; confirming opens the order dialog
        // for the group at position in that offer's detail list.
        new ShowDialog.Builder(AppManager.activity).setTitle("\u786e\u5b9a\u8981\u53c2\u4e0e\u62fc\u56e2\u5417").setMessage("\u5df2\u9009\u62e9\u5546\u54c1\u6570\u91cf" + jCaiEntity.getChangNum()).setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShowBeiZhuDialog(jCaiEntity, position, 1);
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    /**
     * Stops the timer so no further tick reaches onResultTime after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerUtils != null) {
            timerUtils.TimerDestory();
        }
    }

    /**
     * Called every tick: counts each running group's remaining time down by one second.
     */
    @Override
    public void onResultTime() {
        if (!isUpdatingTime) return;
        isUpdatingTime = false;
        for (int i = 0; i < jcList.size(); i++) {
            List<JCaiDetailsEntity> data = jcList.get(i).getData();
            for (int i1 = 0; i1 < data.size(); i1++) {
                JCaiDetailsEntity detailsEntity = data.get(i1);
                // Only entries that are still counting down and whose status is "1" are stepped.
                if (detailsEntity.isState()) {
                    if (detailsEntity.getStates().equals("1")) {
                        String djsTime = detailsEntity.getDjsTime();
                        long d = 0;
                        long h = 0;
                        long m = 0;
                        long s = 0;
                        // Parses the text written by getTime or by an earlier tick; the day part
                        // exists only when the text contains the day marker.
                        if (djsTime.contains("天")) {
                            d = Long.parseLong(djsTime.substring(0, djsTime.indexOf("天")));
                            h = Long.parseLong(djsTime.substring(djsTime.indexOf("天") + 1, djsTime.indexOf("时")));
                            m = Long.parseLong(djsTime.substring(djsTime.indexOf("时") + 1, djsTime.indexOf("分")));
                            s = Long.parseLong(djsTime.substring(djsTime.indexOf("分") + 1, djsTime.indexOf("秒")));
                        } else {
                            h = Long.parseLong(djsTime.substring(0, djsTime.indexOf("时")));
                            m = Long.parseLong(djsTime.substring(djsTime.indexOf("时") + 1, djsTime.indexOf("分")));
                            s = Long.parseLong(djsTime.substring(djsTime.indexOf("分") + 1, djsTime.indexOf("秒")));
                        }
                        // Borrows down the units. Example: "1天0时0分0秒" gives s 59, m 59, h 23 and d
                        // 0, which is written as "23时59分59秒" because the zero day is left out.
                        s -= 1;
                        if (s < 0) {
                            s = 59;
                            m -= 1;
                            if (m < 0) {
                                m = 59;
                                h -= 1;
                                if (h < 0) {
                                    h = 23;
                                    d -= 1;
                                }
                            }
                        }
                        // When every unit reaches zero the entry's state goes false so later ticks
                        // skip it; its text is not rewritten.
                        if (d == 0 && h == 0 && m == 0 && s == 0) {
                            detailsEntity.setState(false);
                        } else {
                            StringBuilder builder = new StringBuilder();
                            if (d != 0) {
                                builder.append(d + "天");
                            }
                            builder.append(h + "时" + m + "分" + s + "秒");
                            detailsEntity.setDjsTime(builder.toString());
                        }
                    }
                }
            }

        }
        // Redraws the whole list on every tick, then reopens the guard for the next one.
        mAdapter.notifyDataSetChanged();
        isUpdatingTime=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when the screen is shown again, for example on returning from another screen.
        if (!isFirst) {
            presenter.getData();
        }
        isFirst = false;
    }
}
