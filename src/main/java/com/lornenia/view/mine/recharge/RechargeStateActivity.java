/*
 * Result screen for a payment: it reads the "issucess" boolean extra set by RechargeActivity and
 * shows the success or failure image and text. The left toolbar button closes it.
 */
package com.lornenia.view.mine.recharge;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * describe:充值结果界面
 */

public class RechargeStateActivity extends BaseActivity {
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_state);
        ButterKnife.bind(this);
        setToolBar("充值");
        // A missing extra defaults to false, so the screen then shows failure.
        boolean isSuccess = getIntent().getBooleanExtra("issucess", false);
        GlideUtils.setImage(isSuccess ? R.drawable.ic_recharge_sucess : R.drawable.ic_recharge_fail, ivResult);
        tvResult.setText(isSuccess ? "支付成功！" : "支付失败！");
    }

    /**
     * Clicking the left toolbar button closes this screen.
     */
    @OnClick(R.id.tvTlLeft)
    public void onViewClicked() {
        finish();
    }
}
