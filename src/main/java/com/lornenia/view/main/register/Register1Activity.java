/*
 * Runs the first registration step. The user enters a phone number, and the presenter checks it.
 * Depending on the status that phone() receives, the screen shows a dialog, opens
 * Register4Activity, or sends a verification code. Sending a code starts a countdown on btnYzm
 * that is driven by onResultTime ticks. Until a phone() response arrives, the next button checks
 * the number; after that it submits the typed code together with cookid, the value that send()
 * received.
 */
package com.lornenia.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.RegularHelper;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.internet.iview.Register1View;
import com.lornenia.internet.presenter.Register1Presenter;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class Register1Activity extends BaseActivity implements Register1View, OnTimeResultListener {
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_yzm)
    EditText etRegisterYzm;
    @BindView(R.id.btn_yzm)
    TextView btnYzm;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    /**
     * True until the first code is sent; while true, typing in the phone field enables btnYzm.
     */
    private boolean isFirstCheck = true;
    //是否已经校验完电话
    private boolean isCheck = false;
    private TimerUtils timerUtils;
    private Register1Presenter presenter;
    /**
     * Number last accepted by the mobile check; passed on to Register2Activity or
     * Register4Activity.
     */
    private String mSendPhone = "";
    private int mCountdown = 60;
    //是否初始化资料
    private boolean isInitInfo = false;
    private String mEntId;
    private String cookid = "";//发送验证码时所获

    /**
     * Requests a code and restarts the countdown at 60. Clearing isFirstCheck stops the phone
     * watcher from re-enabling btnYzm mid-countdown. Only enabled state changes here, not the gray
     * styling of setYzmNoClick.
     */
    private void sendNote() {
        presenter.send(mSendPhone);
        isFirstCheck = false;
        mCountdown = 60;
        btnYzm.setEnabled(false);
        llSend.setVisibility(View.VISIBLE);
        btnRegisterNext.setText("下一步");
        timerUtils.startTiming(Register1Activity.this);
    }

    private void setYzmClick() {
        btnYzm.setEnabled(true);
        btnYzm.setTextColor(getResources().getColor(R.color.titlecolor));
        btnYzm.setBackgroundResource(R.drawable.dra_kx_register_yzm_titlecolor);
    }

    private void setYzmNoClick() {
        btnYzm.setEnabled(false);
        btnYzm.setTextColor(getResources().getColor(R.color.gray_register_yzm));
        btnYzm.setBackgroundResource(R.drawable.dra_kx_register_yzm_gray);
    }

    @Override
    public void check(JSONObject jsonObject) {
        // finish() closes this screen, so Back from the next step does not return to it.
        startActivity(new Intent(this, Register2Activity.class).putExtra("phone", mSendPhone).putExtra("isInfo", isInitInfo).putExtra("entId",mEntId));
        finish();
    }

    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        ButterKnife.bind(this);
        setToolBar("注册");
        timerUtils = new TimerUtils();
        presenter = new Register1Presenter(this);
        btnRegisterNext.setText("校验手机号");
        llSend.setVisibility(View.GONE);
        setYzmNoClick();
        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After the first send, btnYzm is re-enabled only by the countdown reaching zero.
                if (isFirstCheck) {

                    setYzmClick();
                }
                // The background switches to the empty-field drawable whenever the text is
                // cleared.
                etRegisterPhone.setBackgroundResource(s.length() == 0 ? R.drawable.dra_register_no_input : R.drawable.dra_register_input);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRegisterYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etRegisterYzm.setBackgroundResource(s.length() == 0 ? R.drawable.dra_register_no_input : R.drawable.dra_register_input);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timerUtils is assigned in onCreate, so it is non-null when the activity is destroyed.
        timerUtils.TimerDestory();
    }

    @OnClick({R.id.btn_yzm, R.id.btn_register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_yzm:
                mSendPhone = etRegisterPhone.getText().toString();
                if (RegularHelper.isMobileNO(mSendPhone)) {
                    sendNote();
                } else {
                    ShowUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_register_next:
                // isCheck becomes true once phone() receives a response. A later tap checks the
                // typed code against the last one sent; check() then goes on to Register2Activity
                // with the phone it was sent to, isInfo and entId.
                if (isCheck) {
                    presenter.check(etRegisterYzm.getText().toString(), cookid);
                } else {
                    mSendPhone = etRegisterPhone.getText().toString();
                    if (RegularHelper.isMobileNO(mSendPhone)) {
                        presenter.phone(mSendPhone);
                    } else {
                        ShowUtils.showToast("请输入正确的手机号");
                    }
                }
                break;
        }
    }

    @Override
    public void onResultTime() {
        // Decrements before comparing: the first tick shows 59, and the 60th tick reaches 0, shows
        // the resend label and re-enables btnYzm. Any later tick also lands in the else branch.
        mCountdown--;
        if (mCountdown > 0) {
            btnYzm.setText(mCountdown + "s后重新发送");
        } else {
            btnYzm.setText("重新发送");
            btnYzm.setEnabled(true);
        }
    }

    @Override
    public void phone(JSONObject jsonObject) throws JSONException {
        // Set before the status is read, so any response switches btnRegisterNext to submitting
        // the code.
        isCheck = true;
        int status = jsonObject.getInt("status");
        // The value is unused; a missing message or entId throws JSONException before status
        // handling.
        jsonObject.getString("message");
        mEntId=jsonObject.getString("entId");
        // Statuses other than 0, 1, 2 and 9999 change nothing further.
        switch (status) {
            case 2:
                ShowMessageDialog.init(activity).setMessage("审核已通过，可使用手机号登录").setBtnStr("我知道了").show();
                break;
            case 1:
                startActivity(new Intent(this, Register4Activity.class).putExtra("status",status).putExtra("phone",mSendPhone));
                finish();
                break;
            case 0:
                isInitInfo = true;
                sendNote();
                break;
            case 9999:
                isInitInfo = false;
                sendNote();
                break;
        }
    }

    @Override
    public void send(JSONObject jsonObject) {
        // optString yields an empty string when message is absent, so cookid is never null in
        // check().
        cookid = jsonObject.optString("message");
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
    public void update(JSONObject jsonObject) {

    }
}
