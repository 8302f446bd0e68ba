/*
 * Shows timed discount sessions, with one tab per session and, below the tabs, a list of the
 * selected session's goods showing price, stock and a progress bar. setData builds the tabs and
 * picks an in-progress session (state "2"), or the first session if none is in progress.
 * initTimeState then loads that session's goods and has getTime start a countdown. The countdown
 * lives in mDay, mHour, mMin and mSecond, which computeTime lowers on each onResultTime call while
 * mStartCalendar moves forward one second, so a later tab switch measures from the advanced clock.
 * Tapping a row opens the goods detail screen, and tapping its button opens a bottom purchase
 * popup.
 */
package com.lornenia.basic.view.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.bean.CustomBean;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.view.goods.GoodsDetailActivity;
import com.lornenia.view.promotion.DiscountActivity;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.progress.DiscountProgressView;

/**
 * Description <自定义EL模板显示><br>
 */
public class CustomDiscountView extends RelativeLayout implements OnTimeResultListener,
        TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    //判断起是否开始
    private boolean isStartQG = false;
    //集合
    private List<CustomBean> mList = new ArrayList<>();
    /**
     * Created on the first showPopuWindow call and reused after that, so its dismiss listener is
     * replaced on every call.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    //限时抢购的布局显示
    private LinearLayout lvTime;
    private TextView tvTime;
    private TextView tv1;
    /**
     * Remaining countdown split into parts: getTime sets them from a millisecond difference and
     * computeTime lowers them, keeping mHour in 0-23 and mMin and mSecond in 0-59.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;
    private Context context;

    /**
     * Rows the adapter shows. The constructor hands this same instance to the adapter, so
     * initTimeState refills it with clear and addAll instead of assigning a new list.
     */
    private List<CustomBean> list;
    private PerfectAdapter adapter;
    private TimerUtils timerUtils;
    /**
     * Clock that setData seeds from the first session's time and onResultTime advances one second
     * per call; getTime measures remaining time from it, not from the device clock.
     */
    private Calendar mStartCalendar;
    /**
     * dfEnd parses dash-separated session times in getTime, and dfStart parses the slash-separated
     * time of the first session in setData; text in the other layout throws ParseException.
     */
    private DateFormat dfEnd;
    private DateFormat dfStart;
    /**
     * Session whose goods and countdown are shown; it is null until setData runs, which
     * refreshTime checks.
     */
    private CustomBean mSelectBean;

    public CustomDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_promotion, this);
        tabLayout = findViewById(R.id.anchor_tagContainer);
        recyclerView = findViewById(R.id.recycleview);
        lvTime = findViewById(R.id.lvTime);
        tv1 = findViewById(R.id.tv1);
        tvTime = findViewById(R.id.tv2);
        list = new ArrayList<>();
        timerUtils = new TimerUtils();

        //时间处理
        mStartCalendar = Calendar.getInstance();
        dfEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dfStart = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //点击事件
        adapter = new PerfectAdapter(AppManager.activity, R.layout.item_discount_goods, list) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final CustomBean item = (CustomBean) o;
                GlideUtils.setImage(item.getImage_url(), (ImageView) viewholder.getView(R.id.adapter_explosive_img), false);
                viewholder.setText(R.id.tvName, item.getName());
                // Shows the old expiry when it is non-empty and falls back to xiaoqi otherwise.
                String xq = item.getOldxiaoqi();
                if (xq.isEmpty()) {
                    xq = item.getXiaoqi();
                }
                viewholder.setText(R.id.tvCx, "促销描述：" + item.getDescribe());
                String content = "规格：" + item.getSpace() + "\n" +
                        "厂家：" + item.getPlace() + "\n" +
                        "有效期：" + xq + "\n" +
                        "活动数量：" + item.getMaxNum() + "\n" +
                        "限购数量：" + item.getXg() + "\n";
                double splitString = item.getMaxNum();
                //多加一个库存的判断
                if (Double.parseDouble(item.getXg()) >= Double.parseDouble(item.getStock())) {
                    content += "库存:" + item.getStock();
                    splitString = Double.parseDouble(item.getStock());
                } else {
                    content += "库存:" + item.getStock();
                }

                viewholder.setText(R.id.tvMessage, content);
                //缺货判断
                if (Double.parseDouble(item.getStock()) > 0) {
                    viewholder.getView(R.id.tv_sq).setVisibility(GONE);
                } else {
                    viewholder.getView(R.id.tv_sq).setVisibility(VISIBLE);
                }
                TextView yPrice = (TextView) viewholder.getView(R.id.tvYPrice);
                //已登录
                if (SharedPreferencesUtils.init().isLogin()) {
                    //去抢购
                    viewholder.setText(R.id.tvGo, "立即抢购");
                    viewholder.setText(R.id.tvPrice, "特惠价：" + item.getPrice());
                    //原价
                    yPrice.setText(SymbolHelp.rmb + item.getYprice());
                    yPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    viewholder.setText(R.id.tvGo, "会员可见");
                }
                //进度条
                DiscountProgressView spv = (DiscountProgressView) viewholder.getView(R.id.spv);
                spv.setTotalAndCurrentCount(item.getMaxNum(), item.getNowNum());
                viewholder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.activity.startActivity(new Intent(AppManager.activity, GoodsDetailActivity.class)
                                .putExtra("articleid", item.getId()));
                    }
                });
                // This check runs after the login branch, so the button text that remains depends
                // only on isStartQG; only an in-progress session shows the progress bar.
                if (isStartQG) {
                    //显示进度条
                    spv.setVisibility(VISIBLE);
                    //去抢购
                    viewholder.setText(R.id.tvGo, "立即抢购");
                } else {
                    spv.setVisibility(GONE);
                    viewholder.setText(R.id.tvGo, "等待抢购");
                }
                //抢购点击事件
                viewholder.getView(R.id.tvGo).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsBean goodsBean = new GoodsBean();
                        goodsBean.setGoodsName(item.getGoodsName());
                        goodsBean.setArticleId(item.getId());
                        goodsBean.setPlace(item.getPlace());
                        goodsBean.setSpace(item.getSpace());
                        goodsBean.setApproval("");
                        goodsBean.setsImage(item.getImage_url());
                        goodsBean.setMediumPack(item.getMin_Package());
                        goodsBean.setShowZbz(item.getMin_Package());
                        goodsBean.setPack(item.getBig_Package());
                        goodsBean.setXiaoQi(item.getXiaoqi());
                        goodsBean.setStock(item.getStock());
                        goodsBean.setLimit(item.getXg());
                        goodsBean.setAut("");
                        goodsBean.setPrice(DecimalUtil.quLing(item.getPrice()));
                        goodsBean.setCxType("");
                        goodsBean.setFabh("");
                        goodsBean.setInventory("");
                        goodsBean.setEntid("");
                        goodsBean.setEntname("");
                        goodsBean.setDw("");
                        showPopuWindow(goodsBean);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);
    }


    /**
     * Counts down one second by borrowing from larger units: 1 day 0:00:00 becomes second -1, then
     * minute -1 with second 59, then hour -1 with minute 59, and ends as 0 days 23:59:59.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    //天数减一天
                    mDay--;
                }
            }
        }
    }

    /**
     * 获取时间
     */
    private void getTime(String startTime, String endTime) {
        try {
            // Remaining time is the target time minus the mStartCalendar clock.
            Date endDate = dfEnd.parse(endTime);
            Date startDate = mStartCalendar.getTime();
            long diff = endDate.getTime() - startDate.getTime();
            // An expired target asks the activity to reload. The cast requires the current
            // activity to be a DiscountActivity; otherwise the exception goes to the catch below
            // and is only logged.
            if (diff <= 0) {
                //刷新页面
                // 结束
                ((DiscountActivity) AppManager.activity).refresh();
                return;
            }
            //计算差多少天
            mDay = diff / (60 * 60 * 1000) / 24;
            //计算差多少小时
            mHour = diff / (60 * 60 * 1000) % 24;
            //计算差多少分钟
            mMin = (diff - diff / (60 * 60 * 1000) * (60 * 60 * 1000)) / (60 * 1000);
            mSecond = (diff / 1000) % 60;
            //开始计时
            timerUtils.startTiming(this);
        } catch (Exception e) {
            ShowUtils.showLog(e.toString());
        }
    }


    /**
     * 根据状态初始化时间
     */
    private void initTimeState() {
        // Loads the selected session's goods into the shared list and clears the shown time before
        // any new countdown starts.
        list.clear();
        list.addAll(mSelectBean.getList());
        tvTime.setText(new StringBuffer().append("00:00:00"));
        // State "2" counts down to the end time, "1" counts down to the start time, and any other
        // state hides the time block.
        switch (mSelectBean.getState()) {
            case "2":
                isStartQG = true;
                //进行中
                tv1.setText("距结束");
                getTime(mSelectBean.getTime(), mSelectBean.getEndTime());
                break;
            case "1":
                isStartQG = false;
                tv1.setText("距开始");
                getTime(mSelectBean.getTime(), mSelectBean.getStartTime());
                //即将开始  显示距离开始的时间
                break;
            case "3":
                //显示团购 隐藏抢购
                isStartQG = false;
                lvTime.setVisibility(GONE);
                break;
            default:
                //显示团购 隐藏抢购
                isStartQG = false;
                lvTime.setVisibility(GONE);
                break;
        }
    }

    /**
     * Guards run before the popup opens: purchase-relation status first, then stock, and each
     * shows a toast and returns without opening the popup.
     */
    private void showPopuWindow(GoodsBean goodsBean) {
        if (goodsBean.getAut().equals("N")) {
            ShowUtils.showToast("未与" + goodsBean.getEntname() + "建立采购关系,请建立采购关系后购买");
            return;
        } else if (goodsBean.getAut().equals("X")) {
            ShowUtils.showToast("采购关系申请待审核,请耐心等待");
            return;
        }
        if (Double.parseDouble(goodsBean.getStock()) <= 0) {
            ShowUtils.showToast("此商品已售罄");
            return;
        }


        if (bottomPopuWindowUtils == null) {
            bottomPopuWindowUtils = new BottomPopuWindowUtils(AppManager.activity);
        }

        // Dismiss listener: true closes the popup, and false shows it again at the same bottom
        // anchor.
        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
            @Override
            public void dismissState(boolean isDismiss) {
                if (isDismiss) {
                    bottomPopuWindowUtils.dismiss();
                } else {
                    bottomPopuWindowUtils.showAtLocation((AppManager.activity.findViewById(R.id.linear)),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // The popup is anchored to the current activity's R.id.linear view, and the window behind
        // it is then dimmed.
        bottomPopuWindowUtils.showAtLocation((AppManager.activity.findViewById(R.id.linear)),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        bottomPopuWindowUtils.setDate(goodsBean);
        MWindowManager.init(AppManager.activity).lightoff();
    }

    /**
     * 时间处理 不足10,最前面加0
     */
    public String dataLong(long data) {
        // Pads to two digits, so 7 gives "07" and 12 gives "12".
        if (data >= 10) {
            return String.valueOf(data);
        } else {
            return "0" + String.valueOf(data);
        }
    }

    /**
     * Replaces the sessions, rebuilds the tabs, selects a session and redraws the rows; it throws
     * ParseException when the first session's time does not match dfStart.
     */
    public void setData(List<CustomBean> list) throws ParseException {
        mList = list;
        isStartQG = false;
        // An empty list leaves the clock untouched.
        if (list.size() > 0) {
            String time = mList.get(0).getTime();
            mStartCalendar.setTime(dfStart.parse(time));
        }
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        //设置tab
        for (CustomBean ca : mList) {
            // A session with no start time is labelled with its state. Otherwise an in-progress
            // session shows its title and any other session shows its start time.
            if (null == ca.getStartTime()) {
                tabLayout.addTab(tabLayout.newTab().setText(ca.getState()));
                continue;
            }
            String title = ca.getState().equals("2") ? ca.getTitle() : ca.getStartTime();
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        //判断选中
        for (int i = 0; i < mList.size(); i++) {
            CustomBean ca = mList.get(i);
            if (ca.getState().equals("2")) {
                //显示进度条
                isStartQG = true;
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    tab.select();
                }
                mSelectBean = ca;
                initTimeState();
            }
        }
        if (!isStartQG) {
            //进行中未能选中
            mSelectBean = mList.get(0);
            initTimeState();
        }

        adapter.notifyDataSetChanged();
        // On a first call the listener is attached only after the selection above, so those
        // selects do not also run onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }


    /**
     * 时间倒计时结果
     */
    @Override
    public void onResultTime() {
        // 更新之后的新值
        computeTime();
        // Keeps the clock one second ahead per call, so the next getTime after a tab switch
        // measures from the current moment.
        mStartCalendar.add(Calendar.SECOND, 1);
        //更新时间
        tvTime.setText(mDay + "天" + dataLong(mHour) + "时"
                + dataLong(mMin) + "分" + dataLong(mSecond) + "秒");
        // When hours, minutes and seconds all reach zero, the hosting DiscountActivity reloads.
        if (mHour == 0 && mMin == 0 && mSecond == 0) {
            //刷新页面
            DiscountActivity context = (DiscountActivity) AppManager.activity;
            if (null != context) {
                context.refresh();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Tabs were added in mList order, so the tab index is the session index.
        mSelectBean = mList.get(position);
        initTimeState();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 刷新时间
     */
    public void refreshTime() {
        // Restarts the countdown toward the selected session's end time; it does nothing before
        // setData.
        if (null == mSelectBean) {
            return;
        }
        getTime(mSelectBean.getTime(), mSelectBean.getEndTime());
    }

    /**
     * Stops the countdown timer, so onResultTime stops updating.
     */
    public void removeHandlerAndRun() {
        timerUtils.TimerDestory();
    }


}
