/*
 * Runs the login screen, which has two modes: account with password, and phone number with a code
 * sent by SMS. A LoginPresenter sends the requests, and the result comes back through the
 * LoginView callbacks. The mode is held in mLoginType and the code token in mCookid, and both are
 * read when login() builds its request. A successful login reply is saved through LoginHelp. The
 * screen then either asks for a phone number or closes and posts a MsgEvent with flag 2. The
 * code-button countdown is driven by TimerUtils calling onResultTime, which counts mCountdown down
 * from 60.
 */
package com.lornenia.view.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.HtmlUtils;
import com.lornenia.basic.utils.RegularHelper;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.database.DBManager;
import com.lornenia.helper.LoginHelp;
import com.lornenia.internet.iview.LoginView;
import com.lornenia.internet.presenter.LoginPresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.main.register.Register1Activity;
import com.lornenia.view.utils.OnTimeResultListener;
import com.lornenia.view.utils.TimerUtils;
import com.lornenia.view.video.VideoStudentActivity;
import com.zzsk.task_timed.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

/**
 * Implements LoginView so the presenter can report progress, errors and replies, and
 * OnTimeResultListener so TimerUtils can tick the code-button countdown.
 */
public class LogInActivity extends BaseActivity implements LoginView, OnTimeResultListener {

    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_psd)
    RelativeLayout rlPsd;
    @BindView(R.id.btn_yzm)
    TextView btnYzm;
    @BindView(R.id.edUser)
    AutoCompleteTextView edUser;
    @BindView(R.id.imageClear)
    ImageView imageClear;//清除
    @BindView(R.id.teTs)
    TextView teTs;//提示
    @BindView(R.id.tv_yhm_login)
    TextView tvYhmLogin;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.cb_jzmm)
    CheckBox cbJzmm;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.tv_sjh_login)
    TextView tvSjhLogin;
    private DBManager dbManager;
    private LoginPresenter presenter;
    private TimerUtils timerUtils;
    /**
     * Set from the user field when a code is requested or a login is sent, so the login callback
     * saves the name that was submitted, not whatever the field holds later.
     */
    private String mLoginName = "";
    private String mPsd = "";
    private boolean isYhmLogin = true;
    /**
     * Either "account" or "0"; it decides which presenter.login overload is used and whether the
     * short-password hint can show.
     */
    private String mLoginType = "account";
    /**
     * Seconds left before the code button is enabled again; 60 when a code is requested,
     * decremented once per timer callback.
     */
    private int mCountdown = 0;
    /**
     * Token from the send() reply; phone-mode login refuses to run while it is empty.
     */
    private String mCookid = "";
    /**
     * Only login() reads this; while it is false, every login attempt just shows the agreement
     * toast.
     */
    private boolean mIsXy = false;//用户是否同意协议，默认不同意
    private CheckBox mCbXy;
    private TextView mTvYhxy;
    private TextView mTvYszc;
    /**
     * Public and static so other classes can read it; onCreate loads it from preferences and
     * getAppid overwrites it with the server value.
     */
    public static String APP_ID = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ButterKnife.bind(this);
        setToolBar("用户登录");
        dbManager = DBManager.initDB();
        presenter = new LoginPresenter(this);
        timerUtils = new TimerUtils();
        // Loads the stored "appid" preference into the static field.
        APP_ID = SharedPreferencesUtils.init().getStringVlue("appid");
        if (APP_ID.isEmpty()) {
        }
        // These three views are looked up by hand because they have no @BindView fields, so they
        // must be read after setContentView.
        mCbXy = findViewById(R.id.cb_xieyi);
        mTvYhxy = findViewById(R.id.tv_yhxy);
        mTvYszc = findViewById(R.id.tv_yszc);
        initOnClick();
        initEdit();
    }

    private void initOnClick() {
        // Mirrors the agreement checkbox into mIsXy.
        mCbXy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mIsXy = isChecked;
            }
        });
        mTvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlUtils.httpHtml(LogInActivity.this, "https://www.app.example/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.htm");
            }
        });
        mTvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HtmlUtils.httpHtml(LogInActivity.this, "https://www.app.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.htm");
            }
        });
    }

    /**
     * 初始化控件的信息，设置监听器
     */

    private void initEdit() {
        // Logins saved in the local database become the autocomplete suggestions for the user
        // field.
        List list = dbManager.findLoginAll();
        /**设置列表*/
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        edUser.setAdapter(adapter);
        /*设置文本监听*/
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint shows only in account mode with fewer than 6 characters. For example, 5
                // typed characters show it in account mode but hide it in phone mode, where
                // mLoginType is "0".
                teTs.setVisibility((s.length() < 6 && mLoginType.equals("account")) ? View.VISIBLE : View.GONE);
                rlPsd.setBackgroundResource(s.length() > 0 ? R.drawable.dra_login_input_select : R.drawable.dra_login_input_unselect);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rlUser.setBackgroundResource(s.length() > 0 ? R.drawable.dra_login_input_select : R.drawable.dra_login_input_unselect);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's enter action on the password field takes the same path as the login
        // button.
        SoftkeyboardUtils.onEnterListener(edPassword, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                login();
            }
        });
        // This listener is attached before the restore block below, so setChecked(true) there
        // writes "jzmm" as true again.
        cbJzmm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferencesUtils.init().setBooleanVlue("jzmm", b);
            }
        });
        // When "jzmm" was saved as true, the box is ticked again and the stored name and password
        // text are put back into the fields.
        if (SharedPreferencesUtils.init().getBooleanVlue("jzmm")) {
            cbJzmm.setChecked(true);
            String name = SharedPreferencesUtils.init().getStringVlue("name");
            String password = SharedPreferencesUtils.init().getStringVlue("password");
            edPassword.setText(password);
            edUser.setText(name);
        }
    }

    /**
     * 验证码倒计时回调
     */
    @Override
    public void onResultTime() {
        // Starting from 60, the first tick shows 59; the 60th tick reaches 0, shows the resend
        // text and enables the button again.
        mCountdown--;
        if (mCountdown > 0) {
            btnYzm.setText(mCountdown + "s后重新发送");
        } else {
            btnYzm.setText("重新发送");
            btnYzm.setEnabled(true);

        }
    }

    @OnClick({R.id.imageClear, R.id.tv_yhm_login, R.id.tv_sjh_login, R.id.btn_yzm, R.id.teWJMM, R.id.btnLog, R.id.tv_register, R.id.imgBtnWx})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the video screen with fixed extras.
            case R.id.imgBtnWx:
                bofangshipin();
                break;
            case R.id.imageClear:
                edUser.setText("");
                break;
            // Switches to account mode: it restores the name and password hints and hides the code
            // button.
            case R.id.tv_yhm_login:
                //切换登录类型
                isYhmLogin = true;
                tvYhmLogin.setTextColor(getResources().getColor(R.color.titlecolor));
                tvSjhLogin.setTextColor(getResources().getColor(R.color.login_text_unslect));
                edUser.setHint("用户名");
                edPassword.setHint("密码");
                mLoginType = "account";
                btnYzm.setVisibility(View.GONE);

                break;
            // Switches to phone mode; from now on login() takes the branch that needs the mCookid
            // token.
            case R.id.tv_sjh_login:
                isYhmLogin = false;
                tvYhmLogin.setTextColor(getResources().getColor(R.color.login_text_unslect));
                tvSjhLogin.setTextColor(getResources().getColor(R.color.titlecolor));
                edUser.setHint("手机号");
                edPassword.setHint("验证码");
                mLoginType = "0";
                btnYzm.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_yzm:
                // The code is only requested when RegularHelper accepts the number. The button is
                // then disabled and the countdown starts at 60 right after the request is sent.
                mLoginName = edUser.getText().toString();
                if (RegularHelper.isMobileNO(mLoginName)) {
                    presenter.send(mLoginName);
                    mCountdown = 60;
                    btnYzm.setEnabled(false);
                    timerUtils.startTiming(this);
                } else {
                    ShowUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.teWJMM:
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btnLog:
                //登录
                login();
                break;
            case R.id.tv_register:
                intent = new Intent(this, Register1Activity.class);
                startActivity(intent);
                break;

        }
    }
    //播放视频的方法

    private void bofangshipin() {
        Intent intent;
        intent = new Intent(AppManager.activity, VideoStudentActivity.class);
        intent.putExtra("url", "http://vod.example/video/f0.mp4");
        intent.putExtra("title", "测试");
        intent.putExtra("cover", "");
        intent.putExtra("content", "我是测试视频");
        startActivity(intent);
    }
    /**
     * Needs the agreement box to be ticked. It reads both fields at call time, so text typed after
     * a code request is what gets sent.
     */
    private void login() {
        if (mIsXy){
            mPsd = edPassword.getText().toString();
            mLoginName = edUser.getText().toString();
            if (mLoginType.equals("account")) {
                presenter.login(mLoginName, mPsd, mLoginType);
            } else {
                //必须获取验证码
                if (!mCookid.isEmpty()) {
                    presenter.login(mLoginName, mPsd, mLoginType, mCookid);
                } else {
                    ShowUtils.showToast("验证码错误，请稍后重试");
                }
            }
        }else {
            ShowUtils.showToast("请阅读并同意遵守用户协议和隐私协议");
        }
    }



    private void zhiBo() {
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void error(String errod) {
        ShowUtils.showToast(errod);
    }

    @Override
    public void update(JSONObject jsonObject) {

    }
    //保存appid
    @Override
    public void getAppid(JSONObject jsonObject) {
        // Stores the server's "AppId" both in the static field and in preferences, so the next
        // onCreate starts with it.
        APP_ID = jsonObject.optString("AppId");
        SharedPreferencesUtils.init().setStringVlue("appid", APP_ID);
    }

    @Override
    public void login(JSONObject jsonObject) throws JSONException {
        // The name is saved before the reply is parsed, so it is stored even if a parse step below
        // throws.
        SharedPreferencesUtils.init().setStringVlue("name", mLoginName);
        SharedPreferencesUtils.init().setStringVlue("password", cbJzmm.isChecked() ? mPsd : "");
        // Only the first element of the reply's "list" array is used; getJSONArray and getString
        // throw JSONException when "list", "UserId" or "EntId" is missing.
        JSONObject data = jsonObject.getJSONArray("list").getJSONObject(0);
        String  phone=data.optString("Telphone").trim();
        String  userid=data.getString("UserId");
        String  entid=data.getString("EntId");

        String logname  = data.optString("Logname");

        // An empty "Logname" sends the user to PhoneYzmActivity with the ids and returns before
        // the user data is saved or the screen is closed.
        if (logname.isEmpty()){
            Intent intent = new Intent(AppManager.activity, PhoneYzmActivity.class);
            intent.putExtra("userid", userid);
            intent.putExtra("entid", entid);
            intent.putExtra("rukou", "登录");
            startActivity(intent);
            return;
        }
        // The user data is saved before the phone check, so both the dialog path and the direct
        // path below leave the user logged in.
        LoginHelp.saveUserValue(data, mLoginName, mLoginType);
        // With no phone number on record, a dialog asks for one; otherwise the screen closes at
        // once.
        if (phone.isEmpty()) {
            View view = View.inflate(AppManager.activity, R.layout.item_edtext1, null);
            EditText input = view.findViewById(R.id.evInput);
            input.setInputType(InputType.TYPE_CLASS_PHONE);
            input.setHint("请输入手机号");
            // The positive button closes the screen without binding a phone. The negative button
            // binds the entered number, and the screen closes later in bindPhone.
            ShowDialog.Builder builder = new ShowDialog.Builder(AppManager.activity)
                    .setTitle("绑定手机号")
                    .setContentView(view)
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goHomeActivity();
                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This local variable hides the outer phone; it holds what the user
                            // typed. An empty entry keeps the dialog open.
                            String phone = input.getText().toString().trim();
                            if (phone.isEmpty()) {
                                ToastUtil.showToastShort("手机号不能为空");
                                return;
                            }
                            presenter.bindingPhone(entid, userid, phone);
                            dialog.dismiss();

                        }
                    });
            builder.create().show();
        } else {
            goHomeActivity();
        }
    }

    @Override
    public void send(JSONObject jsonObject) {
        // The "message" field of the send reply becomes the token that phone-mode login needs.
        mCookid = jsonObject.optString("message");
    }

    @Override
    public void bindingWx(JSONObject jsonObject) {

    }

    @Override
    public void wxOpenid(JSONObject jsonObject) {

    }

    @Override
    public void wxLogin(JSONObject jsonObject) {

        // Saves the first list entry and closes the screen in the same way as goHomeActivity.
        LoginHelp.saveUserValue(jsonObject.optJSONArray("list").optJSONObject(0), mLoginName, mLoginType);
        setResult(0);
        finish();
        EventBus.getDefault().post(new MsgEvent(2, "登录成功"));
    }

    @Override
    public void bindPhone(JSONObject jsonObject) {
        ToastUtil.showToastShort(jsonObject.optString("message"));
        goHomeActivity();
    }

    /**
     * Every successful path ends here: result code 0, finish, then a flag-2 MsgEvent for listeners
     * elsewhere.
     */
    private void goHomeActivity() {
        setResult(0);
        finish();
        EventBus.getDefault().post(new MsgEvent(2, "登录成功"));
    }

    @Override
    public void onEvent(MsgEvent msgEvent) {
        // An event with flag 7 closes this screen as a successful login would, and re-posts the
        // flag-2 event.
        if (msgEvent.flag==7){
            setResult(0);
            finish();
            EventBus.getDefault().post(new MsgEvent(2, "登录成功"));
        }
    }
}
