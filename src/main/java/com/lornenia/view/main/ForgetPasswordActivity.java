/*
 * Runs the password-reset screen. Tapping the send button checks the typed email and asks
 * RetrievePwdPresenter to send a code. The send() callback then starts a 60-tick countdown on the
 * resend button, shows the password section and enables the submit button. The submit button
 * checks the email, the code and both passwords, then calls presenter.save. The save() callback
 * shows the returned message and closes the screen. One TimerUtils instance, created on the first
 * send and destroyed in onDestroy, drives onResultTime for the life of the activity.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.internet.iview.RetrievePwdView;
import com.lornenia.internet.presenter.RetrievePwdPresenter;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.RegexUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Acts both as the presenter's view, receiving send, save, start, stop and error callbacks, and as
 * the timer's tick listener.
 */
public class ForgetPasswordActivity extends BaseActivity implements OnTimeResultListener, RetrievePwdView {
    @BindView(R.id.edUser)
    AutoCompleteTextView edUser;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.edYZM)
    AutoCompleteTextView edYZM;
    @BindView(R.id.btnFS)
    TextView btnFS;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd_1)
    AutoCompleteTextView etPwd1;
    @BindView(R.id.et_pwd_2)
    AutoCompleteTextView etPwd2;
    @BindView(R.id.btnLog)
    Button btnLog;
    /**
     * Created lazily on the first successful send and then reused, so later sends only reset
     * mRecLen.
     */
    private TimerUtils timerUtils;
    /**
     * Holds the email read from edUser, re-read on every click.
     */
    private String mCount;
    /**
     * Remaining countdown ticks; nothing decrements it until the timer exists.
     */
    private int mRecLen = 60;
    private RetrievePwdPresenter presenter;

    /**
     * A second call keeps the running timer and only resets the counter, e.g. a resend at 0 sets
     * it back to 60 and disables the button again.
     */
    private void startTime() {
        if (timerUtils == null) {
            timerUtils = new TimerUtils();
            timerUtils.startTiming(this);
        }
        mRecLen = 60;
        btnFS.setText(mRecLen + "s后重新发送");
        btnFS.setEnabled(false);
        btnFS.setTextColor(getResources().getColor(R.color.gray));
        if (llPwd.getVisibility() == View.GONE) {
            llPwd.setVisibility(View.VISIBLE);
        }
        // Submitting is enabled here, after a send callback has arrived.
        btnLog.setEnabled(true);
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setToolBar("找回密码");
        presenter = new RetrievePwdPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a send callback ever ran.
        if (timerUtils != null) {
            timerUtils.TimerDestory();
        }
    }

    @Override
    public void onResultTime() {
        // Count down until the resend button becomes available again
        if (mRecLen > 0) {
            mRecLen--;
            if (mRecLen == 0) {
                btnFS.setText("重新发送");
                btnFS.setEnabled(true);
                btnFS.setTextColor(getResources().getColor(R.color.red));
            } else {
                btnFS.setText(mRecLen + "s后重新发送");
            }
        }
    }

    @OnClick({R.id.btnFS, R.id.btnLog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFS:
                mCount = edUser.getText().toString();
                if (!RegexUtils.checkEmail(mCount)) {
                    ShowUtils.showToast("邮箱格式错误");
                    return;
                }
                // The countdown starts only in the send() callback, not here.
                presenter.send(mCount);
                break;
            case R.id.btnLog:
                // Re-read at submit, so the saved email is the field's current text, not
                // necessarily the one the code went to.
                mCount = edUser.getText().toString();
                if (!RegexUtils.checkEmail(mCount)) {
                    ShowUtils.showToast("邮箱格式错误");
                    return;
                }
                String code = edYZM.getText().toString();
                if (code.isEmpty()) {
                    ShowUtils.showToast("未填写验证码");
                    return;
                }
                String pwd1 = etPwd1.getText().toString();
                String pwd2 = etPwd2.getText().toString();
                // Both fields must be filled and equal.
                if (pwd1.isEmpty()) {
                    ShowUtils.showToast("未填写密码");
                    return;
                }
                // An empty confirmation field fails this check because pwd1 is non-empty.
                if (!pwd1.equals(pwd2)) {
                    ShowUtils.showToast("两次输入密码不一致");
                    return;
                }
                // The argument order is password, code, email.
                presenter.save(pwd1, code, mCount);
                break;
        }
    }

    @Override
    public void save(JSONObject result) throws JSONException {
        // getString throws JSONException if "Message" is missing, and that stops finish() from
        // running.
        ShowUtils.showToast(result.getString("Message"));
        finish();
    }

    @Override
    public void send(JSONObject result) {
        // The response body is ignored; a send callback only restarts the countdown.
        startTime();
    }

    @Override
    public void start() {
        // Shows the shared Loading indicator, which stop() closes.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
