/*
 * Runs the daily sign-in screen. onCreate binds the views, builds three lists, each backed by an
 * adapter over its own list, and then asks the SignPresenter for history. The presenter answers
 * through the SignView callbacks. getHistory fills the lists and sets mReward. Tapping tv_sign
 * calls presenter.sign, and its reply arrives in sign(JSONObject), which marks a day signed, plays
 * the points animation and puts new rows at the front of the history. Scrolling fades the second
 * toolbar by the ratio of scroll distance to the sign block height, which is measured after
 * layout.
 */
package com.lornenia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.adapter.SignAdapter;
import com.lornenia.adapter.SignHistoryAdapter;
import com.lornenia.adapter.SignRewardAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.RewardBean;
import com.lornenia.bean.SignBean;
import com.lornenia.internet.iview.SignView;
import com.lornenia.internet.presenter.SignPresenter;
import com.lornenia.view.integraimall.IntegMallHomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.GridManagerDivider;

// 签到
public class MySignActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, SignView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_sign_jfsc)
    ImageView ivSignJfsc;
    @BindView(R.id.tv_sign_ljnum)
    TextView tvSignLjnum;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.rv_sign_history)
    RecyclerView rvSignHistory;
    @BindView(R.id.nsv_sign)
    NestedScrollView nsvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_toll_2)
    LinearLayout llToll2;
    @BindView(R.id.tv_addjf_animation)
    TextView tvAddJfAnimation;
    @BindView(R.id.tv_sign_over)
    TextView tvSignOver;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv_other_reward)
    RecyclerView rvOtherReward;
    @BindView(R.id.ll_other_reward)
    LinearLayout llOtherReward;
    @BindView(R.id.ll_toll)
    LinearLayout llToll;

    /**
     * Set only from the response's is_sign string; only the exact text "True" counts as signed.
     */
    private boolean isSign = false;   //默认为false，没有签到
    private String mLQNum = "0";
    /**
     * The amount from the gift named 积分. It is shown in the "+N积分" animation and in the history
     * row added after signing, and it stays "0" if no such gift came back.
     */
    private String mReward = "0";
    /**
     * Height of llSign in pixels. It stays 0 until the posted runnable runs after layout, and
     * onScrollChange does nothing while it is 0.
     */
    private int mSignTollHeight;
    private SignPresenter presenter;
    private ArrayList<SignBean> mSignList;
    private ArrayList<SignBean> mHistoryList;
    private SignAdapter mSignAdapter;
    private SignHistoryAdapter mHistoryAdapter;
    private PerfectAdapter mOtherRewardAdapter;
    private ArrayList<RewardBean> mOtherRewardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign);
        ButterKnife.bind(this);

        int barHeight = AppManager.getAndroidBarHeight(this);
        //paddingtop为系统状态栏高度，使得状态栏遮挡内容问题
        llToll.setPadding(0, barHeight, 0, 0);
        llToll2.setPadding(0, barHeight, 0, 0);

        getTollHeight();

        // 积分商城
        GlideUtils.setOrAImage(R.drawable.bg_sign_jf, ivSignJfsc, 40);

        nsvSign.setOnScrollChangeListener(this);

        mSignList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        mOtherRewardList = new ArrayList<>();

        // Spacing on both axes suits the four-column grid of day cells below.
        GridManagerDivider decorationOrder = new GridManagerDivider.Builder(context)
                .setHorizontalSpan(R.dimen.twenty)
                .setVerticalSpan(R.dimen.twenty)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();


        presenter = new SignPresenter(this);
        mSignAdapter = new SignAdapter(this, mSignList);
        rvSign.setLayoutManager(new GridLayoutManager(this, 4));
        rvSign.addItemDecoration(decorationOrder);
        // Nested scrolling is turned off on all three lists so the outer NestedScrollView does the
        // scrolling for the whole page.
        rvSign.setNestedScrollingEnabled(false);
        rvSign.setAdapter(mSignAdapter);

        mHistoryAdapter = new SignHistoryAdapter(this, mHistoryList);
        rvSignHistory.setLayoutManager(new LinearLayoutManager(this));
        rvSignHistory.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSignHistory.setNestedScrollingEnabled(false);
        rvSignHistory.setAdapter(mHistoryAdapter);

        // The adapter wraps the same list instance that getHistory later fills, so rows added
        // there show up after notifyDataSetChanged.
        mOtherRewardAdapter = new SignRewardAdapter(this, mOtherRewardList);
        rvOtherReward.setLayoutManager(new LinearLayoutManager(this));
        GridManagerDivider decorationReward = new GridManagerDivider.Builder(context)
                .setVerticalSpan(R.dimen.twenty)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();
        rvOtherReward.addItemDecoration(decorationReward);
        rvOtherReward.setNestedScrollingEnabled(false);
        rvOtherReward.setAdapter(mOtherRewardAdapter);
        // Requested last, after every adapter is attached, because the getHistory callback writes
        // into their lists and notifies them.
        presenter.getHistory();
    }

    /**
     * A runnable posted to llSign runs after its layout pass, so getHeight returns the measured
     * height instead of 0.
     */
    private void getTollHeight() {
        //得到刚刚创建待布局结束之后的可见高度
        llSign.post(new Runnable() {
            @Override
            public void run() {
                mSignTollHeight = llSign.getHeight();
            }
        });
    }

    //签到后增加积分动画
    private Animation animation;

    /**
     * Flips tvSign over to tvSignOver in 200 ms, then floats the reward text; with mReward "5" it
     * shows "+5积分". The animation is loaded once and reused on later calls.
     */
    private void signAnim() {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_addjf);
        }
        //签到状态Tv的翻转
        AnimUtils.FlipAnimatorXViewShow(tvSign, tvSignOver, 200);

        tvAddJfAnimation.setText("+" + mReward + "积分");
        tvAddJfAnimation.setVisibility(View.VISIBLE);
        tvAddJfAnimation.startAnimation(animation);
        // The text is hidden after 1000 ms whether or not the animation has finished.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                tvAddJfAnimation.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @OnClick({R.id.iv_sign_jfsc, R.id.tv_sign, R.id.iv_sign_back, R.id.tv_sign_guize})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_sign_jfsc:
                intent = new Intent(this, IntegMallHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_sign:
                // Every tap sends a request; the result comes back through sign(JSONObject).
                presenter.sign();
                break;
            case R.id.iv_sign_back:
                finish();
                break;
            case R.id.tv_sign_guize:
                intent = new Intent(this, SignRuleActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //设置导航栏的透明度渐变效果
        if (mSignTollHeight == 0) {
            return;
        }

        //滑动距离占签到布局高度的百分比
        String percent = DecimalUtil.divide(scrollY, mSignTollHeight);
        percent = DecimalUtil.multiplyWithScale(percent, "2");
        float alpha = Float.parseFloat(percent);

        llToll2.setAlpha(alpha);
    }

    @Override
    public void error(String e) {
        ShowUtils.showToast(e);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getHistory(JSONObject response) throws JSONException {
        mHistoryList.clear();
        mSignList.clear();
        JSONObject data = response.getJSONObject("data");

        isSign = data.getString("is_sign").equals("True");

        // If the user has already signed, the button is flipped at once so the screen opens in the
        // signed state.
        if (isSign) {
            AnimUtils.FlipAnimatorXViewShow(tvSign, tvSignOver, 200);
        }

        mLQNum = data.getString("even_sign_num");
        tvSignLjnum.setText(data.getString("cumulative_sign"));
        JSONArray gifts = data.getJSONArray("gifts");
        for (int i1 = 0; i1 < gifts.length(); i1++) {
            JSONObject gift = gifts.getJSONObject(i1);
            // A gift named 积分 sets mReward, and the last one wins if there are several. Each other
            // gift becomes a RewardBean row.
            if (gift.getString("name").equals("积分")) {
                mReward = gift.getString("reward");
            }else{
                RewardBean rewardBean = new RewardBean();
                rewardBean.setName(gift.getString("name"));
                rewardBean.setValue(gift.getString("reward"));
                mOtherRewardList.add(rewardBean);
            }
        }

        // The other-reward section becomes visible only when at least one gift is not points.
        if(mOtherRewardList.size()>0){
            llOtherReward.setVisibility(View.VISIBLE);
            mOtherRewardAdapter.notifyDataSetChanged();
        }

        JSONArray dates = data.getJSONArray("dates");
        for (int i2 = 0; i2 < dates.length(); i2++) {
            JSONObject object = dates.getJSONObject(i2);
            SignBean signBean = new SignBean();
            String time = object.getString("time");
            // Expects a yyyy-MM-dd prefix, with characters 5–6 as the month and 8–9 as the day. A
            // string shorter than 10 characters throws StringIndexOutOfBoundsException.
            signBean.setMonth(time.substring(5, 7));
            signBean.setDay(time.substring(8, 10));
            // Every day cell shows a fixed "10", not a value taken from the response.
            signBean.setAddJf("10");
            //实际是否签到的数据
            signBean.setSign(object.getBoolean("is_sign"));
            mSignList.add(signBean);
        }
        mSignAdapter.notifyDataSetChanged();

        JSONArray history = data.getJSONArray("history");
        for (int i = 0; i < history.length(); i++) {
            JSONObject ljj = history.getJSONObject(i);
            SignBean signBean = new SignBean();
            signBean.setDate(ljj.getString("date"));
            signBean.setTime(ljj.getString("time"));
            signBean.setFrom(ljj.getString("from"));
            signBean.setReward(ljj.getString("reward"));
            mHistoryList.add(signBean);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void sign(JSONObject response) throws JSONException {
        // data is an array of reward entries. Only entries whose RewardForm, once trimmed, equals
        // 积分 update the screen; the others are skipped.
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.getJSONObject(i);
            String type = object.getString("RewardForm");
            if (type.trim().equals("积分")) {
                mLQNum = object.getString("days");
                tvSignLjnum.setText(object.getString("dayCont"));
                signAnim();

                // The seventh day cell (index 6) is the one marked signed, so this needs
                // getHistory to have loaded at least seven dates, or get throws.
                mSignList.get(6).setSign(true);
                //更新页面
                mSignAdapter.notifyItemChanged(6);

                SignBean signBean = new SignBean();
                signBean.setDate(TimeUtil.getStringDateShort());
                signBean.setTime(TimeUtil.getTimeShort());
                signBean.setFrom("积分");
                // The amount comes from mReward as loaded by getHistory, not from this response.
                signBean.setReward(mReward);
                mHistoryList.add(0, signBean);

                // Each add(0, …) pushes earlier rows down. For other rewards [A, B] the history
                // reads B, A, 积分, then the older rows.
                for (RewardBean bean : mOtherRewardList) {
                    SignBean other_signBean = new SignBean();
                    other_signBean.setDate(TimeUtil.getStringDateShort());
                    other_signBean.setTime(TimeUtil.getTimeShort());
                    other_signBean.setFrom(bean.getName());
                    other_signBean.setReward(bean.getValue());
                    mHistoryList.add(0, other_signBean);
                }
                // Rows were put in at the front, so the whole list is refreshed rather than single
                // items.
                mHistoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
