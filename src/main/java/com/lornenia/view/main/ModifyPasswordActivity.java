/*
 * Lets the user enter a new password twice and, unless recovering, the old one, then submits it
 * through PasswordPresenter. The "type" extra is both the toolbar title and a mode switch: "找回密码"
 * hides the old-password row and sends the new password in its place. Text watchers on both
 * new-password fields call setTwoEdValue on every change, which keeps the isLength and isEqual
 * flags and the tick/cross icons current. The submit button reaches the presenter only when both
 * flags are set. The presenter answers through start, stop, error and update, and update saves the
 * password and closes the page.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.internet.iview.PasswordView;
import com.lornenia.internet.presenter.PasswordPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 修改密码页面
 */
public class ModifyPasswordActivity extends BaseActivity implements PasswordView {

    @BindView(R.id.edXMM)
    EditText edXMM;
    @BindView(R.id.imageRight)
    ImageView imageRight;
    @BindView(R.id.edXMM2)
    EditText edXMM2;
    @BindView(R.id.imageRight2)
    ImageView imageRight2;
    @BindView(R.id.edYMM)
    EditText edYMM;
    @BindView(R.id.rlvYMM)
    RelativeLayout rlvYMM;
    /**
     * Built in onCreate with this activity as its view, so its results arrive in start, stop,
     * error and update below.
     */
    private PasswordPresenter presenter;
    /**
     * Captured at submit time; update saves exactly this value, so it must be set before
     * presenter.update is called.
     */
    private String mXmm;
    /**
     * Read from the intent in onCreate and compared with "找回密码" both there and again on submit.
     */
    private String type = "";
    private boolean isLength = false;//新密码是否符合长度
    private boolean isEqual = false;//两次输入的密码是否一致

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        setToolBar(type);
        presenter = new PasswordPresenter(this);
        // Recovery mode has no old password to type, so its row is hidden.
        if (type.equals("找回密码")) {
            rlvYMM.setVisibility(View.GONE);
        }
        //判断密码输入是否正确
        edXMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes this field's text first and the other field's text second, with this
                // field's icon as the one to mark.
                setTwoEdValue(s.toString(), edXMM2.getText().toString(), imageRight);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //判断密码输入是否正确
        edXMM2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same check from the confirmation side: its own text first, edXMM's second, its
                // own icon to mark.
                setTwoEdValue(s.toString(), edXMM.getText().toString(), imageRight2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 判断新密码是否符合要求
     *
     * @param text1
     * @param text2
     * @param image
     */
    private void setTwoEdValue(String text1, String text2, ImageView image) {
        // Collects whether this call ends on a tick; any false result draws a cross at the end.
        boolean equals;
        // Reset first so that every path not confirming a match leaves isEqual false.
        isEqual = false;
        // Inclusive range: 5 characters fails, 6 and 20 pass, 21 fails.
        if (text1.length() >= 6 && text1.length() <= 20) {
            //符合长度要求
            isLength = true;
            // While the confirmation field edXMM2 is empty, only length is judged; the icon shows
            // a tick, but isEqual stays false, so submitting still reports a mismatch.
            if (edXMM2.getText().toString().isEmpty()) {
                GlideUtils.setImage(R.drawable.ic_check_green_600_18dp, image);
                equals = true;
            } else {
                // Example: "abc123" typed into both fields sets isEqual and turns both icons to
                // ticks, replacing a cross the other field may still show.
                if (text1.equals(text2)) {
                    //符合全部要求
                    isEqual = true;
                    GlideUtils.setImage(R.drawable.ic_check_green_600_18dp, imageRight);
                    GlideUtils.setImage(R.drawable.ic_check_green_600_18dp, imageRight2);
                    equals = true;
                } else {
                    //长度符合，相等不符合
                    equals = false;
                }
            }
        } else {
            //不符合长度要求
            isLength = false;
            equals = false;
        }
        // A failure marks only the icon of the field passed in, leaving the other icon as it was.
        if (!equals)
            GlideUtils.setImage(R.drawable.ic_close_red_a400_18dp, image);
    }

    @OnClick(R.id.btnLog)
    public void onViewClicked() {
        // Length is tested before the match, so its message wins when both fail.
        if (isLength) {
            if (isEqual) {
                String ymm = edYMM.getText().toString();//原密码
                mXmm = edXMM.getText().toString();//新密码
                SharedPreferencesUtils.init().getStringVlue("username");
                // In recovery mode the old-password slot carries the new password.
                if (type.equals("找回密码")) {
                    ymm = mXmm;
                    getIntent().getStringExtra("phone");
                }
                // Sends the old password first and the new password second.
                presenter.update(ymm, mXmm);
            } else {
                ShowUtils.showToast("新密码两次输入不匹配");
            }
        } else {
            ShowUtils.showToast("密码长度不规范！");
        }
    }

    /**
     * 修改密码成功的回调
     *
     * @param object
     * @throws JSONException
     */
    @Override
    public void update(JSONObject object) throws JSONException {
        // getString throws JSONException when the reply has no "message", and that exception
        // leaves this callback before anything is saved.
        String m = object.getString("message");
        // The new password is kept in shared preferences under the key "pasword" before the page
        // closes.
        SharedPreferencesUtils.init().setStringVlue("pasword", mXmm);
        ShowUtils.showToast(m);
        finish();
    }

    @Override
    public void start() {
        // start and stop bracket the request with the shared loading indicator.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String s) {
        ShowUtils.showToast(s);
    }
}
