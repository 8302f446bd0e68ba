/*
 * Lets the user pick a payment method for an order, then drives the payment and its status check.
 * onCreate reads the order from the intent extras, starts a countdown and asks PayPresenter for
 * the available methods; style fills the list and preselects the first entry. The pay button
 * dispatches on the selected pay id to a presenter call. Its result arrives in a PayView callback,
 * which hands the data to PayUtils or opens another app. When the screen resumes it checks the
 * payment state, either once or by polling, and a success callback opens SaveOrderSateActivity
 * with the order data and finishes.
 */
package com.lornenia.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjyy.alilibrary.OnResultPaySateListener;
import com.hjyy.wxlibrary.Util;
import com.lornenia.R;
import com.lornenia.adapter.RechargePayAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.PayEntity;
import com.lornenia.internet.iview.PayView;
import com.lornenia.internet.presenter.PayPresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.PayUtils;
import com.lornenia.view.utils.ShouJiIdUtil;
import com.lornenia.view.utils.TimerUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import zzsk.com.basic_module.utils.ShowUtils;

public class PayActivity extends BaseActivity implements OnResultPaySateListener, OnTimeResultListener, PayView, AdapterClickListener {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    private String mDjbh;//单据编号
    private String mState;//单据状态
    /**
     * Shown in tv_amount and passed on to presenter.update and the status screen; it stays 0 when
     * no extras are given.
     */
    private float mAmount;//支付金额
    private String mCjcs;
    private PayUtils payUtils;
    /**
     * Pay id of the selected method. It stays empty until style adds an entry, and while empty the
     * pay button does nothing.
     */
    private String mSlectPay = "";
    private TimerUtils tUtils;
    /**
     * Remaining seconds, 30 * 60 = 1800 by default; an extra named "second" overrides it.
     */
    private int mSecond = 30 * 60;
    private PayPresenter presenter;
    private ArrayList<PayEntity> mPayList = new ArrayList<>();
    private RechargePayAdapter mPayAdapter;
    /**
     * Order numbers returned by the wx and nh pay calls. onResume queries their state only once
     * they are non-empty.
     */
    private String mWxOrderNo = "";
    private String mEntid = "";
    private String mPayId = "";
    private String mNhOrderNO = "";
    private Handler handler = new Handler();
    /**
     * Polls the payment state of mDjbh and reposts itself every 2000 ms. The chain ends only when
     * removeCallbacks runs in onPause or onDestroy, or before a fresh post in onResume.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.e("TAG", "XXXXXXXXXXXX");
            presenter.getTlPayState(mDjbh);
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ShowUtils.showLog("--------------------------PayAcitvity");
        ButterKnife.bind(this);
        setToolBar("选择支付方式");
        presenter = new PayPresenter(this);
        payUtils = new PayUtils(this);
        payUtils.setOnChangeListener(this);
        tUtils = new TimerUtils();
        // The timer reports to onResultTime, which counts mSecond down by one on each call.
        tUtils.startTiming(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDjbh = bundle.getString("djbh");
            mState = bundle.getString("state");
            mAmount = bundle.getFloat("amount");
            mCjcs = bundle.getString("cjcs");
            mEntid = bundle.getString("entid");
            // "second" is read only when present, because getInt would otherwise yield 0 and the
            // first tick would cancel the order.
            if (bundle.containsKey("second"))
                mSecond = bundle.getInt("second");
            mPayId = bundle.getString("payid");
        }
        tvAmount.setText(String.valueOf(mAmount));
        tvTime.setText("支付剩余时间　" + tUtils.getCountDown(mSecond));
        mPayAdapter = new RechargePayAdapter(this, mPayList);
        mPayAdapter.setClickListener(this);
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.setAdapter(mPayAdapter);
        // Requests the payment methods for this entid and payid; the list arrives in style.
        presenter.style(mEntid, mPayId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tUtils.TimerDestory();
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onEvent(MsgEvent msg) {
        super.onEvent(msg);
    }


    @Override
    public void onResultPay(int type, boolean state, String msg) {
        if (state) {
            // Type 0 is recorded as 支付宝支付 and any other type as 微信支付. Result code 17 is set for
            // the launching activity.
            presenter.update(type == 0 ? "支付宝支付" : "微信支付", mAmount, mDjbh, "", "");
            setResult(17);
        } else {
            ShowUtils.showToast(msg);
        }
    }

    @Override
    public void onResultTime() {
        // Decrements before formatting. With mSecond = 1 the label shows zero, and the next call
        // reaches the timeout branch and closes the screen.
        if (mSecond > 0) {
            tvTime.setText("支付剩余时间　" + tUtils.getCountDown(--mSecond));
        } else {
            ShowUtils.showToast("支付超时！订单已取消，请前往【我的>我的订单】中查看");
            finish();
        }
    }

    @OnClick({R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay://去支付
                ShowUtils.showLog("mSlectPay=" + mSlectPay);
                ShowUtils.showLog("orderId=" + mDjbh);
                // Dispatches on the pay id string. An id matching none of these, including the
                // empty default, makes the tap do nothing.
                if (mSlectPay.equals("100024")) {//跳小程序支付
                    // The mini program page gets the order number and pay id as query parameters.
                    Util.toMini(this, "YOUR_MINI_PROGRAM_ID", "/pages/subPackages/wxMiniPay/wxMiniPay" +
                            "?orderId=" + mDjbh + "&payId=" + mSlectPay);
                } else if (mSlectPay.equals("100025")) {//通联支付宝
                    presenter.tlZfbPay(mEntid, mDjbh, mSlectPay);
                } else if (mSlectPay.equals("100002")) {//微信支付
                    presenter.wxPay(mEntid, mDjbh, mSlectPay);
                } else if (mSlectPay.equals("100001")) {//支付宝支付
                    presenter.aliPay(mEntid, mDjbh, mSlectPay);
                } else if (mSlectPay.equals("100023")) {
                    presenter.nhPay(mEntid, mDjbh, mSlectPay);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on return from the payment app. For 100002 and 100023 the state is queried once
        // with the stored order number. For 100024 and 100025 polling starts after 1 s, removing
        // any pending post first so only one chain runs.
        if (mSlectPay.equals("100002") && mWxOrderNo != null && !mWxOrderNo.isEmpty()) {
            presenter.getWxPayState(mWxOrderNo, mSlectPay);
        } else if (mSlectPay.equals("100023") && !mNhOrderNO.isEmpty()) {
            presenter.getnhPayState(mNhOrderNO);
        } else if (mSlectPay.equals("100024") || mSlectPay.equals("100025")) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops whenever the screen leaves the foreground and restarts in onResume.
        handler.removeCallbacks(runnable);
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
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void style(JSONObject jsonObject) throws JSONException {
        // Without a "list" array nothing changes: the list stays empty and mSlectPay keeps its
        // value.
        JSONArray jarr = jsonObject.optJSONArray("list");
        if (jarr == null)
            return;
        for (int i = 0; i < jarr.length(); i++) {
            JSONObject object = jarr.getJSONObject(i);
            PayEntity entity = new PayEntity();
            // Only the first entry actually added is checked. A skipped 线下支付 row leaves the list
            // empty, so the next row takes the check.
            entity.setCheck(mPayList.isEmpty());
            entity.setExplain("支付方式说明");
            entity.setPayId(object.getString("PayId"));
            entity.setPayName(object.getString("PayType"));
            entity.setPayImageUrl(object.getString("LogoUrl"));
            // Entries named 线下支付 are left out of the selectable list.
            if (!entity.getPayName().equals("线下支付"))
                mPayList.add(entity);
        }
        // The default selection is the first listed method, matching its checked flag and
        // mLastPosition 0.
        if (mPayList.size() > 0)
            mSlectPay = mPayList.get(0).getPayId();
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void aliPay(JSONObject object) throws JSONException {
        String info = object.getString("data");
        payUtils.aliPay(info);
    }

    @Override
    public void wxPay(JSONObject object) throws JSONException {
        try {
            // The order number is stored before payUtils.wxPay runs, so it is kept even if that
            // call throws.
            mWxOrderNo = object.getString("orderNo");
            payUtils.wxPay(object);
        } catch (XmlPullParserException | IOException e) {
            ShowUtils.showToast("支付失败");
        }
    }

    @Override
    public void nhPay(JSONObject object) {
        String msg = object.optString("message");
        String rQCode = object.optString("rQCode");
        // orderNo is kept for the status query in onResume, and rQCode is handed to PayUtils.
        mNhOrderNO = object.optString("orderNo");
        String fee = object.optString("fee");
        payUtils.nhPay(rQCode);
    }

    @Override
    public void nhPayState(JSONObject object) throws JSONException {
        // Code 2 counts as paid. Any other code shows the server's "msg" and leaves the user on
        // this screen.
        if (object.getInt("code") != 2) {
            ShowUtils.showToast(object.getString("msg"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("djbh", mDjbh);
            bundle.putString("state", "支付成功！");
            bundle.putString("cjcs", mCjcs);
            bundle.putFloat("amount", mAmount);
            startActivity(new Intent(this,
                    SaveOrderSateActivity.class).putExtras(bundle));
            finish();
        }
    }

    @Override
    public void wxPayState(JSONObject jsonObject) throws JSONException {
        // Only codes 1 and 2 are handled and other codes are ignored. Unlike nhPayState, the text
        // is read from "message".
        switch (jsonObject.getInt("code")) {
            case 1:
                ShowUtils.showToast(jsonObject.getString("message"));
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("djbh", mDjbh);
                bundle.putString("state", "支付成功！");
                bundle.putString("cjcs", mCjcs);
                bundle.putFloat("amount", mAmount);
                startActivity(new Intent(this,
                        SaveOrderSateActivity.class).putExtras(bundle));
                finish();
                break;
        }
    }

    @Override
    public void click(int viewId, int position) {
        // Moves the check from the previous entry to the tapped one and updates mSlectPay. For
        // example, with mLastPosition 0 a tap on row 2 unchecks row 0, checks row 2 and selects
        // row 2's pay id. Both rows are refreshed even when the same row is tapped again.
        if (mLastPosition != position) {
            mPayList.get(mLastPosition).setCheck(false);
            mPayList.get(position).setCheck(true);
            mSlectPay = mPayList.get(position).getPayId();
        }
        mPayAdapter.notifyItemChanged(mLastPosition);
        mPayAdapter.notifyItemChanged(position);
        mLastPosition = position;
    }

    /**
     * Index of the checked entry. It starts at 0 to match the preselection in style.
     */
    private int mLastPosition = 0;

