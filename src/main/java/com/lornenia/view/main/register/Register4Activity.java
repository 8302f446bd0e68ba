/*
 * Shows the outcome of registration: the status extra picks the button and result texts, and the
 * button either reopens Register2Activity or just closes this screen.
 */
package com.lornenia.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

public class Register4Activity extends BaseActivity {
    @BindView(R.id.tv_register_result)
    TextView tvRegisterResult;
    @BindView(R.id.tv_register_explain)
    TextView tvRegisterExplain;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    private int status = 0;//0：失败1：等待审核2：通过
    private String mPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register4);
        ButterKnife.bind(this);
        setToolBar("资质审核");
        // A missing extra counts as 1, the waiting state; values outside 0 to 2 leave the layout's
        // own texts.
        status = getIntent().getIntExtra("status", 1);
        mPhone = getIntent().getStringExtra("phone");
        switch (status) {
            case 0:
                btnRegisterNext.setText("返回检查");
                tvRegisterResult.setText("审核未通过,请检查注册资料");
                break;
            case 1:
                btnRegisterNext.setText("返回登录");
                tvRegisterResult.setText("资料已提交,等待审核");
                break;
            case 2:
                btnRegisterNext.setText("返回登录");
                tvRegisterResult.setText("审核通过！");
                break;
        }
    }

    @OnClick({R.id.btn_register_next})
    public void onViewClicked() {
        // Only the failed state sends the user back to Register2Activity, with an empty phone;
        // every state finishes this screen.
        if (status == 0) {
            Intent intent = new Intent(Register4Activity.this, Register2Activity.class)
                    .putExtra("phone", "");
            startActivity(intent);
        }
        finish();
    }
}
