/*
 * Verifies a phone number with an SMS code and binds it to the account given by the "userid" and
 * "entid" extras. Tapping btn_yzm has Register1Presenter send a code, whose reply in send supplies
 * cookid, and starts a 60-second countdown ticked by TimerUtils through onResultTime. Tapping next
 * checks the typed code against cookid; on success check asks LoginPresenter to bind mSendPhone,
 * and bindPhone stores the number and closes the page. When the "rukou" extra is "登录", closing
 * also sets result 0 and posts a login-success MsgEvent. Several LoginView and Register1View
 * callbacks are left empty here.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.internet.iview.LoginView;
import com.lornenia.internet.iview.Register1View;
import com.lornenia.internet.presenter.LoginPresenter;
import com.lornenia.internet.presenter.Register1Presenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PhoneYzmActivity extends BaseActivity implements Register1View, LoginView
        , OnTimeResultListener {


    /**
     * 第一个页面，手机号描述
     */
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    /**
     * 第二个界面，验证码描述
     */
    @BindView(R.id.et_register_yzm)
    EditText etRegisterYzm;
    /**
     * 第二个界面，获取验证码
     */
    @BindView(R.id.btn_yzm)
    TextView btnYzm;
    /**
     * 第二个页面
     */
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    /**
     * Taken when the code is requested, not when next is pressed, so later edits to the phone
     * field do not change the number that gets bound.
     */
    private String mSendPhone = "";
    private String mUserid = "";
    private String mEntid = "";
    private Register1Presenter presenter;
    private TimerUtils timerUtils;
    /**
     * Seconds left before the resend button returns; 0 means no countdown, and error also resets
     * it to 0.
     */
    private int mCountdown = 0;
    /**
     * Stays empty until send returns, and is passed with the typed code to check.
     */
    private String cookid = "";//发送验证码时所获
    private String mRuKou = "";//入口
    private LoginPresenter presenterLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_yzm);
        ButterKnife.bind(this);
        setToolBar("手机号验证");
        timerUtils = new TimerUtils();
        presenter = new Register1Presenter(this);
        presenterLogin = new LoginPresenter(this);
        mUserid = getIntent().getStringExtra("userid");
        mEntid = getIntent().getStringExtra("entid");
        mRuKou = getIntent().getStringExtra("rukou");
        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The background switches between the empty and filled drawables as text comes and
                // goes.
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

    @OnClick({R.id.btn_yzm, R.id.btn_register_next})
    public void onClick(View view) {
        switch (view.getId()) {
            //下一步
            case R.id.btn_register_next:
                //先校验验证码，通过后（check）再绑定发送验证码的手机号
                presenter.check(etRegisterYzm.getText().toString(), cookid);
                break;
            case R.id.btn_yzm:
                String sendPhone = etRegisterPhone.getText().toString();
                mSendPhone = sendPhone;
                presenter.send(sendPhone);
                // Set before the timer starts; each tick decrements first, so the first label
                // shown is 59s.
                mCountdown = 60;
                // Stays disabled until the countdown reaches 0 or error re-enables it.
                btnYzm.setEnabled(false);
                timerUtils.startTiming(this);
                break;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void error(String e) {
        Toast.makeText(this, e, Toast.LENGTH_SHORT).show();
        // If a tick still arrives after this reset, mCountdown drops below 0 and takes the same
        // else branch, so the button stays enabled with the resend label.
        mCountdown = 0;
        btnYzm.setText("重新发送");
        btnYzm.setEnabled(true);
    }

    @Override
    public void stop() {

    }

    @Override
    public void check(JSONObject object) {
        // A passing check is the only route to binding; the ids come from the intent and the
        // number from when the code was requested.
        presenterLogin.bindingPhone(mEntid, mUserid, mSendPhone);
    }

    @Override
    public void phone(JSONObject object) {

    }

    @Override
    public void send(JSONObject object) {
        // The reply's message is kept as the key that check later sends with the code.
        cookid = object.optString("message");
    }

    @Override
    public void update(JSONObject object) {
        // This path stores only "telphone"; bindPhone also stores "Logname".
        SharedPreferencesUtils.init().setStringVlue("telphone", mSendPhone);
        if (mRuKou.equals("登录")) {
            setResult(0);
            EventBus.getDefault().post(new MsgEvent(2, "登录成功"));
        }
        finish();
    }

    @Override
    public void onResultTime() {
        // Example: the countdown starts at 60, the first tick makes it 59 and shows "59s后重新发送";
        // the sixtieth tick reaches 0, restores "重新发送" and re-enables the button.
        mCountdown--;
        if (mCountdown > 0) {
            btnYzm.setText(mCountdown + "s后重新发送");
        } else {
            btnYzm.setText("重新发送");
            btnYzm.setEnabled(true);
        }
    }

    @Override
    public void login(JSONObject object) {

    }

    @Override
    public void wxLogin(JSONObject object) {

    }

    @Override
    public void wxOpenid(JSONObject object) {

    }

    @Override
    public void bindingWx(JSONObject object) {

    }

    @Override
    public void bindPhone(JSONObject object) {
        // The verified number becomes both the stored login name and the stored phone.
        SharedPreferencesUtils.init().setStringVlue("Logname", mSendPhone);
        SharedPreferencesUtils.init().setStringVlue("telphone", mSendPhone);
        // Only an entry from login sets the result and posts the login event; every entry closes
        // the page.
        if (mRuKou.equals("登录")) {
            setResult(0);
            EventBus.getDefault().post(new MsgEvent(2, "登录成功"));
        }
        finish();
    }

    @Override
    public void getAppid(JSONObject object) {

    }
}
