/*
 * Recharge screen: lists the payment methods and the recharge packages, tracks one selected item
 * in each, and starts an Alipay payment. onCreate asks the presenter for packages, which arrive in
 * recharge(); payment methods arrive in type(). Each of those callbacks pre-selects the first
 * entry. The recharge button sends the selected package to presenter.pay, and the pay callback
 * passes the returned order string to PayUtils. The result comes back through onResultPay, which
 * reports it to the presenter and opens RechargeStateActivity.
 */
package com.lornenia.view.mine.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjyy.alilibrary.OnResultPaySateListener;
import com.lornenia.R;
import com.lornenia.adapter.RechargeAdapter;
import com.lornenia.adapter.RechargePayAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.PayEntity;
import com.lornenia.bean.RechargeEntity;
import com.lornenia.internet.iview.RechargeView;
import com.lornenia.internet.presenter.RechargePresenter;
import com.lornenia.view.utils.PayUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * describe:充值界面
 */

public class RechargeActivity extends BaseActivity implements RechargeView, AdapterClickListener, OnResultPaySateListener {

    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.rv_recharge)
    RecyclerView rvRecharge;
    private RechargePresenter presenter;
    private RechargePayAdapter mPayAdapter;
    private ArrayList<PayEntity> mPayList = new ArrayList<>();
    private ArrayList<RechargeEntity> mRechargeList = new ArrayList<>();
    private RechargeAdapter mReAdapter;
    private PayUtils payUtils;
    /**
     * Current selections; they stay null until the matching list loads, and onViewClicked checks
     * for that.
     */
    private RechargeEntity mSelectRe;
    private PayEntity mSelectPe;

    @Override
    public void start() {
        // start and stop show and close a shared loading indicator.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String err) {
        ShowUtils.showToast(err);
    }

    @Override
    public void history(JSONObject jsonObject) {

    }

    @Override
    public void type(JSONObject jsonObject) throws JSONException {
        // getJSONArray throws JSONException when "list" is absent, unlike recharge(), which
        // tolerates it.
        JSONArray array = jsonObject.getJSONArray("list");
        // Clearing first makes each response replace the payment methods instead of adding to
        // them.
        mPayList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            PayEntity entity = new PayEntity();
            // The first method is shown as checked, matching mSelectPe set below, so it is the
            // default choice.
            entity.setCheck(i == 0);
            // Fixed explanation text; it does not come from the response.
            entity.setExplain("支付方式说明");
            entity.setPayId(obj.getString("PayId"));
            entity.setPayName(obj.getString("PayType"));
            entity.setPayImageUrl(obj.getString("LogoUrl"));
            mPayList.add(entity);
        }
        if (mPayList.size() > 0) {
            mSelectPe = mPayList.get(0);
        }
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void recharge(JSONObject jsonObject) throws JSONException {
        // optJSONArray gives null when "list" is absent, leaving the packages as they were.
        // Entries are appended to mRechargeList without clearing it first.
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                RechargeEntity entity = new RechargeEntity();
                entity.setCheck(i == 0);
                entity.setTitle(obj.getString("Title"));
                // "Fee" fills both the fee and the recharge amount; the amount is what the pay
                // button checks and sends.
                entity.setFee(obj.getInt("Fee"));
                entity.setBonusAmount(obj.getLong("BonusAmount"));
                entity.setBonusNum(obj.getInt("BonusNum"));
                entity.setRechargeAmount(obj.getInt("Fee"));
                // A null or absent RuleId becomes an empty string before it is passed on to
                // presenter.pay.
                entity.setRuleId(obj.isNull("RuleId") ? "" : obj.getString("RuleId"));
                entity.setProductId(obj.getString("ProductId"));
                entity.setRechargeType(obj.getString("Type"));
                // For example, BonusNum 2 and BonusAmount 5 give "送2个5元红包"; BonusNum 0 gives an
                // empty string.
                entity.setDiscount(entity.getBonusNum() > 0 ? ("送" + entity.getBonusNum() + "个" + entity.getBonusAmount() + "元红包") : "");
                mRechargeList.add(entity);
            }
        }
        if (mRechargeList.size() > 0) {
            mSelectRe = mRechargeList.get(0);
        }
        mReAdapter.notifyDataSetChanged();
    }

    @Override
    public void pay(JSONObject jsonObject) throws JSONException {
        // The response's "data" string goes to PayUtils.aliPay; the outcome returns through
        // onResultPay.
        payUtils.aliPay(jsonObject.getString("data"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        payUtils = new PayUtils(this);
        // Registers this activity as the listener that receives payment results in onResultPay.
        payUtils.setOnChangeListener(this);
        setToolBar("充值");
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("充值明细");
        mPayAdapter = new RechargePayAdapter(this, mPayList);
        mPayAdapter.setClickListener(this);
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.setAdapter(mPayAdapter);
        mReAdapter = new RechargeAdapter(this, mRechargeList);
        // Single selection for packages: every entry is unchecked, then the clicked one is checked
        // and remembered for the pay button.
        mReAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int type, int position) {
                for (RechargeEntity entity : mRechargeList) {
                    entity.setCheck(false);
                }
                mSelectRe = mRechargeList.get(position);
                mSelectRe.setCheck(true);
                mReAdapter.notifyDataSetChanged();
            }
        });
        // Packages are laid out three per row.
        rvRecharge.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecharge.setAdapter(mReAdapter);
        presenter = new RechargePresenter(this);
        // Only the package list is requested here.
        presenter.recharge();
    }

    @OnClick({R.id.tvTlRight, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTlRight:
                startActivity(new Intent(this, RechargeHistoryActivity.class));
                break;
            case R.id.tv_recharge:
                // Does nothing until a payment method has loaded.
                if (mSelectPe == null) {
                    break;
                }
                // Only the method named "支付宝" (Alipay) proceeds to payment; any other shows a
                // not-supported toast.
                if (mSelectPe.getPayName().equals("支付宝")) {
                    // Blocks payment when no package is selected or its amount is zero or
                    // negative.
                    if (mSelectRe == null || mSelectRe.getRechargeAmount() <= 0) {
                        ShowUtils.showToast("充值金额不能为0");
                        return;
                    }
                    presenter.pay(mSelectRe.getRechargeAmount(), mSelectRe.getRuleId(), mSelectRe.getProductId(), mSelectRe.getRechargeType());
                } else {
                    ShowUtils.showToast("暂不支持" + mSelectPe.getPayName() + "支付");
                }
                break;
        }
    }

    @Override
    public void click(int type, int position) {
        for (PayEntity entity : mPayList) {
            entity.setCheck(false);
        }
        mSelectPe = mPayList.get(position);
        mSelectPe.setCheck(true);
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResultPay(int code, boolean isSucess, String msg) {
        // The message goes to the presenter first. The success flag is passed as the "issucess"
        // extra that RechargeStateActivity reads.
        presenter.payResult(msg);
        startActivity(new Intent(this, RechargeStateActivity.class)
                .putExtra("issucess", isSucess));
    }
}
