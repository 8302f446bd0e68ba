/*
 * Links an openid, passed in through the starting Intent, to an account the user signs into on
 * this screen. A tap on the button sends the typed name and password to LoginPresenter as an
 * account login. The login callback saves the user and then asks the presenter to bind the openid
 * to that user's id. The bindingWx callback shows a toast, posts an event and closes the screen.
 * The two network steps run strictly in that order, each started from the previous step's
 * callback.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.database.DBManager;
import com.lornenia.helper.LoginHelp;
import com.lornenia.internet.iview.LoginView;
import com.lornenia.internet.presenter.LoginPresenter;
import com.lornenia.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 绑定新用户  微信登录成功后使用
 */
public class BindingUserActivity extends BaseActivity implements LoginView {
    private DBManager dbManager;
    private LoginPresenter presenter;

    private String mLoginName = "";
    private String mPsd = "";
    /**
     * Null if the starting Intent has no "openid" extra, since getStringExtra returns null in that
     * case.
     */
    private String mOpenid = "";
    /**
     * Sent to the presenter as the login type and also passed to LoginHelp.saveUserValue.
     */
    private String mLoginType = "account";

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.edPassword)
    EditText edPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_user);
        ButterKnife.bind(this);
        setToolBar("绑定账号");
        dbManager = DBManager.initDB();
        presenter = new LoginPresenter(this);
        // Read once here; every later bind request uses this value.
        mOpenid = getIntent().getStringExtra("openid");
    }

    @OnClick(R.id.btnLog)
    public void onViewClicked() {
        mPsd = edPassword.getText().toString();
        mLoginName = etUserName.getText().toString();
        // The fourth argument is always sent as an empty string.
        presenter.login(mLoginName, mPsd, mLoginType, "");
    }

    @Override
    public void login(JSONObject jo) throws JSONException {
        // Takes the first element of "list"; a missing or empty array throws a JSONException out
        // of this method.
        JSONObject data = jo.getJSONArray("list").getJSONObject(0);
        LoginHelp.saveUserValue(data,mLoginName,mLoginType);
        // Relies on saveUserValue having already stored the user id that is read back here, so
        // these two lines must stay in this order.
        presenter.bindingWx(SharedPreferencesUtils.init().getUserId(), mOpenid);
    }

    @Override
    public void bindingWx(JSONObject jo) {
        ShowUtils.showToast("绑定成功");
        // Posts event code 7 to EventBus subscribers before this screen closes.
        EventBus.getDefault().post(new MsgEvent(7, "登录成功"));
        finish();
    }

    /**
     * Empty, like the other bodiless LoginView callbacks here: this screen does not act on them.
     */
    @Override
    public void send(JSONObject jo) {

    }

    @Override
    public void getAppid(JSONObject jo) {

    }

    @Override
    public void wxLogin(JSONObject jo) {

    }

    @Override
    public void wxOpenid(JSONObject jo) {
    }

    /**
     * Shows the shared loading indicator; stop closes it.
     */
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
    public void update(JSONObject jo) {

    }

    @Override
    public void bindPhone(JSONObject jo) {

    }
}