    @Override
    public void aliPayState(JSONObject object) {
        // The response is not read; reaching this callback leads straight to the success screen.
        Bundle bundle = new Bundle();
        bundle.putString("djbh", mDjbh);
        bundle.putString("state", "支付成功！");
        bundle.putString("cjcs", mCjcs);
        bundle.putFloat("amount", mAmount);
        startActivity(new Intent(this,
                SaveOrderSateActivity.class).putExtras(bundle));
        finish();
    }

    @Override
    public void tlZfbPay(JSONObject jsonObject) throws JSONException {
        // Copies the fields of dataModel into a new payinfo object, with remark forced to empty
        // and paytype fixed to A02.
        JSONObject object = jsonObject.optJSONObject("dataModel");
        JSONObject jOb = new JSONObject();
        jOb.put("cusid", object.optString("cusid"));
        jOb.put("appid", object.optString("appid"));
        jOb.put("orgid", object.optString("orgid"));
        jOb.put("version", object.optString("version"));
        jOb.put("trxamt", object.optString("trxamt"));
        jOb.put("reqsn", object.optString("reqsn"));
        jOb.put("notify_url", object.optString("notify_url"));
        jOb.put("body", object.optString("body"));
        jOb.put("remark", "");
        jOb.put("validtime", object.optString("validtime"));
        jOb.put("randomstr", object.optString("randomstr"));
        jOb.put("sign", object.optString("sign"));
        jOb.put("signtype", object.optString("signtype"));
        jOb.put("paytype", "A02");
        try {
            // The whole "payinfo=..." string is URL-encoded so it travels as a single query value.
            // The return schema is encoded separately.
            String tl = URLEncoder.encode("payinfo=" + jOb.toString(), "UTF-8");
            ShouJiIdUtil.toHtml(this, "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages/orderDetail/orderDetail&" +
                    "thirdPartSchema=" + URLEncoder.encode("szpakage://", "UTF-8") + "&query=" + tl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void tlPayStatus(JSONObject data) {
        Log.e("TAG", data.toString());
        // Reaching this callback counts as paid. finish then leads to onPause, which removes the
        // polling runnable.
        toOrderSate();
    }

    /**
     * Builds the same extras as the other success paths and replaces this screen with
     * SaveOrderSateActivity.
     */
    public void toOrderSate() {
        Bundle bundle = new Bundle();
        bundle.putString("djbh", mDjbh);
        bundle.putString("state", "支付成功！");
        bundle.putString("cjcs", mCjcs);
        bundle.putFloat("amount", mAmount);
        startActivity(new Intent(this,
                SaveOrderSateActivity.class).putExtras(bundle));
        finish();
    }
}
